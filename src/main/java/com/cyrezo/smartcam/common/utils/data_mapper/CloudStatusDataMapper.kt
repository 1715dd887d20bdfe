/*
 * Converts an update response into a CloudStatus by parsing the response's cloudStatus field as
 * JSON with a new Gson instance.
 */
package com.cyrezo.smartcam.common.utils.data_mapper

import com.google.gson.Gson
import com.cyrezo.smartcam.common.data.source.remote.response.UpdateCloudStatusDataResponse
import com.cyrezo.smartcam.common.domain.model.CloudStatus

object CloudStatusDataMapper {

    fun mapUpdateCloudStatusDataResponseToDomain(input: UpdateCloudStatusDataResponse): CloudStatus {
        return Gson().fromJson(
            input.cloudStatus,
            CloudStatus::class.java
        )
    }
}
