/*
 * Holds the average, min and max stress levels, each nullable.
 */
package com.valmevio.notes.bean.notes.bracelet

class PressureDetailBean(
    var average: Int? = null,
    var min: Int? = null,
    var max: Int? = null,
)
