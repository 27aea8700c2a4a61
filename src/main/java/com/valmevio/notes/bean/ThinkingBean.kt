package com.valmevio.notes.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One deep-think step the chat page reports: "thinking" text, a "tool" call with its source
 * (url, name), or the closing "done" row.
 */
data class ThinkingBean(
    var type: String? = null,
    var message: String? = null,
    var url: String? = null,
    var name: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(message)
        parcel.writeString(url)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ThinkingBean> {
        override fun createFromParcel(parcel: Parcel): ThinkingBean = ThinkingBean(parcel)

        override fun newArray(size: Int): Array<ThinkingBean?> = arrayOfNulls(size)
    }
}
