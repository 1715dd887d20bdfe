package com.cyrezo.smartcam.common.data.network

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * A network call backed by the local database. It emits Loading with the stored data; when
 * shouldFetch, it calls the server: on Success the local rows missing from the remote list are
 * pruned and the result saved, on Error it emits Error. Then it keeps emitting the stored data.
 */
abstract class IndirectCall<RequestType, ResultType> {

    abstract suspend fun createCall(): ApiResponse<RequestType?>

    abstract fun loadFromDB(): Flow<ResultType>

    abstract fun shouldFetch(): Boolean

    abstract suspend fun saveCallResult(data: RequestType)

    abstract fun convertToDomain(response: RequestType): ResultType

    abstract suspend fun deleteFromDB(dataLocal: ResultType, remoteData: ResultType?)

    fun asFlow(): Flow<Resource<ResultType>> = flow {
        val local = loadFromDB().first()
        emit(Resource.Loading(local))
        if (shouldFetch()) {
            when (val response = createCall()) {
                is ApiResponse.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    val data = response.data as RequestType
                    deleteFromDB(local, data?.let { convertToDomain(it) })
                    if (data != null) saveCallResult(data)
                }
                is ApiResponse.Error -> emit(Resource.Error(response.errorCode, response.errorMessage))
            }
        }
        emitAll(loadFromDB().map { Resource.Success(it) })
    }
}
