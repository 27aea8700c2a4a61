/*
 * Collects free-text feedback and sends it to FeedbackViewModel as a FeedbackIntent2.Feedback
 * intent, then reacts to the view model's shared flow. A Loading state shows a spinner.
 * ShowFeedResult hides the spinner, then either shows an error toast and keeps the screen open, or
 * shows a success toast and closes. Listeners and the collector are both set up in onCreate after
 * the content view.
 */
package com.valmevio.notes.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import app.binding.UserFeedbackBinding
import app.intent.FeedbackIntent2
import app.ui.state.FeedState
import app.util.setOnSingleClickListener
import app.viewmodel.FeedbackViewModel
import app.webbridge.addSimpleTextWatcher
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import kotlinx.coroutines.launch

class UserFeedbackActivity : BaseActivity() {
    /**
     * The view model is a plain field, so each activity instance creates its own.
     */
    private val viewModel = FeedbackViewModel()

    private lateinit var binding: UserFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserFeedbackBinding.inflate(LayoutInflater.from(this))
        // The keyboard starts hidden, and the window pans instead of resizing when the keyboard
        // opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(binding.root)

        initListener()
        observeState()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .barColor(barColor())
            .keyboardEnable(true)
            .init()
    }

    override fun barColor(): Int = R.color.color_grey_04


    private fun initListener() {
        binding.apply {
            ivBack.setOnSingleClickListener { finish() }
            tvSubmit.setOnSingleClickListener {
                // Trimming rejects text made only of spaces, even though the watcher below enables
                // the button for such text.
                val feedback = etUserFeedback.text.toString().trim()
                if (feedback.isEmpty()){
                    showToast(getString(R.string.please_input_feedback_content))
                    return@setOnSingleClickListener
                }
                val userId = LoginInfo.authToken ?: ""
                viewModel.sendUiIntent(FeedbackIntent2.Feedback(userId, feedback, 2))
            }

            etUserFeedback.addSimpleTextWatcher {
                // The button is enabled only while the field holds at least one character,
                // untrimmed.
                tvSubmit.isEnabled = binding.etUserFeedback.text.toString().isNotEmpty()
            }
        }
    }

    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect{
                when (it) {
                    is FeedState.ShowFeedResult -> showFeedResult(it.isSuccess, it.msg)
                    is FeedState.Loading -> showLoading()
                }
            }
        }
    }

    private fun showFeedResult(isSuccess: Boolean, msg: String) {
        hideLoading()
        if (!isSuccess){
            // An empty message from the result falls back to the feedback_fail string.
            val errorMsg = if (msg.isEmpty()) {
                getString(R.string.feedback_fail)
            } else msg
            showToast(errorMsg)
            return
        }

        showToast(getString(R.string.feedback_suceess))
        // Only a successful send closes the screen; after a failure the user can edit the text and
        // submit again.
        finish()
    }



}
