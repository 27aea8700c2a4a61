/*
 * Generic response envelope with a string code, a message and an optional typed payload.
 */
package com.valmevio.notes.bean

data class ResultInfoBean<T>(
    val code: String? = null,
    val msg: String? = null,
    val data: T? = null
) {
    /**
     * Returns true only when code is "200" or "0". With isCheckData set, a null data returns false
     * before the code is read, so code "200" with no data is a failure.
     */
    fun isSuccess(isCheckData: Boolean = false): Boolean {
        // 检查data
        if (isCheckData && data == null) {
            return false
        }

        // 检查返回码
        return if (code == CODE_SUCCESS || code == "0") {
            true
        } else {
            false
        }
    }

    companion object {
        const val CODE_SUCCESS = "200"
        const val CODE_LOGIN_INVALID = "40001"
        const val CODE_LOGIN_INVALID2 = 401
    }
}
