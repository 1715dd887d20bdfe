/*
 * Connects the camera and device features to a remote API and a local camera store, using the
 * current user's id or email from userData for remote requests. Adding devices writes entities
 * locally and sends requests remotely. getCameras supplies IndirectCall with hooks to fetch, save,
 * load, convert and prune cameras. One-shot remote queries use DirectCall objects that map
 * responses to domain models. Cloud-recording updates go to UpdateTuyaCloudRecordingCall, which
 * reads this class's internal data sources.
 */
package com.cyrezo.smartcam.common.data.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.network.DirectCall
import com.cyrezo.smartcam.common.data.network.IndirectCall
import com.cyrezo.smartcam.common.data.source.local.LocalDataSource
import com.cyrezo.smartcam.common.data.source.remote.RemoteDataSource
import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CameraDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CloudStatusDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.data.source.remote.response.OrderStatusDataResponse
import com.cyrezo.smartcam.common.domain.model.AddEzvizRequest
import com.cyrezo.smartcam.common.domain.model.BrandType
import com.cyrezo.smartcam.common.domain.model.CloudStatus
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.domain.model.DeviceStatus
import com.cyrezo.smartcam.common.domain.model.DeviceType
import com.cyrezo.smartcam.common.domain.model.OrderStatus
import com.cyrezo.smartcam.common.domain.model.TuyaDeviceRequest
import com.cyrezo.smartcam.common.domain.repository.IDeviceRepository
import com.cyrezo.smartcam.common.utils.data_mapper.DataMapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DeviceRepository(
  internal val userData: UserData,
  internal val remoteDataSource: RemoteDataSource,
  internal val localDataSource: LocalDataSource
) : IDeviceRepository {

  override suspend fun addTuyaDevice(request: List<TuyaDeviceRequest>) {
    // Only camera devices ("sp" category) are stored locally
    localDataSource.insertCameras(
      DataMapper.mapTuyaCameraRequestToEntity(request.filter { it.device_category == "sp" })
    )
    // The local insert runs before any remote call, and every request is sent remotely, including
    // those filtered out of the local insert.
    request.forEach {
      remoteDataSource.addTuyaCamera(it)
    }
  }

  override suspend fun addEzvizDevice(request: AddEzvizRequest): DeviceData {
    // Only the remote request has device_name cleared; the original request, with its name, is
    // what gets mapped and stored locally below.
    when (val response = remoteDataSource.addEzvizCamera(request.copy(device_name = null))) {
      is ApiResponse.Success -> {
        // Newly added Ezviz cameras are stored as online whatever the mapper sets by default.
        val ezvizEntity = DataMapper.mapEzvizCameraRequestToEntity(listOf(request)).map { it.copy(isOnline = true) }
        localDataSource.insertCameras(ezvizEntity)
        // The mapped list holds the one request passed in, so first() is that camera.
        return DataMapper.mapCameraDataEntityToDomain(ezvizEntity).first()
      }
      else -> throw Exception((response as ApiResponse.Error).errorMessage)
    }
  }

  override fun getCameras(
    forceFetch: Boolean,
  ): Flow<Resource<List<DeviceData>>> {

    return object : IndirectCall<List<CameraDataResponse>, List<DeviceData>>() {
      override suspend fun saveCallResult(data: List<CameraDataResponse>) {
        val entities = DataMapper.mapCameraDataResponseToEntity(data)
        localDataSource.insertCameras(entities)
      }

      /**
       * The remote source is asked for cameras only when the caller forces it.
       */
      override fun shouldFetch(): Boolean = forceFetch

      override suspend fun createCall() = remoteDataSource.getCameras(userData.userId)

      override fun loadFromDB(): Flow<List<DeviceData>> {
        return localDataSource.getCameras().map { DataMapper.mapCameraDataEntityToDomain(it) }
      }

      override fun convertToDomain(response: List<CameraDataResponse>): List<DeviceData> =
        DataMapper.mapCameraDataResponseToDomain(response)

      /**
       * Prunes local cameras the server no longer reports; a null remote list counts as empty.
       */
      override suspend fun deleteFromDB(
        dataLocal: List<DeviceData>,
        remoteData: List<DeviceData>?
      ) {
        // Pruning happens only when local has more cameras than remote, so with 3 local and 3
        // remote where one differs, nothing is deleted.
        if (dataLocal.size > (remoteData?.size ?: 0)) {
          // List subtraction uses DeviceData equality: local A, B, C minus remote A, B leaves C,
          // whose serial is then deleted.
          val missingData = dataLocal - (remoteData ?: emptyList())

          val missingDeviceSerials = missingData.map { it.serialNumber }
          localDataSource.deleteCamera(missingDeviceSerials)
        }
      }

    }.asFlow()
  }

  override suspend fun getCameraData(
    serial: String, brand: String
  ): DeviceData? {
    val cameraEntity = localDataSource.getCameraData(
      serial,
      brand
    )
    // Returns null when no row matches both serial and brand; otherwise the type is fixed to
    // CAMERA and the status to NO_STATUS, since the entity supplies neither.
    return cameraEntity?.let {
      DeviceData(
        serialNumber = it.deviceSerial,
        deviceBrand = it.deviceBrand,
        deviceName = it.deviceName,
        deviceType = DeviceType.CAMERA,
        deviceStatus = DeviceStatus.NO_STATUS,
        isOfflineNotificationDisable = it.isOfflineNotificationDisable,
        cloudEnabled = it.cloudEnabled
      )
    }
  }

  override suspend fun updateOfflineNotificationStatus(
    serial: String,
    status: Boolean
  ) {
    // Changes only the local flag; nothing is sent to the remote source.
    localDataSource.updateStatusOfflineNotification(
      serial,
      status
    )
  }


  override suspend fun deleteAllDevices() {
    // Clears only local storage; remote devices stay registered.
    localDataSource.deleteAllCamera()
  }

  override suspend fun deviceAccessLogging(
    message: String,
    historyType: String
  ) {
    // The log entry is tied to the current user's id.
    remoteDataSource.postUserHistoryLogging(
      userData.userId,
      message,
      historyType
    )
  }

  override suspend fun updateTuyaDeviceName(
    deviceSerial: String,
    deviceName: String
  ): Flow<Resource<CommonResponse>> {
    return object : DirectCall<CommonResponse, CommonResponse>() {
      override suspend fun createCall() =
        remoteDataSource.updateTuyaDeviceName(userData.userId, deviceSerial, deviceName)

      /**
       * The remote response is passed through unchanged.
       */
      override suspend fun callResult(response: CommonResponse): CommonResponse = response
    }.asFlow()
  }

  override suspend fun updateTuyaCloudRecording(
    deviceSerial: String,
    isEnable: Boolean
  ): Flow<Resource<CloudStatus>> {
    return UpdateTuyaCloudRecordingCall(
      repository = this,
      deviceSerial = deviceSerial,
      isEnable = isEnable
    ).asFlow()
  }

  /**
   * Served straight from local storage with no remote call.
   */
  override fun getBrandCategories(brandType: BrandType): Flow<Resource<List<DeviceData>>> =
    localDataSource.getBrandCategories(brandType)

  override suspend fun getCloudStatus(
    brand: String,
    deviceSerial: String
  ): Flow<Resource<CloudStatus>> {
    return object : DirectCall<CloudStatusDataResponse, CloudStatus>() {
      override suspend fun callResult(response: CloudStatusDataResponse): CloudStatus =
        DataMapper.mapCloudStatusDataResponseToDomain(response)

      /**
       * The response type here is nullable, unlike the other calls.
       */
      override suspend fun createCall(): ApiResponse<CloudStatusDataResponse?> =
        remoteDataSource.getCloudStatus(brand, userData.userId, deviceSerial)
    }.asFlow()
  }

  override suspend fun getOrderStatus(): Flow<Resource<OrderStatus>> {
    return object : DirectCall<OrderStatusDataResponse, OrderStatus>() {
      override suspend fun callResult(response: OrderStatusDataResponse): OrderStatus =
        DataMapper.mapOrderStatusDataResponseToDomain(response)

      /**
       * Order status is looked up by the user's email rather than by userId.
       */
      override suspend fun createCall(): ApiResponse<OrderStatusDataResponse> =
        remoteDataSource.getOrderStatus(userData.email.toString())

    }.asFlow()
  }
}
