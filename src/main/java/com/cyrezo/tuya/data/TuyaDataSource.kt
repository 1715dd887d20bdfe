/*
 * Turns the cloud SDK's callback APIs into suspend functions that report failures as values rather
 * than exceptions. Activation tokens, UID login, the first home and gateway sub-devices resolve to
 * Resource values; timer calls resolve to Result values; and the two backend requests resolve to
 * ApiResponse. Pairing runs through activators: a caller fetches a token, then installDevice or
 * addGwSubDevice builds an activator, stores it in tuyaActivator and starts it, and progress goes
 * to the caller's listener. clearTuyaActivator stops whichever activator was stored last, so call
 * it before another pairing replaces the reference.
 */
package com.cyrezo.tuya.data

import android.content.Context
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.data.source.remote.request.OfflineNotificationRequest
import com.cyrezo.smartcam.common.data.source.remote.response.AddTuyaDeviceResponse
import com.cyrezo.smartcam.common.data.source.remote.response.OfflineNotificationResponse
import com.cyrezo.smartcam.common.domain.model.TuyaDeviceRequest
import com.cyrezo.smartcam.common.utils.getRetrofitErrorResponse
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaScheduleListItem
import com.tuya.smart.android.device.builder.TuyaTimerBuilder
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.TimerTask
import com.tuya.smart.sdk.enums.ActivatorModelEnum
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Loop strings hold one character per day. EVERYDAY_LOOPS is seven DAY_ON characters, matching the
 * seven DAYS labels.
 */
const val DAY_ON = '1'
const val EVERYDAY_LOOPS = "1111111"
const val DEVICE_FOUND = "device_find"
const val DEVICE_BIND_SUCCESS = "device_bind_success"

val DAYS = listOf("Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu")

/**
 * Codes placed in Resource.Error so callers can tell which step failed. The SDK's own error code
 * is not kept.
 */
private const val GET_ACTIVATION_ERROR_CODE = 111
private const val TUYA_LOGIN_ERROR_CODE = 112
private const val TUYA_HOME_ERROR_CODE = 113

private const val DEFAULT_HOME = "IHSmartHome"
/**
 * Passed as the country code to loginWithUid.
 */
private const val DEFAULT_COUNTRY_CODE = "62"
private const val INSTALLATION_TIMEOUT = 100L

class TuyaDataSource(private val context: Context, private val apiServices: ApiServices) {

    private var tuyaActivator: ITuyaActivator? = null

    /**
     * suspendCoroutine cannot be cancelled, so the caller waits until the SDK calls back. Both
     * outcomes resume normally, and failure becomes Resource.Error with GET_ACTIVATION_ERROR_CODE
     * and the SDK's message.
     */
    suspend fun getActivationToken(homeId: Long) = suspendCoroutine<Resource<String>> { coroutine ->
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, object : ITuyaActivatorGetToken {
            override fun onSuccess(token: String) {
                coroutine.resume((Resource.Success(token)))
            }

            override fun onFailure(errorCode: String, errorMsg: String) {
                coroutine.resume(Resource.Error(GET_ACTIVATION_ERROR_CODE, errorMsg))
            }
        })
    }

    /**
     * Wi-Fi credentials, mode and token come from info, and installMode picks the activator type
     * in initTuyaActivator. Nothing is returned, so all progress reaches only the listener.
     */
    fun installDevice(info: DeviceInstallationInfo, listener: ITuyaSmartActivatorListener) {
        val builderDevice = ActivatorBuilder().apply {
            setSsid(info.network.wifiSsid)
            setPassword(info.network.wifiPassword)
            setContext(context)
            setActivatorModel(info.installMode)
            setTimeOut(INSTALLATION_TIMEOUT)
            setToken(info.activatorToken)
            setListener(listener)
        }

        initTuyaActivator(builderDevice).also { it.start() }
    }

    /**
     * Stops, then destroys, the stored activator. The reference is kept, so a later call repeats
     * both on the same object; if no activator was ever created, nothing happens.
     */
    fun clearTuyaActivator() {
        tuyaActivator?.apply {
            stop()
            onDestroy()
        }
    }

    /**
     * Logs in by UID rather than email, passing username as the UID. Failure resumes with
     * TUYA_LOGIN_ERROR_CODE.
     */
    suspend fun login(username: String, password: String) = suspendCoroutine<Resource<User>> { coroutine ->
        TuyaHomeSdk.getUserInstance().loginWithUid(DEFAULT_COUNTRY_CODE, username, password, object: ILoginCallback {
            override fun onSuccess(user: User) {
                coroutine.resume(Resource.Success(user))
            }

            override fun onError(code: String, error: String) {
                coroutine.resume(Resource.Error(TUYA_LOGIN_ERROR_CODE, error))
            }
        })
    }

    /**
     * Returns only the first home. An empty list becomes an error rather than a new home, unlike
     * the login flow in TuyaService.
     */
    suspend fun getHome() = suspendCoroutine<Resource<HomeBean>> { coroutine ->
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object: ITuyaGetHomeListCallback {
            override fun onSuccess(homeBeans: List<HomeBean>) {
                if (homeBeans.isNotEmpty()) coroutine.resume(Resource.Success(homeBeans.first()))
                else coroutine.resume(Resource.Error(TUYA_HOME_ERROR_CODE, "home is empty"))
            }

            override fun onError(errorCode: String, error: String) {
                coroutine.resume(Resource.Error(TUYA_HOME_ERROR_CODE, error))
            }
        })
    }

    suspend fun addTuya(
        userId: String,
        deviceSerial: String,
        deviceBrand: String,
        deviceCategory: String,
        deviceName: String,
    ): ApiResponse<AddTuyaDeviceResponse> {
        // Every Throwable, including coroutine cancellation, is returned as ApiResponse.Error,
        // using the code and message from getRetrofitErrorResponse.
        return try {
            // The request's first field is the fixed value "tuya". The response is returned as-is
            // inside ApiResponse.Success.
            val response = apiServices.addTuyaDevice(
                TuyaDeviceRequest(
                    "tuya",
                    userId,
                    deviceSerial,
                    deviceBrand,
                    deviceCategory,
                    deviceName,
                )
            )
            ApiResponse.Success(response)
        } catch (throwable: Throwable) {
            val errorResponse = getRetrofitErrorResponse(throwable)
            ApiResponse.Error(errorResponse.first, errorResponse.second)
        }
    }

    /**
     * Lists a gateway's sub-devices. A null error message becomes an empty string in the error
     * resource.
     */
    suspend fun getGwSubDevices(deviceId: String) = suspendCoroutine<Resource<List<DeviceBean>>> { coroutine ->
        TuyaHomeSdk.newGatewayInstance(deviceId).getSubDevList(object : ITuyaDataCallback<List<DeviceBean>> {
            override fun onSuccess(result: List<DeviceBean>) {
                coroutine.resume(Resource.Success(result))
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                coroutine.resume(Resource.Error(113, errorMessage ?: ""))
            }
        })
    }

    /**
     * Pairs sub-devices through the gateway deviceId. It shares tuyaActivator with installDevice,
     * so clearTuyaActivator stops whichever of the two started last.
     */
    fun addGwSubDevice(
        deviceId: String,
        listener: ITuyaSmartActivatorListener
    ) {
        val builderDevice = TuyaGwSubDevActivatorBuilder().apply {
            setDevId(deviceId)
            setTimeOut(100L)
            setListener(listener)
        }
        initTuyaGwSubDeviceActivator(builderDevice).also { it.start() }
    }

    /**
     * AP mode (TY_AP) gets a single-device activator, and every other mode gets a multi-device
     * activator. Example: installMode TY_EZ goes to initEzModeActivator.
     */
    private fun initTuyaActivator(builderDevice: ActivatorBuilder): ITuyaActivator {
        return when (builderDevice.activatorModel) {
            ActivatorModelEnum.TY_AP -> initApModeActivator(builderDevice)
            else -> initEzModeActivator(builderDevice)
        }
    }

    private fun initEzModeActivator(builderDevice: ActivatorBuilder) =
        TuyaHomeSdk.getActivatorInstance().newMultiActivator(builderDevice).also {
            tuyaActivator = it
        }

    private fun initApModeActivator(builderDevice: ActivatorBuilder) =
        TuyaHomeSdk.getActivatorInstance().newActivator(builderDevice).also {
            tuyaActivator = it
        }

    private fun initTuyaGwSubDeviceActivator(builderDevice: TuyaGwSubDevActivatorBuilder) =
        TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(builderDevice).also {
            tuyaActivator = it
        }

    /**
     * Timers are looked up with dpId as the task name, which matches the taskName that addTimer
     * sets. So this reads back the timers added for that data point.
     */
    suspend fun getTimerTask(deviceId: String, dpId: String) = suspendCoroutine<Result<TimerTask>> { continuation ->
        TuyaHomeSdk.getTimerInstance().getTimerList(dpId, deviceId, TimerDeviceTypeEnum.DEVICE, object : ITuyaDataCallback<TimerTask> {
            override fun onSuccess(timerTask: TimerTask) {
                continuation.resume(Result.Success(timerTask))
            }

            override fun onError(errorCode: String, errorMessage: String) {
                continuation.resume(Result.Error(Exception("Get Timer Failed"), errorCode, errorMessage))
            }

        })
    }

    /**
     * A null isStatusOn counts as off in both the action and the alias. For example, an on timer
     * for device "Cam" gets the alias "Cam : On". Loops come from getDayLoops, and push
     * notifications follow enableNotification.
     */
    suspend fun addTimer(deviceId: String, deviceName: String, dpId: String, newTimer: TuyaScheduleListItem, enableNotification: Boolean) =
        suspendCoroutine<Result<Unit>> { continuation ->

            val task = TuyaTimerBuilder.Builder()
                .taskName(dpId)
                .devId(deviceId)
                .deviceType(TimerDeviceTypeEnum.DEVICE)
                .actions(getAction(dpId, newTimer.time, newTimer.isStatusOn ?: false))
                .loops(newTimer.getDayLoops())
                .aliasName("$deviceName : ${if (newTimer.isStatusOn == true) "On" else "Off"}")
                .status(1)
                .appPush(enableNotification)
                .build()

            TuyaHomeSdk.getTimerInstance().addTimer(task, object : IResultCallback {
                override fun onSuccess() {
                    continuation.resume(Result.Success(Unit))
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    continuation.resume(Result.Error(Exception("Add Timer Failed"), errorCode, errorMsg))
                }

            })
        }

    /**
     * Applies one typeUpdate to all the given timer ids in a single SDK call.
     */
    suspend fun updateTimerStatus(deviceId: String, ids: List<String>, typeUpdate: TimerUpdateEnum) = suspendCoroutine<Result<Unit>> { continuation ->
        TuyaHomeSdk.getTimerInstance().updateTimerStatus(deviceId, TimerDeviceTypeEnum.DEVICE, ids, typeUpdate, object : IResultCallback {
            override fun onSuccess() {
                continuation.resume(Result.Success(Unit))
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                continuation.resume(Result.Error(Exception("Update Timer Failed"), errorCode, errorMsg))
            }
        })
    }

    // Builds the timer action JSON: the data point state and the time it applies at
    private fun getAction(dpId: String, time: String, statusOn: Boolean?): String {
        // Example: dpId "d", time "07:30" and status on give {"dps":{"d": true},"time":"07:30"}. A
        // null or false status writes false.
        val data = "{\"$dpId\": ${statusOn == true}}"
        return "{\"dps\":$data,\"time\":\"$time\"}"
    }

    /**
     * Same error mapping as addTuya: any Throwable becomes ApiResponse.Error, built from
     * getRetrofitErrorResponse.
     */
    suspend fun updateOfflineNotification(
        userId: String,
        deviceSerial: String,
        disableNotification: ArrayList<String>,
    ): ApiResponse<OfflineNotificationResponse> {
        return try {
            val response = apiServices.updateOfflineNotification(
                OfflineNotificationRequest(
                    "tuya",
                    userId,
                    deviceSerial,
                    disableNotification
                )
            )
            ApiResponse.Success(response)
        } catch (throwable: Throwable) {
            val errorResponse = getRetrofitErrorResponse(throwable)
            ApiResponse.Error(errorResponse.first, errorResponse.second)
        }
    }

}
