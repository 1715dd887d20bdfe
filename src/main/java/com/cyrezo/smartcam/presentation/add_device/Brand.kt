/*
 * Maps each brand to its display label, icon, accent color and pairing flow. Every function is an
 * exhaustive when, so a new constant does not compile until each branch is added.
 */
package com.cyrezo.smartcam.presentation.add_device

import com.cyrezo.smartcam.R

enum class Brand {
    Bardi,
    Den,
    Ezviz,
    Handyman,
    Tuya,
    Arbit,
    ;

    /**
     * This label differs from name only for Bardi ("BARDI"), and the ViewModel builds its requests
     * from name, not from this.
     */
    fun getName(): String {
        return when (this) {
            Bardi -> "BARDI"
            Den -> "Den"
            Ezviz -> "Ezviz"
            Tuya -> "Tuya"
            Handyman -> "Handyman"
            Arbit -> "Arbit"
        }
    }

    fun getIconRes(): Int {
        return when (this) {
            Bardi -> R.drawable.img_bardi
            Den -> R.drawable.img_den
            Ezviz -> R.drawable.img_ezviz
            Tuya -> R.drawable.img_tuya
            Handyman -> R.drawable.img_handyman
            Arbit -> R.drawable.img_arbit
        }
    }

    /**
     * Ezviz is the only brand paired by QR scan alone, and every other brand goes through the Tuya
     * flow.
     */
    fun getAddDeviceMethod(): AddDeviceMethod {
        return when (this) {
            Bardi -> AddDeviceMethod.Tuya
            Den -> AddDeviceMethod.Tuya
            Ezviz -> AddDeviceMethod.ScanQROnly
            Tuya -> AddDeviceMethod.Tuya
            Handyman -> AddDeviceMethod.Tuya
            Arbit -> AddDeviceMethod.Tuya
        }
    }

    fun getColor(): Int {
        return when (this) {
            Brand.Bardi -> R.color.color58C3CB
            Brand.Den -> R.color.colorFC8338
            Brand.Ezviz -> R.color.color074C51
            Brand.Tuya -> R.color.colorE5401F
            Brand.Handyman -> R.color.black
            Brand.Arbit -> R.color.black
        }
    }
}
