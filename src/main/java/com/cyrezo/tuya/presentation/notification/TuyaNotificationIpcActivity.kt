/*
 * Shows one motion-detection notification with a preview image and a button that opens playback
 * for the alarm. onCreate fills the text fields from the NotificationData extra. It starts an
 * image load in a coroutine and marks the alarm read through the view model. The playback button
 * reads the same extra and passes the device serial, device name and alarm time in milliseconds to
 * TuyaPlaybackActivity. If the extra is missing, the screen shows no details, and the button does
 * nothing.
 */
package com.cyrezo.tuya.presentation.notification

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.smartcam.common.utils.DateUtils
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaNotificationIpcBinding
import com.cyrezo.tuya.presentation.playback.TuyaPlaybackActivity
import com.cyrezo.tuya.utils.ImageUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class TuyaNotificationIpcActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTuyaNotificationIpcBinding
    private val viewModel: TuyaNotificationViewModel by viewModel()

    /**
     * Lazy, so the intent is read once; it is null when the extra is absent.
     */
    private val notificationData: NotificationData? by lazy {
        intent.getParcelableExtra(Constants.EXTRA_ALARM_INFO)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaNotificationIpcBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            title = getString(R.string.tuya_notification_title_notifikasi)
            setDisplayHomeAsUpEnabled(true)
        }

        notificationData?.let { alarmInfo ->
            binding.tvTitle.text = getString(R.string.tuya_notification_text_motion_detect_activity)
            binding.tvFrom.text = "From: ${alarmInfo.channelName}"
            binding.tvDate.text = alarmInfo.getStringDateTime("dd/MM/yyyy HH:mm:ss")

            // getAlarmImage only launches a coroutine, so readNotification runs at once without
            // waiting for the image.
            getAlarmImage(alarmInfo)
            viewModel.readNotification(alarmInfo.alarmId)
        }

        // The listener is set even when there is no notification data; a click then does nothing.
        binding.btnPlayback.setOnClickListener {
            notificationData?.let { alarmInfo ->
                val alarmTime = DateUtils.convertToDate(alarmInfo.alarmTime, "UTC")?.time ?: 0L

                val intent = Intent(this, TuyaPlaybackActivity::class.java)
                intent.putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", alarmInfo.deviceSerial)
                intent.putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME", alarmInfo.channelName)
                intent.putExtra("com.cyrezo.smartcam.EXTRA_ALARM_TIME", alarmTime)
                startActivity(intent)
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the load is cancelled when the activity is destroyed. A result
     * starting with "http" (https included) is treated as an image address; any other string is
     * shown as an error message.
     */
    private fun getAlarmImage(alarmInfo: NotificationData) = lifecycleScope.launch {
        val imageUri = viewModel.getImageUri(alarmInfo.userId, alarmInfo.alarmId)
        if (imageUri.startsWith("http")) {
            try {
                // The decrypted result is set as the preview's controller.
                val controller = ImageUtils.decrypt(imageUri)
                binding.ivPreview.controller = controller
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().log("userId: ${alarmInfo.userId} | alarmId: ${alarmInfo.alarmId}")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            // A non-URL result is shown as-is in the error text view.
            binding.tvError.apply {
                visibility = View.VISIBLE
                text = imageUri
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes back, but the superclass result is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
