/*
 * Holds one page of HealthReportBean items with a total and a hasMore flag, all nullable.
 */
package com.valmevio.notes.bean.notes.bracelet

data class HealthReportListBean(
    var items: List<HealthReportBean>?=null,
    var total: Int?=null,
    var hasMore: Boolean?=null,
)
