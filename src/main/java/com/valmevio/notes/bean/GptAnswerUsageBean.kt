/*
 * Holds token counts for an answer; completion_tokens is a String, while the other two are Int.
 */
package com.valmevio.notes.bean

class GptAnswerUsageBean(var prompt_tokens: Int? = null, var total_tokens: Int? = null, var completion_tokens: String? = null)
