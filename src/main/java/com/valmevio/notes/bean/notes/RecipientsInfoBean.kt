/*
 * Mutable recipient name, phone and address, each null by default.
 */
package com.valmevio.notes.bean.notes

class RecipientsInfoBean(
    var name: String? = null,
    var phone: String? = null,
    var address: String? = null
) {

}
