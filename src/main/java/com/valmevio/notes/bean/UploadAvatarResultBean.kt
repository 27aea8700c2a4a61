/*
 * Holds one nullable avatar_url value, which defaults to null.
 */
package com.valmevio.notes.bean

data class UploadAvatarResultBean(
    var avatar_url: String? = null
)
