package com.valmevio.notes.bean.notes.pay

/**
 * The Alipay SDK's authorisation answer: its status, and the result_code and auth_code fields of
 * its result string (their values stripped of quotes or braces if asked).
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    private val resultStatus: String? = rawResult?.get("resultStatus")
    private val result: String? = rawResult?.get("result")
    private val fields: Map<String, String> = result.orEmpty().split("&").mapNotNull { pair ->
        val eq = pair.indexOf('=')
        if (eq <= 0) null else pair.substring(0, eq) to pair.substring(eq + 1).let {
            if (removeBrackets) it.trim('"', '{', '}') else it
        }
    }.toMap()

    fun getResultStatus() = resultStatus
    fun getResultCode() = fields["result_code"]

    override fun toString() = "authCode={${fields["auth_code"]}}; resultStatus={$resultStatus}; result={$result}"
}
