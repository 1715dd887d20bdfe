/*
 * Shows night vision modes as rows with a checkbox and hands a tapped row's data to the caller's
 * listener. Assigning mode redraws the whole list. changeSelectedMode rewrites the isSelected
 * flags on the same objects, so after a redraw only rows whose code matches are checked.
 */
package com.cyrezo.tuya.presentation.player.setting.nightvision

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.databinding.ItemNightvisionModeBinding

class NightvisionModeAdapter(
    private val onClickListener: (NightvisionModeData) -> Unit
) : RecyclerView.Adapter<NightvisionModeAdapter.ViewHolder>() {

    var mode: List<NightvisionModeData> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(private val binding: ItemNightvisionModeBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: NightvisionModeData) {
            with(binding) {
                tvNightvisionMode.text = data.modeName
                cbNightvisionMode.isChecked = data.isSelected
                // The whole row takes the tap, and tapping does not change the selection here; the
                // caller must call changeSelectedMode to move the check.
                vNightvisionMode.setOnClickListener {
                    onClickListener(data)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemNightvisionModeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mode[position])
    }

    override fun getItemCount(): Int = mode.size

    fun changeSelectedMode(currentMode: String) {
        // For example, with currentMode "1", an item built from "Auto@1" becomes selected and
        // every other item is cleared, including any that were checked before.
        mode.forEach { it.isSelected = it.modeCode == currentMode }
        notifyDataSetChanged()
    }
}
