/*
 * Lists notifications as rows showing the message, an unread marker and a relative age. Assigning
 * notifications rebinds every row. A row tap reports the item and its bound position to the
 * caller, who can pass that position back to readNotification to flip the item to read and redraw
 * just that row.
 */
package com.cyrezo.smartcam.presentation.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.databinding.ItemNotificationHomeBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LatestNotificationAdapter(
    private val itemClickListener: (NotificationData, Int) -> Unit
): RecyclerView.Adapter<LatestNotificationAdapter.ViewHolder>() {

    /**
     * Replacing the list triggers a full rebind instead of per-item diff updates.
     */
    var notifications: List<NotificationData> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNotificationHomeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(notifications[position], position)
    }

    /**
     * The position must be a valid index into the current list; the item is changed in place, so
     * the caller's list sees the change too.
     */
    fun readNotification(position: Int) {
        notifications[position].isRead = 1
        notifyItemChanged(position)
    }

    inner class ViewHolder(
        private val binding: ItemNotificationHomeBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(data: NotificationData, position: Int) {
            binding.run {
                tvDescription.text = data.message
                // The unread marker shows only when isRead is exactly 0.
                ivIsread.visibility = if (data.isRead == 0) View.VISIBLE else View.GONE
                tvTime.text = generateTime(data.alarmTime)

                rootView.setOnClickListener {
                    // The position is the one captured at bind time, which is the value handed
                    // back to readNotification.
                    itemClickListener(data, position)
                }
            }
        }

        private fun generateTime(alarmTime: String): String {
            // Short timestamps lack milliseconds and zone, so they are treated as GMT
            val fixAlarmTime = if (alarmTime.length < 20) "$alarmTime.000GMT" else alarmTime
            // Timestamps already carrying GMT or UTC are left as they are, and other ones get GMT
            // appended before parsing.
            val formattedAlarmTime = if (fixAlarmTime.contains("GMT") || fixAlarmTime.contains("UTC")) fixAlarmTime else fixAlarmTime + "GMT"

            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            format.timeZone = TimeZone.getDefault()

            // A null parse result falls back to the current time, which yields the first label.
            val date = format.parse(formattedAlarmTime) ?: Date()
            val millisDiff = (System.currentTimeMillis() - date.time)

            // The age picks a bucket by threshold, so 90,000 ms is past 60,000 but under 3,600,000
            // and gives "1 menit yang lalu", while ages beyond the last threshold show a full
            // calendar date.
            return if (millisDiff < 1000) "Baru saja"
            else if (millisDiff < 60000) "${((millisDiff / 1000).toInt())} detik yang lalu"
            else if (millisDiff < (1000*60*60).toDouble()) "${((millisDiff / 1000 / 60).toInt())} menit yang lalu"
            else if (millisDiff < (1000*60*60*24).toDouble()) "${((millisDiff / 1000 / 60 / 60).toInt())} jam yang lalu"
            else if (millisDiff < 2.678E9) "${((millisDiff / 1000 / 60 / 60 / 24).toInt())} hari yang lalu"
            else SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(date)
        }
    }
}
