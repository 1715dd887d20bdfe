/*
 * Shows recording modes as rows with a name, a checkbox for the selected flag and a click area
 * that hands that mode to the constructor callback. Assigning mode swaps the list and redraws
 * every row, while changeSelectedMode marks only entries whose code equals the given string and
 * redraws, so the caller decides what a click selects.
 */
package com.cyrezo.tuya.presentation.player.setting.storage.sdcard.mode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.databinding.ItemTuyaRecordingModeBinding

class RecordingModeAdapter(
    private val onClickListener: (recordingModeData: RecordingModeData) -> Unit,
) :
    RecyclerView.Adapter<RecordingModeAdapter.ViewHolder>() {

    /**
     * Any assignment, even of an equal list, rebinds every row because no diffing is done.
     */
    var mode = emptyList<RecordingModeData>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(private val binding: ItemTuyaRecordingModeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(recordingModeData: RecordingModeData) {
            binding.apply {
                tvMode.text = recordingModeData.getModeName()
                cbMode.isChecked = recordingModeData.isSelected
                vMode.setOnClickListener {
                    onClickListener(recordingModeData)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTuyaRecordingModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mode[position])
    }

    override fun getItemCount(): Int {
        return mode.size
    }

    /**
     * With codes "1" and "2", passing "2" checks the second and unchecks the first; a code
     * matching none leaves every box unchecked.
     */
    fun changeSelectedMode(currentMode: String) {
        mode.forEach {
            it.isSelected = it.getModeCode() == currentMode
        }
        notifyDataSetChanged()
    }
}
