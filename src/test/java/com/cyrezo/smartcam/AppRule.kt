/*
 * Drives the app's activities and services by hand for end-to-end tests. launch and bringBack
 * record each ActivityController in controllers, in launch order, and cover, top and bringBack
 * pause, stop or close activities through that map. runServices keeps its own map of running
 * services. waitFor pumps the main looper and the services together, so settle, top and the tests
 * all depend on it, while texts and dialog read what is on screen. before needs the Application's
 * Koin, so it can only run after Robolectric has built the app.
 */
package com.cyrezo.smartcam

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.cyrezo.smartcam.common.data.source.remote.network.HostSelectionInterceptor
import java.nio.file.Path
import localapi.LocalApiServer
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/**
 * Runs the app as a phone would, with the host's part done here: Robolectric creates the
 * Application from the manifest (SooltanCamApp starts Koin with the app's modules); this rule
 * starts LocalApiServer on a free loopback port with stubs/seed.json and points the app's own
 * HostSelectionInterceptor at it, starts activities from their intents (a singleTask one that runs
 * gets the intent through onNewIntent), shows the next app screen an activity starts, runs the
 * services the app starts, and runs the main looper while requests go on. Afterwards it stops Koin
 * and the server.
 */
class AppRule : ExternalResource() {
    lateinit var api: LocalApiServer
    val app get() = RuntimeEnvironment.getApplication()

    override fun before() {
        api = LocalApiServer.start(0, Path.of("stubs/seed.json"))
        // Koin already runs here, started by the Application, so this is the app's own interceptor
        // and its next requests go to the server.
        get<HostSelectionInterceptor>().setHost("http://127.0.0.1:${api.port()}/")
        // As on a phone, the public directories (Downloads) lie in the external storage directory.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // A new process reads FileProvider's roots afresh; an earlier test's temp directories stay cached.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    override fun after() {
        // The next test's Application starts Koin again, which would fail while Koin is still
        // running.
        stopKoin()
        api.stop()
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs the main looper until [done] holds or the time is up; returns [done]. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        // Each round drains due main looper work, delivers service starts and stops, and checks;
        // then it sleeps 20 ms so the server's threads get time.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            runServices()
            if (done()) return true
            Thread.sleep(20)
        }
        // A last check after the deadline, so a condition met during the final sleep still counts.
        return done()
    }

    /** Lets the app settle: runs the main looper for [ms] milliseconds. */
    fun settle(ms: Long = 1_500) {
        // The condition never holds, so this always runs the full time.
        waitFor(ms) { false }
    }

    /** Starts the activity the system resolves [intent] to (launcher intent, deep link, tap). */
    fun launch(intent: Intent): Activity {
        // An explicit component wins; otherwise the package manager's match for the intent is
        // used, and it must exist.
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo
            .let { ComponentName(it.packageName, it.name) }
        if (app.packageManager.getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // controllers keeps insertion order, so lastOrNull takes the most recently launched
            // live instance of that class.
            controllers.entries.lastOrNull { (a, _) -> a.javaClass.name == component.className && !a.isFinishing && !a.isDestroyed }
                ?.let { (running, controller) -> return bringBack(running, controller, Intent(intent).setComponent(component)) }
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, Intent(intent).setComponent(component)).create()
        controllers[controller.get()] = controller
        // As the system does, an activity that finishes while starting is never shown.
        if (!controller.get().isFinishing) controller.start()
        if (!controller.get().isFinishing) controller.postCreate(null).resume()
        if (!controller.get().isFinishing) controller.visible()
        // A finishing activity goes through pause, stop and destroy, so the caller gets it back
        // already destroyed.
        if (controller.get().isFinishing) controller.pause().stop().destroy()
        return controller.get()
    }

    /**
     * Keyed by activity in launch order; bringBack relies on that order to find the screens above
     * a given one.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** What the system does for a singleTask activity that runs: the screens above it close, it gets [intent]. */
    private fun bringBack(running: Activity, controller: ActivityController<out Activity>, intent: Intent): Activity {
        // Example: with main, web and player launched in that order, bringing back main gives web
        // and player as above, leaving out any already destroyed.
        val above = controllers.keys.dropWhile { it !== running }.drop(1).filter { !it.isDestroyed }
        // With nothing above, the activity only pauses before the new intent; otherwise the
        // screens above are finished and closed, and it comes back through restart.
        if (above.isEmpty()) controller.pause() else {
            above.forEach { it.finish(); controllers.getValue(it).close() }
            controller.restart()
        }
        controller.newIntent(intent).resume()
        return running
    }

    /**
     * Running services by class name, one instance per class.
     */
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private var startId = 0

    /**
     * The system's part for services: an app service in the build that the app starts is created on
     * its first start and gets onStartCommand for that start and each later one, until it stops
     * itself or is stopped; then it is destroyed. Others are left to the system, as [top] does.
     */
    private fun runServices() {
        val shadow = shadowOf(app)
        // Stop requests are handled first, so a service stopped and started in the same round gets
        // a new instance.
        generateSequence { shadow.nextStoppedService }.forEach { services.remove(it.component?.className)?.destroy() }
        generateSequence { shadow.nextStartedService }.forEach { intent ->
            val name = intent.component?.className?.takeIf { it.startsWith("com.cyrezo.") } ?: return@forEach
            @Suppress("UNCHECKED_CAST")
            val type = try { Class.forName(name) as Class<Service> } catch (e: ClassNotFoundException) { return@forEach }
            // getOrPut creates the service only on its first start; every start delivers
            // onStartCommand with the next id, which only grows across all services.
            services.getOrPut(name) { Robolectric.buildService(type, intent).create() }.withIntent(intent).startCommand(0, ++startId)
        }
        // A service that called stopSelf is destroyed and dropped, so its next start creates it
        // anew.
        services.values.filter { shadowOf(it.get()).isStoppedBySelf }.forEach { services.remove(it.get().javaClass.name)!!.destroy() }
    }

    /** What the system does to [activity] when another app screen comes on top of it. */
    private fun cover(activity: Activity) {
        // Activities this rule did not launch, such as ones a test builds itself, are left alone.
        val controller = controllers[activity] ?: return
        if (activity.isDestroyed) return
        controller.pause().stop()
        if (activity.isFinishing) controller.destroy()
    }

    fun launcher(): Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /**
     * The screen on top after [activity]: the app activity it started last (as the system would
     * show it), followed along, else [activity] itself. Activities of other packages or not in
     * the build are left to the system.
     */
    fun top(activity: Activity): Activity {
        var current = activity
        while (true) {
            settle(500)
            // Peeks to stop when nothing was started, then takes the intent off the queue so the
            // next round sees the one after.
            val started = shadowOf(current).peekNextStartedActivity() ?: return current
            shadowOf(current).nextStartedActivity
            val name = started.component?.className ?: return current
            if (!name.startsWith("com.cyrezo.")) return current
            val next = try { launch(started) } catch (e: ClassNotFoundException) { return current }
            // Example: screen A starts B, so B is launched and A covered; the next round finds
            // nothing started by B and returns B. A singleTask activity brought back as itself is
            // not covered.
            if (next !== current) cover(current)
            current = next
        }
    }

    /** The texts shown: the activity's views, then the last dialog if it is showing. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // A view that is not VISIBLE hides its whole subtree, INVISIBLE ones as well as GONE.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        dialog()?.let { walk(it.window!!.decorView) }
        return out
    }

    /**
     * Only the latest dialog counts; once it is dismissed this gives null, even if an older dialog
     * still shows.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
}
