/*
 * Shows a single-choice list of patrol schedule modes in a RecyclerView. Tapping a row first
 * reports that row's mode to the caller, then marks it as the selected mode and redraws the whole
 * list. Selection is kept in each item's mutable isSelected flag, so the items in the supplied
 * list are changed in place.
 */
package com.cyrezo.tuya.presentation.player.ptz.patrol.schedule

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyrezo.tuya.databinding.ItemPatrolScheduleBinding

class PatrolScheduleModeAdapter(
    private val onClickListener: (String) -> Unit
): RecyclerView.Adapter<PatrolScheduleModeAdapter.ViewHolder>() {

    /**
     * Assigning a new list refreshes every row. The setter stores the caller's list reference, so
     * changeMode later flips flags on the caller's own objects.
     */
    var patrolScheduleMode: List<PatrolScheduleModeData> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    inner class ViewHolder(
        private val binding: ItemPatrolScheduleBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PatrolScheduleModeData) {
            binding.tvPatrolScheduleMode.text = data.name
            binding.tvInfo.text = data.info
            binding.cbPatrolScheduleMode.isChecked = data.isSelected

            // The callback runs before changeMode, so at that moment the list still shows the
            // previous selection.
            binding.vPatrolScheduleMode.setOnClickListener {
                onClickListener(data.mode)
                changeMode(data.mode)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPatrolScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(patrolScheduleMode[position])
    }

    override fun getItemCount(): Int {
        return patrolScheduleMode.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeMode(mode: String) {
        patrolScheduleMode.forEach {
            if (it.mode == mode) {
                it.isSelected = true
            }
            else {
                it.isSelected = false
            }
        }
        notifyDataSetChanged()
    }
}
