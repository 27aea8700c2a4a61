package webclient

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.valmevio.notes.web.NormalWebActivity

/**
 * Shows the page's own title in NormalWebActivity when the caller gave none.
 */
class NormalChromeClient(private val activity: NormalWebActivity) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        if (activity.pageTitle.isEmpty() && !title.isNullOrEmpty()) {
            activity.binding.tvTitle.text = title
        }
    }
}
