/*
 * Holds one sport group: a display time, total steps, start and end bounds, per-sample data and a
 * detail summary, with all fields nullable.
 */
package com.valmevio.notes.bean.notes.bracelet

class SportListBean(
    /**展示时间，yyyymmdd（日）,一个月的第一天(月) [参考值],]*/
    var showTime: Int? = null,

    /**总步数[参考值]*/
    var totalSteps: Int? = null,

    /**起始时间，时间戳，统一传零点[参考值]*/
    var startTime: Int? = null,

    /**结束时间，时间戳，统一传零点[参考值]*/
    var endTime: Int? = null,

    var dataList: List<SportDataBean>? = null,

    var detail: SportDetailBean? = null

) {
    /**
     * Query-type codes 1, 2 and 3 for day, week and month queries.
     */
    companion object {
        /**按天查询*/
        const val  TYPE_DAY = 1

        /**按周查询*/
        const val  TYPE_WEEK = 2

        /**按月查询*/
        const val  TYPE_MONTH = 3
    }
}
