/*
 * Holds one product's category, code, name, description and price, all optional.
 */
package com.valmevio.notes.bean

class ProductBean(
    var categoryCode: String? = null,
    var productCode: String? = null,
    var name: String? = null,
    var description: String? = null,
    var price: Double? = null
)
