/*
 * Shows schedule items in a RecyclerView through a ListAdapter. The adapter diffs each submitted
 * list with the item callback below. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder hands off to ViewHolder.bind. bind fills the row and sends switch taps and row
 * long-presses to the OnClickListener given to the constructor.
 */
package com.cyrezo.tuya.presentation.schedule.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ItemTuyaScheduleBinding
import com.cyrezo.tuya.domain.model.TuyaScheduleListItem

class TuyaScheduleListAdapter(
    private val onClickListener: OnClickListener
): ListAdapter<TuyaScheduleListItem, TuyaScheduleListAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<TuyaScheduleListItem>() {
        /**
         * Both callbacks compare with the item's equals, so an item whose fields changed is not
         * the same item; DiffUtil then treats it as a removal plus an insertion rather than an
         * in-place change.
         */
        override fun areItemsTheSame(
            oldItem: TuyaScheduleListItem,
            newItem: TuyaScheduleListItem
        ): Boolean {
            return newItem == oldItem
        }

        override fun areContentsTheSame(
            oldItem: TuyaScheduleListItem,
            newItem: TuyaScheduleListItem
        ): Boolean {
            return oldItem == newItem
        }
    }
){
    interface OnClickListener {
        fun onActivateClick(item: TuyaScheduleListItem)
        fun onItemLongClick(item: TuyaScheduleListItem)
    }

    inner class ViewHolder(
        private val binding: ItemTuyaScheduleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The item is read at bind time and captured by both listeners, so a click reports the
         * item as it was when this row was last bound.
         */
        fun bind(position: Int) {
            val data = getItem(position)
            binding.apply {
                tvTime.text = data.time
                // Setting isChecked here fires no click listener; onActivateClick runs only on a
                // user tap, after the switch has already toggled.
                switchCondition.isChecked = data.isEnable
                tvScheduleInfo.text = getScheduleInfo(binding.root.context, data)
                switchCondition.setOnClickListener {
                    onClickListener.onActivateClick(data)
                }
                root.setOnLongClickListener {
                    onClickListener.onItemLongClick(data)
                    // Returning true consumes the long press, so no ordinary click follows it.
                    true
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            binding = ItemTuyaScheduleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    // All seven days selected is shown as "every day", otherwise the days are listed
    private fun getScheduleInfo(context: Context, data: TuyaScheduleListItem): String {
        val info = StringBuilder()
        // Only the count is checked, so any seven entries give the every-day label. With days
        // "Mon" and "Wed" the text is "Mon, Wed", then a newline, then the device name.
        if (data.days.size == 7) {
            info.append(context.getString(R.string.tuya_schedule_label_every_day))
        } else {
            info.append(data.days.joinToString(", "))
        }
        info.append("\n")
        info.append(data.deviceName)

        return info.toString()
    }
}
