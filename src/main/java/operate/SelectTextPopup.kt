package operate

import android.app.Dialog
import android.content.Context
import android.widget.ScrollView
import android.widget.TextView

/**
 * A plain dialog showing the whole text with the system's own text selection.
 */
class SelectTextPopup(context: Context, private val text: CharSequence) : Dialog(context) {
    init {
        setContentView(ScrollView(context).apply {
            addView(TextView(context).apply {
                setText(this@SelectTextPopup.text)
                setTextIsSelectable(true)
                setPadding(48, 48, 48, 48)
            })
        })
    }
}
