/*
 * Turns HistoryAccountData entries into history rows. Each entry's message field holds JSON that
 * is parsed with Gson into MessageItem on every bind. historyType decides the layout: the two
 * login types show a name, the message text and a formatted timestamp and hide the device and IP
 * views, and every other type shows username, device, location with time, device user and IP.
 * Assigning a new histories list redraws the whole list.
 */
package com.cyrezo.smartcam.presentation.account.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.domain.model.HistoryAccountData
import com.cyrezo.smartcam.common.utils.DateUtils
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.smartcam.databinding.ItemHistoryAccountBinding

class HistoryAccountAdapter(
    private val userData: UserData
) : RecyclerView.Adapter<HistoryAccountAdapter.ViewHolder>() {

    /**
     * There is no diffing, so every assignment makes RecyclerView rebind all visible rows.
     */
    var histories: List<HistoryAccountData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHistoryAccountBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(histories[position])
    }

    override fun getItemCount(): Int = histories.size

    inner class ViewHolder(
        private val binding: ItemHistoryAccountBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: HistoryAccountData) {
            // Gson parses the data.message string again on each bind, and JSON that can't be
            // parsed makes fromJson throw.
            val message = Gson().fromJson(data.message, HistoryAccountData.MessageItem::class.java)

            // Only these two exact historyType strings take the login branch, and any other value
            // uses the device layout below.
            if (data.historyType == "activity@login-user" || data.historyType == "activity@login-user-sharing") {
                // A missing timestamp is passed as 0L to DateUtils with the pattern "yyyy-MM-dd
                // HH:mm".
                val date = DateUtils.timeInMsToDateFormat(message.timestamp ?: 0L, "yyyy-MM-dd HH:mm")

                // For example, if message.username equals the signed-in user's email or mobile
                // number, the row shows userData.fullName, and otherwise it shows the raw
                // username, or "-" when that is null.
                val userName = if (message.username == userData.email || message.username == userData.mobileNumber) {
                    userData.fullName
                } else {
                    message.username ?: "-"
                }

                with(binding) {
                    tvName.text = userName
                    tvMessage.text = message.message
                    tvLocation.text = date
                    // Holders are recycled, so these views stay hidden until a non-login row calls
                    // visible on them again.
                    tvDevice.gone()
                    tvIpAddress.gone()
                }
            } else {
                with(binding) {
                    tvName.text = message.username ?: "-"
                    tvMessage.text = message.device ?: "-"
                    // Location and time are joined with a single space.
                    tvLocation.text = "${message.location} ${message.time}"
                    tvDevice.text = message.deviceUser ?: "-"
                    tvIpAddress.text = message.ipUser ?: "-"
                    // This brings back the device and IP views, which a recycled holder may have
                    // hidden in the login branch.
                    tvDevice.visible()
                    tvIpAddress.visible()
                }
            }
        }
    }
}
