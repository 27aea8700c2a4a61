package com.valmevio.notes.bean.notes

// 定义页面数据结构
data class GuidePageItem(
    val backgroundResId: Int,    // 背景图资源ID
    val iconResId: Int,          // 中间图标资源ID
    val title: String,           // 大标题
    val subTitle: String,        // 小标题
    val isLastPage: Boolean = false // 是否是最后一页
)
