/*
 * Feeds paged notifications into a RecyclerView and groups them under sticky day headers, with a
 * selection mode for picking several items. Each row's clicks change fields on its own
 * NotificationData object, such as isSelected and isRead. The row then asks the adapter to rebind
 * it, and binding reads those fields back to set the checkbox, background and unread icon. The
 * isSelectionMode and isSelectAll flags are shared by every row. Changing isSelectionMode or
 * calling selectAllNotification redraws the whole list.
 */
package com.cyrezo.smartcam.presentation.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.common.utils.ItemDate
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.smartcam.databinding.ItemNotificationBinding
import com.cyrezo.smartcam.databinding.ItemNotificationDateBinding
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import java.util.Calendar
import java.util.Date

/**
 * longClickListener runs after each long-press toggle, and itemClickListener gets the item and its
 * current position only outside selection mode.
 */
class NotificationAdapter(
    private val longClickListener: () -> Unit,
    private val itemClickListener: (notification: NotificationData, pos: Int) -> Unit
) : PagingDataAdapter<NotificationData, NotificationAdapter.NotificationViewHolder>(NOTIFICATION_COMPARATOR),
    StickyRecyclerHeadersAdapter<NotificationAdapter.DateViewHolder> {
    /**
     * Set by selectAllNotification and cleared by the first row tap in selection mode; while true,
     * binding in selection mode forces each bound item's isSelected to true, so items paged in
     * later also show as selected.
     */
    private var isSelectAll = false
    var isSelectionMode = false
        set(value) {
            field = value
            // Every row is redrawn because bind reads this flag to decide checkbox visibility and
            // background color.
            notifyDataSetChanged()
        }

    // Items of the same day share a header: the id is the start of the item's day.
    override fun getHeaderId(position: Int): Long {
        // Uses the device's default time zone, so items at 09:00 and 23:59 on the same day both
        // reduce to that day's midnight; an item that is not loaded yet falls back to the current
        // date.
        val calendar = Calendar.getInstance()
        calendar.time = getItem(position)?.getDate() ?: Date()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): DateViewHolder {
        return DateViewHolder(
            ItemNotificationDateBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )
    }

    override fun onBindHeaderViewHolder(holder: DateViewHolder, position: Int) {
        // The library passes the position of an item under this header, and the header's text
        // comes from that item's date.
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            ItemNotificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun selectAllNotification(selected: Boolean) {
        isSelectAll = selected
        // Only items already loaded into the snapshot are marked here; isSelectAll covers items
        // bound later.
        for (i in 0 until snapshot().items.size) {
            snapshot()[i]?.isSelected = selected
        }
        notifyDataSetChanged()
    }

    /**
     * Only loaded items can be returned, because the result is filtered from the current snapshot.
     */
    fun getSelectedNotif() = snapshot().items.filter { it.isSelected }

    fun readNotification(pos: Int) {
        // The item is changed in place, and rebinding it hides the unread icon.
        getItem(pos)?.isRead = 1
        notifyItemChanged(pos)
    }

    inner class NotificationViewHolder(private val binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(notification: NotificationData?) {
            notification?.apply {
                // A long press toggles selection even when isSelectionMode is false; returning
                // true consumes the event so the plain click handler does not also run.
                binding.root.setOnLongClickListener {
                    isSelected = !isSelected
                    binding.cbSelected.isChecked = isSelected
                    // The position can be NO_POSITION while the row is being removed or laid out,
                    // so the rebind is skipped then.
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                        ?.let { this@NotificationAdapter.notifyItemChanged(it) }
                    longClickListener()
                    true
                }
                binding.root.setOnClickListener {
                    if (isSelectionMode) {
                        // Clearing the flag stops later binds from forcing items back to selected,
                        // so this deselection sticks.
                        if (isSelectAll)
                            isSelectAll = false
                        isSelected = !isSelected
                        binding.cbSelected.isChecked = isSelected
                        bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                            ?.let { this@NotificationAdapter.notifyItemChanged(it) }
                    } else {
                        // The position is read at click time rather than captured in bind, because
                        // rows can shift after binding.
                        bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                            ?.let { itemClickListener(notification, it) }
                    }
                }
                binding.cbSelected.setOnClickListener {
                    isSelected = !isSelected
                    binding.cbSelected.isChecked = isSelected
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                        ?.let { this@NotificationAdapter.notifyItemChanged(it) }
                }

                // An isRead of 0 shows the unread indicator, and any other value hides it.
                when (isRead) {
                    0 -> binding.ivIsread.visible()
                    else -> binding.ivIsread.gone()
                }

                // Recycled views can keep the selection color and checkbox, so both are reset
                // explicitly here.
                if (!isSelectionMode) {
                    binding.cbSelected.visibility = View.GONE
                    binding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.white
                        )
                    )
                } else {
                    // This writes into the model itself, so getSelectedNotif later counts the item
                    // as selected.
                    if (isSelectAll) isSelected = true
                    val color = if (isSelected)
                        R.color.selected_item
                    else
                        R.color.white

                    binding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            color
                        )
                    )
                    binding.cbSelected.visibility = View.VISIBLE
                    binding.cbSelected.isChecked = isSelected
                }

                binding.tvMessage.text = message
                binding.tvTime.text = getTime()
            }
        }
    }

    inner class DateViewHolder(val binding: ItemNotificationDateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(pos: Int) {
            // A missing item falls back to the current date, so its header shows the today label.
            val data = getItem(pos)
            val itemDate = ItemDate(data?.getDate() ?: Date())
            binding.tvNotificationDate.text = when {
                // Today and yesterday get fixed labels; any other day is shown as day name, day,
                // month and year.
                itemDate.isToday -> "Hari Ini"
                itemDate.isYesterday -> "Kemarin"
                else -> "${itemDate.dayName}, ${itemDate.day} ${itemDate.month} ${itemDate.year}"
            }
        }
    }

    companion object {
        private val NOTIFICATION_COMPARATOR = object : DiffUtil.ItemCallback<NotificationData>() {
            override fun areItemsTheSame(
                oldItem: NotificationData,
                newItem: NotificationData
            ): Boolean {
                // Rows are matched by alarmId, so two entries with the same alarmId count as the
                // same row.
                return oldItem.alarmId == newItem.alarmId
            }
            override fun areContentsTheSame(
                oldItem: NotificationData,
                newItem: NotificationData
            ): Boolean {
                // Contents are compared with NotificationData's equality, and any difference
                // triggers a rebind of that row.
                return oldItem == newItem
            }
        }
    }
}
