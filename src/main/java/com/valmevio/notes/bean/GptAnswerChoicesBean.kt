/*
 * Holds one answer choice, with its index, text and finish and stop reasons, all nullable.
 */
package com.valmevio.notes.bean

class GptAnswerChoicesBean(var index: Int? = null,var text: String? = null,var logprobs: String? = null,var finish_reason: String? = null,var stop_reason: String? = null,var prompt_logprobs: String? = null)
