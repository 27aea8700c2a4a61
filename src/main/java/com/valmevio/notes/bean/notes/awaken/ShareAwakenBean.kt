/*
 * Carries the H5 share link as a mutable, nullable url.
 */
package com.valmevio.notes.bean.notes.awaken

class ShareAwakenBean(
    var url: String? = null  //h5的分享链接
)
