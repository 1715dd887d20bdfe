/*
 * Reads one alarm from its intent and fills the title, device and time texts. It then starts two
 * independent tasks: loading the alarm picture through the view model, and marking the alarm read.
 * With no alarm extra the screen stays empty and nothing is requested. The picture task runs in
 * lifecycleScope, so it is cancelled with the activity, while the read call runs in the view
 * model's own scope.
 */
package com.cyrezo.smartcam.presentation.notification.detail

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.smartcam.databinding.ActivityDetailNotificationBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The detail screen of an Ezviz alarm, opened with the alarm under EXTRA_ALARM_INFO: shows the
 * alarm's message, device, time and picture, and marks it read on the server.
 */
class DetailNotificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDetailNotificationBinding
    private val viewModel: DetailNotificationViewModel by viewModel()

    /**
     * Read from the intent once, on first access; null when the extra is missing.
     */
    private val notificationData: NotificationData? by lazy {
        intent.getParcelableExtra(Constants.EXTRA_ALARM_INFO)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            title = getString(R.string.detail_notification_title)
            setDisplayHomeAsUpEnabled(true)
        }

        notificationData?.let { alarmInfo ->
            binding.tvTitle.text = alarmInfo.message
            binding.tvDevice.text = alarmInfo.channelName
            // The pattern gives a two-digit day, the full month name, a four-digit year and
            // 24-hour time with seconds.
            binding.tvTime.text = alarmInfo.getStringDateTime("dd MMMM yyyy HH:mm:ss")

            getAlarmImage(alarmInfo)
            viewModel.readNotification(alarmInfo.alarmId)
        }
    }

    /**
     * Only http(s) values are picture locations; any other value is the error text to show.
     */
    private fun getAlarmImage(alarmInfo: NotificationData) = lifecycleScope.launch {
        val imageUri = viewModel.getImageUri(alarmInfo.userId, alarmInfo.alarmId)
        if (imageUri.startsWith("http")) {
            Glide.with(this@DetailNotificationActivity).load(imageUri).into(binding.ivPreview)
        } else {
            binding.tvError.apply {
                visibility = View.VISIBLE
                text = imageUri
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up arrow acts as Back; the event still goes on to the superclass.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
