/*
 * Wraps static Tuya SDK entry points so that each call takes a device serial and returns an SDK
 * object for that device: a command handle, its cached bean, its schema map, an OTA handle or a
 * PTZ handle. It keeps no state of its own.
 */
package com.cyrezo.tuya.data.source

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.api.ITuyaOta
import com.tuya.smart.sdk.bean.DeviceBean

class TuyaSDKSource {
    fun getDeviceInstance(deviceSerial: String): ITuyaDevice {
        return TuyaHomeSdk.newDeviceInstance(deviceSerial)
    }

    fun getDeviceBean(deviceSerial: String): DeviceBean? {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(deviceSerial)
    }

    /**
     * The schema map is nullable, so callers must handle a device with no schema.
     */
    fun getDeviceSchema(deviceSerial: String):  Map<String, SchemaBean>? {
        return TuyaHomeSdk.getDataInstance().getSchema(deviceSerial)
    }

    fun getDeviceOtaInstance(deviceSerial: String): ITuyaOta{
        return  TuyaHomeSdk.newOTAInstance(deviceSerial)
    }
    fun getTuyaIPCPTZ(deviceSerial: String):ITuyaIPCPTZ{
        return TuyaIPCSdk.getPTZInstance(deviceSerial)
    }
}
