/*
 * Robolectric tests of adding a camera, run through AppRule with a session that is already logged
 * in. Each test drives either the brand list or a deep link, then checks the result from outside
 * the UI. The pairing tests use paired() to read serials beginning with "tycam" from both the API
 * and the Room DAO, and require exactly one such camera on the server and the same list in Room.
 * The serial-and-code test only inspects the Intent the activity started and never runs that next
 * screen.
 */
package com.cyrezo.smartcam.presentation.add_device

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.AppRule
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.local.room.DeviceDao
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.tuya.smart.standin.TuyaCloud
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Adding through the brand list and the add/tuya deep link. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {
    /**
     * Every launch, dependency lookup and wait in these tests goes through this rule.
     */
    @get:Rule val host = AppRule()

    @Before
    fun loggedIn() {
        // The reset comes before the login, so the device-token flow below runs against a freshly
        // reset TuyaCloud.
        TuyaCloud.reset()
        // As after an earlier session: logged in, with the Tuya account the start fetched.
        runBlocking {
            // last() collects each flow to completion inside runBlocking, so the session and
            // device token are in place before any activity is launched.
            host.get<UserUseCase>().login("budi.santoso@example.com", "rahasia123").last()
            host.get<UserUseCase>().getUserDeviceToken().last()
        }
    }

    /** The cameras the pairing UI added, as the server and Room hold them. */
    private fun paired(): Pair<List<String>, List<String>> = runBlocking {
        // Both sources are filtered to the "tycam" prefix, so only paired cameras are compared.
        // The pair puts the server first and Room second, which matches how the tests destructure
        // it.
        val server = host.get<ApiServices>().getCameras(host.get<UserData>().userId).data.map { it.camera_serial }
        val room = host.get<DeviceDao>().getCameras().first().map { it.deviceSerial }
        server.filter { it.startsWith("tycam") } to room.filter { it.startsWith("tycam") }
    }

    private fun brand(activity: android.app.Activity, position: Int) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the !! fails the test at once rather than clicking nothing.
        val list = activity.findViewById<RecyclerView>(R.id.brand_list)!!
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.brand_card)!!.performClick()
        host.settle(500)
    }

    @Test
    fun aTuyaBrandPairsThroughThePairingUi() {
        val activity = host.launch(Intent(host.app, AddDeviceActivity::class.java))
        // Three brands are offered, and the Tuya test taps the one at position 1.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.brand_list)!!.adapter!!.itemCount)
        brand(activity, 1) // Bardi
        // Pairing ends by finishing the activity, so waiting on isFinishing makes sure the stores
        // are read only after pairing is done.
        assertTrue(host.waitFor { activity.isFinishing })
        val (server, room) = paired()
        assertEquals(1, server.size)
        assertEquals(server, room)
    }

    @Test
    fun ezvizTakesSerialAndVerifyCodeToItsPairingScreen() {
        val activity = host.launch(Intent(host.app, AddDeviceActivity::class.java))
        brand(activity, 0) // Ezviz
        // With both fields empty, the first click must show tv_error instead of moving on.
        activity.findViewById<View>(R.id.btnOkInputsn)!!.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_error)!!.visibility)
        activity.findViewById<EditText>(R.id.et_serial)!!.setText("E12345678")
        activity.findViewById<EditText>(R.id.et_verify_code)!!.setText("ABCDEF")
        activity.findViewById<View>(R.id.btnOkInputsn)!!.performClick()
        host.settle(500)
        // Only the queued Intent is checked; the target screen is never run.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.cyrezo.ezviz.presentation.connect_device.ConnectDeviceActivity", started.component!!.className)
        assertEquals("E12345678" to "ABCDEF", started.getStringExtra("serialNumber") to started.getStringExtra("verifyCode"))
    }

    @Test
    fun theAddTuyaDeepLinkPairsThroughThePairingUi() {
        host.top(host.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://sooltan/add/tuya"))))
        // The deep link leaves no activity whose finishing the test can wait on, so it polls the
        // server until a "tycam" serial appears.
        assertTrue(host.waitFor { paired().first.isNotEmpty() })
        val (server, room) = paired()
        assertEquals(1, server.size)
        assertEquals(server, room)
    }
}
