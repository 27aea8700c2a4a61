/*
 * Holds the average, min and max HRV figures, each nullable.
 */
package com.valmevio.notes.bean.notes.bracelet

class HrvDetailBean(
    var average: Int? = null,
    var min: Int? = null,
    var max: Int? = null
)
