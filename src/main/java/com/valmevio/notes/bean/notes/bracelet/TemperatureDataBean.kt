/*
 * One temperature reading: a measure time and a nullable Int temperature.
 */
package com.valmevio.notes.bean.notes.bracelet

class TemperatureDataBean(
    var measureTime: Int? = null,

    /**摄氏温度，保留1位小数[参考值]*/
    var temperature: Int?  = null
)
