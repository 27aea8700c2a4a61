package com.valmevio.notes.bean

import java.io.Serializable

/**
 * 订阅计划项类
 */
data class SubscriptionPlanItemBean(
    var text: String = "",
    var desc: String? = "",
    var iconResId:Int = 0//0说明是没有值的,资源id
):Serializable
