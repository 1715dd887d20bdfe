/*
 * Holds a camera's data-point map and derives feature flags from the keys it contains. PTZ, zoom
 * and flip support are fixed at construction, while talk support starts false and is set from
 * outside.
 */
package com.cyrezo.tuya.domain.model

import com.cyrezo.tuya.utils.Constants

class CameraDeviceFeature (private val cameraDps: HashMap<String, Any>) {
    private var isSupportTalk = false
    private val isSupportPtz = cameraDps.containsKey(Constants.DPID_PTZ)
    private val isSupportZoom = cameraDps.containsKey(Constants.DPID_ZOOM_CONTROL)
    private val isSupportFilp = cameraDps.containsKey(Constants.DPID_FLIP)

    fun isSupportTalk(): Boolean {
        return isSupportTalk
    }

    fun setSupportTalk(isSupportTalk: Boolean) {
        this.isSupportTalk = isSupportTalk
    }

    fun isSupportPtz(): Boolean {
        return isSupportPtz
    }

    fun isSupportZoom(): Boolean {
        return isSupportZoom
    }

    fun isSupportFilp(): Boolean {
        return isSupportFilp
    }

    /**
     * A key missing from the map gives null, and the cast then throws instead of returning.
     */
    fun getValueDps(dps: String):Any{
        return cameraDps[dps] as Any
    }

    /**
     * This writes into the map passed at construction and leaves the feature flags unchanged.
     */
    fun setValueDps(dps: String, value: Any){
        cameraDps[dps] = value
    }
}
