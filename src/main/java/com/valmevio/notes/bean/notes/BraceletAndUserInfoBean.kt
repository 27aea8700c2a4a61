/*
 * Bundles device, user and sync-time info so BraceletInfoBean.updateInfo can apply them in one
 * call.
 */
package com.valmevio.notes.bean.notes

class BraceletAndUserInfoBean(
    var deviceInfo: BraceletDeviceInfoBean? = null,
    var userInfo: BraceletUserInfoBean? = null,
    var maxDataTimeInfo: BraceletTimeInfoBean? = null
)
