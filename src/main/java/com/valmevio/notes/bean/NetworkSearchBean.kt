/*
 * Carries one search result between Android components as a Parcelable: writeToParcel and the
 * Parcel constructor must keep the same nine fields in the same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.valmevio.notes.bean

import android.os.Parcel
import android.os.Parcelable

data class NetworkSearchBean(
    var id: Int? = null,
    var name: String? = null,
    var url: String? = null,
    var display_url: String? = null,//推荐展示链接
    var snippet: String? = null,//摘要
    var siteIcon: String? = null,
    var siteName: String? = null,
    var type: String? = null,
    var noteId: String? = null
) : Parcelable {
    /**
     * Reads in the writeToParcel order; id uses readValue, so a null written by writeValue comes
     * back as null rather than 0, and the safe cast gives null for anything that is not an Int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(display_url)
        parcel.writeString(snippet)
        parcel.writeString(siteIcon)
        parcel.writeString(siteName)
        parcel.writeString(type)
        parcel.writeString(noteId)
    }

    companion object CREATOR : Parcelable.Creator<NetworkSearchBean> {
        override fun createFromParcel(parcel: Parcel): NetworkSearchBean {
            return NetworkSearchBean(parcel)
        }

        override fun newArray(size: Int): Array<NetworkSearchBean?> {
            return arrayOfNulls(size)
        }

        /**
         * TYPE_NOTE shares the companion with CREATOR, so it is reachable as
         * NetworkSearchBean.TYPE_NOTE.
         */
        const val TYPE_NOTE = "note"
    }
}
