/*
 * Holds one group of HRV samples with its time bounds, a group value, the samples and an
 * HrvDetailBean.
 */
package com.valmevio.notes.bean.notes.bracelet

class HrvListBean(
    var showTime: Int? = null,
    var hrvValue: Int? = null,
    var startTime: Int? = null,
    var endTime: Int? = null,
    var dataList: List<HrvDataBean>? = null,
    var detail: HrvDetailBean? = null
)
