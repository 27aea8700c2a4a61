/*
 * Collects a free-text report about one question, submits it through the view model and closes
 * once the submission succeeds. The start method passes the question id as an int extra. onCreate
 * wires the close and confirm buttons. The confirm handler rejects empty text, then sends a
 * SubmitFeedback intent with the login token, the id as a string and the text. observeState starts
 * collecting the view model's shared flow in onCreate so that submission results reach
 * showFeedback; other states are ignored.
 */
package com.valmevio.notes.ui.wudong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.binding.ActivityReportBinding
import app.intent.FeedbackIntent
import app.ui.state.FeedbackState
import app.util.setOnSingleClickListener
import app.viewmodel.ChatViewModel3
import app.webbridge.AppLog
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import kotlinx.coroutines.launch

class FeedbackActivity : BaseActivity() {
     private lateinit var binding: ActivityReportBinding

    private val viewModel = ChatViewModel3()

    companion object {
        const val KEY_QUESTION_ID = "questionId"

        fun start(context: Context, questionId: Int) {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.putExtra(KEY_QUESTION_ID, questionId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults to 0 when the extra is missing, so a launch that bypasses start reports against
        // question "0".
        val questionId = intent.getIntExtra(KEY_QUESTION_ID, 0)

        binding.ivClose.setOnSingleClickListener {
            finish()
        }
        binding.btnConfirm.setOnSingleClickListener {
            AppLog.w("ZT5-ReportDialog", "btnConfirm-setOnSingleClickListener:${binding.btnConfirm.text}")
            // Only a completely empty field is rejected; text made of spaces passes and is
            // submitted as is.
            if (binding.etContent.text.toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_report_content), Toast.LENGTH_SHORT).show()
                return@setOnSingleClickListener
            }
            // With no stored token an empty string is sent rather than blocking the submit.
            val authToken = LoginInfo.authToken ?: ""
            val quest = questionId.toString()
            val description = binding.etContent.text.toString()
            viewModel.sendUiIntent(FeedbackIntent.SubmitFeedback(authToken,quest,description, 0))
        }

        observeState()
    }

    private fun observeState() {
        coroutineScope.launch {
            // Only ShowFeedback states are acted on; every other state falls into the empty else
            // branch.
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is FeedbackState.ShowFeedback -> {
                        showFeedback(state.isSuccess,state.msg)
                    }
                    else -> { }
                }
            }
        }
    }

    /**
     * On success it shows the thank-you text and closes the screen. On failure it stays open and
     * shows the message carried by the state, so the user can edit the text and confirm again.
     */
    fun showFeedback(isSuccess: Boolean,msg:String) {
        if (isSuccess){
            showToast(getString(R.string.thank_you_for_report))
            finish()
        }else{
            showToast(msg)
        }
    }

    override fun barColor(): Int = R.color.transparent
}
