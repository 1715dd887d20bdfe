/*
 * Serves notification data for the current user by calling a remote data source: a paged list for
 * browsing within an optional date range, plus one-shot requests returned as flows of Resource.
 * Each one-shot request is an anonymous DirectCall. Its createCall sends the request, and its
 * callResult maps the response body to domain models through NotificationDataMapper. Every request
 * sends userData.userId, except the image lookup, which takes the caller's ids. The class keeps no
 * state beyond its two constructor dependencies.
 */
package com.cyrezo.smartcam.common.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.network.DirectCall
import com.cyrezo.smartcam.common.data.source.remote.NotificationRemoteDataSource
import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CommonNotificationResponse
import com.cyrezo.smartcam.common.data.source.remote.response.NotificationDataResponse
import com.cyrezo.smartcam.common.domain.model.CommonNotificationData
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.common.domain.repository.INotificationRepository
import com.cyrezo.smartcam.common.utils.data_mapper.NotificationDataMapper

import java.io.IOException

import kotlinx.coroutines.flow.Flow

/**
 * userData.userId is read inside load or createCall, not when this repository is constructed.
 */
class NotificationRepository(
    private val userData: UserData,
    private val notificationRemoteDataSource: NotificationRemoteDataSource
) : INotificationRepository {

    companion object {
        /**
         * Page size for every load of the paged list below.
         */
        const val NOTIFICATION_PAGE_SIZE = 20
    }

    /**
     * Returns a new PagingSource on every call, as the Paging library does not reuse an
     * invalidated source. startDate and endDate are captured and sent unchanged with every page,
     * and either may be null.
     */
    override fun getNotification(
        startDate: String?,
        endDate: String?
    ): PagingSource<Int, NotificationData> {
        return object : PagingSource<Int, NotificationData>() {
            override fun getRefreshKey(state: PagingState<Int, NotificationData>): Int? {
                // Uses the page nearest the anchor and takes its nextKey minus one, which is that
                // page's own number. For example, a page with nextKey 4 gives 3. A null anchor, or
                // a closest page whose nextKey is null, yields null, so the refresh starts again
                // at page 1.
                return state.anchorPosition?.let { anchorPosition ->
                    val anchorPage = state.closestPageToPosition(anchorPosition)
                    anchorPage?.nextKey?.minus(1)
                }
            }

            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotificationData> {
                return try {
                    // Page numbers are 1-based. A null key on the first load or on a refresh falls
                    // back to page 1.
                    val page = params.key ?: 1
                    val response = notificationRemoteDataSource.getNotification(
                        userId = userData.userId,
                        page = page,
                        size = NOTIFICATION_PAGE_SIZE,
                        startDate = startDate,
                        endDate = endDate
                    )
                    // Any response that is not Success is cast to ApiResponse.Error, and its
                    // errorMessage becomes the load error.
                    if (response is ApiResponse.Success) {
                        val list = response.data.list
                        // prevKey is null only on page 1, which stops backward loading. nextKey is
                        // null only when the returned list is empty. A short page still asks for
                        // the next one: for example, 7 items on page 4 requests page 5, and
                        // loading stops once page 5 comes back empty.
                        LoadResult.Page(
                            data = NotificationDataMapper.mapNotificationDataResponnseToDomain(list),
                            prevKey = if (page != 1) page - 1 else null,
                            nextKey = if (list.isEmpty()) {
                                null
                            } else {
                                page + 1
                            }
                        )
                    } else {
                        LoadResult.Error(Exception((response as ApiResponse.Error).errorMessage))
                    }
                } catch (exception: IOException) {
                    LoadResult.Error(exception)
                } catch (exception: retrofit2.HttpException) {
                    LoadResult.Error(exception)
                }
            }
        }
    }

    /**
     * Requests only page 1 with size 3 and passes no date arguments, then maps the list the same
     * way the paged source does.
     */
    override fun getLatestNotification(): Flow<Resource<List<NotificationData>>> {
        return object : DirectCall<NotificationDataResponse, List<NotificationData>>() {
            override suspend fun createCall(): ApiResponse<NotificationDataResponse> {
                return notificationRemoteDataSource.getNotification(
                    userId = userData.userId,
                    page = 1,
                    size = 3
                )
            }

            override suspend fun callResult(response: NotificationDataResponse): List<NotificationData> {
                return NotificationDataMapper.mapNotificationDataResponnseToDomain(response.list)
            }
        }.asFlow()
    }

    /**
     * Uses the userId passed by the caller rather than userData. The string from the data source
     * is returned unchanged, and nothing is caught here.
     */
    override suspend fun getNotificationImage(userId: String?, alarmId: String?): String {
        return notificationRemoteDataSource.getNotificationImage(userId, alarmId)
    }

    /**
     * Sends the current user's id with alarmId. The response is mapped by the same common mapper
     * that deleteNotification uses.
     */
    override fun readNotification(alarmId: String): Flow<Resource<CommonNotificationData>> {
        return object : DirectCall<CommonNotificationResponse, CommonNotificationData>() {
            override suspend fun createCall(): ApiResponse<CommonNotificationResponse> {
                return notificationRemoteDataSource.readNotification(
                    userId = userData.userId,
                    alarmId = alarmId
                )
            }

            override suspend fun callResult(response: CommonNotificationResponse): CommonNotificationData {
                return NotificationDataMapper.mapCommonNotificationResponseToDomain(response)
            }
        }.asFlow()
    }

    override fun deleteNotification(alarmId: String): Flow<Resource<CommonNotificationData>> {
        return object : DirectCall<CommonNotificationResponse, CommonNotificationData>() {
            override suspend fun createCall(): ApiResponse<CommonNotificationResponse> {
                return notificationRemoteDataSource.deleteNotification(
                    userId = userData.userId,
                    alarmId = alarmId
                )
            }

            override suspend fun callResult(response: CommonNotificationResponse ): CommonNotificationData {
                return NotificationDataMapper.mapCommonNotificationResponseToDomain(response)
            }
        }.asFlow()
    }

    /**
     * Only page 1 is fetched, so the result holds at most one page of `size` entries, filtered by
     * deviceSerial and the optional dates. The result is reduced to a list of strings by the
     * mapper.
     */
    override fun getAlarmIds(
        deviceSerial: String,
        startDate: String?,
        endDate: String?,
        size: Int
    ): Flow<Resource<List<String>>> {
        return object : DirectCall<NotificationDataResponse, List<String>>() {
            override suspend fun createCall(): ApiResponse<NotificationDataResponse> {
                return notificationRemoteDataSource.getNotification(
                    userId = userData.userId,
                    page = 1,
                    size = size,
                    deviceSerial = deviceSerial,
                    startDate = startDate,
                    endDate = endDate
                )
            }

            override suspend fun callResult(response: NotificationDataResponse): List<String> {
                return NotificationDataMapper.mapNotificationDataResponnseToListOfString(response.list)
            }
        }.asFlow()
    }

    /**
     * alarmIds is passed unchanged as the single alarmId argument, with no page or size. The
     * response list is mapped to the same domain model as the paged list.
     */
    override fun getDetailNotifications(alarmIds: String): Flow<Resource<List<NotificationData>>> {
        return object : DirectCall<NotificationDataResponse, List<NotificationData>>() {
            override suspend fun createCall(): ApiResponse<NotificationDataResponse> {
                return notificationRemoteDataSource.getNotification(
                    userId = userData.userId,
                    alarmId = alarmIds
                )
            }

            override suspend fun callResult(response: NotificationDataResponse): List<NotificationData> {
                return NotificationDataMapper.mapNotificationDataResponnseToDomain(response.list)
            }
        }.asFlow()
    }
}
