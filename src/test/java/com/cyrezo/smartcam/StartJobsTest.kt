/*
 * Robolectric tests drive the app's start-up jobs against the local server held by AppRule:
 * launching, logging in, the main tabs, the add-device checks, deep links, and push tokens and
 * messages. loginOnScreen goes through the login screen, while mainScreen logs in through
 * UserUseCase first so that the launcher goes straight to the main screen. Both end on AppRule's
 * top, settle and waitFor, which run the main looper until the UI reaches the state a test
 * asserts. The server is reached in two ways: directly through ApiServices in serverHasToken, and
 * through host.api to change order data between clicks.
 */
package com.cyrezo.smartcam

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyrezo.smartcam.common.Environment
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.domain.model.BrandType
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.smartcam.presentation.login.LoginActivity
import com.cyrezo.smartcam.presentation.main.MainFragment
import com.cyrezo.smartcam.presentation.main.MainFragmentTag
import com.cyrezo.smartcam.presentation.webview.WebViewActivity
import com.cyrezo.smartcam.utils.MD5Encryptor
import com.cyrezo.smartcam.utils.NotificationService
import com.cyrezo.tuya.presentation.player.TuyaPlayerActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The jobs of the app's start, each run from the launcher against the local server. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * Each test gets its own app, local server and injected objects from this rule, which the
     * helpers below read through host.get and host.api.
     */
    @get:Rule val host = AppRule()
    /**
     * The owner account that the default login in mainScreen and several tests sign in with.
     */
    private val owner = "budi.santoso@example.com"

    /**
     * Reads the Firebase token task's result synchronously, so it assumes the task has already
     * completed in the test environment.
     */
    private fun token() = FirebaseMessaging.getInstance().token.result

    /** Whether the server holds the push token: only a held token can be deleted. */
    private fun serverHasToken(token: String) = runBlocking {
        // The probe is itself a delete request, so a successful check also sends that deletion.
        // runCatching turns any thrown HTTP or network error into false, which is why waitFor can
        // simply retry until it turns true.
        runCatching { host.get<ApiServices>().deleteFcmToken(Environment.authCredential, token) }.isSuccess
    }

    /** Logs in through the login screen the launcher opens and returns the screen reached. */
    private fun loginOnScreen(account: String, password: String): Activity {
        // The login screen is whatever the launcher puts on top while no session exists.
        val login = host.top(host.launcher())
        login.findViewById<EditText>(R.id.et_account)!!.setText(account)
        login.findViewById<EditText>(R.id.et_password)!!.setText(password)
        login.findViewById<View>(R.id.btn_masuk)!!.performClick()
        // Returns as soon as the login screen starts finishing (success moves on) or a dialog
        // appears (failure). Without this wait, top would still see the login screen in both
        // cases.
        host.waitFor { login.isFinishing || host.dialog() != null }
        // After a failed login the login screen is still on top, so this returns it; the
        // wrong-password test depends on that.
        return host.top(login)
    }

    /** Starts the app already logged in (as after an earlier session) and returns its main screen. */
    private fun mainScreen(login: suspend UserUseCase.() -> Unit = { login(owner, "rahasia123").last() }): MainFragment {
        // Logs in without the UI. The default lambda waits for the login flow's last emission, so
        // the session exists before the launcher decides where to go.
        runBlocking { host.get<UserUseCase>().login() }
        // With a session in place the launcher leads to the main activity, which is cast to reach
        // its fragment manager.
        val main = host.top(host.launcher()) as FragmentActivity
        // Lets the main screen add its fragment before it is read.
        host.settle()
        // single() fails the test if the activity holds more than one fragment.
        return main.supportFragmentManager.fragments.single() as MainFragment
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        // Half a second of looper time lets tab switches and dialogs finish after the click.
        host.settle(500)
    }

    @Test
    fun startsOnLoginThenOnMainScreenOnceLoggedIn() {
        // With no session yet, the launcher must land on the login screen; the same test then logs
        // in and expects the main screen.
        assertTrue(host.top(host.launcher()) is LoginActivity)
        val main = mainScreen()
        assertTrue(main.isAdded)
        // The push token reaches the server asynchronously after login, so the probe is retried
        // until it succeeds.
        assertTrue(host.waitFor { serverHasToken(token()) })
    }

    @Test
    fun ownerLogsInWithPhoneAndSeesGreeting() {
        // A phone number is accepted as the account name for the owner.
        val main = loginOnScreen("081234567890", "rahasia123")
        assertTrue(main is MainActivity)
        // The greeting is filled in after the user's data loads, so the text is polled rather than
        // read once.
        assertTrue(host.waitFor { "Halo, Budi Santoso" in host.texts(main) })
    }

    @Test
    fun sharingAccountLogsInWithMd5Password() {
        assertTrue(loginOnScreen("ani.keluarga", "keluarga123") is MainActivity)
        // A sharing account logging in through the same screen leaves a positive user id in
        // UserData.
        assertTrue(host.get<UserData>().id!! > 0)
    }

    @Test
    fun wrongPasswordShowsTheNotFoundDialogAndFieldsChangeBackground() {
        // A wrong password keeps the login screen on top and shows the not-found dialog.
        val login = loginOnScreen(owner, "salah")
        assertTrue(login is LoginActivity)
        assertTrue("Email atau kata sandi yang Anda masukan salah, silakan ulangi." in host.texts(login))
        val field = login.findViewById<EditText>(R.id.et_password)!!
        // The drawable object is kept so that the identity check below can see it being replaced.
        val filled = field.background
        field.setText("")
        host.settle(200)
        // Clearing the field must swap the background drawable for a different object; equal
        // content is not enough because the check uses ===.
        assertFalse(field.background === filled)
    }

    @Test
    fun aLoginThatEndsWhileTheScreenIsAwayGoesOnWhenItReturns() {
        // The login screen is built with its own controller, not through the launcher, so the test
        // can move it through pause and stop itself.
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        login.findViewById<EditText>(R.id.et_account)!!.setText(owner)
        login.findViewById<EditText>(R.id.et_password)!!.setText("rahasia123")
        login.findViewById<View>(R.id.btn_masuk)!!.performClick()
        // The screen is stopped right after the tap, so the login answer arrives while it is in
        // the background.
        controller.pause().stop()
        // The session is created even though the screen is away.
        assertTrue(host.waitFor { host.get<UserUseCase>().isLoggedIn() })
        host.settle(500)
        // Only when the screen comes back does it act on the finished login, finishing itself and
        // starting the main activity.
        controller.start().resume()
        assertTrue(host.waitFor { login.isFinishing })
        // nextStartedActivity is the intent the login screen started, checked by class name.
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun tabsShowAndBackReturnsHomeThenLeaves() {
        val main = mainScreen()
        val activity = main.requireActivity()
        // A tab counts as shown when its child fragment, found by the tag enum's name, is not
        // hidden. The !! fails if that tab was never added.
        fun shown(tag: MainFragmentTag) = main.childFragmentManager.findFragmentByTag(tag.name)!!.isHidden.not()
        click(activity, R.id.menu_notification)
        // Each tap hides the previous tab's fragment, so both the new and the old tab are checked.
        assertTrue(shown(MainFragmentTag.NOTIFICATION) && !shown(MainFragmentTag.HOME))
        click(activity, R.id.menu_account)
        assertTrue(shown(MainFragmentTag.ACCOUNT) && !shown(MainFragmentTag.NOTIFICATION))
        // Back from a tab other than home returns to home instead of closing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        host.settle(500)
        assertTrue(shown(MainFragmentTag.HOME) && !activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        // A second back on the home tab finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharingAccountIsKeptOffTheSharedTabAndAdding() {
        // Logs in as the seeded sharing account. The password goes through MD5Encryptor before
        // loginUserSharing, as the sharing login expects.
        val main = mainScreen { loginUserSharing("ani.keluarga", MD5Encryptor("keluarga123")).last() }
        click(main.requireActivity(), R.id.menu_shared)
        // A sharing account sees the access notice on the Shared tab instead of a list.
        assertTrue("Akses akun Berbagi" in host.texts(main.requireActivity()))
        // The add button is disabled for a sharing account.
        assertFalse(main.requireActivity().findViewById<View>(R.id.fab)!!.isEnabled)
    }

    @Test
    fun addButtonChecksTheOrder() {
        val main = mainScreen()
        val activity = main.requireActivity()
        // With no dialog the chain yields null, and null.toString() is "null", so startsWith stays
        // false until the dialog shows.
        fun dialogText() = host.dialog()?.findViewById<android.widget.TextView>(R.id.tv_message)?.text.toString()
        click(activity, R.id.fab)
        // An owner with no order yet is told they have no package.
        assertTrue(host.waitFor { dialogText().startsWith("Anda belum memiliki paket") })
        host.dialog()!!.dismiss()
        // With an order whose limit is 3, the add is refused because the device count has reached
        // it.
        host.api.setOrder(owner, true, 3)
        click(activity, R.id.fab)
        assertTrue(host.waitFor { dialogText().startsWith("Jumlah perangkat Anda sudah mencapai") })
        host.dialog()!!.dismiss()
        // Raising the limit to 4 lets the same tap go through to the add-device screen.
        host.api.setOrder(owner, true, 4)
        click(activity, R.id.fab)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceActivity", started.component!!.className)
        // The brand is passed as the enum's ordinal. The default of -1 makes a missing extra fail
        // the check.
        assertEquals(BrandType.BARDI.ordinal, started.getIntExtra("param_brand_type", -1))
    }

    @Test
    fun deepLinksReachTheRunningAppAndOpenWebPagePlayerAndLogOut() {
        val main = mainScreen().requireActivity()
        // An open link to this page keeps the running main screen on top and starts no new screen.
        assertTrue(host.top(host.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://sooltan/open?url=https://news.example/promo")))) === main)
        // An open link to this page opens a WebViewActivity.
        val web = host.top(host.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://sooltan/open?url=https://help.vendor.example/faq"))))
        assertTrue(web is WebViewActivity)
        // The WebView is the first child of the activity's content view; its shadow records the
        // last URL loaded.
        val page = web.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("https://help.vendor.example/faq", shadowOf(page).lastLoadedUrl)
        val player = host.top(host.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://sooltan/live?serial=bf3e9a1c0d7f4b2a6c5e02&brand=tuya"))))
        // A live link finishes the web page and opens the player, titled with the camera's name
        // for that serial.
        assertTrue(web.isFinishing && player is TuyaPlayerActivity)
        assertEquals("Teras Depan", player.title)
        // The logout link brings back the login screen and finishes the main screen.
        val screen = host.top(host.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://sooltan/logout"))))
        assertTrue(screen is LoginActivity && main.isFinishing)
        // Both the app session and the Tuya SDK session end asynchronously, so both are polled.
        assertTrue(host.waitFor { !host.get<UserUseCase>().isLoggedIn() && !TuyaHomeSdk.getUserInstance().isLogin })
    }

    @Test
    fun pushTokenIsSavedAndMessagesNotify() {
        // A session is needed so that the new token can be uploaded.
        runBlocking { host.get<UserUseCase>().login(owner, "rahasia123").last() }
        // Each intent is handed to a freshly created NotificationService through startCommand.
        fun deliver(intent: Intent) =
            Robolectric.buildService(NotificationService::class.java, intent).create().startCommand(0, 1)
        // The new-token action carries the token in its "token" extra.
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "tok-new"))
        assertTrue(host.waitFor { serverHasToken("tok-new") })

        val received = mutableListOf<String>()
        // The receiver is registered after the token step and collects the "message" extra of each
        // RECEIVE_MESSAGE broadcast.
        LocalBroadcastManager.getInstance(host.app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) { received += intent.getStringExtra("message")!! }
        }, IntentFilter(NotificationService.RECEIVE_MESSAGE))
        deliver(Intent().putExtra("type", "information").putExtra("title", "Info").putExtra("message", "Halo"))
        deliver(Intent().putExtra("type", "alarm").putExtra("title", "Kamera").putExtra("message", "Gerakan"))
        host.settle(200)
        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications
        // Two messages give three notifications. Sorting the channel ids makes the check
        // independent of posting order.
        assertEquals(listOf("11111", "11111", "11113"), notifications.map { it.channelId }.sorted())
        // Only the alarm message is also broadcast locally.
        assertEquals(listOf("Gerakan"), received)
        // Tapping the notification on channel "11113" opens the main activity.
        val tap = shadowOf(notifications.first { it.channelId == "11113" }.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // A message of no listed type and without a text is still shown on the alarm channel.
        deliver(Intent().putExtra("title", "Kamera"))
        host.settle(200)
        // The earlier list held three notifications, so four are expected now.
        assertEquals(notifications.size + 1, shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
