/*
 * Serializable holder for an order's status string, which stays null until assigned.
 */
package com.valmevio.notes.bean.notes.pay

import java.io.Serializable

class OrderStatusBean (
    var status: String? = null,
) : Serializable
