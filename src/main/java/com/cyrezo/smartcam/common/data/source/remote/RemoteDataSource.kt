/*
 * Turns the suspend calls of ApiServices into ApiResponse values that callers can branch on.
 * Camera, add-device, cloud and order calls unwrap the envelope's data field. The sharing and
 * rename calls return the whole CommonResponse. Every wrapper must be called from a coroutine,
 * since each one suspends on its ApiServices call. The class keeps no state beyond the injected
 * apiServices, so calls can run in any order.
 */
package com.cyrezo.smartcam.common.data.source.remote

import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.data.source.remote.response.AddTuyaDeviceResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CameraDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CloudStatusDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.data.source.remote.response.OrderStatusDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.SharedDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.UpdateCloudStatusDataResponse
import com.cyrezo.smartcam.common.domain.model.AddEzvizRequest
import com.cyrezo.smartcam.common.domain.model.TuyaDeviceRequest
import com.cyrezo.smartcam.common.utils.getRetrofitErrorResponse

/**
 * Wraps each ApiServices call so callers get an ApiResponse instead of an exception. Any Throwable
 * is turned into ApiResponse.Error, using the code and message pair from getRetrofitErrorResponse.
 * postUserHistoryLogging is the one exception to this.
 */
@Suppress("unused")
class RemoteDataSource(private val apiServices: ApiServices) {

    suspend fun getCameras(userId: String): ApiResponse<List<CameraDataResponse>> {
        return try {
            val response = apiServices.getCameras(userId)
            // Only the envelope's data field reaches the caller, and any other fields on the
            // response are dropped here.
            ApiResponse.Success(response.data)
        } catch (t: Throwable) {
            // getRetrofitErrorResponse reduces the Throwable to a pair that is destructured into
            // code and message. The same two lines are repeated in every wrapping method below.
            val (code, message) = getRetrofitErrorResponse(t)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * The request object goes to addTuyaDevice unchanged, and only the response's data is
     * returned.
     */
    suspend fun addTuyaCamera(request: TuyaDeviceRequest): ApiResponse<AddTuyaDeviceResponse.ResponseData> {
        return try {
            val response = apiServices.addTuyaDevice(request)
            ApiResponse.Success(response.data)
        } catch (t: Throwable) {
            val (code, message) = getRetrofitErrorResponse(t)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * The result uses AddTuyaDeviceResponse.ResponseData even though the device is Ezviz, so both
     * add paths give callers the same result type.
     */
    suspend fun addEzvizCamera(request: AddEzvizRequest): ApiResponse<AddTuyaDeviceResponse.ResponseData> {
        return try {
            val response = apiServices.addEzvizDevice(request)
            ApiResponse.Success(response.data)
        } catch (t: Throwable) {
            val (code, message) = getRetrofitErrorResponse(t)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * userId goes to getSharingList, and the list of shared entries is taken from the response's
     * data field.
     */
    suspend fun getSharing(userId: String): ApiResponse<List<SharedDataResponse>> {
        return try {
            val response = apiServices.getSharingList(userId)
            ApiResponse.Success(response.data)
        } catch (t: Throwable) {
            val (code, message) = getRetrofitErrorResponse(t)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * password is non-null when creating a share, unlike updateSharing.
     */
    suspend fun createSharing(
        userId: String,
        username: String,
        password: String,
        cameraShared: String?,
        relationName: String,
    ): ApiResponse<CommonResponse> {
        return try {
            // ApiServices takes relationName before cameraShared, the reverse of this method's own
            // parameter order. Keep that mapping when editing either signature.
            val response = apiServices.createSharing(userId, username, password, relationName, cameraShared)
            // The whole CommonResponse is returned rather than its data, so callers read the
            // server's status from it.
            ApiResponse.Success(response)
        } catch (t: Throwable) {
            val (code, message) = getRetrofitErrorResponse(t)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * password is nullable here, so an update may pass null for password to ApiServices.
     */
    suspend fun updateSharing(
        userId: String,
        username: String,
        password: String?,
        cameraShared: String?,
        relationName: String,
    ): ApiResponse<CommonResponse> {
        return try {
            // As in createSharing, relationName is passed ahead of cameraShared.
            val response = apiServices.updateSharing(userId, username, password, relationName, cameraShared)
            ApiResponse.Success(response)
        } catch (t: Throwable) {
            val (code, message) = getRetrofitErrorResponse(t)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun deleteSharing(userId: String, username: String): ApiResponse<CommonResponse> {
        return try {
            // The share is identified by the pair of userId and username.
            val response = apiServices.deleteSharing(userId, username)
            ApiResponse.Success(response)
        } catch (t: Throwable) {
            val (code, message) = getRetrofitErrorResponse(t)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * This method has no try/catch and returns Unit. Any exception from the logging call reaches
     * the caller, and no result is reported back.
     */
    suspend fun postUserHistoryLogging(userId: String, message: String, historyType: String) {
        apiServices.postUserHistoryLogging(userId, message, historyType)
    }

    suspend fun updateTuyaDeviceName(
        userId: String,
        deviceSerial: String,
        deviceName: String
    ): ApiResponse<CommonResponse> {
        return try {
            // deviceSerial selects the device, and deviceName is sent as the new name.
            val response = apiServices.updateTuyaDeviceName(userId, deviceSerial, deviceName)
            ApiResponse.Success(response)
        } catch (t: Throwable) {
            val (code, message) = getRetrofitErrorResponse(t)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun updateTuyaCloudRecording(
        userId: String,
        deviceSerial: String,
        isEnable: Boolean
    ): ApiResponse<UpdateCloudStatusDataResponse> {
        return try {
            // The Boolean becomes the action string, so true sends "enable" and false sends
            // "disable".
            val action = if (isEnable) "enable" else "disable"
            val response = apiServices.updateCloudRecording(userId, deviceSerial, action)
            ApiResponse.Success(response.data)
        } catch (t: Throwable) {
            val (code, message) = getRetrofitErrorResponse(t)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * The data type is nullable, so a Success from this call may carry null. Callers have to
     * handle that case separately from Error.
     */
    suspend fun getCloudStatus(brand: String, userId: String, deviceSerial: String): ApiResponse<CloudStatusDataResponse?> {
        return try {
            val response = apiServices.getCloudStatus(brand, userId, deviceSerial)
            ApiResponse.Success(response.data)
        } catch (t: Throwable) {
            val (code, message) = getRetrofitErrorResponse(t)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun getOrderStatus(email: String): ApiResponse<OrderStatusDataResponse> {
        return try {
            // The order status is looked up by email, unlike the other calls, which are keyed by
            // userId.
            val response = apiServices.getOrderStatus(email)
            ApiResponse.Success(response.data)
        } catch (t: Throwable) {
            val (code, message) = getRetrofitErrorResponse(t)
            ApiResponse.Error(code, message)
        }
    }

}
