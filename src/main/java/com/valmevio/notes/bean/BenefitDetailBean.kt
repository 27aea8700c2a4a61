/*
 * Usage limits for one benefit. available must be passed, and the other fields default to null.
 */
package com.valmevio.notes.bean

class BenefitDetailBean(
    var available: String?,
    var availableTime: Long? = null,
    var maxCount: Int?  = null,
    var usedCount: Int? = null
)
