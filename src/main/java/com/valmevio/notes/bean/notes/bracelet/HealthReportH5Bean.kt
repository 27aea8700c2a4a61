/*
 * Mutable health-report holder whose fields all have defaults, so it builds with no arguments;
 * only canGenerate is non-null, starting false.
 */
package com.valmevio.notes.bean.notes.bracelet

data class HealthReportH5Bean(
    var cover: String? = null,
    var score: Int? = null,
    var report: String? = null,
    var tip: String? = null,
    var title: String? = null,
    var canGenerate:Boolean=false,
)
