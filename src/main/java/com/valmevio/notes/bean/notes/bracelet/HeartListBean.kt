/*
 * Holds one group of heart-rate samples with its show, start and end times and a group-level
 * heartRate.
 */
package com.valmevio.notes.bean.notes.bracelet

/**
 * Every field defaults to null, so readers must handle a missing dataList or time.
 */
class HeartListBean(
    var showTime: Int?=null,
    var heartRate: Int?=null,
    var startTime: Int?=null,
    var endTime: Int?=null,
    var dataList: List<HeartRateDataBean>?=null,
)
