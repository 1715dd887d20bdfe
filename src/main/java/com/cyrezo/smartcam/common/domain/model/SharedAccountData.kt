/*
 * Carries a shared account's id, names and optional list of camera strings between Android
 * components, writing each field to a Parcel and reading it back in the same fixed order.
 */
package com.cyrezo.smartcam.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SharedAccountData(
    val id: Int,
    val username: String,
    val relationName: String,
    val cameraShared: List<String>?
) : Parcelable {
    /**
     * Reads must follow the order that writeToParcel uses; a null username or relation name in the
     * parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(username)
        parcel.writeString(relationName)
        parcel.writeStringList(cameraShared)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SharedAccountData> {
        override fun createFromParcel(parcel: Parcel): SharedAccountData {
            return SharedAccountData(parcel)
        }

        override fun newArray(size: Int): Array<SharedAccountData?> {
            return arrayOfNulls(size)
        }
    }
}
