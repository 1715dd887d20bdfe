/*
 * Adapts Tuya SDK device, OTA and PTZ camera calls to the repository interface, and sends one
 * offline-notification update through the app's remote data source. Each suspending SDK method
 * gets an object for the device serial from TuyaSDKSource, starts the SDK call with a callback,
 * and suspends in suspendCoroutine until onSuccess or onError resumes it with Result.Success or
 * Result.Error. The synchronous getters pass straight through to the SDK source. The class keeps
 * no state between calls beyond its three injected collaborators, so the methods can be called in
 * any order; userData is read only for the notification request.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.network.DirectCall
import com.cyrezo.smartcam.common.data.source.remote.response.OfflineNotificationResponse
import com.cyrezo.smartcam.common.domain.model.OfflineNotificationData
import com.cyrezo.smartcam.common.utils.data_mapper.OfflineNotificationMapper
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.data.TuyaDataSource
import com.cyrezo.tuya.data.source.TuyaSDKSource
import com.cyrezo.tuya.domain.repository.ITuyaDeviceRepository
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaOta
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TuyaDeviceRepository(
    private val tuyaSDKSource: TuyaSDKSource,
    private val tuyaDataSource: TuyaDataSource,
    private val userData: UserData
) : ITuyaDeviceRepository {

    /**
     * The return type is nullable, so callers must handle a serial for which the SDK source has no
     * bean.
     */
    override fun getDeviceBean(deviceSerial: String): DeviceBean? =
        tuyaSDKSource.getDeviceBean(deviceSerial)

    override fun getDeviceSchema(deviceSerial: String): Map<String, SchemaBean> {
        // A null schema from the SDK source becomes an empty map, so callers can iterate without a
        // null check, and a missing schema looks the same as a schema with no entries.
        return tuyaSDKSource.getDeviceSchema(deviceSerial) ?: emptyMap()
    }

    /**
     * Sends the JSON data-point payload in the SDK's automatic publish mode. On success the result
     * holds the same dpsJson that was sent, not a reply from the device.
     */
    override suspend fun publishDps(deviceSerial: String, dpsJson: String): Result<String> {
        // suspendCoroutine is not cancellable, so the caller stays suspended until the SDK invokes
        // a callback. A continuation may resume only once, so a second callback would throw.
        return suspendCoroutine { cont ->
            tuyaSDKSource.getDeviceInstance(deviceSerial).publishDps(
                dpsJson,
                TYDevicePublishModeEnum.TYDevicePublishModeAuto,
                object : IResultCallback {
                    // The SDK error code and message travel in the Result.Error. The exception
                    // text is fixed and does not vary with the failure.
                    override fun onError(code: String, error: String) {
                        cont.resume(Result.Error(Exception("Change State Failed"), code, error))
                    }

                    override fun onSuccess() {
                        cont.resume(Result.Success(dpsJson))
                    }
                })
        }
    }

    /**
     * Returns the SDK's OTA handle directly. This repository has no other OTA methods, so firmware
     * work goes through the returned object.
     */
    override fun getDeviceOta(deviceSerial: String): ITuyaOta = tuyaSDKSource.getDeviceOtaInstance(deviceSerial)

    /**
     * Removes the device through the SDK device instance. Success yields a fixed message string
     * rather than any data.
     */
    override suspend fun deleteDevice(deviceSerial: String): Result<String> {
        return suspendCoroutine { cont ->
            tuyaSDKSource.getDeviceInstance(deviceSerial).removeDevice(object : IResultCallback {
                override fun onError(code: String, error: String) {
                    cont.resume(Result.Error(Exception("delete device failed"), code, error))
                }

                override fun onSuccess() {
                    cont.resume(Result.Success("delete device success"))
                }
            })
        }
    }

    /**
     * Adds a collection point named siteName through the PTZ object. The name is passed unchanged
     * and is not checked here for being empty or a duplicate.
     */
    override suspend fun addSite(deviceSerial: String, siteName: String): Result<String> {
        return suspendCoroutine { cont ->
            tuyaSDKSource.getTuyaIPCPTZ(deviceSerial)
                .addCollectionPoint(siteName, object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        cont.resume(
                            Result.Error(
                                Exception("Add site failed"),
                                code,
                                error
                            )
                        )
                    }

                    override fun onSuccess() {
                        cont.resume(Result.Success("Site saved"))
                    }
                })
        }
    }

    /**
     * Fetches the device's collection points. The SDK list is passed through unchanged, and its
     * elements are the same bean type that previewSite, modifySite and deleteSite take as input.
     */
    override suspend fun getSite(deviceSerial: String): Result<List<CollectionPointBean>> {
        return suspendCoroutine { cont ->
            tuyaSDKSource.getTuyaIPCPTZ(deviceSerial)
                .requestCollectionPointList(object : ITuyaResultCallback<List<CollectionPointBean>> {
                    override fun onSuccess(result: List<CollectionPointBean>) {
                        cont.resume(Result.Success(result))
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        cont.resume(
                            Result.Error(
                                Exception("Add site failed"),
                                errorCode,
                                errorMessage
                            )
                        )
                    }
                })
        }
    }

    /**
     * Asks the device to view the given collection point, a bean of the kind getSite returns.
     * Success carries only a fixed message.
     */
    override suspend fun previewSite(
        deviceSerial: String,
        pointBean: CollectionPointBean
    ): Result<String> {
        return suspendCoroutine { cont ->
            tuyaSDKSource.getTuyaIPCPTZ(deviceSerial)
                .viewCollectionPoint(pointBean, object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        cont.resume(Result.Error(Exception("Preview site failed"), code, error))
                    }

                    override fun onSuccess() {
                        cont.resume(Result.Success("Preview site success"))
                    }
                })
        }
    }

    /**
     * Renames the given collection point to newTitle through the PTZ object. Only the SDK's
     * callback decides whether the rename is reported as success or failure.
     */
    override suspend fun modifySite(
        deviceSerial: String,
        pointBean: CollectionPointBean,
        newTitle: String
    ): Result<String> {
        return suspendCoroutine { cont ->
            tuyaSDKSource.getTuyaIPCPTZ(deviceSerial)
                .modifyCollectionPoint(pointBean, newTitle, object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        cont.resume(Result.Error(Exception("Modify site failed"), code, error))
                    }

                    override fun onSuccess() {
                        cont.resume(Result.Success("Modify site success"))
                    }
                })
        }
    }

    /**
     * Removes several collection points in one SDK call. Success or failure is reported once for
     * the whole list, not per point.
     */
    override suspend fun deleteSite(
        deviceSerial: String,
        points: List<CollectionPointBean>
    ): Result<String> {
        return suspendCoroutine { cont ->
            tuyaSDKSource.getTuyaIPCPTZ(deviceSerial)
                .deleteCollectionPoints(points, object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        cont.resume(Result.Error(Exception("Delete site failed"), code, error))
                    }

                    override fun onSuccess() {
                        cont.resume(Result.Success("Delete site success"))
                    }
                })
        }
    }

    /**
     * A synchronous check of whether the PTZ object reports support for a data-point code. It can
     * be used before getCurrentValue or publishDpsPTZ with the same code.
     */
    override fun querySupportByDPCode(deviceSerial: String, dpCode: String): Boolean {
        return tuyaSDKSource.getTuyaIPCPTZ(deviceSerial).querySupportByDPCode(dpCode)
    }

    /**
     * Reads the value of dpCode as the requested output type through the PTZ object. T is bounded
     * by Any?, so with a nullable T the result may be null, and the SDK decides the conversion.
     */
    override fun <T : Any?> getCurrentValue(
        deviceSerial: String,
        dpCode: String,
        output: Class<T>
    ): T {
        return tuyaSDKSource.getTuyaIPCPTZ(deviceSerial).getCurrentValue(dpCode, output)
    }

    /**
     * Passes the mode string to the SDK without checking it. Accepted values are decided by the
     * SDK and device, and a rejected value comes back through onError.
     */
    override suspend fun setCruiseMode(deviceSerial: String, mode: String): Result<String> {
        return suspendCoroutine { cont ->
            tuyaSDKSource.getTuyaIPCPTZ(deviceSerial)
                .setCruiseMode(mode, object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        cont.resume(
                            Result.Error(
                                Exception("Set patrol mode failed"),
                                code,
                                error
                            )
                        )
                    }

                    override fun onSuccess() {
                        cont.resume(Result.Success("Operation success"))
                    }
                })
        }
    }

    /**
     * Sends the start and end time strings to the SDK without parsing them, so a malformed time
     * appears as the SDK's error code and message.
     */
    override suspend fun setCruiseTiming(
        deviceSerial: String,
        startTime: String,
        endTime: String
    ): Result<String> {
        return suspendCoroutine { cont ->
            tuyaSDKSource.getTuyaIPCPTZ(deviceSerial)
                .setCruiseTiming(startTime, endTime, object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        cont.resume(
                            Result.Error(
                                Exception("Set cruise timing failed"),
                                code,
                                error
                            )
                        )
                    }

                    override fun onSuccess() {
                        cont.resume(Result.Success("Operation success"))
                    }
                })
        }
    }

    /**
     * Publishes a single key and value through the PTZ object, instead of the JSON string that
     * publishDps takes. The value may be null and is forwarded as is.
     */
    override suspend fun publishDpsPTZ(
        deviceSerial: String,
        key: String,
        value: Any?
    ): Result<String> {
        return suspendCoroutine { cont ->
            tuyaSDKSource.getTuyaIPCPTZ(deviceSerial)
                .publishDps(key, value, object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        cont.resume(Result.Error(Exception("Operation failed"), code, error))
                    }

                    override fun onSuccess() {
                        cont.resume(Result.Success("Operation success"))
                    }
                })
        }
    }

    /**
     * Unlike the other calls, this one goes through the remote data source instead of the SDK, and
     * it returns a Flow built by DirectCall rather than a single Result.
     */
    override suspend fun updateOfflineNotification(
        deviceSerial: String,
        disableNotification: ArrayList<String>
    ): Flow<Resource<OfflineNotificationData>> {
        return object : DirectCall<OfflineNotificationResponse, OfflineNotificationData>() {
            /**
             * The request combines the user id held by userData with the device serial and the
             * list of notifications to disable.
             */
            override suspend fun createCall() = tuyaDataSource.updateOfflineNotification(
                userData.userId,
                deviceSerial,
                disableNotification
            )
            /**
             * Only response.data is mapped to the domain model; the response's other fields are
             * not read here.
             */
            override suspend fun callResult(response: OfflineNotificationResponse) =
                OfflineNotificationMapper.mapOfflineNotificationDataResponseToDomain(response.data)
        }.asFlow()
    }

}
