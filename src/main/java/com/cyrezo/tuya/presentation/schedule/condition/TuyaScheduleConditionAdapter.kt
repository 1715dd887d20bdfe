/*
 * Backs a checkbox list for editing one schedule condition: either the labels from DAYS or the two
 * labels ON and OFF. setCondition must run before the list is shown; it fills the labels and
 * preselects those stored in the given item. Each tap edits checkedItems, redraws every row and
 * reports whether anything is still selected.
 */
package com.cyrezo.tuya.presentation.schedule.condition

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyrezo.tuya.data.DAYS
import com.cyrezo.tuya.databinding.ItemTuyaScheduleConditionBinding
import com.cyrezo.tuya.domain.model.ScheduleConditionType
import com.cyrezo.tuya.domain.model.TuyaScheduleListItem

/**
 * onClickListener gets true when at least one label is checked after a tap, and false when none
 * is.
 */
class TuyaScheduleConditionAdapter(private val onClickListener: (Boolean) -> Unit) :
    RecyclerView.Adapter<TuyaScheduleConditionAdapter.ViewHolder>() {

    var type: ScheduleConditionType? = null

    private val items = mutableListOf<String>()
    /**
     * Holds labels, not positions; the fragment reads this same list when saving.
     */
    var checkedItems = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTuyaScheduleConditionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // For STATUS with ON checked, tapping OFF clears the list and adds OFF, giving [OFF] and
        // reporting true. Tapping ON instead clears it and removes ON, giving [] and reporting
        // false.
        holder.bind(item, checkedItems.contains(item)) { isChecked ->
            // A status condition allows only a single selection
            if (type == ScheduleConditionType.STATUS){
                checkedItems.clear()
            }
            if (isChecked){
                if (!checkedItems.contains(item)){
                    checkedItems.add(item)
                }
            } else {
                checkedItems.remove(item)
            }
            // Every row's click handler captured its checked state at bind time, so all rows must
            // rebind; otherwise STATUS rows cleared above would still show as checked.
            notifyDataSetChanged()
            onClickListener(checkedItems.isNotEmpty())
        }
    }

    override fun getItemCount(): Int = items.size

    fun setCondition(type: ScheduleConditionType, data: TuyaScheduleListItem){
        this.type = type
        // Any type other than RECURRING is treated as the ON/OFF status list.
        if (type == ScheduleConditionType.RECURRING){
            prepareRecurringConditionData(data.days)
        } else {
            prepareStatusConditionData(data.isStatusOn)
        }
    }

    private fun prepareRecurringConditionData(days: List<String>) {
        items.addAll(DAYS)
        checkedItems.clear()
        checkedItems.addAll(days)
    }

    private fun prepareStatusConditionData(statusOn: Boolean?) {
        items.addAll(listOf("ON", "OFF"))
        // A null status leaves checkedItems unchanged, so nothing new is preselected.
        statusOn?.let {
            checkedItems.clear()
            checkedItems.add(if (!it) "OFF" else "ON")
        }
    }

    inner class ViewHolder(private val binding: ItemTuyaScheduleConditionBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The row and the checkbox both flip the state captured here, so the two stay in step
         * until the next rebind.
         */
        fun bind(name: String, isChecked: Boolean, onCheckedChange: (Boolean) -> Unit) {
            binding.tvLabel.text = name
            binding.cbConfirm.isChecked = isChecked
            binding.root.setOnClickListener {
                onCheckedChange(!isChecked)
            }
            binding.cbConfirm.setOnClickListener {
                onCheckedChange(!isChecked)
            }
        }
    }
}
