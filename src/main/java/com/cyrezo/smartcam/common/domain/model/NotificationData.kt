/*
 * Holds one alarm notification, turns its alarmTime text into a Date and renders it in the
 * device's time zone, tells the alarm source apart from describe and alarmType, and copies itself
 * to and from a Parcel. writeToParcel and Creator must keep the same field order, because a Parcel
 * holds values by position rather than by name.
 */
package com.cyrezo.smartcam.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class NotificationData (
    val alarmId: String,
    val userId: String,
    val deviceSerial: String,
    val channelName: String,
    val crypt: String? = null,
    val picture_shortUrl: String? = null,
    val picture_url: String? = null,
    val picture_id: String? = null,
    var alarmTime:String,
    val alarmType: String,
    val describe: String,
    val message:String,
    var isRead: Int,
    var isSelected: Boolean = false
): Parcelable {
    fun getDate() : Date  {
        // Normalise alarmTime to the "yyyy-MM-dd'T'HH:mm:ss.SSSZ" pattern before parsing
        if (alarmTime.length < 20) alarmTime += ".000GMT"
        // A value of 20 or more characters with no zone marker gets "GMT" added, so the Z part of
        // the pattern has a zone to parse.
        if (!alarmTime.contains("GMT") && !alarmTime.contains("UTC")) alarmTime += "GMT"
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(alarmTime) ?: Date()
    }

    fun getTime(): String {
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        // The instant is shown in the device's default zone, so an alarm stamped in GMT appears as
        // local clock time.
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(getDate())
    }

    fun getStringDateTime(format: String): String {
        // The caller's format must be a valid SimpleDateFormat pattern, or the constructor throws
        // IllegalArgumentException.
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(getDate())
    }

    fun isEzviz(): Boolean{
        return describe == "ezviz"
    }

    fun isTuyaIpc(): Boolean {
        // Returns true only when describe is "tuya" and alarmType is one of these three values.
        return describe == "tuya" && (alarmType == "movement_detect_pic" || alarmType == "alarm_message" || alarmType == "initiative_message")
    }

    class Creator : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(parcel: Parcel): NotificationData {
            // The read order matches writeToParcel: four required strings, four nullable ones,
            // four required ones, then two ints; each !! throws if a required slot held null.
            return NotificationData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationData> = Creator()
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alarmId)
        parcel.writeString(userId)
        parcel.writeString(deviceSerial)
        parcel.writeString(channelName)
        parcel.writeString(crypt)
        parcel.writeString(picture_shortUrl)
        parcel.writeString(picture_url)
        parcel.writeString(picture_id)
        parcel.writeString(alarmTime)
        parcel.writeString(alarmType)
        parcel.writeString(describe)
        parcel.writeString(message)
        parcel.writeInt(isRead)
        // isSelected travels as an int, 1 or 0, and Creator turns any non-zero value back into
        // true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }
}
