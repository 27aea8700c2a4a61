/*
 * Holds one HRV sample as a measure time and a value, both nullable.
 */
package com.valmevio.notes.bean.notes.bracelet

class HrvDataBean(
    var measureTime: Int? = null,
    var hrvValue: Int? = null
)
