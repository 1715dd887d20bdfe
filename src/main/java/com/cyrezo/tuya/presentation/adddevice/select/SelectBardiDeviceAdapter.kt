/*
 * Lists device types in a RecyclerView. setItems replaces the whole list and redraws it, and each
 * row's holder binds one DeviceData and calls the click callback with it.
 */
package com.cyrezo.tuya.presentation.adddevice.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.tuya.databinding.ItemSelectBardiDeviceBinding

/**
 * The device types of a brand, each with its icon and name; a tap hands the type to [onClick].
 */
class SelectBardiDeviceAdapter(
    private val onClick: (DeviceData) -> Unit
) : RecyclerView.Adapter<SelectBardiDeviceAdapter.ViewHolder>() {

    /**
     * The adapter keeps its own copy, filled by setItems, so a later change to the caller's list
     * shows only when setItems runs again.
     */
    private val items = mutableListOf<DeviceData>()

    fun setItems(items: List<DeviceData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSelectBardiDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(private val binding: ItemSelectBardiDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DeviceData) {
            item.iconRes?.let { binding.ivDevice.setImageResource(it) }
            binding.tvDeviceName.text = item.deviceName
            // The listener captures the bound item, so rebinding a recycled row replaces it and a
            // tap reports the row's current item.
            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
