/*
 * Starts the app once per run, as a user would. It follows the launcher to the screen top settles
 * on, optionally types a login and follows on to the next screen, and optionally launches a deep
 * link into the running app. After a three-second settle, show prints and draws the final screen.
 */
package com.cyrezo.smartcam

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.widget.EditText
import com.tuya.smart.home.sdk.TuyaHomeSdk
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the app from its launcher intent, or from the deep link
 * -Dstart.deeplink=URL, against the local API server with the seed data; with
 * -Dstart.login=ACCOUNT:PASSWORD it types into the login form and taps Masuk. It prints the texts
 * of the screen it reaches and whether the Tuya stand-in is logged in, and saves the screen as
 * target/start-<Activity>.png.
 * Run: mvn -q -o test -Dtest=StartApp [-Dstart.login=...] [-Dstart.deeplink=...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @get:Rule val host = AppRule()

    @Test
    fun start() {
        val deeplink = System.getProperty("start.deeplink").orEmpty()
        var screen = host.top(host.launcher())
        // Only a value with a colon logs in. It splits at the first colon, so a:b:c types account
        // a and password b:c.
        System.getProperty("start.login").orEmpty().takeIf { it.contains(":") }?.let {
            screen.findViewById<EditText>(R.id.et_account)!!.setText(it.substringBefore(":"))
            screen.findViewById<EditText>(R.id.et_password)!!.setText(it.substringAfter(":"))
            screen.findViewById<android.view.View>(R.id.btn_masuk)!!.performClick()
            // A successful login finishes the screen and a failed one shows a dialog; either ends
            // the wait.
            host.waitFor { screen.isFinishing || host.dialog() != null }
            screen = host.top(screen)
        }
        if (deeplink.isNotEmpty()) screen = host.top(host.launch(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))))
        host.settle(3_000)
        show(screen)
    }

    private fun show(screen: Activity) {
        println("=== ${screen.javaClass.simpleName} ===")
        host.texts(screen).forEach { println("  $it") }
        println("  (Tuya stand-in: logged ${if (TuyaHomeSdk.getUserInstance().isLogin) "in" else "out"})")
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        host.dialog()?.window?.decorView?.let { d ->
            val canvas = Canvas(bitmap)
            // Centres the dialog over the screen: at w411dp xhdpi the screen is 822 px wide, so a
            // 600 px wide dialog is drawn from x = 111.
            canvas.translate((view.width - d.width) / 2f, (view.height - d.height) / 2f)
            d.draw(canvas)
        }
        val file = File("target/start-${screen.javaClass.simpleName}.png")
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (screen saved to ${file.path})")
    }
}
