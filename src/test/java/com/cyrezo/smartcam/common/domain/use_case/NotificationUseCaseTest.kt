/*
 * Tests NotificationUseCase against the local server: paging the alarm list, filtering alarm ids
 * by camera and date range, marking an alarm read and deleting alarms. The default time zone is
 * switched before login and restored after each test, because date-based results depend on it.
 * latest() blocks for the final emission of getLatestNotification and serves to observe server
 * state after each change.
 */
package com.cyrezo.smartcam.common.domain.use_case

import android.app.Application
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.cyrezo.smartcam.LocalServerRule
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.common.domain.use_case.notification.NotificationUseCase
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationUseCaseTest {
    @get:Rule val server = LocalServerRule()
    private val alarms by lazy { server.get<NotificationUseCase>() }
    /**
     * Captured when the test instance is built so tearDown can restore the JVM-wide default, which
     * would otherwise carry into later tests in the same process.
     */
    private val zone = TimeZone.getDefault()

    // The app's home zone (+7): timezoneDate and the date range are read in it.
    @Before fun setUp() { TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta")); server.login() }

    @After fun tearDown() = TimeZone.setDefault(zone)

    private fun latest() = runBlocking { alarms.getLatestNotification().last().data!! }

    @Test
    fun firstPageHoldsTheUsersAlarmsNewestFirst() = runBlocking {
        // A presenter whose event handler does nothing is enough to collect pages and take a
        // snapshot without an adapter or RecyclerView.
        val page = object : PagingDataPresenter<NotificationData>(coroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<NotificationData>) {}
        }
        // collectFrom does not return on its own, so it runs in a child job that is cancelled once
        // the first page has arrived.
        val job = launch { page.collectFrom(alarms.getNotification().first()) }
        // Waits for the first page update; the 10 s timeout fails the test instead of hanging it.
        withTimeout(10_000) { page.onPagesUpdatedFlow.first() }
        job.cancel()
        assertEquals((1..5).map { "alm-000$it" }, page.snapshot().items.map { it.alarmId })
    }

    @Test
    fun dateRangeAndCameraFilterTheAlarmIds() = runBlocking {
        // The camera filter is passed as a JSON array string holding one serial.
        val ids = alarms.getAlarmIds("[\"${DeviceUseCaseTest.SERIAL}\"]", "2026-12-14", "2026-12-15", 20).last().data
        // Of the seed alarms, only these two match both that camera and the date range.
        assertEquals(listOf("alm-0001", "alm-0003"), ids)
    }

    @Test
    fun readMarksTheAlarmRead() = runBlocking {
        // isRead is an Int flag: 0 before the call, 1 after.
        assertEquals(0, latest().single { it.alarmId == "alm-0002" }.isRead)
        assertTrue(alarms.readNotification("[\"alm-0002\"]").last().data!!.success)
        assertEquals(1, latest().single { it.alarmId == "alm-0002" }.isRead)
    }

    @Test
    fun deleteRemovesTheListedAlarms() = runBlocking {
        assertTrue(alarms.deleteNotification("[\"alm-0001\",\"alm-0002\"]").last().data!!.success)
        // The remaining alarms keep their order.
        assertEquals(listOf("alm-0003", "alm-0004", "alm-0005"), latest().map { it.alarmId })
    }
}
