/*
 * Wraps the notification endpoints of ApiServices so callers get result values instead of
 * exceptions. The list, read and delete calls turn success into ApiResponse.Success and any thrown
 * Throwable into ApiResponse.Error. getNotificationImage instead returns a plain String holding
 * either a picture URL or error text.
 */
package com.cyrezo.smartcam.common.data.source.remote

import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.data.source.remote.response.CommonNotificationResponse
import com.cyrezo.smartcam.common.data.source.remote.response.NotificationDataResponse
import com.cyrezo.smartcam.common.utils.getRetrofitErrorResponse
import javax.inject.Inject

class NotificationRemoteDataSource @Inject constructor(
    private val apiServices: ApiServices
) {
    suspend fun getNotification(
        userId: String,
        page: Int? = null,
        size: Int? = null,
        deviceSerial: String? = null,
        startDate: String? = null,
        endDate: String? = null,
        alarmId: String? = null
    ): ApiResponse<NotificationDataResponse> = try {
        val response = apiServices.getNotification(
            userId,
            page,
            size,
            deviceSerial,
            startDate,
            endDate,
            alarmId
        )
        // Only the response's data field is wrapped, while the read and delete calls below wrap
        // the whole response.
        ApiResponse.Success(response.data)
    } catch (exception: Throwable) {
        // The Pair's first element becomes the error code and its second becomes the message.
        val errorResponse = getRetrofitErrorResponse(exception)
        ApiResponse.Error(errorCode = errorResponse.first, errorMessage = errorResponse.second)
    }

    suspend fun readNotification(
        userId: String,
        alarmId: String
    ): ApiResponse<CommonNotificationResponse> = try {
        val response = apiServices.readNotification(userId, alarmId)
        ApiResponse.Success(response)
    } catch (exception: Throwable) {
        val errorResponse = getRetrofitErrorResponse(exception)
        ApiResponse.Error(errorCode = errorResponse.first, errorMessage = errorResponse.second)
    }

    suspend fun deleteNotification(
        userId: String,
        alarmId: String
    ): ApiResponse<CommonNotificationResponse> = try {
        val response = apiServices.deleteNotification(userId, alarmId)
        ApiResponse.Success(response)
    } catch (exception: Throwable) {
        val errorResponse = getRetrofitErrorResponse(exception)
        ApiResponse.Error(errorCode = errorResponse.first, errorMessage = errorResponse.second)
    }

    suspend fun getNotificationImage(userId: String?, alarmId: String?): String {
        return try {
            // A null userId is sent as an empty string, and alarmId is sent as a one-element JSON
            // array string: abc becomes ["abc"], and a null alarmId yields ["null"].
            val response = apiServices.getNotificationDetail(userId.orEmpty(), "[\"$alarmId\"]")
            if (response.success && response.data.list.isNotEmpty())
                return response.data.list[0].picture_shortUrl
            else {
                // When success is false or the list is empty, a 200 code gets a fixed failure text
                // and any other code gets the server message. Each is followed by a newline and
                // the alarm id.
                return if (response.code == 200)
                    "Gagal mendapatkan gambar\n$alarmId"
                else response.message + "\n" + alarmId
            }
        } catch (exception: Exception) {
            return exception.localizedMessage ?: exception.toString()
        }
    }
}
