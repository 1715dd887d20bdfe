/*
 * Sets up a test's Koin and server without launching the app. before starts the server, then Koin,
 * then redirects the interceptor, which only exists once Koin runs. after clears the user prefs
 * while Koin still runs, then stops Koin and the server. get and login reach into that same Koin
 * context.
 */
package com.cyrezo.smartcam

import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.remote.network.HostSelectionInterceptor
import com.cyrezo.smartcam.common.di.commonModule
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.smartcam.di.appModule
import java.nio.file.Path
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RuntimeEnvironment

/**
 * Runs a Robolectric test against the local API server as the app reaches it: starts
 * LocalApiServer on a free loopback port with stubs/seed.json, starts Koin with the app's
 * commonModule and appModule (plus any [modules] given, e.g. a screen's ViewModel module), and
 * points the app at the server with its own HostSelectionInterceptor.setHost (the base URL stays
 * https://localhost/; its certificate pins apply to HTTPS only). Afterwards it clears the UserData
 * prefs and stops Koin and the server. Use: `@get:Rule val server = LocalServerRule()` in a class
 * with `@Config(application = Application::class)`; `server.api` is the server (setOrder,
 * setCloudPlan), `server.login()` logs the seed owner in, `server.get<T>()` gives the app's objects.
 */
class LocalServerRule(private vararg val modules: Module) : ExternalResource() {
    lateinit var api: LocalApiServer

    override fun before() {
        api = LocalApiServer.start(0, Path.of("stubs/seed.json"))
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The modules passed in are added after commonModule and appModule.
            modules(listOf(commonModule, appModule) + modules)
        }
        get<HostSelectionInterceptor>().setHost("http://127.0.0.1:${api.port()}/")
    }

    override fun after() {
        get<UserData>().clear()
        stopKoin()
        api.stop()
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Logs in through the app's UserUseCase; returns the last Resource (Success or Error). */
    fun login(account: String = OWNER_EMAIL, password: String = OWNER_PASSWORD) =
        runBlocking { get<UserUseCase>().login(account, password).last() }

    /**
     * The seed owner's credentials, the defaults of login.
     */
    companion object {
        const val OWNER_EMAIL = "budi.santoso@example.com"
        const val OWNER_PASSWORD = "rahasia123"
    }
}
