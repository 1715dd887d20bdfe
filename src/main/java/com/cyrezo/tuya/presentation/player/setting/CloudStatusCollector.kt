/*
 * Feeds the status text from a successful cloud-status resource into the view model's cloud status
 * stream; loading and error results are ignored.
 */
package com.cyrezo.tuya.presentation.player.setting

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.CloudStatus

import kotlinx.coroutines.flow.FlowCollector

class CloudStatusCollector(
    private val viewModel: TuyaCameraSettingViewModel,
) : FlowCollector<Resource<CloudStatus>> {
    override suspend fun emit(value: Resource<CloudStatus>) {
        when (value) {
            is Resource.Success -> {
                // A null payload or a null status both fall back to "-".
                viewModel._cloudStatus.emit(value.data?.status ?: "-")
            }
            is Resource.Error -> {}
            is Resource.Loading -> {}
        }
    }
}
