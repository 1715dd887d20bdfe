/*
 * Describes a device for display and passes it between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order. Strings and
 * enum names come first, then booleans as 0/1 ints, then the icon as a presence flag followed by
 * its value. Two longs and a final flag close the sequence. cloudRemainingActive works out the
 * whole days left until expireTime from the current clock.
 */
package com.cyrezo.smartcam.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceData(
    val serialNumber: String,
    val deviceBrand: String,
    val deviceName: String,
    val deviceType: DeviceType,
    val deviceStatus: DeviceStatus,
    val toggleOnOff: Boolean = false,
    val iconRes: Int? = null,
    val category: String? = null,
    val thumbnail: String? = null,
    val ezvizType: String? = null,
    val cloudEnabled: Boolean = false,
    val expireTime: Long = 0L,
    val createdAt: Long = 0L,
    val isOfflineNotificationDisable: Boolean = false,
) : Parcelable {
    /**
     * Integer division truncates toward zero: 36 hours left gives 1, 12 hours past gives 0 and 36
     * hours past gives -1.
     */
    val cloudRemainingActive: Int
        get() {
            val todayTime = System.currentTimeMillis()

            val totalSecond = (expireTime - todayTime) / 1000

            return (totalSecond / (60 * 60 * 24)).toInt()
        }

    /**
     * This field order is the parcel layout, and createFromParcel reads in exactly this sequence,
     * so any change must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNumber)
        parcel.writeString(deviceBrand)
        parcel.writeString(deviceName)
        // Enums are stored by name and restored with valueOf, so the stored name must still match
        // a constant when it is read back.
        parcel.writeString(deviceType.name)
        parcel.writeString(deviceStatus.name)
        parcel.writeInt(if (toggleOnOff) 1 else 0)
        // A nullable Int is written as a 0/1 marker, followed by the value only when it is
        // present; iconRes 42 writes 1 then 42.
        if (iconRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconRes)
        }
        parcel.writeString(category)
        parcel.writeString(thumbnail)
        parcel.writeString(ezvizType)
        parcel.writeInt(if (cloudEnabled) 1 else 0)
        parcel.writeLong(expireTime)
        parcel.writeLong(createdAt)
        parcel.writeInt(if (isOfflineNotificationDisable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeviceData> {
        /**
         * The first five reads use !!, so a null string in those positions throws instead of
         * producing a device.
         */
        override fun createFromParcel(parcel: Parcel): DeviceData {
            return DeviceData(
                serialNumber = parcel.readString()!!,
                deviceBrand = parcel.readString()!!,
                deviceName = parcel.readString()!!,
                deviceType = DeviceType.valueOf(parcel.readString()!!),
                deviceStatus = DeviceStatus.valueOf(parcel.readString()!!),
                toggleOnOff = parcel.readInt() != 0,
                iconRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                category = parcel.readString(),
                thumbnail = parcel.readString(),
                ezvizType = parcel.readString(),
                cloudEnabled = parcel.readInt() != 0,
                expireTime = parcel.readLong(),
                createdAt = parcel.readLong(),
                isOfflineNotificationDisable = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeviceData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceData> = Creator()
    }
}
