/*
 * Drives the account screens in Robolectric: the account tab and its menu, account history, help,
 * about and logout. The rule also loads viewModelModule so the activities can obtain their
 * ViewModels. Screens are compared through texts(), which flattens visible TextView contents in
 * view order. Because loads finish asynchronously, settle() repeatedly advances the main looper
 * and sleeps, and historyScreen() rebuilds the history activity until a predicate on its texts
 * holds. accountTab() logs the seed owner in before MainActivity is set up.
 */
package com.cyrezo.smartcam.presentation.account

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyrezo.smartcam.LocalServerRule
import com.cyrezo.smartcam.MainActivity
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.di.viewModelModule
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.common.data.source.remote.network.HostSelectionInterceptor
import com.cyrezo.smartcam.common.data.source.remote.request.RequestDeviceAccessHistory
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.smartcam.presentation.account.about.AboutActivity
import com.cyrezo.smartcam.presentation.account.gallery.GalleryActivity
import com.cyrezo.smartcam.presentation.account.help.HelpActivity
import com.cyrezo.smartcam.presentation.account.history.HistoryAccountActivity
import com.cyrezo.smartcam.presentation.webview.WebViewActivity
import com.google.gson.Gson
import kotlinx.coroutines.flow.last
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.local.room.DeviceDao
import com.cyrezo.smartcam.presentation.login.LoginActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest {
    /**
     * viewModelModule is passed so the launched activities and fragments can resolve their
     * ViewModels.
     */
    @get:Rule val server = LocalServerRule(viewModelModule)

    @Test
    fun accountTabShowsTheUserAndTheMenu() {
        val main = accountTab()
        // texts() follows view order, so this also fixes the order: header values first, then the
        // five menu rows.
        assertEquals(listOf("Budi Santoso", "budisantoso", "Galeri", "Riwayat Akun", "Bantuan", "Tentang Aplikasi", "Keluar"),
            texts(main.get().findViewById(R.id.container_fragment)!!))
        val rows = main.get().findViewById<RecyclerView>(R.id.rv_menu)!!
        // Clicks rows 0 to 3 in turn; nextStartedActivity removes the intent it returns, so each
        // read yields the intent from that click.
        val opened = (0..3).map { rows.getChildAt(it).performClick(); shadowOf(main.get()).nextStartedActivity.component!!.className }
        assertEquals(listOf(GalleryActivity::class, HistoryAccountActivity::class, HelpActivity::class, AboutActivity::class).map { it.java.name }, opened)
    }

    @Test
    fun historyShowsAllRowsToTheOwnerAndDeviceAccessToSharing_errorInASnackbar() = runBlocking {
        server.login()
        val access = RequestDeviceAccessHistory("Pixel 7", "Dapur", "15 Des 2026 10:00", "10.0.0.5", "budisantoso", "Jakarta")
        server.get<DeviceUseCase>().deviceAccessLogging(Gson().toJson(access), "device-access")
        // Location and time share one line, joined with a space.
        val accessRow = listOf("budisantoso", "Dapur", "Jakarta 15 Des 2026 10:00", "Pixel 7", "10.0.0.5")
        // The owner sees the access row (5 texts) plus the login row (3 texts), 8 in all.
        val owner = historyScreen { it.size >= 8 }
        assertEquals(accessRow, owner.take(5))
        assertEquals("Budi Santoso" to "Masuk ke aplikasi", owner[5] to owner[6])
        // The eighth text is a yyyy-MM-dd HH:mm timestamp, and a size of exactly 8 rules out extra
        // rows.
        assertTrue(owner[7].matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")) && owner.size == 8)

        server.get<UserData>().clear() // the sharing account logs in on a logged-out app
        server.get<UserUseCase>().loginUserSharing("ani.keluarga", "7aecacc133bfff4dee17faeb74231527").last()
        // The sharing account sees only the access row, with no login row.
        assertEquals(accessRow, historyScreen { it.size >= 5 })

        server.get<HostSelectionInterceptor>().setHost("http://api.unknown.invalid/")
        // With the host unreachable, the only text starting with that word is the no-connection
        // message.
        assertEquals(listOf("Tidak ada koneksi internet"), historyScreen { texts -> texts.any { it.startsWith("Tidak") } }.filter { it.startsWith("Tidak") })
    }

    /** The history screen's texts once [shown] holds for them (at most about 20 s). */
    private fun historyScreen(shown: (List<String>) -> Boolean): List<String> {
        // A new activity on each call, so each poll loads again under the current session and
        // host.
        val content = Robolectric.buildActivity(HistoryAccountActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        // 25 rounds of settle(), each with 40 × 20 ms of real sleep (0.8 s), give about 20 s;
        // return exits historyScreen as soon as shown holds.
        repeat(25) { settle(); texts(content).let { if (shown(it)) return it } }
        // If shown never holds, the last texts are returned and the caller's assertion shows the
        // mismatch.
        return texts(content)
    }

    @Test
    fun helpRowsOpenTheWebViewWithTheirTitlesAndUrls() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // Clicks the FAQ row, then the live-chat row; each started intent is replayed into a
        // WebViewActivity to read the title it sets.
        val pages = listOf(R.id.v_faq, R.id.v_live_chat).map {
            help.findViewById<View>(it)!!.performClick()
            val intent = shadowOf(help).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().title to intent.getStringExtra(Constants.EXTRA_WEB_URL)
        }
        // Each row opens the web view with its own title and URL extra.
        assertEquals(listOf("FAQ" to "https://help.vendor.example/id/article/about-camera/", "Bantuan Via Chat" to "http://vendor.example/camera.html"), pages)
    }

    @Test
    fun aboutShowsTheAppNameAndVersion() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(listOf("Sooltan Cam", "Versi 1.0.0", "Tentang Aplikasi"), texts(about.window.decorView)) // content, then the action bar
    }

    @Test
    fun logoutStopsTuyaClearsLocalDataAndOpensLogin() {
        val main = accountTab()
        val dao = server.get<DeviceDao>()
        // Counts of stored cameras and sharing accounts, read from the DAO's first emission.
        val stored = { runBlocking { dao.getCameras().first().size to dao.getSharings().first().size } }
        // Loading the account tab has stored the seed's 3 cameras and 1 sharing account.
        assertEquals(3 to 1, stored())
        main.get().findViewById<RecyclerView>(R.id.rv_menu)!!.getChildAt(4).performClick() // "Keluar"
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_negatif)!!.performClick() // "Ya"
        val app = shadowOf(main.get().application)
        // Started services are drained one at a time until null; one must be the service started
        // with the logout flag.
        assertTrue(generateSequence { app.nextStartedService }.any {
            it.component!!.className == "com.cyrezo.tuya.TuyaService" && it.getBooleanExtra("logoutTuya", false)
        })
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(main.get().isFinishing)
        main.pause().stop().destroy() // the activity's ViewModels are cleared, as after finish on a device
        settle()
        // The local tables are empty only once the activity has been destroyed and the looper
        // settled.
        assertEquals(0 to 0, stored())
        // UserData has been cleared: an empty token and an id of 0.
        assertEquals("" to 0, UserData(main.get()).let { it.userToken to it.id })
    }

    /** The seed owner logged in, the app started, the Account tab chosen. */
    private fun accountTab() = Robolectric.buildActivity(MainActivity::class.java).also {
        // Login happens before setup, so a session exists when MainActivity is created.
        server.login()
        it.setup()
        settle()
        it.get().findViewById<View>(R.id.menu_account)!!.performClick()
        settle()
    }

    /**
     * Each of 40 rounds advances the main looper's clock by 50 ms and sleeps 20 ms for background
     * threads: 2 s of looper time and 0.8 s of real time.
     */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20)
    }

    /**
     * Invisible views and their whole subtrees are skipped; only TextView subclasses add text,
     * walked depth-first in child order.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
