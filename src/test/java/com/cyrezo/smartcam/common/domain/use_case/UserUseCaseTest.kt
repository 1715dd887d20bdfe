/*
 * Tests UserUseCase login, session and account endpoints against the local server. There is no
 * @Before login here, so each test logs in itself, logs in a sharing account or writes a session
 * by hand. Values saved to UserData are read back through a new UserData built on the application,
 * which shows they persist across instances. Connection failures come from pointing
 * HostSelectionInterceptor at a host that cannot resolve, and the 401 path from a token the server
 * rejects.
 */
package com.cyrezo.smartcam.common.domain.use_case

import android.app.Application
import com.cyrezo.smartcam.LocalServerRule
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.remote.network.HostSelectionInterceptor
import com.cyrezo.smartcam.common.domain.model.HistoryAccountData
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserUseCaseTest {
    @get:Rule val server = LocalServerRule()
    private val users by lazy { server.get<UserUseCase>() }
    /**
     * A getter, so each access returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun ownerLoginStoresTheToken() {
        // The rule's login returns the Resource; the seed owner's phone number and password are
        // passed explicitly.
        val token = server.login("081234567890", LocalServerRule.OWNER_PASSWORD).data!!.userToken
        assertTrue(token.isNotEmpty() && users.isLoggedIn())
        val stored = UserData(app)
        // Token, user id and full name all come from the seed owner's login response.
        assertEquals(listOf(token, "usr-7f3a9c21", "Budi Santoso"), listOf(stored.userToken, stored.userId, stored.fullName))
    }

    @Test
    fun sharingAccountLogsInAndSeesOnlyItsCameras() = runBlocking {
        val result = users.loginUserSharing("ani.keluarga", "7aecacc133bfff4dee17faeb74231527").last()
        assertTrue(result is Resource.Success)
        val stored = UserData(app)
        // The stored user id is the owner's, so a sharing account works under the owner's user id
        // alongside its own id of 1.
        assertEquals(listOf(1, "usr-7f3a9c21", "Istri"), listOf(stored.id, stored.userId, stored.relationName))
        val cameras = server.get<DeviceUseCase>().getCameras(true).first { it is Resource.Success }.data!!
        // Only the two cameras shared with this account come back; the third seed camera is
        // excluded.
        assertEquals(listOf(DeviceUseCaseTest.SERIAL, DeviceUseCaseTest.SERIAL_2), cameras.map { it.serialNumber }.sorted())
    }

    @Test
    fun wrongPasswordGivesThe404Message_unknownHostGivesCodeZero() {
        // Only the password is overridden; the rule's other login defaults are kept.
        val wrong = server.login(password = "salah")
        assertEquals(404 to "Akun tidak ditemukan atau kata sandi salah", wrong.errorCode to wrong.errorMessage)

        // A host under the .invalid domain never resolves, so the request cannot connect.
        server.get<HostSelectionInterceptor>().setHost("http://api.unknown.invalid/")
        // A failure without an HTTP response is reported as error code 0.
        assertEquals(0, server.login().errorCode)
    }

    @Test
    fun staleTokenGets401AndSessionExpiredBroadcast() = runBlocking {
        // Writes a session without logging in, using a token the server does not accept.
        server.get<UserData>().apply { userId = "usr-7f3a9c21"; userToken = "stale"; save() }
        assertEquals(401, users.getUserDeviceToken().last().errorCode)
        // Besides returning 401, the app sends a SESSION_EXPIRED broadcast, read from the shadow
        // application's sent intents.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "SESSION_EXPIRED" })
    }

    @Test
    fun deviceTokenStoresTheTuyaAccount() = runBlocking {
        server.login()
        val token = users.getUserDeviceToken().last().data!!
        assertTrue(token.ezvizToken.accessToken.isNotEmpty())
        val stored = UserData(app)
        // The account name, password and access token from the device token response are all
        // persisted to UserData.
        assertEquals(listOf("budi.santoso@example.com", "tuyaBudi#2026", token.ezvizToken.accessToken),
            listOf(stored.tuyaUserName, stored.tuyaPassword, stored.ezvizToken))
    }

    @Test
    fun historyHasTheLoginAndTheLoggedDeviceAccess() = runBlocking {
        server.login()
        // single() holds because the fresh login is the only history entry.
        val login = users.getHistoryAccount().last().data!!.single()
        assertEquals("activity@login-user", login.historyType)
        // The entry's message is a JSON string, parsed into MessageItem to read the username.
        assertEquals(LocalServerRule.OWNER_EMAIL, Gson().fromJson(login.message, HistoryAccountData.MessageItem::class.java).username)

        server.get<DeviceUseCase>().deviceAccessLogging("{\"device\":\"Dapur\"}", "device-access")
        // Filtering by the type used when logging returns exactly the logged message.
        assertEquals(listOf("{\"device\":\"Dapur\"}"), users.getHistoryAccount("device-access").last().data!!.map { it.message })
    }

    @Test
    fun fcmTokenIsSavedThenDeletedWithTheAppCredential() = runBlocking {
        server.login()
        // Saving also writes the token to UserData, as the next line checks.
        assertTrue(users.saveFcmToken("fcm-1").last() is Resource.Success)
        assertEquals("fcm-1", UserData(app).fcmToken)
        assertTrue(users.deleteFcmToken().last() is Resource.Success)
    }

    @Test
    fun publicIpComesFromTheLocalServer() = runBlocking {
        // The local server sees the request coming from the loopback address.
        assertEquals("127.0.0.1", users.getPublicIP().last().data)
    }
}
