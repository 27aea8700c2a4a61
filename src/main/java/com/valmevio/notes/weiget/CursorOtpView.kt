/*
 * Splits a one-time code across six single-character EditText boxes and moves focus between them
 * as the user types. Each box's watcher trims extra input to one character and moves focus to the
 * next box. A watcher that gets six characters at once takes the digits and spreads them over all
 * the boxes. When the last box gets text and the joined code is six characters long, the listener
 * set through setOnCompleteListener is called. Backspace on an empty box clears the previous box
 * and moves back to it. The list order of editTexts is the box order, and every index below
 * depends on it.
 */
package com.valmevio.notes.weiget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.valmevio.notes.R
import app.webbridge.AppLog
import app.webbridge.KeyboardUtils

@SuppressLint("NewApi")
class CursorOtpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val TAG = "ZT5-CursorOtpView"
    private val editTexts = mutableListOf<EditText>()
    private var onCompleteListener: ((String) -> Unit)? = null

    init {
        // The layout must be inflated into this view before the findViewById calls, or they would
        // find nothing.
        LayoutInflater.from(context).inflate(R.layout.view_cursor_otp, this, true)

        // 初始化6个EditText
        editTexts.add(findViewById(R.id.et_otp_1))
        editTexts.add(findViewById(R.id.et_otp_2))
        editTexts.add(findViewById(R.id.et_otp_3))
        editTexts.add(findViewById(R.id.et_otp_4))
        editTexts.add(findViewById(R.id.et_otp_5))
        editTexts.add(findViewById(R.id.et_otp_6))

        setupListeners()
    }

    private fun getEnteredOtp(): String {
        return editTexts.joinToString(separator = "") { it.text.toString() }
    }

    private fun setupListeners() {
        editTexts.forEachIndexed { index, editText ->
            editText.onFocusChangeListener =
                OnFocusChangeListener { _, hasFocus ->
                    AppLog.w(
                        TAG,
                        "setupListeners-$index:hasFocus:$hasFocus,len:${editText.text.length},text:${editText.text}"
                    )
                    if (hasFocus) {
                        // Keeps the cursor after any existing character, so new input replaces
                        // nothing in front of it.
                        editText.setSelection(editText.text.length)
                    }
                }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    AppLog.e("ZT5", "before:$before,$count,$s")
                    // Handles a paste or autofill of exactly six characters into one box. For
                    // "123456" all six are digits, so each box gets one digit. For "12a456" the
                    // digits left are "12456", only five, so this path is skipped and the trim
                    // below runs.
                    if (count == editTexts.size && s?.isNotEmpty() == true) {
                        val items = s.toString().replace(Regex(pattern = "\\D"), replacement = "")
                        if (count == items.length) {
                            items.forEachIndexed { index, c ->
                                if (index < editTexts.size) {
                                    // Each setText fires that box's own watcher, which moves focus
                                    // forward. The last box's watcher also fires the completion
                                    // check.
                                    editTexts[index].setText(c.toString())
                                }
                            }
                            editTexts[editTexts.size - 1].requestFocus()
                            editTexts[editTexts.size - 1].setSelection(editTexts[editTexts.size - 1].length())
                            return
                        }
                    }

                    if (s != null && s.length > 1) {
                        val editableText = s[0].toString()

                        // Without detaching, the setText below would call this watcher again from
                        // inside itself.
                        editText.removeTextChangedListener(this) // 暂时移除监听器
                        editText.setText(editableText) // 只保留第一个字符
                        editText.addTextChangedListener(this) // 重新添加监听器
                        editText.setSelection(1)
                    }

                    // Any insertion moves focus forward. On the last box there is nowhere to go,
                    // so the full code is checked there instead.
                    if (count > 0 && index < editTexts.size - 1) {
                        editTexts[index + 1].requestFocus()
                    } else if ((s?.length ?: 0) >= 1 && index == editTexts.size - 1) {
                        // 当前是最后一个输入框且有内容时，检查是否6位都填了
                        if (getEnteredOtp().length == 6) {
                            onCompleteListener?.invoke(getEnteredOtp())
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // 处理退格键
            editText.setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    if (index > 0) {
                        if (editTexts[index].text.isEmpty()) {
                            editTexts[index - 1].text.clear()
                        }
                        editTexts[index - 1].requestFocus()
                    }
                }
                // Returning false lets the box still handle the delete key itself after focus
                // moves.
                false
            }
        }
    }

    /**
     * 清除所有输入内容
     */
    fun clearOtp() {
        // Every box is cleared and focus goes back to the first box, ready for new input.
        editTexts.forEach { it.text.clear() }
        editTexts[0].requestFocus()
    }

    fun editTextRequestFocus(){
        editTexts[0].requestFocus()
        KeyboardUtils.showKeyboard(context, editTexts[0])
    }

    fun setOnCompleteListener(listener: (String) -> Unit) {
        onCompleteListener = listener
    }
}
