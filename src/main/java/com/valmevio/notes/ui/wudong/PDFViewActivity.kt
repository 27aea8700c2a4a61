/*
 * Shows a PDF from a file path passed in the starting intent and lets the user swap it for another
 * PDF picked through the system content picker. start() packs the path and display name into
 * extras, and onCreate reads them back, sets the title and loads the file. The picker's result
 * flows through onUriResult into the same viewer. Load failures from either source are only
 * logged.
 */
package com.valmevio.notes.ui.wudong

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.PdfViewBinding
import app.util.setOnSingleClickListener
import app.webbridge.AppLog
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import java.io.File

/**
 * Shows a PDF file (a downloaded attachment) in the PDF viewer; the edit button picks another PDF.
 */
class PDFViewActivity : BaseActivity() {
    companion object {
        const val KEY_FILE_PATH = "KEY_FILE_PATH"
        const val KEY_ORIGINAL_NAME = "KEY_ORIGINAL_NAME"

        fun start(context: Context, filePath: String, originalName: String) {
            val intent = Intent(context, PDFViewActivity::class.java)
            intent.putExtra(KEY_FILE_PATH, filePath)
            intent.putExtra(KEY_ORIGINAL_NAME, originalName)
            context.startActivity(intent)
        }

        /**
         * A null uri, as when the picker is cancelled, leaves the current document on screen.
         */
        fun onUriResult(activity: PDFViewActivity, uri: Uri?) {
            uri?.let { activity.binding.pdfView.fromUri(it).onError(activity::onLoadError).load() }
        }
    }

    lateinit var binding: PdfViewBinding

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val pickPdf = registerForActivityResult(ActivityResultContracts.GetContent()) { onUriResult(this, it) }

    override fun barColor() = R.color.color_white_01

    private fun onLoadError(t: Throwable) {
        AppLog.e(TAG, "load pdf error: $t")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val filePath = intent.getStringExtra(KEY_FILE_PATH) ?: ""
        val originalName = intent.getStringExtra(KEY_ORIGINAL_NAME)
        // A null or empty name keeps the layout's default title.
        if (!originalName.isNullOrEmpty()) binding.tvTitle.text = originalName
        binding.ivBack.setOnSingleClickListener { finish() }
        binding.tvBack.setOnSingleClickListener { finish() }
        binding.ivEdit.setOnSingleClickListener { pickPdf.launch("application/pdf") }
        binding.pdfView.fromFile(File(filePath)).onError(::onLoadError).load()
    }
}
