/*
 * Groups one span's SleepDataBean segments with their SleepDetailBean summary; every field may be
 * null.
 */
package com.valmevio.notes.bean.notes.bracelet

class SleepListBean(
    var startTime: Int? = null,
    var endTime: Int? = null,
    var showTime: Int? = null,//响应显示日期
    var durationMinutes: Int? = null,//分钟
    var dataList: MutableList<SleepDataBean>? = null,//列表
    var detail: SleepDetailBean? = null//详情
) {
}
