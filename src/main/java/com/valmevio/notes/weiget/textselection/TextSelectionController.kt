package com.valmevio.notes.weiget.textselection

import android.widget.EditText

/**
 * Text selection on an EditText: a long press, held for the long-press duration, selects the
 * text when the enable rule allows (NotEmpty: only with text in the field).
 */
class TextSelectionController(
    private val editText: EditText,
    private val mode: Mode,
    private val enableWhen: EnableWhen,
    private val vibrate: Boolean,
    private val showMagnifier: Boolean
) {
    enum class Mode { JustSelection, SelectionAndCursor }

    enum class EnableWhen { Always, NotEmpty }

    private var moveSensitivity = 0f
    private var longPressDuration = 500L
    private var moveCursorDuration = 100L

    init {
        editText.setOnLongClickListener {
            if (enableWhen == EnableWhen.NotEmpty && editText.text.isNullOrEmpty()) {
                return@setOnLongClickListener false
            }
            editText.selectAll()
            true
        }
    }

    fun setMoveSensitivity(sensitivity: Float) {
        moveSensitivity = sensitivity
    }

    fun setLongPressDuration(duration: Long) {
        longPressDuration = duration
    }

    fun setMoveCursorDuration(duration: Long) {
        moveCursorDuration = duration
    }
}
