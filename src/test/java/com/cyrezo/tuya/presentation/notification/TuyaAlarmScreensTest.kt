/*
 * Opens the two Tuya alarm screens for seed alarms of the logged-in owner and checks that each
 * marks its alarm read. For the IPC screen it also checks that the error view is shown and that
 * the playback button opens TuyaPlaybackActivity for the alarm's camera and time. The alarm is
 * read through NotificationUseCase both to build the launch extra and to poll its read flag.
 */
package com.cyrezo.tuya.presentation.notification

import android.content.Intent
import android.view.View
import com.cyrezo.smartcam.AppRule
import com.cyrezo.smartcam.LocalServerRule.Companion.OWNER_EMAIL
import com.cyrezo.smartcam.LocalServerRule.Companion.OWNER_PASSWORD
import com.cyrezo.smartcam.common.domain.use_case.notification.NotificationUseCase
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.tuya.R
import com.cyrezo.tuya.TuyaService
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens a Tuya alarm opens, for the seed owner's alarms (which carry no picture). */
@RunWith(RobolectricTestRunner::class)
class TuyaAlarmScreensTest {
    @get:Rule val host = AppRule()

    /**
     * The id is wrapped as a one-element JSON array. single() fails unless exactly one alarm comes
     * back, and each call fetches fresh data, which waitFor relies on.
     */
    private fun alarm(id: String) =
        runBlocking { host.get<NotificationUseCase>().getDetailNotifications("[\"$id\"]").last().data!!.single() }

    @Test fun bothMarkTheAlarmReadAndTheIpcOneShowsTheErrorAndOpensPlaybackAtTheAlarm() {
        runBlocking { host.get<UserUseCase>().login(OWNER_EMAIL, OWNER_PASSWORD).last() }
        // The camera list starts TuyaService, which sets up Fresco for the alarm picture.
        host.app.startService(Intent(host.app, TuyaService::class.java))
        host.settle(200)
        // The plain screen runs first; continue skips the IPC-only checks for it.
        for ((screen, id) in listOf(TuyaNotificationActivity::class.java to "alm-0004", TuyaNotificationIpcActivity::class.java to "alm-0001")) {
            val activity = host.launch(Intent(host.app, screen).putExtra(Constants.EXTRA_ALARM_INFO, alarm(id)))
            assertTrue(host.waitFor { alarm(id).isRead == 1 })
            if (screen != TuyaNotificationIpcActivity::class.java) continue
            // The seed alarms carry no picture, so the IPC screen shows its error view.
            assertTrue(host.waitFor { activity.findViewById<View>(R.id.tv_error)!!.isShown })
            activity.findViewById<View>(R.id.btn_playback)!!.performClick()
            val playback = shadowOf(activity).nextStartedActivity
            assertEquals("com.cyrezo.tuya.presentation.playback.TuyaPlaybackActivity", playback.component!!.className)
            // This serial is the camera of alarm alm-0001 in the seed.
            assertEquals("bf3e9a1c0d7f4b2a6c5e01", playback.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL"))
            // 2026-12-15T06:12:40 UTC
            assertEquals(1_797_315_160_000L, playback.getLongExtra("com.cyrezo.smartcam.EXTRA_ALARM_TIME", 0))
        }
    }
}
