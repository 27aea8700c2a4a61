package com.valmevio.notes.bean

import java.io.Serializable

/**
 * 订阅计划类定义
 */
data class SubscriptionPlanBean(
    var title: String = "",
    var price: String = "",
    var productCode: String = "",
    var priceDesc: String = "",
    var btnText:String = "",//按钮文字
    var isSelect: Boolean = false,//是否选中
    var itemList: MutableList<SubscriptionPlanItemBean> = ArrayList()
) : Serializable
