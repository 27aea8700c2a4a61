package com.valmevio.notes.bean.notes

/**
 * @Description 欢迎语
 */
data class WelcomeMessageBean(
    val content: String? =null, //	欢迎语
)
