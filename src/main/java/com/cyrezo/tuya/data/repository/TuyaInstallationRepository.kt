/*
 * Bridges the Tuya SDK's callback-based account and pairing calls into Kotlin Flows for the
 * installation steps. Login, token and home lookups wrap a single data-source result in a one-shot
 * flow. Wi-Fi and gateway sub-device pairing use callbackFlow to turn activator listener steps
 * into TuyaInstallationState values, and clear the activator when the collector stops. Camera
 * pairing is split: generateIPCQRCode builds and stores a flow that reports the QR code and
 * activation, and installCamera starts the install and returns that stored flow, so it must come
 * after generateIPCQRCode. addTuya registers an activated device with the backend and, on success,
 * saves it to the local camera table.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.network.DirectCall
import com.cyrezo.smartcam.common.data.source.local.room.DeviceDao
import com.cyrezo.smartcam.common.data.source.remote.response.AddTuyaDeviceResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.domain.model.TuyaDeviceRequest
import com.cyrezo.smartcam.common.utils.data_mapper.DataMapper
import com.cyrezo.tuya.data.TuyaDataSource
import com.cyrezo.tuya.data.TuyaIPCDataSource
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class TuyaInstallationRepository(
    private val tuyaDataSource: TuyaDataSource,
    private val tuyaIPCDataSource: TuyaIPCDataSource,
    private val userData: UserData,
    private val deviceDao: DeviceDao
) : ITuyaInstallationRepository {

    /**
     * Set only by generateIPCQRCode and read by installCamera. It holds a cold callbackFlow, not a
     * running session, so each collection re-runs the block and registers a fresh listener.
     */
    private var cameraFlow: Flow<TuyaInstallationState>? = null

    override fun login(): Flow<Resource<User>> = flow{
        // Any exception while reading login state is logged and treated as not logged in, which
        // sends control to the credential login below.
        val isLogin = try {
            TuyaHomeSdk.getUserInstance().isLogin
        }
        catch (e: Exception){
            Timber.e(e)
            false
        }
        if(isLogin){
            val user = TuyaHomeSdk.getUserInstance().user
            // When the SDK reports logged in but has no cached user, this emits Error with code 0
            // and does not fall back to the credential login.
            if(user != null)
                emit(Resource.Success(user))
            else
                emit(Resource.Error(0, "user not found"))
            Timber.d("HAS LOGIN -> $user")
        }
        else{
            // Both stored credentials are force-unwrapped, so a null tuyaUserName or tuyaPassword
            // throws inside the flow and reaches the collector as an exception, not as a
            // Resource.Error.
            val result = tuyaDataSource.login(userData.tuyaUserName!!, userData.tuyaPassword!!)
            emit(result)
            Timber.d("LOGIN RESULT -> $result")
        }
    }

    override fun installDevice(
        installationInfo: DeviceInstallationInfo
    ): Flow<TuyaInstallationState> = callbackFlow {
        // Step1 is emitted at once so progress shows before the SDK reports anything; a later
        // device_find sends Step1 again.
        trySend(TuyaInstallationState.Step1)
        try {
            tuyaDataSource.installDevice(installationInfo, object : ITuyaSmartActivatorListener {
                override fun onStep(step: String, data: Any) {
                    Timber.d("TUYA => ON STEP =>  $step")
                    // Only these two step names map to states; any other step string is logged and
                    // dropped.
                    if (step == "device_find") {
                        trySend(TuyaInstallationState.Step1)
                    } else if (step == "device_bind_success") {
                        trySend(TuyaInstallationState.Step2)
                    }
                }

                // Step3 carries the activated DeviceBean, which the caller can pass on to addTuya.
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    trySend(TuyaInstallationState.Step3(deviceBean))
                    Timber.d("TUYA => ACTIVATION SUCCESS")
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    trySend(TuyaInstallationState.Error(errorMsg, errorCode))
                    Timber.e("TUYA => ERROR ($errorCode -> $errorMsg)")
                }
            })
        }
        catch (e: Exception) {
            // This only catches a synchronous throw while starting activation; failures reported
            // later arrive through onError with the SDK's own code.
            trySend(TuyaInstallationState.Error("Something went wrong", ""))
        }
        // Keeps the flow open until the collector cancels, then stops the activator; callbackFlow
        // fails if its block returns without awaitClose.
        awaitClose { tuyaDataSource.clearTuyaActivator() }
    }

    override fun getActivationToken(homeId: Long): Flow<Resource<String>> = flow {
        emit(tuyaDataSource.getActivationToken(homeId))
    }

    override fun getHome(homeId: Long?): Flow<Resource<HomeBean>> = flow {
        emit(tuyaDataSource.getHome())
    }

    /**
     * Clears both the Wi-Fi/gateway activator and the camera QR activator, so one call covers
     * every pairing path.
     */
    override fun clearTuyaActivator() {
        tuyaDataSource.clearTuyaActivator()
        tuyaIPCDataSource.clearTuyaIPCActivator()
    }

    override fun addTuya(
        deviceBean: DeviceBean
    ): Flow<Resource<CommonResponse>> = object : DirectCall<AddTuyaDeviceResponse, CommonResponse>() {
        // The backend registration sends the brand as tuya, and the user id comes from the stored
        // UserData.
        override suspend fun createCall() = tuyaDataSource.addTuya(
            userId = userData.userId,
            deviceSerial = deviceBean.devId,
            deviceBrand = "tuya",
            deviceCategory = deviceBean.deviceCategory,
            deviceName = deviceBean.name
        )
        // Only message, code and success are carried over into the common response.
        override suspend fun callResult(apiResponse: AddTuyaDeviceResponse): CommonResponse {
            return CommonResponse(message = apiResponse.message, code = apiResponse.code, success = apiResponse.success)
        }
    }.asFlow().onEach { resource ->
        when(resource) {
            is Resource.Success -> {
                // Store the registered device locally as a camera entry
                val device = TuyaDeviceRequest(
                    "tuya",
                    userData.userId,
                    deviceBean.devId,
                    "bardi",
                    deviceBean.deviceCategory,
                    deviceBean.name
                )
                // The insert runs inside onEach, so the Success value reaches the collector only
                // after the camera entry has been written.
                deviceDao.insertCameras(DataMapper.mapTuyaCameraRequestToEntity(listOf(device)))
            }
            else -> {}
        }
    }

    /**
     * The same state mapping as installDevice, except that pairing goes through the gateway given
     * by gatewayDevId.
     */
    override fun installGatewaySubDevice(gatewayDevId: String): Flow<TuyaInstallationState> = callbackFlow {
        trySend(TuyaInstallationState.Step1)
        try {
            tuyaDataSource.addGwSubDevice(gatewayDevId, object : ITuyaSmartActivatorListener {
                override fun onStep(step: String, data: Any) {
                    Timber.d("TUYA => ON STEP =>  $step")
                    if (step == "device_find") {
                        trySend(TuyaInstallationState.Step1)
                    } else if (step == "device_bind_success") {
                        trySend(TuyaInstallationState.Step2)
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    trySend(TuyaInstallationState.Step3(deviceBean))
                    Timber.d("TUYA => ACTIVATION SUCCESS")
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    trySend(TuyaInstallationState.Error(errorMsg, errorCode))
                    Timber.e("TUYA => ERROR ($errorCode -> $errorMsg)")
                }
            })
        }
        catch (e: Exception) {
            trySend(TuyaInstallationState.Error("Something went wrong", ""))
        }
        awaitClose { tuyaDataSource.clearTuyaActivator() }
    }

    override fun generateIPCQRCode(
        installationInfo: DeviceInstallationInfo
    ): Flow<TuyaInstallationState> {
        // The flow is stored before it is returned so that installCamera can hand out the same
        // instance.
        cameraFlow = callbackFlow {
            try {
                tuyaIPCDataSource.setupAndGenerateQR(installationInfo, object : ITuyaSmartCameraActivatorListener {
                    override fun onQRCodeSuccess(qrcodeUrl: String?) {
                        // A null QR URL here, or a null device in onActiveSuccess, becomes a
                        // generic Error, so OnQRCompleted and Step3 only ever carry non-null
                        // payloads.
                        if(qrcodeUrl!=null)
                            trySend(TuyaInstallationState.OnQRCompleted(qrcodeUrl))
                        else
                            trySend(TuyaInstallationState.Error("Something went wrong", ""))
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        trySend(TuyaInstallationState.Error(errorMsg?:"Something went wrong", errorCode?:""))
                    }

                    override fun onActiveSuccess(devResp: DeviceBean?) {
                        if(devResp!=null)
                            trySend(TuyaInstallationState.Step3(devResp))
                        else
                            trySend(TuyaInstallationState.Error("Something went wrong", ""))
                    }
                })
            }
            catch (e: Exception) {
                trySend(TuyaInstallationState.Error("Something went wrong", ""))
            }
            // Cancelling the collector stops the IPC camera activator, not the Wi-Fi one.
            awaitClose { tuyaIPCDataSource.clearTuyaIPCActivator() }
        }
        return cameraFlow!!
    }

    // Reuses the flow created by generateIPCQRCode
    override fun installCamera(): Flow<TuyaInstallationState> {
        // Starts the camera install before returning the stored flow; cameraFlow!! throws if
        // generateIPCQRCode has not run first.
        tuyaIPCDataSource.install()
        return cameraFlow!!
    }

}
