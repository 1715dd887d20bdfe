/*
 * Handles sharing-related data. The shared-account list is read through IndirectCall, which
 * combines the local store with the remote source. Create, update and delete go straight to the
 * remote source through DirectCall and return its CommonResponse. Each operation fills in the
 * hooks of an anonymous call object and returns the Flow of Resource values from its asFlow.
 * Remote requests read userData.userId inside createCall, so that value must be set before the
 * flows are collected.
 */
package com.cyrezo.smartcam.common.data.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse
import com.cyrezo.smartcam.common.data.network.DirectCall
import com.cyrezo.smartcam.common.data.network.IndirectCall
import com.cyrezo.smartcam.common.data.source.local.LocalDataSource
import com.cyrezo.smartcam.common.data.source.local.entity.SharedAccountEntity
import com.cyrezo.smartcam.common.data.source.remote.RemoteDataSource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.data.source.remote.response.SharedDataResponse
import com.cyrezo.smartcam.common.domain.model.SharedAccountData
import com.cyrezo.smartcam.common.domain.repository.ISharedAccountRepository
import com.cyrezo.smartcam.common.utils.data_mapper.DataMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SharedAccountRepository(
    private val userData: UserData,
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource) : ISharedAccountRepository {
    /**
     * forceFetch is the only input to shouldFetch, so whether the remote list is requested depends
     * entirely on the caller. The cached rows from loadFromDB are mapped to domain objects on
     * every emission of the local flow.
     */
    override fun getSharingList(forceFetch: Boolean): Flow<Resource<List<SharedAccountData>>> {
        return object : IndirectCall<List<SharedDataResponse>, List<SharedAccountData>>(){
            override suspend fun createCall(): ApiResponse<List<SharedDataResponse>> {
                return remoteDataSource.getSharing(userData.userId)
            }

            override fun loadFromDB(): Flow<List<SharedAccountData>> {
                return localDataSource.getSharings().map {
                    DataMapper.mapSharingDataEntityToDomain(it)
                }
            }

            override fun shouldFetch(): Boolean {
                return forceFetch
            }

            /**
             * Server rows are mapped to entities and inserted here. Entries that vanished remotely
             * are not removed here but in deleteFromDB.
             */
            override suspend fun saveCallResult(data: List<SharedDataResponse>) {
                localDataSource.insertSharing(DataMapper.mapSharingDataResponseToEntity(data))
            }

            /**
             * The raw response is mapped straight to domain objects, without passing through the
             * entity form used by saveCallResult and loadFromDB.
             */
            override fun convertToDomain(response: List<SharedDataResponse>): List<SharedAccountData> {
                return DataMapper.mapSharingDataResponseToDomain(response)
            }

            // Removes local entries that no longer exist remotely
            override suspend fun deleteFromDB(dataLocal: List<SharedAccountData>, remoteData: List<SharedAccountData>?) {
                // A null remote list counts as empty, so every local entry becomes a candidate for
                // deletion.
                val remote = remoteData ?: emptyList()
                // Pruning runs only when there are more local entries than remote ones; with an
                // equal or smaller local count nothing is deleted.
                if (dataLocal.size > remote.size) {
                    // minus drops every local item equal to some remote item, so matching relies
                    // on SharedAccountData equality. For example, local [a, b, c] against remote
                    // [a, c] leaves [b], and only b's id is passed to deleteSharing.
                    val list = dataLocal.minus(remote)
                    localDataSource.deleteSharing(list.map{
                        it.id
                    })
                }
            }

        }.asFlow()
    }

    /**
     * Sends the owner's userId together with the new account's credentials, the shared camera
     * selection (which may be null) and the relation name.
     */
    override fun createSharing(
        username: String,
        password: String,
        cameraShared: String?,
        relationName: String
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>(){
            override suspend fun createCall(): ApiResponse<CommonResponse> {
                return remoteDataSource.createSharing(userData.userId, username, password, cameraShared, relationName)
            }

            /**
             * The response is copied field by field into a new CommonResponse, so callers receive
             * code, message and success as the server returned them.
             */
            override suspend fun callResult(response: CommonResponse): CommonResponse {
                return CommonResponse(
                    response.code,
                    response.message,
                    response.success
                )
            }
        }.asFlow()
    }

    /**
     * Follows the same path as createSharing, except that password may be null and is forwarded
     * unchanged to the remote call.
     */
    override fun updateSharing(
        username: String,
        password: String?,
        cameraShared: String?,
        relationName: String
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>(){
            override suspend fun createCall(): ApiResponse<CommonResponse> {
                return remoteDataSource.updateSharing(userData.userId, username, password, cameraShared, relationName)
            }

            override suspend fun callResult(response: CommonResponse): CommonResponse {
                return CommonResponse(
                    response.code,
                    response.message,
                    response.success
                )
            }
        }.asFlow()
    }

    /**
     * Removes the sharing on the server only; the local cache is not updated here.
     */
    override fun deleteSharing(
        username: String
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>(){
            override suspend fun createCall(): ApiResponse<CommonResponse> {
                return remoteDataSource.deleteSharing(userData.userId, username)
            }

            override suspend fun callResult(response: CommonResponse): CommonResponse {
                return CommonResponse(
                    response.code,
                    response.message,
                    response.success
                )
            }
        }.asFlow()
    }

    /**
     * Clears every locally stored sharing without any remote call and returns no Resource flow.
     */
    override suspend fun deleteAllSharing() {
        localDataSource.deleteAllSharing()
    }

}
