/*
 * Declares the Retrofit endpoints for login, cameras and devices, cloud recording, account
 * history, alarm notifications, push tokens, order status and account sharing. Each method is a
 * suspend call whose annotations set the verb, the relative path and how arguments travel. @Field
 * values go in a form-encoded body, @Body objects are serialized whole, and @Query values go in
 * the URL. Several methods share one verb and path and differ only in the fields they send. Kotlin
 * default values are filled in at the call site, so callers that omit brand or isRead still send
 * the defaults.
 */
package com.cyrezo.smartcam.common.data.source.remote.network

import com.cyrezo.smartcam.common.data.source.remote.request.OfflineNotificationRequest
import com.cyrezo.smartcam.common.data.source.remote.response.AddTuyaDeviceResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CameraListResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CloudStatusResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CommonNotificationResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.data.source.remote.response.DeviceTokenResponse
import com.cyrezo.smartcam.common.data.source.remote.response.HistoryAccountResponse
import com.cyrezo.smartcam.common.data.source.remote.response.LoginResponse
import com.cyrezo.smartcam.common.data.source.remote.response.NotificationResponse
import com.cyrezo.smartcam.common.data.source.remote.response.OfflineNotificationResponse
import com.cyrezo.smartcam.common.data.source.remote.response.OrderStatusResponse
import com.cyrezo.smartcam.common.data.source.remote.response.PublicIPResponse
import com.cyrezo.smartcam.common.data.source.remote.response.SharedAccountResponse
import com.cyrezo.smartcam.common.data.source.remote.response.UpdateCloudStatusResponse
import com.cyrezo.smartcam.common.domain.model.AddEzvizRequest
import com.cyrezo.smartcam.common.domain.model.TuyaDeviceRequest
import com.cyrezo.smartcam.common.utils.DateUtils
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ApiServices {

    /**
     * Credentials travel in a form-encoded body rather than the URL; loginUserSharing takes the
     * same two fields and returns the same LoginResponse, differing only in path.
     */
    @FormUrlEncoded
    @POST("users/v1/login")
    suspend fun login(
            @Field("username") username: String,
            @Field("password") password: String
    ): LoginResponse

    @FormUrlEncoded
    @POST("users/v1/user-sharing/login")
    suspend fun loginUserSharing(
        @Field("username") username: String,
        @Field("password") password: String
    ): LoginResponse

    /**
     * The parameter is named userID but the key sent is userId; only the annotation's key reaches
     * the server.
     */
    @GET("devices/v1/camera")
    suspend fun getCameras(@Query("userId") userID: String): CameraListResponse

    @GET("devices/v1/token")
    suspend fun getDeviceToken(
        @Query("userId") userId: String
    ): DeviceTokenResponse

    /**
     * Deletion is addressed purely by query string: deviceId is sent under the key deviceSerial,
     * and brand falls back to "tuya" when omitted.
     */
    @DELETE("devices/v1/device")
    suspend fun deleteTuyaDevice(
        @Query("userId") userId: String,
        @Query("deviceSerial") deviceId: String,
        @Query("brand") brand: String = "tuya"
    ): AddTuyaDeviceResponse

    /**
     * Shares verb and path with addEzvizDevice; the two differ only in the body type serialized
     * into the request.
     */
    @POST("devices/v1/device")
    suspend fun addTuyaDevice(
        @Body request: TuyaDeviceRequest
    ): AddTuyaDeviceResponse

    @POST("devices/v1/device")
    suspend fun addEzvizDevice(
        @Body request: AddEzvizRequest
    ): AddTuyaDeviceResponse

    /**
     * Same PUT path as updateCloudRecording and updateOfflineNotification; this variant sends
     * device_name alongside the userId, deviceSerial and brand fields.
     */
    @FormUrlEncoded
    @PUT("devices/v1/device")
    suspend fun updateTuyaDeviceName(
        @Field("userId") userId: String,
        @Field("deviceSerial") deviceId: String,
        @Field("device_name") deviceName: String,
        @Field("brand") brand: String = "tuya"
    ): CommonResponse

    /**
     * Unlike the update calls, brand has no default here, so every caller must supply it.
     */
    @GET("devices/v1/camera/cloud-status")
    suspend fun getCloudStatus(
        @Query("brand") brand: String,
        @Query("userId") userId: String,
        @Query("deviceSerial") deviceSerial: String
    ): CloudStatusResponse

    @FormUrlEncoded
    @PUT("devices/v1/device")
    suspend fun updateCloudRecording(
        @Field("userId") userId: String,
        @Field("deviceSerial") deviceSerial: String,
        @Field("cloud_status") cloudStatus: String,
        @Field("brand") brand: String = "tuya"
    ): UpdateCloudStatusResponse

    /**
     * When activity is null the historyType key is omitted, so only userId is sent.
     */
    @GET("users/v1/history")
    suspend fun getUserHistory(
        @Query("userId") userId: String,
        @Query("historyType") activity: String? = null
    ): HistoryAccountResponse

    /**
     * No return type is declared, so the body is not mapped to any model; a non-success HTTP
     * status still surfaces as an exception from the suspend call.
     */
    @FormUrlEncoded
    @POST("users/v1/history")
    suspend fun postUserHistoryLogging(
            @Field("userId") userId: String,
            @Field("message") message: String,
            @Field("historyType") activity: String
    )

    // START NOTIFICATION
    @GET("devices/v1/alarm")
    suspend fun getNotification(
        @Query("userId") userId: String,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("deviceSerial") cameraList: String? = null,
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null,
        @Query("alarmId") alarmId: String? = null,
        @Query("timezoneDate") timezoneDate: String = DateUtils.timeZoneOffset
    ): NotificationResponse

    /**
     * Same alarm endpoint as getNotification, but only userId and alarmId are sent, without
     * paging, dates or the timezoneDate value getNotification adds by default.
     */
    @GET("devices/v1/alarm")
    suspend fun getNotificationDetail(
        @Query("userId") userId: String,
        @Query("alarmId") alarmId: String
    ): NotificationResponse

    /**
     * isRead defaults to 1, so a plain call marks the alarm read; any other value is sent
     * unchanged.
     */
    @FormUrlEncoded
    @PUT("devices/v1/alarm")
    suspend fun readNotification(
        @Field("userId") userId: String,
        @Field("alarmId") alarmId: String,
        @Field("isRead") isRead: Int = 1
    ): CommonNotificationResponse

    /**
     * notificationId is sent under the alarmId key.
     */
    @DELETE("devices/v1/alarm")
    suspend fun deleteNotification(
        @Query("userId") userId: String,
        @Query("alarmId") notificationId: String
    ): CommonNotificationResponse
    // END NOTIFICATION

    @FormUrlEncoded
    @PUT("users/v1/fcm/token")
    suspend fun saveFcmToken(
        @Field("userId") userId: String,
        @Field("fcm_token") token: String
    ): CommonResponse

    /**
     * Supplies its own Authorization header; AuthInterceptor adds one only when none is present,
     * so this value is used instead of the stored user token.
     */
    @DELETE("users/v1/fcm/token")
    suspend fun deleteFcmToken(
        @Header(value = "Authorization") authHeader: String,
        @Query("fcm_token") token: String
    ): CommonResponse

    // offline notification
    @PUT("devices/v1/device")
    suspend fun updateOfflineNotification(
        @Body disableNotificationRequest: OfflineNotificationRequest
    ): OfflineNotificationResponse
    // end offline notification

    // order status
    @GET("users/v1/order-status")
    suspend fun getOrderStatus(
        @Query("email") email: String
    ): OrderStatusResponse
    // end order status

    @GET("https://api.ipify.org/?format=json")
    suspend fun getPublicIP(): PublicIPResponse

    // region Manage User Sharing
    @GET("users/v1/user-sharing")
    suspend fun getSharingList(
        @Query("userId") userId: String
    ): SharedAccountResponse

    /**
     * When cameras is null the cameraShared field is left out of the form.
     */
    @FormUrlEncoded
    @POST("users/v1/user-sharing")
    suspend fun createSharing(
        @Field("userId") userId: String,
        @Field("username") name: String,
        @Field("password") password: String,
        @Field("relationName") relation: String,
        @Field("cameraShared") cameras: String? = null
    ): CommonResponse

    /**
     * Same path as createSharing but with PUT; password is optional here, and a null password or
     * cameras drops that field.
     */
    @FormUrlEncoded
    @PUT("users/v1/user-sharing")
    suspend fun updateSharing(
        @Field("userId") userId: String,
        @Field("username") name: String,
        @Field("password") password: String? = null,
        @Field("relationName") relation: String,
        @Field("cameraShared") cameras: String? = null
    ): CommonResponse

    /**
     * A sharing is removed by the owner's userId plus the shared username, both sent as query
     * parameters.
     */
    @DELETE("users/v1/user-sharing")
    suspend fun deleteSharing(
        @Query("userId") userId: String,
        @Query("username") name: String
    ): CommonResponse
    // endregion
}
