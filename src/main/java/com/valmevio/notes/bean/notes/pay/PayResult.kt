package com.valmevio.notes.bean.notes.pay

/**
 * The Alipay SDK's payment answer, read from the map PayTask.payV2 returns.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
}
