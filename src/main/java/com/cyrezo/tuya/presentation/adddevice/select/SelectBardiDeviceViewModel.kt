/*
 * Supplies the device list for one brand. Writing brandType updates a state flow, and devices
 * switches to the use case's result for the newest brand, cancelling the request for the previous
 * one.
 */
package com.cyrezo.tuya.presentation.adddevice.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.BrandType
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class SelectBardiDeviceViewModel(
    private val useCase: DeviceUseCase
) : ViewModel() {

    /**
     * Starts as INDIHOMESMART, so a list for that brand is requested until the fragment sets
     * another.
     */
    private val brand = MutableStateFlow(BrandType.INDIHOMESMART)
    /**
     * Setting the brand it already holds emits nothing, because a state flow drops equal values,
     * so no new request is made.
     */
    var brandType: BrandType
        get() = brand.value
        set(value) { brand.value = value }
    /**
     * Built again for each brandType set. It keeps running 5 s after the last collector stops, and
     * reads Loading until the first result.
     */
    val devices: StateFlow<Resource<List<DeviceData>>> = brand.flatMapLatest { useCase.getBrandCategories(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Resource.Loading()
        )
}
