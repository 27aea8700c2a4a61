/*
 * Bracelet reminder switches, all off by default; createDefault supplies the reset value that
 * BraceletInfoBean uses on clear and on disconnect.
 */
package com.valmevio.notes.bean.notes

data class BraceletConfigBean(
    var callReminder: Boolean = false,
    var messageNotification: Boolean = false,
    var smartReminder: Boolean = false,
    var doNotDisturb: Boolean = false,
    var lowBatteryReminder: Boolean = false
) {
    companion object {
        fun createDefault(): BraceletConfigBean {
            return BraceletConfigBean()
        }
    }
}
