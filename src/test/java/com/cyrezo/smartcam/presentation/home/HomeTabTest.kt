/*
 * Robolectric tests of MainActivity's Home tab against the API server from LocalServerRule. Each
 * test logs in, builds the activity and polls the main looper until the camera list shows the
 * expected row count. Tests change data directly through ApiServices or the use cases, then
 * trigger the UI with the refresh listener, broadcasts, deep links or clicks. They read the
 * outcome back from views, started Intents and services, toasts, Timber output or the server. Tuya
 * login goes straight through TuyaHomeSdk where a test needs it, and the After method logs out so
 * the next test starts with Tuya logged out.
 */
package com.cyrezo.smartcam.presentation.home

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrezo.smartcam.LocalServerRule
import com.cyrezo.smartcam.MainActivity
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.data.source.remote.network.HostSelectionInterceptor
import com.cyrezo.smartcam.common.domain.model.AddEzvizRequest
import com.cyrezo.smartcam.common.domain.model.HistoryAccountData
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.smartcam.di.viewModelModule
import com.cyrezo.smartcam.presentation.camera_list.CameraListFragment
import com.cyrezo.smartcam.presentation.notification.NotificationLatestFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/** The Home tab of MainActivity, logged in as the seed owner against the local API server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h800dp")
class HomeTabTest {
    @get:Rule val server = LocalServerRule(viewModelModule)
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Any missing view fails the test at once through the !!.
     */
    private fun <T : View> v(id: Int): T = activity.findViewById(id)!!
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private val list get() = v<RecyclerView>(R.id.list_cameras)

    /**
     * Polls for up to 10 000 ms, idling the paused main looper between checks and sleeping 20 ms
     * so background work can post its results. It never fails on timeout; the assertion after it
     * does. The last idle runs any queued main-thread work even when the condition already held.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only attached children are read, so rows that are not laid out are not counted.
     */
    private fun names() = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.tv_camera_name)!!.text.toString()
    }

    /**
     * Logs in only when UserData has no token, so a test that logged in first, for example to
     * change the host or add a camera, keeps its session. The default of 3 is the seeded camera
     * count. A test that adds a fourth camera must pass cameras = 4, or the wait runs the full 10
     * s.
     */
    private fun launch(cameras: Int = 3) {
        if (server.get<UserData>().userToken.isNullOrEmpty()) server.login()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        until { list.childCount == cameras }
    }

    /**
     * HomeFragment is nested in the child fragment manager of the fragment in fragment_container.
     * single() fails unless exactly one is there.
     */
    private fun home() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        .childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * Pops started Intents until one targets className or the queue is empty. Every Intent passed
     * over is consumed, so a later call will not see it again.
     */
    private fun startedActivity(className: String): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == className }

    /**
     * The callbacks are empty; tests learn of the login through later UI effects, not through this
     * result.
     */
    private fun tuyaLogin() = TuyaHomeSdk.getUserInstance().loginWithEmail("62", TUYA_USER, TUYA_PASSWORD,
        object : ILoginCallback { override fun onSuccess(user: User) {}; override fun onError(code: String, error: String) {} })

    @After fun tuyaLogout() = TuyaHomeSdk.getUserInstance().logout(null)

    @Test
    fun greetingNotificationsAndCameraSheet() {
        launch()
        assertEquals("Halo, Budi Santoso", text(R.id.tv_greeting))
        assertTrue(v<ImageView>(R.id.iv_avatar).drawable != null)
        assertTrue(FragmentManager.findFragment<Fragment>(v<ViewGroup>(R.id.notification_container).getChildAt(0)) is NotificationLatestFragment)
        assertTrue(FragmentManager.findFragment<Fragment>(list) is CameraListFragment)
        // The peek height is taken from the measured view_peekHeight, so it must be positive and
        // must equal what the bottom sheet behaviour uses.
        val peek = v<View>(R.id.view_peekHeight).height
        assertTrue(peek > 0)
        assertEquals(peek, BottomSheetBehavior.from(v<View>(R.id.frame_device)).peekHeight)
    }

    @Test
    fun pullToRefreshReloadsTheListAndStopsTheSpinner() {
        launch()
        // The HomeFragment's root view is the SwipeRefreshLayout itself.
        val swipe = home().requireView() as SwipeRefreshLayout
        // The third seeded camera is deleted on the server before the refresh, so only a reload
        // can bring the list down to two rows.
        runBlocking { server.get<ApiServices>().deleteTuyaDevice(server.get<UserData>().userId, SERIAL_3) }
        swipe.isRefreshing = true
        // A swipe cannot be performed here, so the private mListener is read by reflection and
        // onRefresh is called, after isRefreshing is set just as a pull sets it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        until { list.childCount == 2 && !swipe.isRefreshing }
        assertEquals(listOf("Ruang Tamu", "Teras Depan"), names())
        assertFalse(swipe.isRefreshing)

        // An expanded camera sheet must disable pull-to-refresh.
        BottomSheetBehavior.from(v<View>(R.id.frame_device)).state = BottomSheetBehavior.STATE_EXPANDED
        until { !swipe.isEnabled }
        assertFalse(swipe.isEnabled)
    }

    @Test
    fun camerasFromTheServerThroughRoomWithCountAndOnlineTint() {
        launch()
        assertEquals("3 kamera terpasang", text(R.id.sum_camera))
        assertEquals(listOf("Ruang Tamu", "Teras Depan", "Dapur"), names())
        // Seed data has the first two cameras online and the third offline, which gives the
        // expected tints online, online, offline.
        val tints = (0 until 3).map { list.getChildAt(it).findViewById<View>(R.id.iv_online)!!.backgroundTintList!!.defaultColor }
        val online = activity.getColor(R.color.tint_camera_online)
        assertEquals(listOf(online, online, activity.getColor(R.color.tint_camera_offline)), tints)
        // first { Success } skips any loading emissions and takes the first complete list.
        assertEquals(3, runBlocking { server.get<DeviceUseCase>().getCameras(false).first { it is Resource.Success }.data!!.size })
    }

    @Test
    fun shimmerWhileLoadingThenErrorToastAndEmptyView() {
        // A server that takes the connection but never answers, then goes away.
        server.login()
        // Port 0 picks a free port. The socket is never accepted, but its backlog of 50 lets the
        // connection complete, so the request hangs and the shimmer stays up.
        val silent = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        // The host is switched after login, so only later requests go to the silent socket.
        server.get<HostSelectionInterceptor>().setHost("http://127.0.0.1:${silent.localPort}/")
        // Nothing loads, so the row wait passes at once with zero children.
        launch(cameras = 0)
        val shimmer = v<View>(R.id.shimmer_view_container)
        until { shimmer.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE to View.GONE, // grid is the default layout
            v<View>(R.id.lyt_shimmer_grid).visibility to v<View>(R.id.lyt_shimmer_list).visibility)
        // Closing the socket ends the hung request and sends the screen down its error path: a
        // toast, the shimmer hidden and the empty view shown.
        silent.close()
        val empty = v<View>(R.id.no_cameras)
        until { ShadowToast.getLatestToast() != null && empty.visibility == View.VISIBLE }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertEquals(View.GONE to View.VISIBLE, shimmer.visibility to empty.visibility)
        assertEquals("0 kamera terpasang", text(R.id.sum_camera))
    }

    @Test
    fun layoutSwitchTogglesGridAndList() {
        launch()
        assertTrue(list.layoutManager is GridLayoutManager)
        v<View>(R.id.sw_layout).performClick()
        until { list.layoutManager !is GridLayoutManager }
        assertFalse(list.layoutManager is GridLayoutManager)
        // createdFromResId proves which drawable the switch icon now shows after the toggle.
        assertEquals(R.drawable.ic_lists, shadowOf(v<ImageView>(R.id.sw_layout).drawable).createdFromResId)
    }

    @Test
    fun tuyaCameraOpensThePlayerAfterTuyaLoginOrAtOnce() {
        launch()
        // Row 0 is a Tuya camera. With Tuya logged out, the click shows a dialog and starts
        // TuyaService with loginTuya set to false instead of opening the player.
        list.getChildAt(0).performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val services = generateSequence { shadowOf(activity.application).nextStartedService }.toList()
        assertTrue(services.any { it.component!!.className == "com.cyrezo.tuya.TuyaService" && !it.getBooleanExtra("loginTuya", true) })
        assertNull(startedActivity(PLAYER))

        // What TuyaService does: log in, then announce the home.
        tuyaLogin()
        // The test logs in directly and sends the home broadcast itself, as the service would, and
        // expects the dialog to close and the player to start for the first serial.
        activity.sendBroadcast(Intent("com.cyrezo.tuya.ACTION_GOT_HOME_BEAN"))
        until { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(SERIAL_1, startedActivity(PLAYER)!!.getStringExtra(Constants.EXTRA_DEVICE_SERIAL))

        // Logged in: the live deep link opens the player at once.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://sooltan/live?serial=$SERIAL_2&brand=tuya")))
        var player: Intent? = null
        // startedActivity consumes the queue, so the Intent is kept in player inside the condition
        // rather than looked up again afterwards.
        until { startedActivity(PLAYER)?.also { player = it } != null }
        assertEquals(SERIAL_2, player!!.getStringExtra(Constants.EXTRA_DEVICE_SERIAL))
    }

    @Test
    @Config(shadows = [AreaGeocoder::class])
    fun openingACameraLogsTheDeviceAccessToTheAccountHistory() {
        val app = RuntimeEnvironment.getApplication()
        // Location permissions are granted and a GPS fix is simulated so the access log can carry
        // a place. The place name itself comes from AreaGeocoder.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -6.26; longitude = 106.81; accuracy = 12f; time = System.currentTimeMillis()
        })
        // Tuya is logged in before launch, so clicking the camera finds the Tuya session already
        // there.
        tuyaLogin()
        launch()
        list.getChildAt(2).performClick()
        val history = server.get<UserUseCase>()
        var rows = emptyList<HistoryAccountData>()
        // Polls the account history for "device-access" entries until one appears, keeping the
        // rows read in the last pass.
        until { runBlocking { history.getHistoryAccount("device-access").last().data.orEmpty() }.also { rows = it }.isNotEmpty() }
        // Each history row's message holds a JSON MessageItem, which is parsed with Gson.
        val row = Gson().fromJson(rows.single().message, HistoryAccountData.MessageItem::class.java)
        assertEquals("Dapur", row.device)
        // The location comes from AreaGeocoder's subAdminArea. The IP is loopback because the
        // server runs locally.
        assertEquals("Jakarta Selatan" to "127.0.0.1", row.location to row.ipUser)
        assertTrue(row.deviceUser!!.endsWith(Build.MODEL))
        assertEquals("Budi Santoso", row.username) // the owner (id 0) is named by full name
    }

    @Test
    fun ezvizCameraAsksPlaysInstallerWhichFailsHereAndIsLogged() {
        server.login()
        // A fourth camera is added on the server before launch, hence cameras = 4.
        runBlocking { server.get<ApiServices>().addEzvizDevice(AddEzvizRequest(server.get<UserData>().userId, "E98765432", "ABCDEF", "Gudang")) }
        val log = mutableListOf<String>()
        // Collects every Timber message. uprootAll later removes this tree together with any
        // others.
        Timber.plant(object : Timber.Tree() { override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { log += message } })
        launch(cameras = 4)
        // The added row is found by its name, since its position in the list is not fixed.
        list.getChildAt(names().indexOf("Gudang")).performClick()
        until { log.any { "Error installing module" in it } }
        Timber.uprootAll()
        // The logged install error must carry both the message text and the expected error code.
        assertTrue(log.any { "Error installing module" in it && "-14" in it })
        assertNull(startedActivity("com.cyrezo.ezviz.presentation.player.EzvizPlayerActivity"))
    }

    @Test
    fun renameFromTuyaServiceIsSentToTheServer() {
        launch()
        activity.sendBroadcast(Intent("com.cyrezo.tuya.ACTION_UPDATE_INFO")
            .putExtra(Constants.EXTRA_DEVICE_SERIAL, SERIAL_3).putExtra(Constants.EXTRA_DEVICE_NAME, "Gudang"))
        val devices = server.get<DeviceUseCase>()
        var names = emptyList<String>()
        // Polls the use case until a Success list contains the new name sent by the broadcast.
        until { runBlocking { devices.getCameras(true).first { it is Resource.Success }.data!!.map { it.deviceName } }.also { names = it }.contains("Gudang") }
        assertEquals(listOf("Ruang Tamu", "Teras Depan", "Gudang"), names)
    }

    /** The framework Geocoder here has no backend: it names the area of any location. */
    @Implements(Geocoder::class)
    class AreaGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale("in")).apply { subAdminArea = "Jakarta Selatan" })
    }

    companion object {
        /**
         * The seeded Tuya serials are in row order: row 0 opens SERIAL_1, and deleting SERIAL_3
         * removes the third row.
         */
        const val PLAYER = "com.cyrezo.tuya.presentation.player.TuyaPlayerActivity"
        const val SERIAL_1 = "bf3e9a1c0d7f4b2a6c5e01"
        const val SERIAL_2 = "bf3e9a1c0d7f4b2a6c5e02"
        const val SERIAL_3 = "bf3e9a1c0d7f4b2a6c5e03"
        const val TUYA_USER = "budi.santoso@example.com"
        const val TUYA_PASSWORD = "tuyaBudi#2026"
    }
}
