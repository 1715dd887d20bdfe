package com.cyrezo.smartcam.common.data.network

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A network call with no local cache. The call runs when the flow is collected: it emits Loading,
 * then Success with callResult of the response data, or Error with the response's code and
 * message.
 */
abstract class DirectCall<RequestType, ResultType> {

    abstract suspend fun createCall(): ApiResponse<RequestType?>

    abstract suspend fun callResult(response: RequestType): ResultType

    fun asFlow(): Flow<Resource<ResultType>> = flow {
        emit(Resource.Loading())
        @Suppress("UNCHECKED_CAST")
        when (val response = createCall()) {
            is ApiResponse.Success -> emit(Resource.Success(callResult(response.data as RequestType)))
            is ApiResponse.Error -> emit(Resource.Error(response.errorCode, response.errorMessage))
        }
    }
}
