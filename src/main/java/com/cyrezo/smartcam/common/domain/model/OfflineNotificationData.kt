/*
 * Carries the details of an offline device notification as nine nullable strings and copies them
 * to and from a Parcel. Because every field may be null, Creator reads each one back without
 * checks. Values are passed by position, so the order in writeToParcel and in createFromParcel
 * must stay the same.
 */
package com.cyrezo.smartcam.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OfflineNotificationData(
    val userId: String?,
    val deviceSerial: String?,
    val deviceBrand: String?,
    val deviceCategory: String?,
    val deviceVersion: String? = null,
    val deviceLocalIp: String? = null,
    val disableNotification: String?,
    val deviceName: String?,
    val cloudStatus: String?
): Parcelable{

    class Creator : Parcelable.Creator<OfflineNotificationData> {
        override fun createFromParcel(parcel: Parcel): OfflineNotificationData {
            // Arguments are positional, so the values read here fill deviceVersion and
            // deviceLocalIp in place of their null defaults.
            return OfflineNotificationData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OfflineNotificationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineNotificationData> = Creator()
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(deviceSerial)
        parcel.writeString(deviceBrand)
        parcel.writeString(deviceCategory)
        parcel.writeString(deviceVersion)
        parcel.writeString(deviceLocalIp)
        parcel.writeString(disableNotification)
        parcel.writeString(deviceName)
        parcel.writeString(cloudStatus)
    }
}
