/*
 * Background service that logs the stored user into the cloud SDK, loads a home and keeps a device
 * listener on each device in it. onCreate initialises the SDK and starts a login on an IO
 * coroutine scope. onStartCommand can force a fresh login or log out, based on boolean extras. The
 * four callback-based SDK calls are wrapped as suspend functions that throw TuyaSdkException, and
 * loginTuya catches these in one place. Device listeners mirror status, name and removal into the
 * local DAO and the backend, and rebroadcast SD-format progress and name changes. Newly paired
 * devices arrive by broadcast.
 */
package com.cyrezo.tuya

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.alibaba.fastjson.JSONObject
import com.cyrezo.smartcam.common.Environment
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.local.room.DeviceDao
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.tuya.utils.Constants
import com.cyrezo.tuya.utils.FrescoManager
import com.tuya.sdk.util.OptimusUtil
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.api.ILogoutCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.bean.DeviceBean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Broadcast actions. The receiver and senders below use the same values as literal strings, so a
 * change here must be mirrored there.
 */
internal const val ACTION_GOT_HOME_BEAN = "com.cyrezo.tuya.ACTION_GOT_HOME_BEAN"
internal const val ACTION_GOT_NEW_DEVICES = "com.cyrezo.tuya.ACTION_GOT_NEW_DEVICES"
internal const val ACTION_UPDATE_INFO = "com.cyrezo.tuya.ACTION_UPDATE_INFO"
internal const val ACTION_GOT_FORMAT_SD_CARD_PROGRESS ="com.cyrezo.tuya.ACTION_GOT_FORMAT_SD_CARD_PROGRESS"
/**
 * File-private, so it does not clash with the DEFAULT_HOME in com.cyrezo.tuya.data.
 */
private const val DEFAULT_HOME = "My Home"
/**
 * Passed as the country code to loginWithEmail in login.
 */
private const val DEFAULT_COUNTRY_CODE = "62"

class TuyaService : Service() {

    /**
     * Parent of every coroutine this service launches. Cancelling it in onDestroy stops pending
     * logins and DAO writes.
     */
    private val serviceJob = Job()
    private val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)
    private val userData: UserData by inject()
    private val deviceDao: DeviceDao by inject()
    private val api: ApiServices by inject()

    /**
     * Devices of the home chosen in loginTuya. Replaced only after a fully successful login, then
     * read by registerDeviceListener.
     */
    var deviceBeanList: List<DeviceBean> = emptyList()
    /**
     * Every device instance with a registered listener, kept so that onDestroy and
     * registerDeviceListener can unregister them.
     */
    private val deviceInstanceList: MutableList<ITuyaDevice> = mutableListOf()

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        //init sdk tuya
        initTuyaSdk()

        // The receiver property is already set here, because property initialisers run during
        // construction, before onCreate.
        registerReceiver(receiver, IntentFilter().apply {
            addAction("com.cyrezo.tuya.ACTION_GOT_NEW_DEVICES")
        })
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "com.cyrezo.tuya.ACTION_GOT_NEW_DEVICES" -> {
                    // Accepts either a single serial extra or the "ids" array, and each id found
                    // gets its own listener.
                    intent?.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL")?.let { serial ->
                        registerListener(serial)
                    }
                    // The pairing UI's callers send the new devices as a String array under "ids".
                    intent?.getStringArrayExtra("ids")?.forEach { registerListener(it) }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent or extra reads as false. If both flags are set, a forced login is
        // launched and a logout is then requested straight away.
        val loginTuya = intent?.getBooleanExtra("loginTuya", false) ?: false
        val logoutTuya = intent?.getBooleanExtra("logoutTuya", false) ?: false

        if (loginTuya)
            loginTuya(true)

        if (logoutTuya)
            logoutTuya()

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)

        // The job is cancelled before listeners are unregistered, so any callback that still fires
        // launches into a cancelled scope and its body never runs.
        serviceJob.cancel()
        deviceInstanceList.forEach { device ->
            device.unRegisterDevListener()
        }

        Timber.d("onDestroy")
        super.onDestroy()
        // SDK teardown runs last, after every listener created from it has been unregistered.
        TuyaHomeSdk.getHomeManagerInstance().onDestroy()
        TuyaHomeSdk.onDestroy()
    }

    private fun initTuyaSdk() {
        FrescoManager.initFresco(application)

        TuyaSmartSdk.init(application)
        TuyaSmartSdk.setAppkey(Environment.tuyaAppKey)
        TuyaSmartSdk.setAppSecret(Environment.tuyaAppSecret)
        // Uses the app key and secret just set on TuyaSmartSdk, so those two calls must come
        // first. PrivateCloudUrlProvider supplies the API address.
        TuyaSdk.init(application, TuyaSmartSdk.getAppkey(), TuyaSmartSdk.getAppSecret(), "android", "sdk", null, PrivateCloudUrlProvider(application, "https://cloud.example"))
        OptimusUtil.init(application)
        TuyaSdk.setDebugMode(true)

        // Only synchronous failures reach this catch. Errors inside the launched coroutine are
        // handled within loginTuya.
        try {
            loginTuya()
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }
    }

    private fun loginTuya(forceLogin: Boolean = false) {
        // A null or blank user name means there is nothing to log in with, so the service stops
        // itself.
        if (userData.tuyaUserName.isNullOrBlank()) {
            stopSelf()
            return
        }

        serviceScope.launch {
            try {
                val user: User
                // An existing session is reused unless forceLogin is set, as onStartCommand does.
                // A null stored password is sent as an empty string.
                if (TuyaHomeSdk.getUserInstance().isLogin && !forceLogin) {
                    user = TuyaHomeSdk.getUserInstance().user!!
                } else {
                    Timber.w("Login: ${userData.tuyaUserName}")
                    user = login(userData.tuyaUserName ?: "", userData.tuyaPassword ?: "")
                }

                Timber.w("user id Tuya: ${user.getUid()}")

                // An empty home list leads to creating the default home first; otherwise the first
                // listed home is used. Either way, the full detail is fetched so that deviceList
                // is filled.
                val homeList = queryHomeList()
                val homeBean: HomeBean =
                    if (homeList.isEmpty()) getHomeDetail(createDefaultHome().homeId)
                    else getHomeDetail(homeList.first().homeId)

                // Carries no extras and only signals that a home was loaded.
                sendBroadcast(Intent("com.cyrezo.tuya.ACTION_GOT_HOME_BEAN"))

                deviceBeanList = homeBean.deviceList
                registerDeviceListener()
            } catch (e: Throwable) {
                //Handle error login
                Timber.e(e, "error_tuya")

                // Any failure from login or the home calls ends up here. No home broadcast is
                // sent, and deviceBeanList keeps its previous value.
                if (e is TuyaSdkException)
                    Timber.d("error_tuya_sdk: ${e.errorCode} | ${e.errorMessage}")
            }

        }
    }

    fun registerDeviceListener() {
        // Old listeners are removed first, so that repeated logins do not stack listeners on the
        // same devices.
        deviceInstanceList.forEach { it.unRegisterDevListener() }
        deviceInstanceList.clear()
        val deviceIdNameList = arrayListOf<String>()
        deviceBeanList.forEach { device ->
            Timber.d("registerDeviceListener: ${device.name} - ${device.devId} - ${device.deviceCategory}")
            deviceIdNameList += "${device.name} - ${device.devId}"

            registerListener(device.getDevId(), device.name)
        }
    }

    private fun registerListener(devId: String, deviceName: String? = null) {
        // Last known name for this device, captured by the listener so that onDevInfoUpdate acts
        // only on real renames. It is null when the device was registered from a broadcast.
        var currDeviceName = deviceName

        val device = TuyaHomeSdk.newDeviceInstance(devId)
        device.registerDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String?, dpStr: String?) {
                Timber.d("onDpUpdate $devId => $dpStr")
                if (dpStr == null)
                    return
                val dataMap = JSONObject.parseObject(dpStr, MutableMap::class.java)

                if (dataMap.containsKey(Constants.DPID_SD_FORMAT_STATUS)) {
                    // SD card format progress data point
                    Intent("com.cyrezo.tuya.ACTION_GOT_FORMAT_SD_CARD_PROGRESS").also {
                        // The value is cast to Int, so it must parse as an integer for the
                        // progress broadcast to go out.
                        it.putExtra("com.cyrezo.smartcam.EXTRA_SD_CARD_FORMAT_PROGRESS", dataMap[Constants.DPID_SD_FORMAT_STATUS] as Int)
                        sendBroadcast(it)
                    }
                }
            }

            override fun onRemoved(devId: String?) {
                // The backend deletion runs first. If it throws, the local camera row is kept and
                // the error is only logged.
                serviceScope.launch {
                    devId ?: return@launch

                    try {
                        api.deleteTuyaDevice(userData.userId, devId)
                        deviceDao.deleteCamera(listOf(devId))
                    } catch (e: Exception) {
                        Timber.e(e, "onRemoved")
                    }
                }
            }

            override fun onStatusChanged(devId: String?, online: Boolean) {
                Timber.d("onStatusChanged $devId => $online")

                // Online state and network state both write the same camera status, so whichever
                // event arrives last wins.
                serviceScope.launch {
                    devId?.let {
                        deviceDao.updateCameraStatus(devId, online)
                    }
                }
            }

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
                Timber.d("onNetworkStatusChanged $devId => $status")

                serviceScope.launch {
                    devId?.let {
                        deviceDao.updateCameraStatus(devId, status)
                    }
                }
            }

            override fun onDevInfoUpdate(devId: String) {
                Timber.d("onDevInfoUpdate $devId")

                // Example: a device registered as "Cam A" gets an update that yields "Cam B",
                // which writes the DAO and broadcasts. A second update that still yields "Cam B"
                // does nothing.
                val name = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)?.name
                if (currDeviceName != name) {
                    currDeviceName = name

                    serviceScope.launch {
                        // A null name still sends the broadcast but skips the DAO write.
                        name?.let {
                            deviceDao.updateCameraName(devId, name)
                        }
                    }

                    Intent("com.cyrezo.tuya.ACTION_UPDATE_INFO").also {
                        it.putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", devId)
                        it.putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME", name)
                        sendBroadcast(it)
                    }
                }
            }
        })

        deviceInstanceList.add(device)
    }

    private fun logoutTuya() {
        // The service stops only after a successful logout. On error it keeps running and only
        // logs.
        TuyaHomeSdk.getUserInstance().logout(object : ILogoutCallback {
            override fun onSuccess() {
                Timber.d("logoutTuya - success")
                stopSelf()
            }

            override fun onError(errorCode: String, errorMsg: String) {
                Timber.d("logoutTuya - error - $errorCode $errorMsg")
            }
        })
    }

    /**
     * Bridges the callback login into a suspend call. Success resumes with the user; failure
     * throws TuyaSdkException carrying the SDK's code and message.
     */
    suspend fun login(username: String, password: String): User = suspendCancellableCoroutine { cont ->
        TuyaHomeSdk.getUserInstance().loginWithEmail(DEFAULT_COUNTRY_CODE, username, password, object : ILoginCallback {
            override fun onSuccess(user: User) {
                cont.resume(user)
            }

            override fun onError(code: String?, message: String?) {
                cont.resumeWithException(TuyaSdkException(code, message))
            }

        })
    }

    /**
     * Creates a home with a fixed name, coordinates and city and no rooms. Only loginTuya calls
     * it, when the home list is empty.
     */
    suspend fun createDefaultHome(): HomeBean = suspendCancellableCoroutine { cont ->
        TuyaHomeSdk.getHomeManagerInstance().createHome("My Home", 107.5864685, -6.8731344, "Bandung", emptyList(), object : ITuyaHomeResultCallback {
            override fun onSuccess(bean: HomeBean) {
                cont.resume(bean)
            }

            override fun onError(code: String?, message: String?) {
                cont.resumeWithException(TuyaSdkException(code, message))
            }

        })
    }

    suspend fun queryHomeList(): List<HomeBean> = suspendCancellableCoroutine { cont ->
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : ITuyaGetHomeListCallback{
            override fun onSuccess(result: MutableList<HomeBean>?) {
                // A null result becomes an empty list, which loginTuya treats as having no home.
                cont.resume(result ?: emptyList())
            }

            override fun onError(code: String?, message: String?) {
                cont.resumeWithException(TuyaSdkException(code, message))
            }

        })
    }

    /**
     * The returned bean includes the home's device list, which loginTuya stores.
     */
    suspend fun getHomeDetail(homeId: Long): HomeBean = suspendCancellableCoroutine { cont ->
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(object : ITuyaHomeResultCallback {
            override fun onSuccess(bean: HomeBean) {
                cont.resume(bean)
            }

            override fun onError(code: String?, message: String?) {
                cont.resumeWithException(TuyaSdkException(code, message))
            }

        })
    }

}
