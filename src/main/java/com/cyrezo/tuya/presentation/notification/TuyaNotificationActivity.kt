/*
 * Shows the details of one motion-detection notification passed in through the intent, then asks
 * the view model to mark it as read. The NotificationData extra supplies the device name, which
 * fills the device field, and the alarm time, which is formatted into the time field. The same
 * extra supplies the alarm id used to mark the item read. If the extra is missing, the text fields
 * keep their layout defaults and nothing is marked.
 */
package com.cyrezo.tuya.presentation.notification

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaNotificationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaNotificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTuyaNotificationBinding
    private val viewModel: TuyaNotificationViewModel by viewModel()

    /**
     * Read lazily, on first access in onCreate; it is null when the extra is absent.
     */
    private val notificationData: NotificationData? by lazy {
        intent.getParcelableExtra(Constants.EXTRA_ALARM_INFO)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            title = getString(R.string.tuya_notification_title_notifikasi)
            setDisplayHomeAsUpEnabled(true)
        }

        notificationData?.let { alarmInfo ->
            binding.tvAktifitas.text = getString(R.string.tuya_notification_text_motion_detect_activity)
            binding.tvPerangkat.text = alarmInfo.channelName
            binding.tvWaktu.text = alarmInfo.getStringDateTime("dd MMMM yyyy HH:mm:ss")

            // Runs on every onCreate, so a recreated activity (for example after rotation) marks
            // the same alarm again.
            viewModel.readNotification(alarmInfo.alarmId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home triggers back navigation, but the method still returns the superclass result rather
        // than true.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
