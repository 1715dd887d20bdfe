/*
 * Lists cameras with a checkbox each. Selection lives in each SharedDeviceModel, not in the views,
 * and a bind always resets the box from the model. A change only lasts once the code behind
 * onToggle submits an updated list.
 */
package com.cyrezo.smartcam.presentation.shared_account.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.common.domain.model.SharedDeviceModel
import com.cyrezo.smartcam.databinding.ItemSharingDeviceBinding

/**
 * The cameras an owner may share, each with a checkbox; a tap hands its position to onToggle.
 */
class SharedDeviceAdapter(
    private val onToggle: (Int) -> Unit
) : ListAdapter<SharedDeviceModel, SharedDeviceAdapter.ViewHolder>(object : DiffUtil.ItemCallback<SharedDeviceModel>() {
    /**
     * Identity is the camera's serial number, so a row whose only change is isSelected is rebound
     * in place.
     */
    override fun areItemsTheSame(oldItem: SharedDeviceModel, newItem: SharedDeviceModel) =
        oldItem.deviceData.serialNumber == newItem.deviceData.serialNumber
    override fun areContentsTheSame(oldItem: SharedDeviceModel, newItem: SharedDeviceModel) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSharingDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tvPerangkat.text = item.deviceData.deviceName
        // Set on every bind, so a recycled row never keeps the previous camera's tick.
        holder.binding.cbSelect.isChecked = item.isSelected
        // bindingAdapterPosition is read at click time, so it stays correct after inserts or
        // removes above this row. It is RecyclerView.NO_POSITION (-1) while the row is being
        // removed, and that value reaches onToggle unchanged.
        holder.binding.cbSelect.setOnClickListener { onToggle(holder.bindingAdapterPosition) }
    }

    class ViewHolder(val binding: ItemSharingDeviceBinding) : RecyclerView.ViewHolder(binding.root)
}
