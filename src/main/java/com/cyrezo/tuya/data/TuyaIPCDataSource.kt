/*
 * Pairs cameras by QR code. setupAndGenerateQR builds a camera activator from the token and Wi-Fi
 * details, keeps it in tuyaIPCActivator, creates the QR code and starts it, reporting to the
 * caller's listener. install starts the stored activator again, and clearTuyaIPCActivator stops
 * and destroys it.
 */
package com.cyrezo.tuya.data

import android.content.Context
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener

class TuyaIPCDataSource(
    private val context: Context
) {
    var tuyaIPCActivator: ITuyaCameraDevActivator? = null

    fun setupAndGenerateQR(
        info: DeviceInstallationInfo,
        listener: ITuyaSmartCameraActivatorListener
    ) {
        // Unlike apply, run yields setListener's return value, which the parameter type of
        // initIPCActivator shows is the builder itself.
        val builder = TuyaCameraActivatorBuilder().run {
            setToken(info.activatorToken)
            setSsid(info.network.wifiSsid)
            setPassword(info.network.wifiPassword)
            setTimeOut(TIMEOUT)
            setContext(context)
            setListener(listener)
        }

        val activator = initIPCActivator(builder)
        activator.createQRCode()
        activator.start()
    }

    fun install() {
        // Does nothing until setupAndGenerateQR has stored an activator.
        tuyaIPCActivator?.start()
    }

    fun clearTuyaIPCActivator() {
        tuyaIPCActivator?.apply {
            stop()
            onDestroy()
        }
    }

    private fun initIPCActivator(
        builder: TuyaCameraActivatorBuilder
    ): ITuyaCameraDevActivator {
        val activator = TuyaHomeSdk.getActivatorInstance()
            .newCameraDevActivator(builder)
        // Stored so that install and clearTuyaIPCActivator can reach it later. A new setup
        // replaces the previous reference.
        tuyaIPCActivator = activator
        return activator
    }

    companion object {
        private const val TIMEOUT = 100L
    }
}
