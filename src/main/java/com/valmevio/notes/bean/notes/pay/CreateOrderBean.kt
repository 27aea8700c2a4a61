/*
 * Serializable holder for an order's payment URL and order number, both nullable.
 */
package com.valmevio.notes.bean.notes.pay

import java.io.Serializable

class CreateOrderBean (
    var payUrl: String? = null,
    var orderNo: String? = null,
): Serializable
