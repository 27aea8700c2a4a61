/*
 * Mutable sport totals, where each field stays null until it is set.
 */
package com.valmevio.notes.bean.notes.bracelet

class SportDetailBean(
    var totalSteps: Int? = null,
    var averageSteps: Int? = null,
    var totalDistance: Int? = null,
    var totalCalories: Int? = null

)
