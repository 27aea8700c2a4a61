/*
 * Benefit info that holds only the online-search details, which are null when absent.
 */
package com.valmevio.notes.bean

class BenefitInfoBean(
    var onlineSearch :BenefitDetailBean? = null
)
