/*
 * Backs a screen that creates, edits or deletes a shared account and picks which devices it may
 * see. The form text lives in three public state flows, which are combined into a validity flag,
 * and the device list is loaded through the use case and toggled one item at a time. onClickSave
 * routes to create or update by isEdit, which the caller sets together with sharedAccountData
 * before use. Results arrive as one-shot events or error strings on shared flows without replay,
 * so anything emitted while no collector is active is dropped.
 */
package com.cyrezo.smartcam.presentation.shared_account.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.SharedAccountData
import com.cyrezo.smartcam.common.domain.model.SharedDeviceModel
import com.cyrezo.smartcam.common.domain.use_case.shared.SharedAccountUseCase
import com.cyrezo.smartcam.utils.MD5Encryptor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SharedDetailViewModel(private val sharedAccountUseCase: SharedAccountUseCase): ViewModel() {
    /**
     * When true, onClickSave calls updateSharing, and otherwise createSharing, which is the
     * default.
     */
    var isEdit: Boolean = false
    var sharedAccountData: SharedAccountData? = null

    val username = MutableStateFlow("")
    val password = MutableStateFlow("")
    val relation = MutableStateFlow("")

    private val _deviceList: MutableStateFlow<List<SharedDeviceModel>> = MutableStateFlow(arrayListOf())
    val deviceList = _deviceList.asStateFlow()

    private val _onUIEvent = MutableSharedFlow<SharedEvent>()
    val onUIEvent = _onUIEvent.asSharedFlow()

    private val _error = MutableSharedFlow<String>()
    val error = _error.asSharedFlow()

    // Password must be longer than 5 characters; username and relation must not be empty
    val formIsValid = combine(username, password, relation) { username, password, relation ->
        return@combine username.isNotEmpty() and (password.length > 5) and relation.isNotEmpty()
    }

    fun getDeviceSharing(){
        viewModelScope.launch {
            // Each emission replaces the whole list, and a null result becomes an empty list
            // rather than keeping the previous devices.
            sharedAccountUseCase.getDeviceSharing(sharedAccountData).collect { res->
                _deviceList.emit(res ?: arrayListOf())
            }
        }
    }

    private fun createSharing(username: String, password: String, relationName: String){
        viewModelScope.launch {
            // Only selected devices are sent, as a JSON array of serial numbers: for example,
            // selected serials A and B become ["A","B"], and no selection gives [].
            val serialNumberDevice = _deviceList.value.filter { it.isSelected }.map {
                it.deviceData.serialNumber
            }.toList()
            val deviceSharing = Gson().toJson(serialNumberDevice)

            sharedAccountUseCase.createSharing(
                relationName = relationName,
                username = username,
                password = password.MD5Encryptor()!!,
                cameraShared = deviceSharing
            ).collect {
                // Only Success and Error are acted on, and any other state is ignored.
                when(it){
                    is Resource.Success -> _onUIEvent.emit(SharedEvent.OnCreatedAccount)
                    is Resource.Error -> _error.emit(it.errorMessage.toString())
                    else -> Unit
                }
            }
        }
    }

    private fun updateSharing(username: String, password: String, relationName: String){
        viewModelScope.launch {
            val serialNumberDevice = _deviceList.value.filter { it.isSelected }.map {
                it.deviceData.serialNumber
            }.toList()
            val deviceSharing = Gson().toJson(serialNumberDevice)

            // An empty password field is sent as null instead of being hashed, so editing without
            // typing a password never submits a hash of the empty string.
            sharedAccountUseCase.updateSharing(
                relationName = relationName,
                username = username,
                password = password.ifEmpty { null }?.MD5Encryptor(),
                cameraShared = deviceSharing
            ).collect {
                when(it){
                    is Resource.Success -> _onUIEvent.emit(SharedEvent.OnSavedChanges)
                    is Resource.Error -> _error.emit(it.errorMessage.toString())
                    else -> Unit
                }
            }
        }
    }

    /**
     * Deletion needs only the username, and neither the form nor the device list is read.
     */
    fun deleteSharing(username: String){
        viewModelScope.launch {
            sharedAccountUseCase.deleteSharing(
                username = username
            ).collect {
                when(it){
                    is Resource.Success -> _onUIEvent.emit(SharedEvent.OnDeletedAccount)
                    is Resource.Error -> _error.emit(it.errorMessage.toString())
                    else -> Unit
                }
            }
        }
    }

    /**
     * position must index the current list, or the update throws. The copied item and the new list
     * make the emitted value unequal to the old one, so StateFlow does not conflate the change
     * away.
     */
    fun toggleDevice(position: Int){
        _deviceList.update { devices ->
            val updatedDevices = devices.toMutableList()
            updatedDevices[position] = devices[position].copy().apply { toggleSelected() }

            return@update updatedDevices
        }
    }

    /**
     * The relation is lowercased for both paths. formIsValid is not consulted here, so gating the
     * save action is left to the caller.
     */
    fun onClickSave(){
        if(isEdit) updateSharing(username.value, password.value, relation.value.lowercase())
        else createSharing(username.value, password.value, relation.value.lowercase())
    }

}
