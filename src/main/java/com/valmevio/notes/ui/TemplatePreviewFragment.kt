/*
 * Shows one template in a WebView with JavaScript enabled and lets the user close the screen or
 * confirm the template. newInstance stores the bean in the fragment's arguments. onViewCreated
 * reads the bean back, loads the template page URL, and passes the bean to the page through
 * JsCaller.openTemplate once loading finishes. Confirming posts a SelectTempEvent carrying the
 * bean on the default EventBus, then finishes the host activity.
 */
package com.valmevio.notes.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.binding.TemplatePreviewBinding
import app.util.setOnSingleClickListener
import app.webbridge.JsCaller
import com.valmevio.notes.bean.RecordCategoryBean
import com.valmevio.notes.bean.event.SelectTempEvent
import org.greenrobot.eventbus.EventBus

/**
 * One template's preview page (H5 #/template); confirm selects it in the template sheet.
 */
class TemplatePreviewFragment : Fragment() {

    companion object {
        const val KEY_BEAN = "bean"

        fun newInstance(bean: RecordCategoryBean): TemplatePreviewFragment {
            return TemplatePreviewFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_BEAN, bean) }
            }
        }
    }

    private lateinit var binding: TemplatePreviewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TemplatePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when there are no arguments, and the hard cast throws when the
        // key holds another type. newInstance is the path that sets both correctly.
        @Suppress("DEPRECATION")
        val bean = requireArguments().getSerializable(KEY_BEAN) as RecordCategoryBean
        binding.wvPage.settings.javaScriptEnabled = true
        binding.wvPage.webViewClient = object : WebViewClient() {
            // onPageFinished fires after every completed load, so the bean is sent to the page
            // again after any reload.
            override fun onPageFinished(view: WebView, url: String?) {
                JsCaller.openTemplate(view, bean)
            }
        }
        binding.wvPage.loadUrl(JsCaller.getNoteTemplatelUrl())
        binding.ivClose.setOnSingleClickListener { activity?.finish() }
        binding.vClose.setOnSingleClickListener { activity?.finish() }
        binding.tvComfirm.setOnSingleClickListener {
            EventBus.getDefault().post(SelectTempEvent(bean))
            activity?.finish()
        }
    }
}
