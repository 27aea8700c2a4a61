package app.webbridge

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import com.valmevio.notes.databinding.CustomerSnackbarTopNightBinding

/**
 * The banner at the top of a screen that says why a permission is asked while the system asks:
 * a title and a message, topMarginPx below the top edge. Showing and hiding run on the main
 * thread, in the order asked.
 */
class SnackbarHelper(activity: Activity, title: String, message: String, topMarginPx: Int) {
    @JvmField
    var snackbar: Snackbar? = null
    private val handler = Handler(Looper.getMainLooper())

    init {
        val bar = Snackbar.make(activity.findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE)
        val layout = bar.view as ViewGroup
        layout.setBackgroundColor(Color.TRANSPARENT)
        layout.getChildAt(0)?.visibility = android.view.View.GONE
        val binding = CustomerSnackbarTopNightBinding.inflate(activity.layoutInflater, layout, false)
        binding.tvSnackTitle.text = title
        binding.tvSnackMessage.text = message
        layout.addView(binding.root)
        (layout.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = Gravity.TOP
            it.topMargin = topMarginPx
            layout.layoutParams = it
        }
        snackbar = bar
    }

    fun show() {
        handler.post(SnackbarRunnable(this, 1))
    }

    fun dismiss() {
        handler.post(SnackbarRunnable(this, 0))
    }
}
