/*
 * A RecyclerView adapter that shows motion sensitivity levels as rows, each with a label and a
 * checkbox. Clicking a row passes that row's data item to the callback given to the constructor.
 * It does not change the selection itself. The caller then calls changeSelectedLevel with a level
 * code. That call sets isSelected on the shared items and redraws every row.
 */
package com.cyrezo.tuya.presentation.player.setting.motion.sensitivity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.databinding.ItemMotionSensitivityTuyaBinding

class MotionSensitivityAdapter(
    private val onClickListener: (MotionSensitivityData) -> Unit,
) : RecyclerView.Adapter<MotionSensitivityAdapter.ViewHolder>() {

    /**
     * Assigning a new list redraws all rows. changeSelectedLevel later changes these same item
     * objects in place.
     */
    var motionSensitivityLevel: List<MotionSensitivityData> = listOf()

        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMotionSensitivityTuyaBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(motionSensitivityLevel[position])
    }

    override fun getItemCount(): Int {
        return motionSensitivityLevel.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeSelectedLevel(currentLevel: String) {
        // Every item whose code equals currentLevel is checked. If no code matches, all rows end
        // up unchecked.
        motionSensitivityLevel.forEach { data ->
            data.isSelected = data.levelCode == currentLevel
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemMotionSensitivityTuyaBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: MotionSensitivityData) {
            with(binding) {
                tvMotionSensitivityLevel.text = data.levelName
                cbMotionSensitivityLevel.isChecked = data.isSelected

                // The click only reports the item. The checkbox shows data.isSelected as it was at
                // bind time.
                vMotionSensitivityLevel.setOnClickListener {
                    onClickListener.invoke(data)
                }
            }
        }
    }
}
