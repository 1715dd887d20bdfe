/*
 * Robolectric tests open the live player as a user would and check what each control does: video
 * quality, sound, snapshot, recording, flip, talk, PTZ sites and patrol, private mode, cloud
 * activation, playback, settings, zoom and the multiview screen. open logs in the owner, waits for
 * the camera list and the Tuya SDK session, and then starts the player from the intent the tapped
 * row asked for. The same controller is used later to pause, recreate or destroy that player.
 * TuyaCloud is reset before each test. Tests change device state through TuyaCloud, the dps map
 * and the PTZ instance, and read it back the same way. Popups live in separate windows, so window
 * searches every shown root view instead of the player's own.
 */
package com.cyrezo.tuya.presentation.player

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrezo.smartcam.AppRule
import com.cyrezo.smartcam.common.data.source.local.entity.CameraEntity
import com.cyrezo.smartcam.common.data.source.local.room.DeviceDao
import com.cyrezo.smartcam.common.data.source.remote.network.HostSelectionInterceptor
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.tuya.R
import com.cyrezo.tuya.presentation.player.multiview.TuyaMultiviewPlayerActivity
import com.suke.widget.SwitchButton
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.standin.TuyaCloud
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import localapi.LocalApiServer
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The live player's jobs: the owner logs in, taps a seed camera, the player opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class TuyaPlayerJobsTest {
    /**
     * Holds the app, the local server and its injected objects for the test.
     */
    @get:Rule val host = AppRule()
    /**
     * Assigned by start; each new player replaces it.
     */
    private lateinit var controller: ActivityController<TuyaPlayerActivity>
    /**
     * A getter rather than a stored value, so after start runs again it returns the current
     * player.
     */
    private val player get() = controller.get()
    /**
     * The three seeded device ids in camera-list order. The third begins offline.
     */
    private val serials = listOf("bf3e9a1c0d7f4b2a6c5e01", "bf3e9a1c0d7f4b2a6c5e02", "bf3e9a1c0d7f4b2a6c5e03")

    /**
     * Cloud state such as online flags and reported data points would otherwise carry over between
     * tests.
     */
    @Before fun reset() = TuyaCloud.reset()

    /** Logs in, opens the camera list, taps camera [index] and starts the player it asks for. */
    private fun open(index: Int = 0, beforeTap: () -> Unit = {}): TuyaPlayerActivity {
        // Logs in without the UI, so the launcher leads to the main screen.
        runBlocking { host.get<UserUseCase>().login("budi.santoso@example.com", "rahasia123").last() }
        val main = host.top(host.launcher())
        val list = main.findViewById<RecyclerView>(com.cyrezo.smartcam.R.id.list_cameras)!!
        // The row tap only works once all three cameras are listed and the SDK session exists.
        host.waitFor { list.childCount == 3 && TuyaHomeSdk.getUserInstance().isLogin }
        // Runs after the device data is loaded but before the player opens, so a test can change
        // what the player reads when it starts.
        beforeTap()
        list.getChildAt(index).performClick()
        var intent: Intent? = null
        // nextStartedActivity consumes the intent, so it is kept on the poll that finds it.
        host.waitFor { shadowOf(main).nextStartedActivity?.also { intent = it } != null }
        assertEquals(TuyaPlayerActivity::class.java.name, intent!!.component!!.className)
        // The player is started from the same intent the row produced, with all its extras.
        return start(intent!!)
    }

    private fun start(intent: Intent): TuyaPlayerActivity {
        // setup() runs the player through create, start and resume.
        controller = Robolectric.buildActivity(TuyaPlayerActivity::class.java, intent).setup()
        // Gives the player time to connect before the test looks at it.
        host.settle()
        return player
    }

    /**
     * Fails at once if the view is missing from the player.
     */
    private fun <T : View> v(id: Int): T = player.findViewById(id)!!
    /**
     * A missing view counts as not shown instead of failing.
     */
    private fun shown(id: Int) = player.findViewById<View>(id)?.isShown == true
    /**
     * Each tap is followed by 800 ms of looper time for the player's response.
     */
    private fun tap(id: Int) { v<View>(id).performClick(); host.settle(800) }
    /**
     * The device's data-point map from the SDK. Tests both read it and write to it directly.
     */
    private fun dps(index: Int = 0) = TuyaHomeSdk.getDataInstance().getDeviceBean(serials[index])!!.dps
    /**
     * The icon's state is read from the colour of its filter. The cast fails if the button has
     * none.
     */
    private fun tint(id: Int) = (v<ImageButton>(id).colorFilter as PorterDuffColorFilter).color
    private fun color(id: Int) = ContextCompat.getColor(player, id)
    private fun started() = shadowOf(player).nextStartedActivity
    /**
     * Names of the files in a folder under the app's external files directory. An empty list is
     * returned when the folder does not exist.
     */
    private fun files(dir: String) = File(player.getExternalFilesDir(null), dir).listFiles().orEmpty().map { it.name }
    /** A view in any window on screen (popups have windows of their own). */
    private fun <T : View> window(id: Int): T? = WindowManagerGlobal.getInstance().let { wm ->
        wm.viewRootNames.mapNotNull { wm.getRootView(it)?.takeIf { r -> r.isShown }?.findViewById<T>(id) }.lastOrNull()
    }
    /** Types [text] into the input dialog on top and taps its positive button. */
    private fun answer(text: String) {
        // The input dialog is the one most recently shown.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input)!!.setText(text)
        dialog.findViewById<View>(R.id.btn_positif)!!.performClick(); host.settle()
    }
    /**
     * Site names from the popup's list, in on-screen order.
     */
    private fun sites() = window<RecyclerView>(R.id.rv_site)!!.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_site_name)!!.text.toString() }
    }
    private fun touch(view: View, action: Int) {
        // The touch lands at (1,1) of the view with the given action, followed by 500 ms of looper
        // time.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0)); host.settle(500)
    }

    @Test
    fun liveViewConnectsShowsErrorsByCodeAndReconnects() {
        open()
        // The first camera is online, so the stream is live: no spinner, and recording and capture
        // are enabled.
        assertFalse(shown(R.id.pb_player_loading))
        assertTrue(v<View>(R.id.btn_record).isEnabled && v<View>(R.id.btn_capture).isEnabled)
        // Pausing disconnects, so resuming connects again (the spinner) and goes live.
        controller.pause().resume()
        // Checked before any settling, while the new connection is still in progress.
        assertTrue(shown(R.id.pb_player_loading))
        host.settle()
        assertFalse(shown(R.id.pb_player_loading))
        // The first player is torn down so that the next open starts a fresh one.
        controller.pause().stop().destroy()

        open(2) // Dapur is offline: the stand-in's code has no text of its own
        // The offline camera shows the generic error text filled with the code "-3".
        assertEquals(player.getString(R.string.tuya_player_text_error_unknown_error, "-3"), v<TextView>(R.id.tv_error).text)
        assertFalse(v<View>(R.id.btn_record).isEnabled)
        // The camera is brought online and a refresh is triggered through the private listener, as
        // a swipe would do.
        TuyaCloud.setOnline(serials[2], true)
        val refresh = v<SwipeRefreshLayout>(R.id.swipe_refresh)
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        host.settle()
        assertFalse(shown(R.id.tv_error))
        // After reconnecting, the error is gone and recording is allowed again.
        assertTrue(v<View>(R.id.btn_record).isEnabled)
    }

    @Test
    fun titleAndButtonsFollowTheDeviceSchema() {
        // Removes data point "119", which the PTZ arrow tests write, from the second camera before
        // the player opens.
        open(1) { dps(1).remove("119") }
        assertEquals("Teras Depan", player.title)
        // Without it, neither the PTZ button nor its label is shown.
        assertFalse(shown(R.id.btn_ptz) || shown(R.id.tv_ptz))
        assertFalse(shown(R.id.btn_zoom)) // no zoom_control data point
        // Talk and playback stay available on this camera.
        assertTrue(shown(R.id.btn_speak) && shown(R.id.btn_playback))
    }

    @Test
    fun videoQualitySwitchesBetweenHdAndSd() {
        open()
        tap(R.id.btn_video_quality_selector)
        // The selector opens the quality panel.
        assertTrue(shown(R.id.ll_quality))
        tap(R.id.tv_sd)
        assertEquals("SD", v<TextView>(R.id.btn_video_quality_selector).text)
        // Choosing SD relabels the selector and closes the panel.
        assertFalse(shown(R.id.ll_quality))
        tap(R.id.btn_video_quality_selector); tap(R.id.tv_hd)
        assertEquals("HD", v<TextView>(R.id.btn_video_quality_selector).text)
    }

    @Test
    fun muteTogglesTheSoundIcon() {
        open()
        tap(R.id.btn_sound)
        // The first tap tints the sound icon white.
        assertEquals(color(R.color.white), tint(R.id.btn_sound))
        tap(R.id.btn_sound)
        // The second tap tints it red again.
        assertEquals(color(R.color.primary_red), tint(R.id.btn_sound))
    }

    @Test
    fun snapshotLandsInPhotosAndItsPreviewOpensTheGallery() {
        open()
        tap(R.id.btn_capture)
        // A snapshot adds exactly one file to Photos.
        val photo = files("Photos").single()
        // The file name ends with _TUYA_ followed by the camera's id.
        assertTrue(photo.endsWith("_TUYA_${serials[0]}.jpg"))
        assertTrue(shown(R.id.card_preview_shot))
        tap(R.id.btn_preview_shot)
        val gallery = started()
        assertEquals(GalleryDetailTuyaActivity::class.java.name, gallery.component!!.className)
        // MEDIA_TYPE 0 marks a photo; the recording test expects 1 for a video.
        assertEquals(0, gallery.getIntExtra("MEDIA_TYPE", -1))
        // The gallery is given the path of the saved photo.
        assertTrue(gallery.getStringExtra("GALLERY_MEDIA_PATH")!!.endsWith("Photos/$photo"))
        // Three seconds of looper time later, the preview card hides itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(shown(R.id.card_preview_shot))
    }

    @Test
    fun recordingRunsTheTimerThenLandsInVideos() {
        open()
        tap(R.id.btn_record)
        // After a second and a half, the timer shows a time under ten seconds.
        host.settle(1500)
        assertTrue(shown(R.id.tv_record_time))
        assertTrue(v<TextView>(R.id.tv_record_time).text.startsWith("00:00:0"))
        // Capture is blocked while recording.
        assertFalse(v<View>(R.id.btn_capture).isEnabled)
        tap(R.id.btn_record)
        assertFalse(shown(R.id.tv_record_time))
        assertTrue(v<View>(R.id.btn_capture).isEnabled)
        // Stopping hides the timer, re-enables capture and leaves one file in Videos.
        val video = files("Videos").single()
        assertTrue(video.endsWith("_TUYA_${serials[0]}.mp4"))
        tap(R.id.btn_preview_shot)
        assertEquals(1, started().getIntExtra("MEDIA_TYPE", -1))
    }

    @Test
    fun flipPublishesDataPoint103() {
        open()
        // The drawable object is kept so that its replacement can be checked by identity.
        val icon = v<ImageButton>(R.id.btn_invert).drawable
        tap(R.id.btn_invert)
        // Flipping writes true to data point "103".
        assertEquals(true, dps()["103"])
        val flipped = v<ImageButton>(R.id.btn_invert).drawable
        assertTrue(icon !== flipped)
        // A flip that the camera refuses (it was removed meanwhile) leaves the icon as it was.
        TuyaHomeSdk.newDeviceInstance(serials[0]).removeDevice(null)
        tap(R.id.btn_invert)
        assertTrue(flipped === v<ImageButton>(R.id.btn_invert).drawable)
    }

    @Test
    fun talkAsksForTheMicrophoneThenHoldToTalkInItsPopup() {
        open()
        tap(R.id.btn_speak)
        // Without the microphone permission, the talk popup does not open.
        assertEquals(null, window<View>(R.id.btn_talk))
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tap(R.id.btn_speak)
        val talk = window<View>(R.id.btn_talk)!!
        // Holding the button changes the popup's text to the speaking prompt.
        touch(talk, MotionEvent.ACTION_DOWN)
        assertEquals(player.getString(R.string.popup_talk_text_speak), window<TextView>(R.id.tv_talkback)!!.text)
        touch(talk, MotionEvent.ACTION_UP)
        assertEquals(player.getString(R.string.popup_talk_text_hold_to_speak), window<TextView>(R.id.tv_talkback)!!.text)
        touch(talk, MotionEvent.ACTION_DOWN)
        // A cancelled hold returns to the hold-to-speak text, just as a release does.
        touch(talk, MotionEvent.ACTION_CANCEL)
        assertEquals(player.getString(R.string.popup_talk_text_hold_to_speak), window<TextView>(R.id.tv_talkback)!!.text)
        window<View>(R.id.btn_close)!!.performClick(); host.settle(500)
        assertEquals(null, window<View>(R.id.btn_talk))
        // Closing the popup leaves no talk popup and shows no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapePushToTalkAndPtzArrowsPublishDataPoints() {
        // Granted before the player opens, so talk works at the first tap.
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        open()
        tap(R.id.btn_speak)
        // In landscape, talk shows an inline button and a back control instead of a popup, and the
        // PTZ button is hidden meanwhile.
        assertTrue(shown(R.id.btn_talk_action) && shown(R.id.btn_back_ctrl))
        assertFalse(shown(R.id.btn_ptz))
        val size = v<View>(R.id.talkback_animation).layoutParams.height
        touch(v(R.id.btn_talk_action), MotionEvent.ACTION_DOWN)
        // While held, the talk animation view is twice its resting height; release and cancel both
        // restore it.
        assertEquals(size * 2, v<View>(R.id.talkback_animation).layoutParams.height)
        touch(v(R.id.btn_talk_action), MotionEvent.ACTION_UP)
        assertEquals(size, v<View>(R.id.talkback_animation).layoutParams.height)
        touch(v(R.id.btn_talk_action), MotionEvent.ACTION_DOWN)
        touch(v(R.id.btn_talk_action), MotionEvent.ACTION_CANCEL)
        assertEquals(size, v<View>(R.id.talkback_animation).layoutParams.height)
        tap(R.id.btn_back_ctrl)
        assertFalse(shown(R.id.btn_talk_action))

        tap(R.id.btn_ptz)
        assertTrue(shown(R.id.btn_ptz_up))
        // Setting "116" to false first means a true after the release proves that the release
        // wrote it.
        dps()["116"] = false
        touch(v(R.id.btn_ptz_left), MotionEvent.ACTION_DOWN)
        // Pressing left writes "6" to "119" and shows the direction indicator.
        assertEquals("6", dps()["119"])
        assertTrue(shown(R.id.iv_ptz_direction))
        touch(v(R.id.btn_ptz_left), MotionEvent.ACTION_UP)
        // Releasing writes true to "116" and hides the indicator.
        assertEquals(true, dps()["116"])
        assertFalse(shown(R.id.iv_ptz_direction))
        touch(v(R.id.btn_ptz_right), MotionEvent.ACTION_DOWN)
        dps()["116"] = false
        // A cancelled press writes "116" just as a release does.
        touch(v(R.id.btn_ptz_right), MotionEvent.ACTION_CANCEL)
        assertEquals(true, dps()["116"])
        tap(R.id.btn_back_ctrl)
        assertFalse(shown(R.id.btn_ptz_up))
        // Back closes the arrows and shows the PTZ button again.
        assertTrue(shown(R.id.btn_ptz))
    }

    @Test
    fun ptzPopupMovesTheCameraAndOffersSitesAndPatrol() {
        open()
        tap(R.id.btn_ptz)
        // In portrait, the PTZ controls open in a popup titled for PTZ.
        assertEquals(player.getString(R.string.popup_ptz_title_ptz), window<TextView>(R.id.tv_title)!!.text)
        touch(window(R.id.btn_ptz_up)!!, MotionEvent.ACTION_DOWN)
        // Pressing up writes "0" to "119".
        assertEquals("0", dps()["119"])
        dps()["116"] = false
        touch(window(R.id.btn_ptz_up)!!, MotionEvent.ACTION_UP)
        assertEquals(true, dps()["116"])
        touch(window(R.id.btn_ptz_right)!!, MotionEvent.ACTION_DOWN)
        dps()["116"] = false
        touch(window(R.id.btn_ptz_right)!!, MotionEvent.ACTION_CANCEL)
        assertEquals(true, dps()["116"])
        // The popup also offers sites and patrol.
        assertTrue(window<View>(R.id.iv_site)!!.isShown && window<View>(R.id.iv_patrol)!!.isShown)
        window<View>(R.id.btn_close)!!.performClick(); host.settle(500)
        assertEquals(null, window<View>(R.id.iv_site))
    }

    @Test
    fun sitesAreAddedListedVisitedRenamedAndDeleted() {
        open()
        tap(R.id.btn_ptz)
        // The first site is saved.
        window<View>(R.id.fab_site)!!.performClick(); answer("Pintu")
        window<View>(R.id.fab_site)!!.performClick(); answer("pintu")
        // A name equal to an existing one except for case is refused with a toast.
        assertEquals("Nama posisi sudah tersedia", ShadowToast.getTextOfLatestToast())
        window<View>(R.id.iv_site)!!.performClick(); host.settle()
        assertEquals(player.getString(R.string.popup_ptz_title_site), window<TextView>(R.id.tv_title)!!.text)
        // Opening the sites page retitles the popup and lists the one saved site.
        assertEquals(listOf("Pintu"), sites())
        val row = window<RecyclerView>(R.id.rv_site)!!.getChildAt(0)
        row.performClick(); host.settle()
        val ptz = TuyaIPCSdk.getPTZInstance(serials[0])
        // Tapping a row sends the camera to that site, which leaves a value in memory_point_set.
        assertTrue(ptz.getCurrentValue("memory_point_set", String::class.java).isNotEmpty()) // the camera went there
        // A row's edit button stays hidden until the page's edit mode is turned on.
        assertFalse(row.findViewById<View>(R.id.btn_edit)!!.isShown)
        window<View>(R.id.btn_edit)!!.performClick(); host.settle()
        row.findViewById<View>(R.id.btn_edit)!!.performClick(); answer("Pintu Depan")
        // Renaming goes through the same input dialog.
        assertEquals(listOf("Pintu Depan"), sites())
        window<RecyclerView>(R.id.rv_site)!!.getChildAt(0).findViewById<View>(R.id.btn_delete)!!.performClick(); host.settle()
        assertEquals(emptyList<String>(), sites())
        // Back returns to the PTZ page and its title.
        window<View>(R.id.btn_back)!!.performClick(); host.settle()
        assertEquals(player.getString(R.string.popup_ptz_title_ptz), window<TextView>(R.id.tv_title)!!.text)
    }

    @Test
    fun patrolSwitchModeAndScheduleAreSavedAndComeBackWhenReopened() {
        open()
        val ptz = TuyaIPCSdk.getPTZInstance(serials[0])
        // Taps a view inside a row of a popup list, then settles.
        fun row(list: Int, index: Int, id: Int) = window<RecyclerView>(list)!!.getChildAt(index).findViewById<View>(id)!!.performClick().also { host.settle() }
        fun click(id: Int) = window<View>(id)!!.performClick().also { host.settle() }
        tap(R.id.btn_ptz); click(R.id.iv_patrol)
        // The mode choice is hidden while patrol is off.
        assertFalse(window<View>(R.id.v_patrol_mode)?.isShown == true)
        // One second of clock time passes after the toggle before the remaining work is settled.
        window<SwitchButton>(R.id.switch_patrol)!!.toggle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); host.settle()
        assertEquals(true, ptz.getCurrentValue("cruise_switch", Boolean::class.java))
        // Turning patrol on shows the panoramic mode by default.
        assertEquals("Panoramic Patroli", window<TextView>(R.id.tv_patrol_mode_status)!!.text)

        // Picks the second mode and saves it.
        click(R.id.v_patrol_mode); row(R.id.rv_patrol_mode, 1, R.id.v_patrol_mode); click(R.id.btn_save)
        // Patrolling the sites needs a saved site: the camera refuses it with -2002.
        assertEquals(player.getString(R.string.tuya_patrol_text_failed_set_patrol_mode_site),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message)!!.text)
        ShadowDialog.getLatestDialog().dismiss()
        // The refused mode leaves cruise_mode at "0".
        assertEquals("0", ptz.getCurrentValue("cruise_mode", String::class.java))
        // A site is added through the SDK directly, so the same choice can now succeed.
        ptz.addCollectionPoint("Pintu", null)
        row(R.id.rv_patrol_mode, 1, R.id.v_patrol_mode); click(R.id.btn_save)
        assertEquals("1", ptz.getCurrentValue("cruise_mode", String::class.java))
        // Schedules the second schedule mode from 8:00 to 17:30.
        click(R.id.btn_back); click(R.id.v_schedule_patrol); row(R.id.rv_patrol_schedule_mode, 1, R.id.v_patrol_schedule_mode)
        window<TimePicker>(R.id.time_picker_start)!!.apply { hour = 8; minute = 0 }
        window<TimePicker>(R.id.time_picker_end)!!.apply { hour = 17; minute = 30 }
        click(R.id.btn_save)
        assertEquals("1", ptz.getCurrentValue("cruise_time_mode", String::class.java))
        // The times are saved without zero padding, so 8:00 is stored as "8:0".
        assertEquals("{\"t_start\":\"8:0\",\"t_end\":\"17:30\"}", ptz.getCurrentValue("cruise_time", String::class.java))

        controller.pause().stop().destroy()
        // A new player from the same intent reads the patrol settings back from the camera.
        start(player.intent); tap(R.id.btn_ptz); click(R.id.iv_patrol)
        assertEquals("Posisi Patroli", window<TextView>(R.id.tv_patrol_mode_status)!!.text)
        assertEquals("Patroli Berdasarkan Waktu", window<TextView>(R.id.tv_schedule_patrol_status)!!.text)
        click(R.id.v_schedule_patrol)
        // The end time picker is filled with the saved 17:30.
        assertEquals(17 to 30, window<TimePicker>(R.id.time_picker_end)!!.let { it.hour to it.minute })
    }

    @Test
    fun privateModeBlocksTheStreamUntilItIsTurnedOff() {
        // Private mode is reported on before the player opens.
        open { TuyaCloud.reportDps(serials[0], "{\"105\":true}") }
        assertEquals("Kamera sedang dalam Private Mode", v<TextView>(R.id.tv_error).text)
        assertTrue(shown(R.id.tv_disable_private_mode))
        // Recording and pull-to-refresh are both disabled while private mode is on.
        assertFalse(v<View>(R.id.btn_record).isEnabled || v<View>(R.id.swipe_refresh).isEnabled)
        tap(R.id.tv_disable_private_mode); host.settle()
        // Turning it off writes false to "105" and lets the stream play.
        assertEquals(false, dps()["105"])
        assertFalse(shown(R.id.tv_error) || shown(R.id.tv_disable_private_mode))
        assertTrue(v<View>(R.id.btn_record).isEnabled)
    }

    @Test
    fun cloudActivationIsRefusedUnpaidThenActivatesAndShowsTodaysClips() {
        // The seed's alarm alm-0001 of Ruang Tamu, moved to today.
        val today = "${LocalDate.now(ZoneOffset.UTC)}T06:12:40"
        // A temporary copy of the seed with that alarm's time rewritten to today in UTC, so that
        // it falls within today's clips.
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(File("stubs/seed.json").readText().replace("2026-12-15T06:12:40", today)) }
        host.api.stop()
        // Port 0 lets the new server take any free port, which is then read back.
        host.api = LocalApiServer.start(0, seed.toPath())
        // Points the app's requests at the new server.
        host.get<HostSelectionInterceptor>().setHost("http://127.0.0.1:${host.api.port()}/")
        open()
        // Before activation, the cloud offer is shown instead of the clip strip.
        assertTrue(shown(R.id.view_cloud) && !shown(R.id.rv_cloud_files))
        fun sheet() = player.supportFragmentManager.fragments.filterIsInstance<CloudActivationDialog>().single().requireView()
        tap(R.id.btn_activate_cloud); host.settle()
        // With no paid plan, the activation sheet reports failure.
        assertEquals("Aktivasi Cloud\nBelum Berhasil!", sheet().findViewById<TextView>(R.id.tv_title)!!.text)
        sheet().findViewById<View>(R.id.btn_ok)!!.performClick(); host.settle()

        // The plan ends 10 days and one hour from now (864,000,000 + 3,600,000 ms). The extra hour
        // keeps more than ten full days left while the test runs, matching the "10 Hari" label.
        host.api.setCloudPlan(serials[0], true, System.currentTimeMillis() + 10 * 86_400_000L + 3_600_000L)
        tap(R.id.btn_activate_cloud); host.settle()
        assertEquals("Selamat Aktivasi\nCloud Berhasil!", sheet().findViewById<TextView>(R.id.tv_title)!!.text)
        assertEquals(true, dps()["134"]) // motion detection switched on
        host.waitFor { shown(R.id.rv_cloud_files) }
        assertFalse(shown(R.id.view_cloud))
        val strip = v<RecyclerView>(R.id.rv_cloud_files)
        host.waitFor { strip.childCount == 3 } // all, days left, today's alarm
        // The second item shows the days left.
        assertEquals("Masa Aktif 10 Hari Lagi", strip.getChildAt(1).findViewById<TextView>(R.id.tv_active_period)!!.text)
        strip.getChildAt(1).performClick()
        // The days-left item opens a screen for the camera, passing its name.
        assertEquals("Ruang Tamu", started().getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME"))
        strip.getChildAt(2).performClick()
        val clip = started()
        assertEquals("com.cyrezo.tuya.presentation.playback.TuyaPlaybackActivity", clip.component!!.className)
        // The clip carries the alarm time read as UTC, in epoch milliseconds.
        assertEquals(Instant.parse("${today}Z").toEpochMilli(), clip.getLongExtra("com.cyrezo.smartcam.EXTRA_ALARM_TIME", 0))
    }

    @Test
    fun playbackAndSettingsOpenAndADeletedDeviceClosesThePlayer() {
        open()
        tap(R.id.btn_playback)
        val playback = started()
        assertEquals("com.cyrezo.tuya.presentation.playback.TuyaPlaybackActivity", playback.component!!.className)
        assertEquals(serials[0], playback.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL"))
        assertEquals("Ruang Tamu", playback.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME"))
        // Playback opened from the player carries an alarm time of 0.
        assertEquals(0L, playback.getLongExtra("com.cyrezo.smartcam.EXTRA_ALARM_TIME", -1))
        shadowOf(player).clickMenuItem(R.id.menu_setting)
        val settings = started()
        assertEquals("com.cyrezo.tuya.presentation.player.setting.TuyaCameraSettingActivity", settings.component!!.className)
        assertEquals(serials[0], settings.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL"))
        // A settings result that reports the device as deleted closes the player.
        shadowOf(player).receiveResult(settings, Activity.RESULT_OK, Intent().putExtra("action_delete_device", true))
        assertTrue(player.isFinishing)
    }

    @Test
    fun multiviewShowsEveryCameraAndControlsTheSelectedOne() {
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        open()
        val multi = Robolectric.buildActivity(TuyaMultiviewPlayerActivity::class.java).setup().get()
        host.settle()
        fun <T : View> m(id: Int): T = multi.findViewById(id)!!
        val grid = m<RecyclerView>(R.id.rv_camera)
        host.waitFor { grid.childCount == 3 }
        assertEquals("Dapur", m<TextView>(R.id.tv_camera_name).text) // the last camera starts selected
        val dapur = grid.getChildAt(2)
        // The offline camera's tile shows the same "-3" error as the single player.
        assertEquals(player.getString(R.string.tuya_player_text_error_unknown_error, "-3"), dapur.findViewById<TextView>(R.id.tv_error_message)!!.text)
        TuyaCloud.setOnline(serials[2], true)
        // Once the camera is online, refreshing the tile clears its error.
        dapur.findViewById<View>(R.id.iv_refresh)!!.performClick(); host.settle()
        assertFalse(dapur.findViewById<View>(R.id.ll_error)!!.isShown)

        m<View>(R.id.rb_9_channel).performClick(); host.settle()
        // The nine-channel layout uses a three-column grid.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        grid.getChildAt(0).findViewById<View>(R.id.live_stream_player)!!.performClick(); host.settle()
        // Tapping a tile selects that camera for the shared controls.
        assertEquals("Ruang Tamu", m<TextView>(R.id.tv_camera_name).text)
        m<View>(R.id.btn_capture).performClick(); host.settle()
        // Capture and record act on the selected camera, as the file names show.
        assertTrue(files("Photos").single().endsWith("_TUYA_${serials[0]}.jpg"))
        assertTrue(m<View>(R.id.card_preview_shot).isShown)
        m<View>(R.id.btn_record).performClick(); host.settle()
        assertTrue(m<View>(R.id.ll_recording_timer).isShown)
        m<View>(R.id.btn_record).performClick(); host.settle()
        assertTrue(files("Videos").single().endsWith("_TUYA_${serials[0]}.mp4"))
        m<View>(R.id.btn_sound).performClick(); host.settle()
        assertEquals(color(R.color.white), (m<ImageButton>(R.id.btn_sound).colorFilter as PorterDuffColorFilter).color)
        m<View>(R.id.btn_speak).performClick(); host.settle()
        // Talk turns the icon red; the permission was granted at the start of the test.
        assertEquals(color(R.color.primary_red), (m<ImageButton>(R.id.btn_speak).colorFilter as PorterDuffColorFilter).color)
    }

    @Test
    fun multiviewRowsKeepTheirOwnCameraWhenTheSelectionMoves() {
        open()
        // Three more cameras, none reachable: six rows, more than a refresh keeps in its pool.
        runBlocking { host.get<DeviceDao>().insertCameras((4..6).map { CameraEntity("bf3e9a1c0d7f4b2a6c5e0$it", "bardi", "Kamera $it") }) }
        val multi = Robolectric.buildActivity(TuyaMultiviewPlayerActivity::class.java).setup().get()
        val grid = multi.findViewById<RecyclerView>(R.id.rv_camera)!!
        host.waitFor { grid.childCount == 6 }
        // Selecting the first tile moves the selection across the rows.
        grid.getChildAt(0).findViewById<View>(R.id.live_stream_player)!!.performClick(); host.settle()
        // Each row still shows its own camera: the two online ones play, the other four failed.
        assertEquals(listOf(false, false, true, true, true, true),
            (0 until 6).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.ll_error)!!.isShown })
    }

    @Test
    fun zoomTurnsToLandscapeWhereItsControlsSendTheZoomDataPoint() {
        open() // Ruang Tamu has the zoom_control data point
        assertTrue(shown(R.id.btn_zoom) && shown(R.id.tv_zoom))
        tap(R.id.btn_zoom)
        // Zoom asks for sensor landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        // Robolectric does not rotate by itself, so the landscape qualifier is set and a
        // configuration change is delivered.
        controller.configurationChange().visible()
        host.settle()
        assertTrue(shown(R.id.bt_zoom_plus) && shown(R.id.bt_zoom_min) && shown(R.id.btn_zoom))
        tap(R.id.bt_zoom_plus)
        // Zoom plus writes "1" to zoom_control, and zoom minus writes "0".
        assertEquals("1", dps()["zoom_control"])
        tap(R.id.bt_zoom_min)
        assertEquals("0", dps()["zoom_control"])
        tap(R.id.btn_zoom)
        // Tapping zoom again hides the zoom controls.
        assertFalse(shown(R.id.bt_zoom_plus))
    }
}
