/*
 * Turns TextWatcher into a single lambda that gets the whole current text on each change. The
 * extension attaches that watcher to an EditText.
 */
package app.webbridge

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 通用文本变化监听器，用于简化TextWatcher的实现
 */
class TextChangeWatcher(private val onTextChanged: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is passed on as an empty string.
        onTextChanged(s?.toString() ?: "")
    }
    override fun afterTextChanged(s: Editable?) {}
}

/**
 * addTextChangedListener returns Unit, so no handle to the watcher is kept for later removal.
 */
fun EditText.addSimpleTextWatcher(onTextChanged: (String) -> Unit) = addTextChangedListener(TextChangeWatcher(onTextChanged))
