/*
 * Starts the device pairing flow for the current home as soon as the activity is created, and gets
 * the home id through the family micro-service. Newly added device ids are rebroadcast to
 * TuyaService's receiver, which registers a listener for each one. A room-data update only shows a
 * toast, and opening a device panel does nothing.
 */
package com.cyrezo.tuya

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.cyrezo.smartcam.common.ui.BaseSplitActivity
import com.tuya.smart.activator.config.api.ITuyaDeviceActiveListener
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService

class TuyaSampleActivity : BaseSplitActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startInstallation()
    }

    private fun startInstallation() {
        val service = MicroServiceManager.getInstance().findServiceByInterface<AbsBizBundleFamilyService>(
            AbsBizBundleFamilyService::class.java.name)
        TuyaDeviceActivatorManager.startDeviceActiveAction(this, service.getCurrentHomeId())
        TuyaDeviceActivatorManager.setListener(object : ITuyaDeviceActiveListener {
            override fun onDevicesAdd(list: MutableList<String>) {
                val intent = Intent(ACTION_GOT_NEW_DEVICES)
                // Sent as a String array under "ids", which is the key TuyaService reads with
                // getStringArrayExtra.
                intent.putExtra("ids", list.toTypedArray())
                sendBroadcast(intent)
            }

            override fun onOpenDevicePanel(serialNumber: String) {
            }

            override fun onRoomDataUpdate() {
                Toast.makeText(this@TuyaSampleActivity, "please refresh room data", Toast.LENGTH_SHORT).show()
            }

        })

    }

}
