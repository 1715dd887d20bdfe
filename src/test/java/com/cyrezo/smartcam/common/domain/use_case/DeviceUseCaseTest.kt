/*
 * Tests DeviceUseCase against the local server rule: camera listing and pruning, adding a camera,
 * order status and cloud-plan state. Each test logs in through the @Before hook before touching
 * the use case. The stored and fetched helpers block until getCameras emits a Success; the tests
 * use getCameras(false) to read what was stored and getCameras(true) to load from the server.
 * Changes are made through the use case, the server's API or the rule's test hooks, then confirmed
 * by a later fetch or read.
 */
package com.cyrezo.smartcam.common.domain.use_case

import android.app.Application
import com.cyrezo.smartcam.LocalServerRule
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.domain.model.DeviceStatus
import com.cyrezo.smartcam.common.domain.model.TuyaDeviceRequest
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceUseCaseTest {
    @get:Rule val server = LocalServerRule()
    private val devices by lazy { server.get<DeviceUseCase>() }

    /**
     * first with a Success predicate skips any earlier non-Success emissions; data!! fails the
     * test if a Success carries null.
     */
    private fun stored() = runBlocking { devices.getCameras(false).first { it is Resource.Success }.data!! }

    private fun fetched() = runBlocking { devices.getCameras(true).first { it is Resource.Success }.data!! }

    @Before fun login() { server.login() }

    @Test
    fun camerasFromServerAreStoredInRoomAndGoneOnesPruned() = runBlocking {
        // Sorted because the server's ordering is not part of the assertion; the seed holds
        // exactly these three cameras.
        assertEquals(listOf(SERIAL, SERIAL_2, SERIAL_3), fetched().map { it.serialNumber }.sorted())
        // Read back from local storage rather than the fetch result, so this checks what the fetch
        // persisted.
        val kitchen = stored().single { it.serialNumber == SERIAL_3 }
        assertEquals("Dapur" to "tuya", kitchen.deviceName to kitchen.deviceBrand)
        assertEquals(DeviceStatus.OFFLINE, kitchen.deviceStatus)

        // Deleted through ApiServices directly, bypassing the use case, so only the next fetch can
        // learn of the removal.
        server.get<ApiServices>().deleteTuyaDevice(server.get<UserData>().userId, SERIAL_3)
        assertEquals(listOf(SERIAL, SERIAL_2), fetched().map { it.serialNumber }.sorted())
        // The stored list drops the third camera too, so a fetch removes rows the server no longer
        // returns instead of only inserting.
        assertEquals(listOf(SERIAL, SERIAL_2), stored().map { it.serialNumber }.sorted())
    }

    @Test
    fun addedCameraIsKeptByTheServer() = runBlocking {
        val userId = server.get<UserData>().userId
        fetched() // the list is loaded first, as in the app: a camera the server refused is pruned
        devices.addTuyaDevice(listOf(TuyaDeviceRequest("tuya", userId, "bfnew0001", "bardi", "sp", "Kamar")))
        // The name given when adding comes back from the server on a later fetch.
        assertTrue(fetched().any { it.serialNumber == "bfnew0001" && it.deviceName == "Kamar" })
    }

    @Test
    fun orderIsUnpaidUntilTheTestSetsIt() = runBlocking {
        // last() waits for the final emission, so intermediate states are skipped; the seed order
        // starts inactive.
        assertFalse(devices.getOrderStatus().last().data!!.orderActive)
        // Test hook on the local server that activates the owner's order with a device limit of 5.
        server.api.setOrder(LocalServerRule.OWNER_EMAIL, true, 5)
        val order = devices.getOrderStatus().last().data!!
        assertEquals(true to 5, order.orderActive to order.limitDevice)
    }

    @Test
    fun cloudPlanIsInactiveAndEnablingRefusedUntilTheTestSetsIt() = runBlocking {
        fetched()
        assertEquals("Tidak Aktif", devices.getCloudStatus("tuya", SERIAL).last().data!!.status)
        // Enabling recording is refused with 403 while the plan is inactive.
        assertEquals(403, devices.updateTuyaCloudRecording(SERIAL, true).last().errorCode)

        // Thirty days ahead: 30 × 86,400,000 ms = 2,592,000,000 ms added to the current time.
        val expire = System.currentTimeMillis() + 30L * 86_400_000
        server.api.setCloudPlan(SERIAL, true, expire)
        val plan = devices.getCloudStatus("tuya", SERIAL).last().data!!
        assertEquals("Aktif" to expire, plan.status to plan.expireTime)
        assertEquals("enable", devices.updateTuyaCloudRecording(SERIAL, true).last().data!!.status)
        // The stored camera's cloudEnabled flag also changes, so a successful update reaches local
        // storage.
        assertTrue(stored().single { it.serialNumber == SERIAL }.cloudEnabled)
    }

    /**
     * Seed serials, also imported by the other use-case test classes.
     */
    companion object {
        const val SERIAL = "bf3e9a1c0d7f4b2a6c5e01"
        const val SERIAL_2 = "bf3e9a1c0d7f4b2a6c5e02"
        const val SERIAL_3 = "bf3e9a1c0d7f4b2a6c5e03"
    }
}
