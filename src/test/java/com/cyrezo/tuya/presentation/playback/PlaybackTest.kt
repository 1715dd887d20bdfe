/*
 * Opens TuyaPlaybackActivity for one seed camera and checks playback from the cloud and from the
 * SD card. It covers date paging, the time readout, timebar dragging, play controls, snapshots,
 * recording and download. The screen is sized by the config qualifier, so the timebar's width, and
 * with it the drag distance, is fixed. Time moves by idling the main looper, since TuyaCloud
 * reports one frame a second. Yesterday is used wherever a whole day is needed, and the expected
 * date texts come from the same local calendar as the app's.
 */
package com.cyrezo.tuya.presentation.playback

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cyrezo.smartcam.AppRule
import com.cyrezo.smartcam.common.utils.customviews.TimebarView
import com.cyrezo.tuya.R
import com.tuya.smart.standin.TuyaCloud
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalTime
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * TuyaPlaybackActivity for a seed camera of the Tuya stand-in, whose days each hold the clips
 * 08:00-08:05, 12:30-12:40 and 18:00-18:02. Yesterday is used where a whole day is needed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PlaybackTest {
    @get:Rule val host = AppRule()
    private val serial = "bf3e9a1c0d7f4b2a6c5e01"

    /**
     * The reset clears any cloud plan an earlier test set with setCloudStatus.
     */
    @Before fun reset() = TuyaCloud.reset()

    /**
     * An alarm time of 0 opens without a target time; settle(500) lets the first load finish.
     */
    private fun open(alarmTime: Long = 0L) = host.launch(
        Intent(host.app, TuyaPlaybackActivity::class.java)
            .putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", serial)
            .putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME", "Ruang Tamu")
            .putExtra("com.cyrezo.smartcam.EXTRA_ALARM_TIME", alarmTime)
    ).also { host.settle(500) }

    /** Lets the stand-in play for [seconds]: it reports one frame a second. */
    private fun play(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun Activity.view(id: Int) = findViewById<View>(id)!!
    private fun Activity.tap(id: Int) = view(id).performClick().also { host.settle(300) }
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * The SD card source is chosen first, then the previous date, so the day shown is yesterday.
     */
    private fun Activity.sdCardYesterday() = apply { tap(R.id.resource_sd_card); tap(R.id.btn_previous_date) }

    /**
     * Without a plan the cloud tab shows the not-purchased text and disables record and date.
     * After setCloudStatus the screen is reopened so that it reads the new status.
     */
    @Test fun cloudIsNotPurchasedUntilAPlanIsSetThenPlaysTheDay() {
        open().run {
            assertTrue(host.texts(this).contains("The cloud storage service is not purchased."))
            assertFalse(view(R.id.btn_record).isEnabled || view(R.id.btn_date_picker).isEnabled)
        }
        TuyaCloud.setCloudStatus(serial, 1)
        open().run {
            tap(R.id.btn_previous_date)
            // A day opens at 18:00:00, the start of its last clip.
            assertEquals("18:00:00", text(R.id.tv_time_seek))
            play(2)
            assertNotEquals("18:00:00", text(R.id.tv_time_seek))
        }
    }

    @Test fun sdCardShowsTheDaysSlicesAndPlaysTheLast() {
        open().sdCardYesterday().run {
            assertEquals(yesterday("dd-MM-yyyy"), text(R.id.btn_date_picker))
            assertEquals("18:00:00", text(R.id.tv_time_seek))
            play(2)
            assertNotEquals("18:00:00", text(R.id.tv_time_seek))
        }
    }

    @Test fun draggingTheTimebarPlaysFromTheNextClip() {
        val screen = open().sdCardYesterday()
        val bar = screen.findViewById<FrameLayout>(R.id.frame_time_bar)!!.getChildAt(0) as TimebarView
        // From 18:00 back to about 10:00, between the clips: at 2 hours a view width.
        val dx = bar.width * 4f
        // All three events share the down time t. y = 20 falls inside the bar, and a drag to the
        // right moves the time earlier.
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 10f + dx, MotionEvent.ACTION_UP to 10f + dx))
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 20f, 0))
        host.settle(300)
        // 10:00 lies in the gap after the 08:05 clip end, so play starts at the next clip,
        // 12:30:00.
        assertEquals("12:30:00", screen.text(R.id.tv_time_seek))
        play(1)
        assertEquals("12:30:01", screen.text(R.id.tv_time_seek))
    }

    @Test fun controlsPauseSkipHideAndStopAtToday() {
        open().sdCardYesterday().run {
            // Pausing has to freeze the readout for two played seconds. Fast forward adds exactly
            // 10 s.
            tap(R.id.btn_play_pause)
            val paused = text(R.id.tv_time_seek)
            play(2)
            assertEquals(paused, text(R.id.tv_time_seek))
            tap(R.id.btn_play_pause)
            val at = LocalTime.parse(text(R.id.tv_time_seek))
            tap(R.id.btn_fast_forward)
            assertEquals(at.plusSeconds(10), LocalTime.parse(text(R.id.tv_time_seek)))
            // After five seconds without a touch the controls hide. Moving to the next date from
            // yesterday reaches today, which disables btn_next_date.
            play(5)
            assertFalse(view(R.id.btn_play_pause).isShown)
            tap(R.id.btn_next_date)
            assertFalse(view(R.id.btn_next_date).isEnabled)
        }
    }

    @Test fun snapshotAndRecordingOpenTheGalleryDetail() {
        val screen = open().sdCardYesterday()
        // The screenshot is tapped once. Record is tapped twice, to start and then stop, and type
        // is the MEDIA_TYPE the gallery must receive.
        for ((button, type) in listOf(R.id.btn_screenshot to 0, R.id.btn_record to 1)) {
            repeat(type + 1) { screen.tap(button) }
            assertTrue(screen.view(R.id.card_preview_ss).isShown)
            screen.tap(R.id.btn_preview_ss)
            val gallery = shadowOf(screen).nextStartedActivity
            assertEquals("com.cyrezo.tuya.presentation.player.GalleryDetailTuyaActivity", gallery.component!!.className)
            assertEquals(type, gallery.getIntExtra("MEDIA_TYPE", -1))
            assertTrue(File(gallery.getStringExtra("GALLERY_MEDIA_PATH")!!).isFile)
        }
    }

    @Test fun downloadSavesFiveMinutesUnderDownloads() {
        // The file is named after the start of the playing clip, 18-00-00, plus yesterday's date.
        open().sdCardYesterday().tap(R.id.btn_download)
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "18-00-00-${yesterday("dd-MM-yyyy")}-Sooltancam.mp4")
        assertTrue(file.isFile)
        assertEquals("Download Video Selesai", ShadowToast.getTextOfLatestToast())
        assertEquals("Download completed !", shadowOf(host.app.getSystemService(NotificationManager::class.java))
            .getNotification(11114).extras.getString("android.title"))
    }

    @Test fun anAlarmTimeOpensItsDayAndPlaysFromIt() {
        // 12:35 yesterday lies inside the 12:30-12:40 clip, so the seek starts at the alarm itself
        // rather than at the clip start.
        open(yesterdayAt(12, 35).timeInMillis).run {
            tap(R.id.resource_sd_card)
            assertEquals(yesterday("dd-MM-yyyy"), text(R.id.btn_date_picker))
            assertEquals("12:35:00", text(R.id.tv_time_seek))
        }
    }

    /**
     * This uses the default time zone. Seconds and milliseconds are zeroed so that 12:35 reads
     * back as exactly 12:35:00.
     */
    private fun yesterdayAt(hour: Int, minute: Int) = Calendar.getInstance().apply {
        add(Calendar.DATE, -1); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /**
     * Formats midnight yesterday in the given pattern and the default locale.
     */
    private fun yesterday(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(yesterdayAt(0, 0).time)
}
