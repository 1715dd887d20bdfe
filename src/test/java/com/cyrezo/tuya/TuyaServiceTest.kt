/*
 * Drives TuyaService under Robolectric against a LocalApiServer built from a seed file and against
 * TuyaCloud, which is reset before each test. A test first logs in through UserUseCase so the Tuya
 * account and the cameras reach Room, then creates the service and waits until it has broadcast
 * the home bean and filled deviceBeanList. Changes are injected through TuyaCloud or app
 * broadcasts. Results are observed as intents recorded by the shadow application, as Room rows, or
 * as server data. SDK callbacks are posted to the main looper, so every wait idles that looper in
 * a polling loop with a ten second limit.
 */
package com.cyrezo.tuya

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.cyrezo.smartcam.common.Environment
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.local.room.DeviceDao
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.data.source.remote.network.HostSelectionInterceptor
import com.cyrezo.smartcam.common.di.commonModule
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.smartcam.di.appModule
import com.cyrezo.tuya.di.tuyaModule
import com.cyrezo.tuya.domain.use_case.TuyaDeviceUseCase
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.standin.TuyaCloud
import java.io.File
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

// The service's actions are internal to the main module.
private const val ACTION_GOT_HOME_BEAN = "com.cyrezo.tuya.ACTION_GOT_HOME_BEAN"
/**
 * These strings must match the service's actions exactly, because the tests filter recorded
 * intents and send broadcasts by these values.
 */
private const val ACTION_GOT_NEW_DEVICES = "com.cyrezo.tuya.ACTION_GOT_NEW_DEVICES"
private const val ACTION_UPDATE_INFO = "com.cyrezo.tuya.ACTION_UPDATE_INFO"
private const val ACTION_GOT_FORMAT_SD_CARD_PROGRESS = "com.cyrezo.tuya.ACTION_GOT_FORMAT_SD_CARD_PROGRESS"

/** TuyaService against the local API server and the Tuya stand-in, both from the seed data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TuyaServiceTest {
    /**
     * The same Application instance is handed to Koin and to shadowOf, so broadcasts sent by the
     * service show up in broadcasts().
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalApiServer
    /**
     * The order matters: the first test compares it element by element with the devIds of
     * deviceBeanList.
     */
    private val seedCameras = listOf("bf3e9a1c0d7f4b2a6c5e01", "bf3e9a1c0d7f4b2a6c5e02", "bf3e9a1c0d7f4b2a6c5e03")
    /**
     * Read once when the test object is built, so tearDown can restore it after a test that points
     * seed.file at a temporary file.
     */
    private val seed = System.getProperty("seed.file")

    @Before
    fun setUp() = start(Path.of(seed))

    /**
     * seed.file is set before TuyaCloud.reset and the server start, so anything reading the
     * property during them sees the new path.
     */
    private fun start(seedFile: Path) {
        System.setProperty("seed.file", seedFile.toString())
        TuyaCloud.reset()
        // Port 0 lets the server pick a free port, which is read back below through server.port().
        server = LocalApiServer.start(0, seedFile)
        startKoin { androidContext(app); modules(commonModule, appModule, tuyaModule) }
        // Koin has to be running before this lookup; from here on, API calls go to the local
        // server instead of the default host.
        get<HostSelectionInterceptor>(HostSelectionInterceptor::class.java).setHost("http://127.0.0.1:${server.port()}/")
    }

    @After
    fun tearDown() {
        // Koin keeps one global context, so it must be stopped before the next startKoin,
        // including the restart inside anAccountWithoutHomeGetsMyHome.
        stopKoin()
        server.stop()
        System.setProperty("seed.file", seed)
    }

    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    /** The app's login, then the Tuya account from GET devices/v1/token and the cameras into Room. */
    private fun login(email: String = "budi.santoso@example.com", password: String = "rahasia123") = runBlocking {
        // first with a not-Loading predicate takes the first finished result, so an Error fails
        // the assertion instead of waiting forever.
        val users = koin<UserUseCase>()
        users.login(email, password).first { it !is Resource.Loading }.also { assertTrue(it is Resource.Success) }
        users.getUserDeviceToken().first { it !is Resource.Loading }.also { assertTrue(it is Resource.Success) }
        // This suspends until a Success arrives; the cameras are then in Room for roomSerials and
        // the service.
        koin<DeviceUseCase>().getCameras(true).first { it is Resource.Success }
    }

    /**
     * The condition is checked before the clock, so a condition that already holds returns at
     * once. Otherwise each pass drains the main looper and then sleeps 10 ms so background threads
     * can progress.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs a suspend call whose SDK callback arrives on the main looper, idling it meanwhile. */
    private fun <T> call(block: suspend () -> T): T {
        // The block runs on Dispatchers.IO so the test thread stays free to idle the main looper.
        // Blocking this thread on the call would leave the SDK's posted callback unrun.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        await("call") { result.isCompleted }
        // The job has already completed, so await returns at once and rethrows any exception the
        // block threw.
        return runBlocking { result.await() }
    }

    /**
     * The shadow records every broadcast since the start of the test, so callers check for
     * presence rather than count.
     */
    private fun broadcasts(action: String) = shadowOf(app).broadcastIntents.filter { it.action == action }

    private fun startService(): ServiceController<TuyaService> {
        // create() runs only onCreate. The wait needs both the broadcast and a filled list, so
        // callers can use deviceBeanList at once.
        val controller = Robolectric.buildService(TuyaService::class.java, Intent(app, TuyaService::class.java)).create()
        await("home bean") { broadcasts(ACTION_GOT_HOME_BEAN).isNotEmpty() && controller.get().deviceBeanList.isNotEmpty() }
        return controller
    }

    /**
     * first() takes the current snapshot of the Room flow instead of waiting for changes.
     */
    private fun roomSerials() = runBlocking { koin<DeviceDao>().getCameras().first().map { it.deviceSerial } }

    @Test
    fun loginFindsTheSeedCamerasInTheHome() {
        login()
        val service = startService().get()
        assertEquals(Environment.tuyaAppKey, TuyaSmartSdk.getAppkey())
        assertTrue(TuyaHomeSdk.getUserInstance().isLogin)
        assertEquals(seedCameras, service.deviceBeanList.map { it.devId })
    }

    @Test
    fun anAccountWithoutHomeGetsMyHome() {
        // This stops the default setup so the test can restart with its own seed. @After still
        // runs tearDown for the restarted pair and restores seed.file.
        tearDown()
        val noCameras = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        // The seed holds one user with Tuya credentials and no cameras.
        noCameras.writeText("""{"users":[{"userId":"usr-new","email":"baru@example.com","username":"baru","password":"baru123",
            "tuya":{"uid":"tuya-uid-baru","username":"baru@example.com","password":"tuyaBaru"}}]}""")
        start(noCameras.toPath())
        login("baru@example.com", "baru123")
        Robolectric.buildService(TuyaService::class.java).create()
        await("home bean") { broadcasts(ACTION_GOT_HOME_BEAN).isNotEmpty() }
        // A non-zero current home id shows that a home was created for the account.
        assertTrue(TuyaCloud.currentHomeId() != 0L)
    }

    @Test
    fun aPublishedDataPointReadsBackAndFormatProgressIsBroadcast() {
        login()
        startService()
        val camera = seedCameras[0]
        val useCase = koin<TuyaDeviceUseCase>()
        // The publish goes through call() because its completion arrives on the main looper.
        call { useCase.publishDps(camera, """{"105":true}""") }
        assertEquals(true, useCase.getDeviceBean(camera)?.dps?.get("105"))

        // A report of data point 117 has to come out as a format-progress broadcast whose extra
        // carries the same value, 40.
        TuyaCloud.reportDps(camera, """{"117":40}""")
        await("format progress") { broadcasts(ACTION_GOT_FORMAT_SD_CARD_PROGRESS).isNotEmpty() }
        assertEquals(40, broadcasts(ACTION_GOT_FORMAT_SD_CARD_PROGRESS)[0].getIntExtra("com.cyrezo.smartcam.EXTRA_SD_CARD_FORMAT_PROGRESS", 0))
    }

    @Test
    fun statusAndRenameReachRoom() {
        login()
        startService()
        val camera = seedCameras[0]
        // Both changes are made before waiting. The Room check then needs the new name and the
        // offline flag on the same row; single throws if the serial is missing or repeated.
        TuyaCloud.setOnline(camera, false)
        TuyaCloud.renameDevice(camera, "Ruang Keluarga")
        await("rename broadcast") { broadcasts(ACTION_UPDATE_INFO).isNotEmpty() }
        assertEquals("Ruang Keluarga", broadcasts(ACTION_UPDATE_INFO)[0].getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME"))
        await("room") {
            runBlocking { koin<DeviceDao>().getCameras().first() }.single { it.deviceSerial == camera }
                .let { it.deviceName == "Ruang Keluarga" && !it.isOnline }
        }
    }

    @Test
    fun aRemovedDeviceLeavesServerAndRoom() {
        login()
        startService()
        val camera = seedCameras[1]
        // This precondition proves that the later absence comes from the delete.
        assertTrue(camera in roomSerials())
        call { koin<TuyaDeviceUseCase>().deleteDevice(camera) }
        await("room") { camera !in roomSerials() }
        // UserData.userId is filled by the login above.
        val onServer = runBlocking { koin<ApiServices>().getCameras(koin<UserData>().userId) }
        assertFalse(onServer.data.any { it.camera_serial == camera })
    }

    @Test
    fun devicesAnnouncedAsIdsGetAListener() {
        login()
        startService()
        // pair(null, homeId) adds a new device to the home the service already loaded.
        val added = TuyaCloud.pair(null, TuyaCloud.currentHomeId()).devId
        app.sendBroadcast(Intent(ACTION_GOT_NEW_DEVICES).putExtra("ids", arrayOf(added)))
        // Idling lets the service's receiver register a listener for the id before the report is
        // sent; otherwise the report could go unheard.
        shadowOf(Looper.getMainLooper()).idle()
        TuyaCloud.reportDps(added, """{"117":10}""")
        await("format progress of the new device") { broadcasts(ACTION_GOT_FORMAT_SD_CARD_PROGRESS).isNotEmpty() }
    }

    @Test
    fun logoutEndsTheTuyaSession() {
        login()
        val controller = startService()
        // startCommand(0, 2) delivers the intent to onStartCommand with flags 0 and start id 2,
        // carrying the logoutTuya extra.
        controller.withIntent(Intent(app, TuyaService::class.java).putExtra("logoutTuya", true)).startCommand(0, 2)
        await("stopSelf") { shadowOf(controller.get()).isStoppedBySelf }
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin)
    }
}
