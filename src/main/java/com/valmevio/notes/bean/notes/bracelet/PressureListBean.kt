/*
 * Holds one group of stress readings with its time bounds, group level, samples and a
 * PressureDetailBean.
 */
package com.valmevio.notes.bean.notes.bracelet

class PressureListBean(
    var showTime: Int? = null,
    var startTime: Int? = null,
    var endTime: Int? = null,
    var stressLevel: Int? = null,
    var dataList: List<PressureDataBean>? = null,
    var detail: PressureDetailBean? = null,
)
