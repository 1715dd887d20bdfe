/*
 * Robolectric tests drive the owner's Shared tab and SharedDetailActivity against the local API
 * server started by LocalServerRule. sharedTab logs in and opens the tab until its list has rows.
 * detail then taps a row or the create view and starts the SharedDetailActivity that the tap asked
 * for, once its camera list holds three rows. fill and tickCamera fill in the form. The tests then
 * check results both on screen and through SharedAccountUseCase, reading what the server holds.
 * waitFor advances the main looper and sleeps briefly until a condition holds, failing after ten
 * seconds.
 */
package com.cyrezo.smartcam.presentation.shared_account

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrezo.smartcam.LocalServerRule
import com.cyrezo.smartcam.MainActivity
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.domain.use_case.shared.SharedAccountUseCase
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.smartcam.di.viewModelModule
import com.cyrezo.smartcam.presentation.login.LoginActivity
import com.cyrezo.smartcam.presentation.shared_account.detail.SharedDetailActivity
import com.cyrezo.smartcam.utils.MD5Encryptor
import com.cyrezo.tuya.di.tuyaModule
import com.cyrezo.tuya.di.tuyaViewModelModule
import kotlinx.coroutines.flow.first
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Shared tab and SharedDetailActivity, run as the owner against the local API server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedAccountScreensTest {
    /**
     * The rule runs the local server and builds the app's objects from the modules passed here,
     * which server.get reads.
     */
    @get:Rule val server = LocalServerRule(viewModelModule, tuyaModule, tuyaViewModelModule)
    /**
     * Lazy, so the use case is fetched only after the rule has set up the server for the running
     * test.
     */
    private val sharing by lazy { server.get<SharedAccountUseCase>() }

    private fun waitFor(cond: () -> Boolean) {
        // A ten-second deadline. check throws "timed out" once it passes, so a condition that
        // never holds fails the test instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Running queued main-looper work and then sleeping 10 ms gives background work time
            // to post its results between checks.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }
    /**
     * Reads only the rows currently laid out (childCount), not every item in the adapter.
     */
    private fun names(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
    /**
     * Takes the first Success emission from the server's list. The !! fails if that success
     * carries no data.
     */
    private fun accounts() = runBlocking { sharing.getSharingList(true).first { it is Resource.Success }.data!! }

    /** The owner's MainActivity on the Shared tab, its list loaded (the home tab has put the cameras in Room). */
    private fun sharedTab(): ActivityController<MainActivity> {
        // The session must exist before MainActivity is built, or the app would not show the
        // owner's screens.
        server.login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.menu_shared)!!.performClick()
        // The tab loads its list asynchronously, so the wait ends at the first row.
        waitFor { main.get().findViewById<RecyclerView>(R.id.rv_sharing)!!.childCount > 0 }
        return main
    }
    /**
     * Each row's account-name text, in on-screen order.
     */
    private fun rows(main: ActivityController<MainActivity>) = names(main.get().findViewById(R.id.rv_sharing)!!, R.id.tv_name_account)

    /**
     * Held outside detail so that a test can recreate the same screen later, as the rotation case
     * does.
     */
    private lateinit var detailScreen: ActivityController<SharedDetailActivity>

    /** Taps [view] and starts the SharedDetailActivity it asked for. */
    private fun detail(main: Activity, view: View): SharedDetailActivity {
        // The tap only asks for the screen; nextStartedActivity returns that intent, and the
        // screen is built from it here.
        view.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // setup() runs the activity through create, start and resume.
        detailScreen = Robolectric.buildActivity(SharedDetailActivity::class.java, intent).setup()
        return detailScreen.get()
            .also { a -> waitFor { a.findViewById<RecyclerView>(R.id.rv_devices)!!.childCount == 3 } }
    }
    /**
     * The index counts rows currently laid out in the camera list; three are awaited by detail.
     */
    private fun tickCamera(a: Activity, index: Int) =
        a.findViewById<RecyclerView>(R.id.rv_devices)!!.getChildAt(index).findViewById<CheckBox>(R.id.cb_select)!!.performClick()

    private fun fill(a: Activity, username: String, password: String) {
        a.findViewById<EditText>(R.id.edit_username)!!.setText(username)
        a.findViewById<EditText>(R.id.edit_password)!!.setText(password)
        // Opens the relation dropdown and sets the selection to the third entry, retrying until
        // the open popup keeps it. performCompletion then writes that entry into the field, shown
        // as "Anak" in the create-form test.
        a.findViewById<AutoCompleteTextView>(R.id.edit_relasi)!!.apply { performClick(); waitFor { listSelection = 2; listSelection == 2 }; performCompletion() }
    }

    @Test
    fun sharedTabListsAccountsAndRefreshesOnSwipe() {
        val main = sharedTab()
        // One seeded account, shown as its username followed by its relation in parentheses.
        assertEquals(listOf("ani.keluarga (Istri)"), rows(main))
        // Created through the use case directly, behind the screen's back, with the camera list
        // "[]", so only a refresh can show it.
        runBlocking { sharing.createSharing("nenek", MD5Encryptor("nenek123"), "[]", "nenek").last() }
        val swipe = main.get().findViewById<SwipeRefreshLayout>(R.id.swiperefresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Waits for both the second row and the spinner to stop, so that the assertion reads the
        // finished list.
        waitFor { rows(main).size == 2 && !swipe.isRefreshing }
        assertEquals("nenek (nenek)", rows(main)[1])
    }

    @Test
    fun createFormEnablesSaveOnlyWhenValidAndToastsTheServerError() {
        val main = sharedTab()
        val a = detail(main.get(), main.get().findViewById(R.id.cl_create)!!)
        val save = a.findViewById<View>(R.id.btn_save)!!
        val password = a.findViewById<EditText>(R.id.edit_password)!!
        // An empty form keeps save unclickable.
        assertFalse(save.isClickable)
        fill(a, "ani.keluarga", "abc")
        // A three-character password sets the six-character minimum error on the field and keeps
        // save blocked.
        assertEquals("Password minimal 6 karakter", password.error)
        assertFalse(save.isClickable)
        // Eight characters clear the error; the username is still one the server already holds.
        password.setText("rahasia1")
        waitFor { save.isClickable }
        assertEquals(null, password.error)
        assertEquals("Anak", a.findViewById<TextView>(R.id.edit_relasi)!!.text.toString())
        // An ACTION_UP touch one pixel from the field's right edge switches the password to
        // visible text.
        password.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, password.right - 1f, 1f, 0))
        assertTrue(password.transformationMethod is HideReturnsTransformationMethod)
        save.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The server refuses the taken username. The screen shows its message as a toast and stays
        // open, so the user can correct the form.
        assertEquals("Username ani.keluarga sudah digunakan", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
    }

    @Test
    fun createdAccountSignsInAndSeesOnlyItsCameras() {
        val main = sharedTab()
        val a = detail(main.get(), main.get().findViewById(R.id.cl_create)!!)
        // A new username and a valid password; the relation comes from fill.
        fill(a, "nenek", "nenek123")
        // Ticks the third camera so that the new account shares exactly one camera.
        tickCamera(a, 2)
        a.findViewById<View>(R.id.btn_save)!!.performClick()
        // A saved account shows the success dialog.
        waitFor { ShadowDialog.getLatestDialog() != null }
        // Turned while the success dialog shows, the screen comes back with it, and OK still closes it.
        val turned = detailScreen.recreate().get()
        waitFor { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // OK on the restored dialog still finishes the screen beneath it.
        waitFor { turned.isFinishing }

        // Without clearing, the owner's stored session would still be in UserData for the next
        // login.
        server.get<UserData>().clear() // as logout leaves it
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_account)!!.setText("nenek")
        login.findViewById<EditText>(R.id.et_password)!!.setText("nenek123")
        login.findViewById<View>(R.id.btn_masuk)!!.performClick()
        // The login screen finishes only when the login succeeds.
        waitFor { login.isFinishing }
        // Built directly, so it reads the session the sharing account just created.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val cameras = home.findViewById<RecyclerView>(R.id.list_cameras)!!
        // Room still holds the owner's cameras until the fetch prunes them.
        waitFor { names(cameras, R.id.tv_camera_name) == listOf("Dapur") }
    }

    @Test
    fun editKeepsUsernameAndPasswordAndSavesTheCameras() {
        val main = sharedTab()
        val rv = main.get().findViewById<RecyclerView>(R.id.rv_sharing)!!
        // Tapping an existing row opens the screen in edit mode, titled with that account's
        // username.
        val a = detail(main.get(), rv.getChildAt(0))
        assertEquals("ani.keluarga", a.title)
        // The username cannot be changed while editing.
        assertFalse(a.findViewById<View>(R.id.edit_username)!!.isEnabled)
        // Ticks the third camera before saving.
        tickCamera(a, 2)
        a.findViewById<View>(R.id.btn_save)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // Editing shows its own success message, worded for an update.
        assertEquals("Akun berbagi telah berhasil\ndiperbarui.", dialog.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        // The dialog's positive button closes the detail screen.
        dialog.findViewById<View>(R.id.btn_positif)!!.performClick()
        assertTrue(a.isFinishing)
        // Read back from the server: after saving, the account shares three cameras.
        assertEquals(3, accounts().single().cameraShared?.size)
        // Clears the owner's session before signing in as the sharing account.
        server.get<UserData>().clear()
        // The empty password field leaves the password as it was.
        assertTrue(runBlocking { server.get<UserUseCase>().loginUserSharing("ani.keluarga", MD5Encryptor("keluarga123")).last() } is Resource.Success)
    }

    @Test
    fun deleteFromTheMenuClosesTheScreenAndTheRowGoes() {
        val main = sharedTab()
        val a = detail(main.get(), main.get().findViewById<RecyclerView>(R.id.rv_sharing)!!.getChildAt(0))
        // Delete is a toolbar menu item, which the shadow clicks as a user would.
        shadowOf(a).clickMenuItem(R.id.toolbar_delete)
        val dialog = ShadowDialog.getLatestDialog()
        // The confirmation dialog names the account in quotes.
        assertEquals("Hapus akun \"ani.keluarga\"", dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        dialog.findViewById<View>(R.id.btn_positif)!!.performClick()
        waitFor { a.isFinishing }
        // Pausing and resuming the main screen makes it reload its list.
        main.pause().resume()
        // With no accounts left, the empty view is shown.
        waitFor { main.get().findViewById<View>(R.id.tv_empty)!!.visibility == View.VISIBLE }
        // The server's list is empty too.
        assertEquals(emptyList<Any>(), accounts())
    }
}
