/*
 * Models the states of one pairing: plain steps as objects, and classes that carry the paired
 * DeviceBean, the URL of a QR code, or an error's message and code.
 */
package com.cyrezo.tuya.domain.model

import com.tuya.smart.sdk.bean.DeviceBean

/**
 * The steps of a pairing as the activators report them, then the save to the server.
 */
sealed class TuyaInstallationState {
    object Init : TuyaInstallationState()
    object None : TuyaInstallationState()
    object Step1 : TuyaInstallationState()
    object Step2 : TuyaInstallationState()
    class Step3(val deviceBean: DeviceBean) : TuyaInstallationState()
    class OnQRCompleted(val qrUrlCode: String) : TuyaInstallationState()
    class Completed(val device: DeviceBean) : TuyaInstallationState()
    class Error(val errorMessage: String, val errorCode: String) : TuyaInstallationState()
}
