/*
 * Robolectric tests of the alarm list, its selection and date filter, the Home latest-alarms panel
 * and the alarm screens. setUp pins the default zone to Asia/Jakarta so formatted times and day
 * headers do not depend on the host machine. It then logs in, builds MainActivity and waits for
 * the Home tab's text to appear. texts() flattens the visible TextViews so that rows and screens
 * can be compared as lists of strings. Tests change alarms through NotificationUseCase, trigger
 * the screen, and read back both the views and the server.
 */
package com.cyrezo.smartcam.presentation.notification

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrezo.smartcam.LocalServerRule
import com.cyrezo.smartcam.MainActivity
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.common.domain.use_case.notification.NotificationUseCase
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.smartcam.di.viewModelModule
import com.cyrezo.smartcam.presentation.home.ACTION_REFRESH_HOME
import com.cyrezo.smartcam.presentation.notification.detail.DetailNotificationActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.TimeZone
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The Notification tab, the latest alarms on Home and the alarm screens, on MainActivity logged in as the seed owner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class NotificationScreensTest {
    @get:Rule val server = LocalServerRule(viewModelModule)
    /**
     * The zone is captured when the instance is created, before setUp changes it, and tearDown
     * restores it for later tests.
     */
    private val zone = TimeZone.getDefault()
    private lateinit var main: FragmentActivity

    @Before fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        server.login()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setup returns only once that text is visible, so every test starts with Home loaded.
        waitFor { texts(main.window.decorView).contains("Lihat semua") }
    }

    @After fun tearDown() = TimeZone.setDefault(zone)

    /**
     * Returns the final check so callers can assert on it directly. It polls for up to 10 000 ms,
     * with a 20 ms sleep between main-looper idles.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return done()
    }

    /**
     * Depth-first in child order. A view that is not VISIBLE drops out together with its whole
     * subtree, and blank texts are skipped. For example, a row with a title and a time yields the
     * title followed by the time.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    /**
     * Tabs are child fragments of MainActivity's first fragment, looked up by tag; an absent tag
     * fails through the !!.
     */
    private fun child(tag: String) = main.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag(tag)!!

    /** Opens the Notification tab and waits for [rows] rows. */
    private fun tab(rows: Int = 5) = (child("NOTIFICATION") as NotificationFragment).also { f ->
        main.findViewById<View>(R.id.menu_notification)!!.performClick()
        // isVisible is awaited as well, because the fragment already exists before its tab is
        // selected.
        waitFor { f.isVisible && f.binding.rvNotification.childCount == rows }
    }

    private fun NotificationFragment.rows() = binding.rvNotification.let { rv -> (0 until rv.childCount).map { texts(rv.getChildAt(it)) } }
    private fun NotificationFragment.adapter() = binding.rvNotification.adapter as NotificationAdapter
    private fun NotificationFragment.row(i: Int) = binding.rvNotification.getChildAt(i)
    /**
     * Reads alarm ids from the use case's final emission, independent of the UI.
     */
    private fun latestIds() = runBlocking { server.get<NotificationUseCase>().getLatestNotification().last().data!!.map { it.alarmId } }

    @Test fun listsTheAlarmsWithTimeUnreadDotAndDayHeaders() {
        val f = tab()
        assertEquals(listOf(listOf("Gerakan terdeteksi", "13:12:40"), listOf("Gerakan terdeteksi", "08:47:05"),
            listOf("Suara terdeteksi", "20:30:00"), listOf("Gerakan terdeteksi", "05:05:18"), listOf("Bel pintu ditekan", "15:00:00")), f.rows())
        // Unread dots are shown for rows 0, 1 and 3 only.
        assertEquals(listOf(true, true, false, true, false), (0..4).map { f.row(it).findViewById<View>(R.id.iv_isread)!!.isShown })
        val adapter = f.adapter()
        // Five rows map to four header ids, so two of the alarms fall on the same day.
        assertEquals(4, (0..4).map { adapter.getHeaderId(it) }.distinct().size)
        // The header for position 4, the oldest row, is created and bound directly through the
        // adapter.
        val header = adapter.onCreateHeaderViewHolder(f.binding.rvNotification).also { adapter.onBindHeaderViewHolder(it, 4) }
        assertEquals("Rabu, 09 Desember 2026", header.binding.tvNotificationDate.text)
    }

    @Test fun pullToRefreshReloadsFromTheServer() {
        val f = tab()
        // The alarm is deleted on the server before the refresh; ids are passed as a JSON array
        // string.
        runBlocking { server.get<NotificationUseCase>().deleteNotification("[\"alm-0005\"]").last() }
        // A swipe cannot be performed, so the private listener is read by reflection and invoked
        // directly.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(f.binding.swRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        assertTrue(waitFor { f.binding.rvNotification.childCount == 4 && !f.binding.swRefresh.isRefreshing })
    }

    @Test fun longPressSelectsAndHidesTheBottomBar() {
        val f = tab()
        f.row(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(f.row(0).findViewById<View>(R.id.cb_selected)!!.isShown)
        assertTrue(f.binding.actionMode.isShown && f.binding.btnSelectAll.isShown && !f.binding.btnMenu.isShown)
        // Selection mode hides the activity's fab along with the bottom bar.
        assertTrue(main.findViewById<View>(R.id.fab)!!.visibility != View.VISIBLE)
        f.binding.btnSelectAll.performClick()
        // Select-all marks all five loaded rows.
        assertEquals(5, f.adapter().getSelectedNotif().size)
        f.binding.btnCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(f.adapter().getSelectedNotif().isEmpty() && !f.binding.actionMode.isShown && f.binding.btnMenu.isShown)
    }

    @Test fun deletesTheSelectedAlarmsOnTheServer() {
        val f = tab()
        f.row(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        f.row(1).performClick()
        f.binding.btnDelete.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Row 0 is selected by the long press and row 1 by the tap, giving the count of 2 in the
        // prompt.
        assertTrue(texts(dialog.window!!.decorView).contains("Hapus 2 notifikasi terpilih?"))
        // Clicking btn_negatif goes ahead with the delete: the list drops from 5 rows to 3.
        dialog.findViewById<View>(R.id.btn_negatif)!!.performClick()
        assertTrue(waitFor { f.binding.rvNotification.childCount == 3 })
        // The two newest alarms are gone from the server, not only from the list.
        assertEquals(listOf("alm-0003", "alm-0004", "alm-0005"), latestIds())
    }

    @Test fun dateRangeNarrowsTheListAndClearingRestoresIt() {
        val f = tab()
        f.binding.btnMenu.performClick()
        // The popup's click listener is called with the filter item, just as a menu tap would call
        // it.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener
            .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.menu_filter_by_date))
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val picker = f.childFragmentManager.findFragmentByTag("RANGE_DATE_PICKER") as MaterialDatePicker<Pair<Long, Long>>
        // One day in milliseconds: 24 × 3 600 000 = 86 400 000.
        val day = 24 * 3600_000L
        val dec14 = 1_797_206_400_000L // 2026-12-14 00:00 UTC, as the picker gives it
        @Suppress("UNCHECKED_CAST")
        (MaterialDatePicker::class.java.getDeclaredField("onPositiveButtonClickListeners").apply { isAccessible = true }
            .get(picker) as Set<MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>>)
            .forEach { it.onPositiveButtonClick(Pair(dec14, dec14 + day)) }
        // Three alarms fall inside the one-day range.
        assertTrue(waitFor { f.binding.rvNotification.childCount == 3 })
        assertEquals("14 - 15 Desember 2026", f.binding.tvFilter.text)
        f.binding.btnCancelFilter.performClick()
        // Clearing the filter brings back all five rows and hides the filter bar.
        assertTrue(waitFor { f.binding.rvNotification.childCount == 5 } && !f.binding.rlFilter.isShown)
    }

    @Test fun homeShowsTheLatestThreeAndReloadsOnRefresh() {
        // The latest-alarms fragment is a child of the HOME tab fragment.
        val latest = child("HOME").childFragmentManager.fragments.filterIsInstance<NotificationLatestFragment>().single()
        val rv = latest.binding.rvNotification
        // Only the first text of each row is compared, for the three newest alarms.
        assertEquals(listOf("Gerakan terdeteksi", "Gerakan terdeteksi", "Suara terdeteksi"), (0 until rv.childCount).map { texts(rv.getChildAt(it)).first() })
        // With the two newest deleted, the refresh broadcast must bring in the next three.
        runBlocking { server.get<NotificationUseCase>().deleteNotification("[\"alm-0001\",\"alm-0002\"]").last() }
        main.sendBroadcast(Intent(ACTION_REFRESH_HOME))
        assertTrue(waitFor { latest.latestNotificationAdapter.notifications.map { it.alarmId } == listOf("alm-0003", "alm-0004", "alm-0005") })
        // broadcastIntents records everything sent, so the stop-refresh signal can be checked
        // after the reload.
        assertTrue(shadowOf(main.application).broadcastIntents.any { it.action == "com.cyrezo.smartcam.ACTION_STOP_REFRESH_HOME" })
        latest.binding.tvMore.performClick()
        assertTrue(waitFor { child("NOTIFICATION").isVisible })
    }

    @Test fun openingAnAlarmMarksItReadAndStartsItsScreen() {
        val f = tab()
        f.row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Opening the alarm hides its unread dot right away.
        assertTrue(!f.row(1).findViewById<View>(R.id.iv_isread)!!.isShown)
        val started = shadowOf(main).nextStartedActivity
        assertEquals("com.cyrezo.tuya.presentation.notification.TuyaNotificationIpcActivity", started.component!!.className)
        assertEquals("alm-0002", started.getParcelableExtra<NotificationData>(Constants.EXTRA_ALARM_INFO)!!.alarmId)
    }

    @Test fun ezvizDetailShowsTheAlarmAndMarksItRead() {
        // The alarm is fetched from the server and copied with only describe changed, to "ezviz".
        val alarm = runBlocking { server.get<NotificationUseCase>().getDetailNotifications("[\"alm-0004\"]").last().data!!.single() }
        val intent = Intent(main, DetailNotificationActivity::class.java)
            .putExtra(Constants.EXTRA_ALARM_INFO, alarm.copy(describe = "ezviz"))
        val detail = Robolectric.buildActivity(DetailNotificationActivity::class.java, intent).setup().get()
        // Polls the server until the alarm's isRead becomes 1, which proves the screen marked it.
        assertTrue(waitFor {
            runBlocking { server.get<NotificationUseCase>().getDetailNotifications("[\"alm-0004\"]").last().data!!.single().isRead } == 1 })
        // The time matches the list's 05:05:18 row because of the zone set in setUp.
        assertEquals(listOf("Gerakan terdeteksi", "Dapur", "13 December 2026 05:05:18", "Detail Notifikasi"),
            texts(detail.window.decorView))
    }
}
