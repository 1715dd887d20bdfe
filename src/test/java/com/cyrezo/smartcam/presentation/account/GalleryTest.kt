/*
 * Tests the gallery on media files written to the app's external files directory before each test.
 * The first test drives GalleryActivity: listing photos grouped by day, select all and cancel,
 * deleting in selection mode, the video tab and opening a video. The second hosts the
 * nav_gallery_tuya graph in a bare AppCompatActivity with one photo's arguments, then checks
 * fit-to-screen, both share paths and delete after confirmation. Storage permissions are granted
 * on the shadow application, and settle() and texts() work as in the account tests.
 */
package com.cyrezo.smartcam.presentation.account

import android.Manifest.permission
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.net.Uri
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.LocalServerRule
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.di.viewModelModule
import com.cyrezo.smartcam.presentation.account.gallery.GalleryActivity
import com.karumi.dexter.Dexter
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryTest {
    @get:Rule val server = LocalServerRule(viewModelModule)
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A timestamp of the current moment used as a file name, so one photo falls under today's
     * group while the other keeps a fixed older date.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())
    /**
     * Creates the parent folders only; the file itself is created when written.
     */
    private fun media(name: String) = File(app.getExternalFilesDir(null), name).apply { parentFile!!.mkdirs() }

    @Before fun putMedia() {
        // Dexter keeps its request in a static; one an earlier test left open (its DexterActivity
        // never runs here) would swallow this screen's request.
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Granted on the shadow application before the screen requests them.
        shadowOf(app).grantPermissions(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)
        for (name in listOf("Photos/$today.jpg", "Photos/2020-01-06T08:00:00.jpg")) media(name).outputStream().use {
            // Each photo is a real 40×30 JPEG, so it can be decoded and displayed.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The video file holds 64 bytes; the test only needs it listed and opened.
        media("Videos/2020-01-06T09:00:00.mp4").writeBytes(ByteArray(64))
    }

    @Test
    fun listsPhotosByDay_selectsAndDeletes_opensAVideo() {
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        settle()
        // Two day headers, then the bottom label; the thumbnails contribute no text.
        assertEquals(listOf("Hari Ini", "Senin, 06 Januari 2020", "Foto"), texts(gallery.window.decorView))
        val rows = gallery.findViewById<RecyclerView>(R.id.rv_gallery)!!
        // Header rows have no checkbox and map to null; photo rows map to whether the checkbox is
        // both shown and checked.
        fun checked() = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<CheckBox>(R.id.cb_select)?.let { it.isShown && it.isChecked } }

        shadowOf(gallery).clickMenuItem(R.id.menu_select_all)
        settle()
        // Rows alternate header, photo, header, photo, so only positions 1 and 3 carry checkboxes.
        assertEquals(listOf(null, true, null, true), checked())
        gallery.findViewById<View>(R.id.tv_cancel)!!.performClick()
        settle()
        // Cancel clears every selection but leaves the rows in place.
        assertEquals(listOf(null, false, null, false), checked())

        rows.getChildAt(1).performLongClick() // selection mode
        settle()
        // Row 3 holds the older photo; after the delete only today's photo remains, so the long
        // click on row 1 leaves that photo unselected.
        rows.getChildAt(3).performClick()
        gallery.findViewById<View>(R.id.tv_delete)!!.performClick()
        settle()
        assertEquals(listOf("$today.jpg"), media("Photos").list()!!.toList())
        // The older day's header disappears once its only photo is gone.
        assertEquals(listOf("Hari Ini", "Foto"), texts(gallery.window.decorView))

        shadowOf(gallery).clickMenuItem(R.id.menu_video)
        settle()
        // The video tab lists the older video under its day, with a duration text.
        assertEquals(listOf("Senin, 06 Januari 2020", "00:00", "Video"), texts(gallery.window.decorView))
        rows.getChildAt(1).performClick()
        settle()
        assertEquals(View.VISIBLE, gallery.findViewById<View>(R.id.vd_detail_gvideo)!!.visibility)
        // Opening a video shows the video view and hides the photo view.
        assertEquals(View.GONE, gallery.findViewById<View>(R.id.img_detail_gphoto)!!.visibility)
        assertEquals("Video", gallery.title)
        gallery.onBackPressed()
        settle()
        // Back returns to the video list unchanged.
        assertEquals(listOf("Senin, 06 Januari 2020", "00:00", "Video"), texts(gallery.window.decorView))
    }

    @Test
    fun detailFromTheTuyaGraph_fitsToScreen_sharesAndDeletesAfterConfirm() {
        val photo = media("Photos/2020-01-06T08:00:00.jpg")
        // A plain host activity runs the graph without GalleryActivity.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // MEDIA_TYPE 0 together with a photo path opens the photo detail for that file and date.
        val args = bundleOf("MEDIA_TYPE" to 0, "GALLERY_MEDIA_PATH" to photo.path, "GALLERY_MEDIA_DATE" to "2020-01-06T08:00:00")
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NavHostFragment.create(R.navigation.nav_gallery_tuya, args)).commitNow()
        settle()
        val image = host.findViewById<ImageView>(R.id.img_detail_gphoto)!!
        val close = host.findViewById<View>(R.id.close_viewimage)!!
        assertEquals(true to "Foto", (image.drawable != null) to host.title)
        // Tapping the image enters fit-to-screen, which shows the close button.
        image.performClick()
        assertEquals(View.VISIBLE, close.visibility)
        host.onBackPressedDispatcher.onBackPressed() // leaves fit-to-screen only
        assertEquals(View.GONE to false, close.visibility to host.isFinishing)

        // With activity checking on, starting an intent that no installed activity resolves
        // throws, so the first share path falls back to its not-installed toast.
        shadowOf(app).checkActivities(true)
        host.findViewById<View>(R.id.share_whatsapp)!!.performClick()
        assertEquals("You do not have Whatsapp installed", ShadowToast.getTextOfLatestToast())
        // Turned off so the email share intent is recorded even though nothing resolves it.
        shadowOf(app).checkActivities(false)
        host.findViewById<View>(R.id.share_email)!!.performClick()
        val stream = shadowOf(host).nextStartedActivity.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The photo is shared as a content URI from the app's file provider, not as a raw file
        // path.
        assertEquals("content" to "com.cyrezo.smartcam.provider", stream.scheme to stream.authority)

        shadowOf(host).clickMenuItem(R.id.delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_negatif)!!.performClick() // "Hapus"
        // After confirmation the file is deleted and the host activity finishes.
        assertEquals(false to true, photo.exists() to host.isFinishing)
    }

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20)
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
