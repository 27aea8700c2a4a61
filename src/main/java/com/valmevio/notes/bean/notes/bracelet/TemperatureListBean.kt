/*
 * One temperature group: a display time, a display temperature, start and end bounds, and its
 * readings, with all fields nullable.
 */
package com.valmevio.notes.bean.notes.bracelet

class TemperatureListBean(
    /**展示时间，yyyymmdd（日）,一个月的第一天(月) [参考值]*/
    var showTime: Int? = null,

    /**展示温度，[参考值] _存在员无温度*/
    var temperature: Int? = null,

    /**起始时间，时间戳，统一传零点[参考值]*/
    var startTime: Int? = null,

    /**结束时间，时间戳，统一传零点[参考值]*/
    var endTime: Int? = null,

    var dataList: List<TemperatureDataBean>? = null
)
