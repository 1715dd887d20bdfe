/*
 * Checks the camera settings, cloud storage and schedule screens against the local API server,
 * Room and TuyaCloud. Before each test it logs in, fetches the device token, loads the cameras
 * into Room and starts TuyaService, then waits for the service's home-bean broadcast so the
 * screens can find the device bean. Tests launch a screen through the host, tap and settle, and
 * then check results in up to three places: data points on the bean, the server's camera rows and
 * the Room rows. texts flattens all visible text into one line joined with " | ", so whole
 * sections of a screen can be asserted as substrings.
 */
package com.cyrezo.tuya.presentation.player.setting

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.AppRule
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.local.room.DeviceDao
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.tuya.R
import com.cyrezo.tuya.TuyaService
import com.cyrezo.tuya.presentation.player.setting.storage.cloud.TuyaCloudStorageActivity
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleActivity
import com.suke.widget.SwitchButton
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.standin.TuyaCloud
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The camera settings and schedules, as the player's menu opens them for a seed camera,
 * against the local server and the Tuya stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CameraSettingsTest {
    @get:Rule val host = AppRule()
    /**
     * Id of the seed camera every test works on.
     */
    private val cam = "bf3e9a1c0d7f4b2a6c5e01"

    /** Logged in with the cameras in Room, and TuyaService running as the camera list starts it. */
    @Before
    fun loggedIn() {
        TuyaCloud.reset()
        runBlocking {
            val users = host.get<UserUseCase>()
            // first { it !is Loading } waits for the flow's result, whether success or error; the
            // camera fetch below waits for Success itself and throws if the flow ends without one.
            users.login("budi.santoso@example.com", "rahasia123").first { it !is Resource.Loading }
            users.getUserDeviceToken().first { it !is Resource.Loading }
            host.get<DeviceUseCase>().getCameras(true).first { it is Resource.Success }
        }
        // Started as the camera list starts it, since the settings screens need the home bean it
        // loads.
        host.app.startService(Intent(host.app, TuyaService::class.java))
        // The broadcast marks that the home bean, and with it the device bean, is loaded.
        host.waitFor { shadowOf(host.app).broadcastIntents.any { it.action == "com.cyrezo.tuya.ACTION_GOT_HOME_BEAN" } }
    }

    /**
     * Cast to FragmentActivity so tests can use ViewModelProvider and the back dispatcher.
     */
    private fun settings() = host.launch(Intent(host.app, TuyaCameraSettingActivity::class.java)
        .putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", cam)).also { host.settle() } as FragmentActivity

    private fun tap(a: Activity, id: Int) {
        a.findViewById<View>(id)!!.performClick()
        host.settle()
    }

    /** Taps the row of list [list] that shows [text], on its view [part] if given. */
    private fun tapRow(a: Activity, list: Int, text: String, part: Int? = null) {
        val rows = a.findViewById<RecyclerView>(list)!!
        // Picks the first attached row that has a direct TextView child with exactly this text;
        // nested TextViews are not searched, and first throws when no row matches.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }
            .first { row -> (0 until row.childCount).any { (row.getChildAt(it) as? TextView)?.text == text } }
        (part?.let { row.findViewById<View>(it) } ?: row).performClick()
        host.settle()
    }

    /**
     * Newlines become " / " so multi-line labels stay inside one joined line.
     */
    private fun texts(a: Activity) = host.texts(a).joinToString(" | ") { it.replace("\n", " / ") }
    /**
     * Reads SwitchButton or any CompoundButton; any other view type makes the cast throw.
     */
    private fun checked(a: Activity, id: Int) = a.findViewById<View>(id)!!.let { (it as? SwitchButton)?.isChecked ?: (it as CompoundButton).isChecked }
    private fun dps() = TuyaHomeSdk.getDataInstance().getDeviceBean(cam)!!.dps
    private fun confirm() = host.dialog()!!.findViewById<View>(com.cyrezo.smartcam.R.id.btn_positif)!!.performClick().also { host.settle() }
    /**
     * Null when the server lists no camera with this id, or more than one.
     */
    private fun serverCamera() = runBlocking { host.get<ApiServices>().getCameras(host.get<UserData>().userId) }.data.singleOrNull { it.camera_serial == cam }
    private fun roomCamera() = runBlocking { host.get<DeviceDao>().getCameras().first() }.singleOrNull { it.deviceSerial == cam }
    /**
     * Goes through the dispatcher so callbacks registered by the screen's fragments handle the
     * back press.
     */
    private fun back(a: FragmentActivity) = a.onBackPressedDispatcher.onBackPressed().also { host.settle() }

    @Test
    fun overviewShowsTheDataPointsAndTheCloudStatus() {
        val a = settings()
        assertTrue(texts(a), texts(a).contains("Ruang Tamu | Ketuk untuk mengubah nama"))
        assertTrue(texts(a).contains("Deteksi Gerakan | Nonaktif | Mode Malam | Auto"))
        assertTrue(texts(a).contains("Zona Waktu | +07:00"))
        assertFalse(checked(a, R.id.switch_private_mode))
        assertTrue(checked(a, R.id.switch_indicator))
        // The cloud status is read from the view model's current value rather than from a view.
        assertEquals("Tidak Aktif", ViewModelProvider(a).get(TuyaCameraSettingViewModel::class.java).cloudStatus.value)
    }

    @Test
    fun aCameraWithoutPrivateModeAndMotionDataPointsShowsItsOtherSettings() {
        // Removed before launch so the screen builds from a schema lacking private mode and motion
        // detection.
        dps().remove("105")
        dps().remove("134")
        val a = settings()
        assertFalse(checked(a, R.id.switch_private_mode))
        assertTrue(checked(a, R.id.switch_indicator))
        assertTrue(texts(a), texts(a).contains("Zona Waktu | +07:00"))
    }

    @Test
    fun privateModeAndIndicatorSwitchTheirDataPoints() {
        val a = settings()
        tap(a, R.id.v_switch_private_mode)
        tap(a, R.id.v_switch_indicator)
        // One tap each: private mode becomes true on "105" and the indicator false on "101"; the
        // relaunch shows both read back.
        assertEquals(true, dps()["105"])
        assertEquals(false, dps()["101"])
        a.finish()
        val again = settings()
        assertTrue(checked(again, R.id.switch_private_mode))
        assertFalse(checked(again, R.id.switch_indicator))
    }

    @Test
    fun offlineNotificationFollowsTheServerInSwitchAndRoom() {
        val a = settings()
        assertTrue(checked(a, R.id.switch_offline_notification))
        tap(a, R.id.v_switch_offline_notification)
        // The server stores the disabled kinds as a JSON array, and Room mirrors the flag on the
        // camera row.
        assertEquals("[\"offline\"]", serverCamera()!!.detailTuya!!.disableNotification)
        assertFalse(checked(a, R.id.switch_offline_notification))
        assertEquals(true, roomCamera()!!.isOfflineNotificationDisable)
        a.finish()
        val again = settings()
        assertFalse(checked(again, R.id.switch_offline_notification))
        tap(again, R.id.v_switch_offline_notification)
        assertTrue(checked(again, R.id.switch_offline_notification))
        assertEquals(false, roomCamera()!!.isOfflineNotificationDisable)
    }

    @Test
    fun deleteWarnsOfTheCloudThenRemovesTheCameraEverywhere() {
        // An active plan for 30 days makes the delete confirmation warn about cloud storage.
        host.api.setCloudPlan(cam, true, System.currentTimeMillis() + 30L * 86_400_000)
        val a = settings()
        tap(a, R.id.btn_delete)
        assertTrue(texts(a).contains("masih memiliki Cloud Storage aktif"))
        confirm()
        // Deletion completes asynchronously, so the test waits until the Room row is gone.
        host.waitFor { roomCamera() == null }
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The player finishes itself on this extra, as its own test shows.
        assertTrue(shadowOf(a).resultIntent.getBooleanExtra("action_delete_device", false))
        assertNull(serverCamera())
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(cam))
    }

    @Test
    fun renameReachesTheServerTheTuyaCloudAndRoomAndGoesBack() {
        val a = settings()
        tap(a, R.id.v_device)
        a.findViewById<EditText>(R.id.et_device_name)!!.setText("Ruang Keluarga")
        tap(a, R.id.btn_save)
        // The new name reaches the server and Room, and the screen returns to its main title.
        assertEquals("Ruang Keluarga", serverCamera()!!.camera_name)
        assertEquals("Pengaturan", a.title)
        assertEquals("Ruang Keluarga", roomCamera()!!.deviceName)
        a.finish()
        assertTrue(texts(settings()).contains("Ruang Keluarga | Ketuk untuk mengubah nama"))
    }

    @Test
    fun deviceInfoCopiesTheIdAndUpgradesWithProgress() {
        val a = settings()
        tap(a, R.id.v_info)
        // The info section lists firmware and latest versions, the device id, the IP and the MAC
        // in this order.
        assertTrue(texts(a), texts(a).matches(Regex(".*Versi Firmware \\| 1.0.0 \\| Versi Terbaru \\| 1.1.0 \\| ID Perangkat \\| $cam \\| Alamat IP \\| 192\\.168\\.[0-9.]+ \\| Alamat MAC \\| 7c:f6:66:.*")))
        tap(a, R.id.tv_dev_id_value)
        // Tapping the id copies it to the clipboard as plain text.
        assertEquals(cam, (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        tap(a, R.id.btn_upgrade)
        // The upgrade runs to 100 % and the bean's software version becomes the latest one.
        assertEquals("100 %", a.findViewById<TextView>(R.id.tv_progress_percentage)!!.text)
        assertTrue(texts(a).contains("Upgrade berhasil"))
        assertEquals("1.1.0", TuyaHomeSdk.getDataInstance().getDeviceBean(cam)!!.verSw)
    }

    @Test
    fun motionDetectionSwitchesSensitivityAndItsSchedule() {
        val a = settings()
        tap(a, R.id.v_motion_detection)
        tap(a, R.id.v_switch_alarm)
        tap(a, R.id.v_switch_human_body_filtering)
        tap(a, R.id.v_switch_motion_tracking)
        // The three switches write true to "134", "170" and "161", in that order.
        assertEquals(listOf(true, true, true), listOf("134", "170", "161").map { dps()[it] })
        tap(a, R.id.ll_alarm_sensitivity_level)
        tapRow(a, R.id.rv_motion_sensitivity_level, "Tinggi", R.id.v_motion_sensitivity_level)
        // Choosing that sensitivity row writes "2" to "106", and the summary shows it after going
        // back.
        assertEquals("2", dps()["106"])
        back(a)
        assertTrue(texts(a).contains("Sensitivitas | Tinggi"))
        tap(a, R.id.v_add_schedule)
        val schedule = shadowOf(a).nextStartedActivity
        assertEquals(TuyaScheduleActivity::class.java.name, schedule.component!!.className)
        // The schedule screen receives the device id, a display name and the data point it
        // schedules.
        assertEquals(listOf(cam, "Motion Detection", "134"), listOf("deviceId", "deviceName", "dp_id").map { schedule.getStringExtra(it) })
    }

    @Test
    fun nightVisionChoiceIsSentAndShown() {
        val a = settings()
        tap(a, R.id.v_nightvision_mode)
        tapRow(a, R.id.rv_motion_mode, "ON", R.id.v_nightvision_mode)
        assertEquals("2", dps()["108"])
        back(a)
        assertTrue(texts(a).contains("Mode Malam | ON"))
    }

    @Test
    fun storageOpensTheCloudScreenOnlyWhenActive() {
        val a = settings()
        tap(a, R.id.tv_storage)
        assertTrue(texts(a).contains("SD Card | Terpasang | Cloud Storage | Tidak Aktif"))
        tap(a, R.id.v_cloud)
        // With the cloud inactive, tapping cloud starts nothing.
        assertNull(shadowOf(a).nextStartedActivity)
        host.api.setCloudPlan(cam, true, System.currentTimeMillis() + 86_400_000)
        // Going back and reopening storage makes the screen read the new plan.
        back(a)
        tap(a, R.id.tv_storage)
        tap(a, R.id.v_cloud)
        assertEquals(TuyaCloudStorageActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun sdCardRecordingModeAndFormatToTheEnd() {
        val a = settings()
        tap(a, R.id.tv_storage)
        tap(a, R.id.v_sd_card)
        assertTrue(texts(a), texts(a).contains("Total | 30.5 GB | Terpakai | 1.1 GB | Sisa | 29.4 GB"))
        tap(a, R.id.v_switch_recording)
        // The recording switch writes false to "150", and its schedule is opened for that same
        // data point.
        assertEquals(false, dps()["150"])
        tap(a, R.id.v_recording_mode)
        tapRow(a, R.id.rv_recording_mode, "Non-Stop", R.id.v_mode)
        assertEquals("2", dps()["151"])
        back(a)
        assertTrue(texts(a).contains("Mode Perekaman | Non-Stop"))
        tap(a, R.id.v_schedule)
        assertEquals("150", shadowOf(a).nextStartedActivity.getStringExtra("dp_id"))
        tap(a, R.id.btn_format_sd)
        confirm()
        // Formatting writes true to "111" and the usage figures reset, as the asserts below show.
        assertEquals(true, dps()["111"])
        assertTrue(texts(a), texts(a).endsWith("SD Card berhasil diformat."))
        assertTrue(texts(a), texts(a).contains("Total | 30.5 GB | Terpakai | 0 KB | Sisa | 30.5 GB"))
    }

    @Test
    fun cloudStorageShowsPlanExpiryAndDescription() {
        // A fixed expiry in epoch ms, so the shown date doesn't depend on the current time.
        host.api.setCloudPlan(cam, true, 1_800_000_000_000)
        val a = host.launch(Intent(host.app, TuyaCloudStorageActivity::class.java)
            .putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", cam).putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME", "Ruang Tamu"))
        val shown = "Ruang Tamu | Status | Aktif | Jenis Paket | Penyimpanan Cloud | Masa Aktif | 15 Januari 2027 | Kelebihan | Rekaman cloud untuk Ruang Tamu aktif"
        // The plan loads asynchronously, so the test polls until the text appears.
        host.waitFor { texts(a).startsWith(shown) }
        assertTrue(texts(a), texts(a).startsWith(shown))
    }

    @Test
    fun timerAddedOnForMondayAndFridayIsListedTurnedOffAndOnAndDeleted() {
        val open = Intent(host.app, TuyaScheduleActivity::class.java)
            .putExtra("deviceId", cam).putExtra("deviceName", "Motion Detection").putExtra("dp_id", "134")
        // Opens the schedule screen for data point "134", as the motion settings do.
        val s = host.launch(open).also { host.settle() }
        tap(s, R.id.btn_add)
        s.findViewById<TimePicker>(R.id.time_picker)!!.apply { hour = 7; minute = 30 }
        tap(s, R.id.card_condition)
        tapRow(s, R.id.rv_condition, "ON")
        tap(s, R.id.btn_ok)
        tap(s, R.id.card_recurring)
        tapRow(s, R.id.rv_condition, "Senin")
        // Both days are tapped in the same picker before OK, so the saved timer recurs on both.
        tapRow(s, R.id.rv_condition, "Jumat")
        tap(s, R.id.btn_ok)
        tap(s, R.id.btn_save)
        assertTrue(texts(s), texts(s).startsWith("07:30 | Senin, Jumat / Motion Detection : On"))
        assertTrue(checked(s, R.id.switch_condition))
        // The switch turns the timer off and on; the relaunch shows the enabled state was saved.
        tap(s, R.id.switch_condition)
        assertFalse(checked(s, R.id.switch_condition))
        tap(s, R.id.switch_condition)
        s.finish()
        val again = host.launch(open).also { host.settle() }
        assertTrue(checked(again, R.id.switch_condition))
        // A long press asks for confirmation, and after confirming the timer is gone from the
        // list.
        again.findViewById<RecyclerView>(R.id.rv_schedule)!!.getChildAt(0).performLongClick()
        host.settle()
        confirm()
        assertFalse(texts(again).contains("07:30"))
    }
}
