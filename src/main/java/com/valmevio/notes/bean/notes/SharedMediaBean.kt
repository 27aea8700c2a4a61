/*
 * Describes a shared file by URI, name, size, MIME type and extension, and makes it Parcelable by
 * hand: writeToParcel writes the five fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so both must change together.
 */
package com.valmevio.notes.bean.notes

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 分享媒体Bean，封装文件信息。
 * 属性：
 *   uri - 文件的URI地址。
 *   fileName - 文件的名称。
 *   fileSize - 文件的大小。
 *   mimeType - 文件的MIME类型。
 *   extension - 文件的扩展名。
 */
data class SharedMediaBean(
    val uri: Uri,                    // 文件的URI地址
    val fileName: String? = null,    // 文件的名称
    val fileSize: Long = 0L,         // 文件的大小（字节）
    val mimeType: String? = null,    // 文件的MIME类型
    val extension: String? = null    // 文件的扩展名
) : Parcelable {

    /**
     * Throws a NullPointerException if the parcel holds a null URI.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * 获取文件显示名称，如果没有则返回默认值。
     * @return 文件显示名称String。
     */
    fun getDisplayName(): String = fileName ?: "未知文件"

    /**
     * 检查URI是否有效，判断是否为非空字符串。
     * @return 是否为有效URI的布尔值。
     */
    fun isValid(): Boolean = uri.toString().isNotEmpty()

    /**
     * 获取文件大小的可读字符串格式。
     * @return 可读文件大小的String。
     */
    fun getFormattedSize(): String {
        // Integer division rounds down, so 1536 bytes gives 1 KB and 5,000,000 bytes gives 4 MB.
        return when {
            // Zero or negative sizes count as unknown.
            fileSize <= 0 -> "未知大小"
            fileSize < 1024 -> "$fileSize B"
            fileSize < 1024 * 1024 -> "${fileSize / 1024} KB"
            else -> "${fileSize / 1024 / 1024} MB"
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(fileName)
        parcel.writeLong(fileSize)
        parcel.writeString(mimeType)
        parcel.writeString(extension)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so Android finds it as the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<SharedMediaBean> {
        override fun createFromParcel(parcel: Parcel): SharedMediaBean = SharedMediaBean(parcel)

        override fun newArray(size: Int): Array<SharedMediaBean?> = arrayOfNulls(size)
    }
}
