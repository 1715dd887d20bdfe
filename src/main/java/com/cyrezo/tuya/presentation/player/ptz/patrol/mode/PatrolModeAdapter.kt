/*
 * Shows patrol modes as a list with one checkbox each and keeps the check on the last tapped mode.
 * Assigning patrolMode redraws the whole list. A tap first passes the mode string to the
 * constructor callback, then changeMode flips isSelected in place on the shared PatrolModeData
 * objects.
 */
package com.cyrezo.tuya.presentation.player.ptz.patrol.mode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.databinding.ItemPatrolModeBinding

class PatrolModeAdapter(
    private val onClickListener: (String) -> Unit
) : RecyclerView.Adapter<PatrolModeAdapter.ViewHolder>() {

    var patrolMode = listOf<PatrolModeData>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val binding = ItemPatrolModeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(patrolMode[position])
    }

    override fun getItemCount(): Int {
        return patrolMode.size
    }

    fun changeMode(mode: String) {
        // Every item whose mode equals the argument is selected, so duplicate mode strings check
        // several rows, and an unknown mode clears all of them.
        patrolMode.forEach { it.isSelected = (it.mode == mode) }
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val binding: ItemPatrolModeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PatrolModeData) {
            binding.tvPatrolMode.text = data.name
            binding.tvInfo.text = data.info
            binding.cbPatrolMode.isChecked = data.isSelected

            binding.vPatrolMode.setOnClickListener {
                onClickListener(data.mode)
                changeMode(data.mode)
            }
        }
    }
}
