/*
 * Walks the add-device flow for a camera through the whole app under Robolectric, with AppRule
 * providing the launcher, Koin lookups, the local API server and looper settling. Each test
 * reaches a deeper page through a chain of helpers, openAdd, toWifi, toQrCode and toSuccess, where
 * each calls the one before so its preconditions hold. Before each test, TuyaCloud is reset,
 * Dexter's static request is cleared and the phone is made to look connected to Wi-Fi with a known
 * SSID, which the Wi-Fi page fills in. Outcomes are read from views, toasts, started intents, the
 * server's camera list and Room.
 */
package com.cyrezo.tuya.presentation.adddevice

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.AppRule
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.local.room.DeviceDao
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.data.source.remote.network.HostSelectionInterceptor
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterActivity
import com.tuya.smart.standin.TuyaCloud
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

/** The Bardi camera flow from the main screen's add button. */
@RunWith(RobolectricTestRunner::class)
class AddTuyaDeviceTest {
    /**
     * Holds the app, the API server and helpers such as settle, waitFor, top and texts that every
     * test here uses.
     */
    @get:Rule val host = AppRule()
    private val owner = "budi.santoso@example.com"
    /**
     * Set by openAdd; touching it before openAdd throws.
     */
    private lateinit var add: AppCompatActivity

    @Before
    fun phoneOnWifi() {
        // Clears state an earlier test left in TuyaCloud, such as devices it paired.
        TuyaCloud.reset()
        // Dexter keeps its request in a static; one an earlier test left open would swallow ours.
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // ACCESS_NETWORK_STATE is granted at install; the location permissions by the user.
        shadowOf(host.app).grantPermissions(ACCESS_NETWORK_STATE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // This SSID is the value the Wi-Fi page is expected to place in et_ssid.
        val wifi = host.app.getSystemService(WifiManager::class.java)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("RumahBudi") })
        // The arguments are the detailed state, the Wi-Fi network type, subtype 0, available and
        // connected.
        val network = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        )
        // The broadcast is sticky, so a receiver the flow registers later still gets this network
        // state as soon as it registers.
        host.app.sendStickyBroadcast(
            Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network)
        )
    }

    /**
     * v fails with a null-pointer error on a missing view, while shown returns false so it can be
     * polled.
     */
    private fun <T : View> v(id: Int): T = add.findViewById<T>(id)!!
    private fun shown(id: Int) = add.findViewById<View>(id) != null
    /**
     * The 300 ms settle after the click lets work posted by the click handler run before the next
     * check.
     */
    private fun tap(id: Int) = v<View>(id).performClick().also { host.settle(300) }

    /** Logs in, passes the order check (the test's own order on the server) and taps Add. */
    private fun openAdd() {
        // last() waits for the login flow to complete, so the session exists before the launcher
        // opens.
        runBlocking { host.get<UserUseCase>().login(owner, "rahasia123").last() }
        val main = host.top(host.launcher())
        // The order is set before the fab click, so the check made on the add button sees it.
        host.api.setOrder(owner, true, 4)
        main.findViewById<View>(R.id.fab)!!.performClick()
        // top(main) returns the activity the fab started. The cast is needed for supportActionBar
        // and getViewModel.
        host.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        add = host.top(main) as AppCompatActivity
    }

    private fun toWifi() {
        openAdd()
        // Row 0 of the device list is the camera type the other tests assert on.
        v<RecyclerView>(R.id.rv_devices).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle(300)
    }

    private fun toQrCode() {
        toWifi()
        // A non-empty password lets bt_next pass the field check.
        v<EditText>(R.id.et_password).setText("rahasia")
        tap(R.id.bt_next)
    }

    private fun toSuccess() {
        toQrCode()
        // This tap starts pairing. et_name appears only on the success page, so seeing it means
        // the camera was saved.
        tap(R.id.bt_heard_prompt)
        assertTrue(host.waitFor { shown(R.id.et_name) })
    }

    private fun serverSerials() = runBlocking {
        // Maps each server camera's serial to its name; a repeated serial keeps the later name.
        host.get<ApiServices>().getCameras(host.get<UserData>().userId).data.associate { it.camera_serial to it.camera_name }
    }

    private fun roomSerials() = runBlocking { host.get<DeviceDao>().getCameras().first().map { it.deviceSerial } }

    @Test
    fun addButtonOpensTheFlowAndUpClosesIt() {
        openAdd()
        assertEquals("Tambah Perangkat", add.supportActionBar!!.title)
        assertTrue("IP Camera" in host.texts(add))
        // The home menu item is the action bar's up button.
        shadowOf(add).clickMenuItem(android.R.id.home)
        assertTrue(add.isFinishing)
    }

    @Test
    fun theDeviceTypeOfTheBrandIsKeptAndWifiFollows() {
        toWifi()
        // The ViewModel is scoped to this activity, so it is the same instance the page used.
        val chosen = add.getViewModel<AddTuyaDeviceViewModel>().selectedDevice
        assertEquals("Bardi" to "IP Camera", chosen.deviceBrand to chosen.deviceName)
        assertTrue(shown(R.id.et_ssid))
    }

    @Test
    fun wifiPageFillsTheNetworkAndChecksTheFields() {
        toWifi()
        assertEquals("RumahBudi", v<EditText>(R.id.et_ssid).text.toString())
        // performClick calls the listener even on a disabled button. The toast therefore comes
        // from the handler's own empty-field check.
        assertFalse(v<View>(R.id.bt_next).isEnabled)
        tap(R.id.bt_next)
        assertEquals("Wifi & password tidak boleh kosong!", ShadowToast.getTextOfLatestToast())
        tap(R.id.iv_password_toggle)
        assertTrue(v<EditText>(R.id.et_password).transformationMethod is HideReturnsTransformationMethod)
        v<EditText>(R.id.et_password).setText("rahasia")
        host.settle(300)
        assertTrue(v<View>(R.id.bt_next).isEnabled)
    }

    @Test
    fun refusedLocationShowsTheDeniedDialog() {
        openAdd()
        // The permissions are denied before the tap so that Dexter has to ask for them.
        shadowOf(host.app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        v<RecyclerView>(R.id.rv_devices).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle(300)
        // The system's part: Dexter's screen asks, the user refuses.
        val ask = generateSequence { shadowOf(host.app).nextStartedActivity }
            .first { it.component?.className == DexterActivity::class.java.name }
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, ask).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        // Every permission Dexter asked for is answered as denied, in the same order as requested.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        host.settle(300)
        assertTrue(add.getString(R.string.required_permission_denied) in host.texts(add))
    }

    @Test
    fun cameraQrCodeCarriesTheWifiAndThePairingToken() {
        toQrCode()
        // The QR image is decoded with ZXing to check its content, not just that an image was
        // shown.
        val bitmap = (v<ImageView>(R.id.iv_qrcode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // An ARGB value of 0 is fully transparent and would read as black. -1 is opaque white,
        // which matches how the code looks on screen.
        for (i in pixels.indices) if (pixels[i] == 0) pixels[i] = -1 // transparent shown on white
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells the reader the image holds only the code, with no search for it.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        val code = JsonParser.parseString(text).asJsonObject
        assertEquals(listOf("RumahBudi", "rahasia"), listOf(code["s"].asString, code["p"].asString))
        assertTrue(code["t"].asString.isNotEmpty())
    }

    @Test
    fun installationMarksTheStepsThenSavesAndAnnouncesTheCamera() {
        toQrCode()
        // performClick without settle, so the loop below can watch each step as its message runs.
        v<View>(R.id.bt_heard_prompt).performClick()
        // Runs the app one message at a time to see each step as the activator reports it.
        val marked = sortedSetOf<Int>()
        var timer = ""
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        // The loop stops once step 3 is marked or after 10 s. A step counts as marked when its
        // iv_icon becomes enabled.
        while (3 !in marked && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
            // Only the first text seen is kept, so later ticks of the countdown do not overwrite
            // it.
            if (timer.isEmpty() && shown(R.id.tv_timer)) timer = v<TextView>(R.id.tv_timer).text.toString()
            listOf(R.id.step1, R.id.step2, R.id.step3).forEachIndexed { i, step ->
                if (add.findViewById<View>(step)?.findViewById<View>(R.id.iv_icon)?.isEnabled == true) marked += i + 1
            }
        }
        // The camera activator reports the QR code (step 1) and the camera joining (step 3).
        assertEquals(listOf(1, 3), marked.toList())
        assertEquals("01:59", timer)
        assertTrue(host.waitFor { shown(R.id.et_name) })
        // single requires exactly one server serial with the tycam prefix, the camera just added.
        val serial = serverSerials().keys.single { it.startsWith("tycam") }
        assertTrue(serial in roomSerials())
        // The broadcast has to carry the same serial the server stored.
        assertTrue(shadowOf(host.app).broadcastIntents.any {
            it.action == "com.cyrezo.tuya.ACTION_GOT_NEW_DEVICES" && it.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL") == serial
        })
        assertEquals("Asia/Jakarta", v<EditText>(R.id.et_zone).text.toString())
    }

    @Test
    fun theNewCameraIsNamedOnTheServerTheTuyaCloudAndRoomAndOpensInThePlayer() {
        toSuccess()
        // The name is cleared first to hit the empty-name check before the valid save.
        v<EditText>(R.id.et_name).setText("")
        tap(R.id.btn_completed)
        assertEquals("Nama device tidak boleh kosong!", ShadowToast.getTextOfLatestToast())
        v<EditText>(R.id.et_name).setText("Kamar Anak")
        tap(R.id.btn_completed)
        assertTrue(host.waitFor { add.isFinishing })
        val serial = serverSerials().filterValues { it == "Kamar Anak" }.keys.single()
        // The backend renames it in the Tuya cloud; TuyaService carries the update into Room.
        assertTrue(host.waitFor { runBlocking { host.get<DeviceDao>().getCameras().first() }.any { it.deviceSerial == serial && it.deviceName == "Kamar Anak" } })
        // last() on the drained sequence gives the most recent started activity, the player opened
        // after saving.
        val player = generateSequence { shadowOf(add).nextStartedActivity }.last()
        assertEquals("com.cyrezo.tuya.presentation.player.TuyaPlayerActivity", player.component!!.className)
        assertEquals(serial, player.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL"))
    }

    @Test
    fun aFailedSaveShowsTheFailedPageAndRetryInstallsAgain() {
        toQrCode()
        // setHost redirects every later request, so the save after the tap fails.
        host.get<HostSelectionInterceptor>().setHost("http://127.0.0.1:1/") // the server can't be reached
        tap(R.id.bt_heard_prompt)
        assertTrue(host.waitFor { shown(R.id.btn_retry) })
        assertEquals("Save data to server failed!!!", ShadowToast.getTextOfLatestToast())
        // The real port is restored before Retry so that the second install can save.
        host.get<HostSelectionInterceptor>().setHost("http://127.0.0.1:${host.api.port()}/")
        tap(R.id.btn_retry)
        assertTrue(host.waitFor { shown(R.id.et_name) })
        assertTrue(serverSerials().keys.single { it.startsWith("tycam") } in roomSerials())
    }
}
