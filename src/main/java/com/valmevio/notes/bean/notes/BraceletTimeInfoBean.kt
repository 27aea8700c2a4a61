/*
 * Last-sync times per data category as nullable Ints, each defaulting to null, so a partial
 * payload leaves the other categories unset.
 */
package com.valmevio.notes.bean.notes

class BraceletTimeInfoBean(
    /*最后一次运动数据同步时间*/
    var maxSportRecordTime: Int? = null,
    /*最后一次睡眠数据同步时间*/
    var maxSleepRecordTime: Int? = null,
    /*最后一次心率数据同步时间*/
    var maxHeartRateRecordTime: Int? = null,
    /*最后一次血氧数据同步时间*/
    var maxBloodOxygenRecordTime: Int? = null,
    /*最后一次温度数据同步时间*/
    var maxTemperatureRecordTime: Int? = null,
    /*最后一次压力数据同步时间*/
    var maxStressRecordTime: Int? = null,
    /*最后一次HRV数据同步时间*/
    var maxHrvRecordTime: Int? = null
)
