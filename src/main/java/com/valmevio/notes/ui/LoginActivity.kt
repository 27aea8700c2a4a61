/*
 * Runs the phone-number login screen: the user types a number, must tick an agreement checkbox,
 * and then moves on to the verification-code screen. The consent state lives in isCheck, which is
 * seeded from the launching intent and flipped either by the radio icon or by agreeing in the
 * privacy dialog. Tapping send while unticked hides the keyboard and shows the privacy dialog
 * instead of proceeding. The agreement sentence under the field holds two clickable ranges that
 * open local web pages. View-model states are collected from onCreate, and a success state opens
 * the home screen and posts CloseLoginPageEvent, which this screen also answers by finishing.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.valmevio.notes.R
import app.binding.LoginBinding
import app.ui.state.UserUiState
import app.util.setOnSingleClickListener
import app.viewmodel.LoginViewModel2
import app.webbridge.AppLog
import app.webbridge.KeyboardUtils
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.HighColorBean
import com.valmevio.notes.bean.event.CloseLoginPageEvent
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.web.WebActivity
import com.valmevio.notes.weiget.dialog.CommonDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class LoginActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key for whether the agreement box starts ticked; it is read once, in
         * onCreate.
         */
        val KEY_IS_CHECK = "KEY_IS_CHECK"

        /**
         * isCheck defaults to false, so the box starts unticked unless the caller passes true.
         */
        fun start(context: Context, isCheck: Boolean = false) {
            val starter = Intent(context, LoginActivity::class.java).apply {
                putExtra(KEY_IS_CHECK, isCheck)
            }
            context.startActivity(starter)
        }
    }

    private lateinit var binding: LoginBinding
    /**
     * Consent flag that gates buttonSendCode; every place that changes it also swaps the ivRadio
     * icon so the two stay in step.
     */
    private var isCheck: Boolean = false
    /**
     * Constructed directly rather than obtained from a provider, so each activity instance gets
     * its own fresh view model.
     */
    private val viewModel: LoginViewModel2 = LoginViewModel2()
    private var smsCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The guard avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // A missing extra falls back to false, matching the start() default.
        isCheck = intent.getBooleanExtra(KEY_IS_CHECK, false)
        if (isCheck) {
            binding.ivRadio.setImageResource(R.drawable.icon_login_select)
        } else {
            binding.ivRadio.setImageResource(R.drawable.icon_login_unselect)
        }

        initAgreement()
        initListener()

        // 监听 ui 变更
        observeState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering drops the bus's reference to this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * This is delivered on the main thread because finish() touches the activity. It also fires on
     * this very screen right after showSuccess posts the event, which means finish() runs a second
     * time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseLoginPageEvent(event: CloseLoginPageEvent) {
        finish()
    }


    /**
     * Each link range is found by searching the whole sentence for the link text, so the link
     * strings must appear verbatim inside login_check_tips.
     */
    private fun initAgreement() {
        val clickStr = getString(R.string.privacy_service_agreement2)
        val clickStr2 = getString(R.string.privacy_policy2)
        val high = ContextCompat.getColor(this, R.color.labels_primary)

        binding.tvAgreement.apply {
            val str = getString(R.string.login_check_tips)
            val sp = SpannableStringBuilder(str)

            //设置高亮样式一
            var highLightStart = str.indexOf(clickStr)
            // indexOf gives -1 when the link text is absent, and the styling is then skipped. For
            // example, for "Agree to Terms" with "Terms", start is 9 and the exclusive end is
            // 9+5=14.
            if (highLightStart != -1) {
                AppLog.w("ZT5", "privacyStart:${highLightStart},${clickStr.length}")
                sp.setSpan(
                    ForegroundColorSpan(high),
                    highLightStart,
                    highLightStart + clickStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The same range also gets a ClickableSpan whose updateDrawState keeps the
                // highlight colour and removes the default link underline.
                sp.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {//自定义处理点击事件
                            WebActivity.start(this@LoginActivity,
                                "file:///android_asset/build/index.html#/legal/terms", getString(R.string.setting_user_agreement))

                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(this@LoginActivity, R.color.labels_primary)//设置点击字体颜色
                            ds.isUnderlineText = false//设置点击字体是否带下划线
                        }
                    },
                    highLightStart,
                    highLightStart + clickStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            //设置高亮样式二
            var highLightStart2 = str.indexOf(clickStr2)
            // This is the same pattern as the first range, but it opens the privacy page instead
            // of the terms page.
            if (highLightStart2 != -1) {
                AppLog.w("ZT5", "privacyStart:${highLightStart2},${clickStr2.length}")
                sp.setSpan(
                    ForegroundColorSpan(high),
                    highLightStart2,
                    highLightStart2 + clickStr2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {//自定义处理点击事件
                            WebActivity.start(this@LoginActivity,
                                "file:///android_asset/build/index.html#/legal/noteprivacy", getString(R.string.setting_privacy_agreement))
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(this@LoginActivity, R.color.labels_primary)//设置点击字体颜色
                            ds.isUnderlineText = false//设置点击字体是否带下划线
                        }
                    },
                    highLightStart2,
                    highLightStart2 + clickStr2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }

            // Without LinkMovementMethod the ClickableSpan onClick never fires; the transparent
            // highlight hides the tap background.
            text = sp
            movementMethod = LinkMovementMethod.getInstance()
            setHighlightColor(Color.TRANSPARENT)
        }

    }

    /**
     * Colour resource handed back to BaseActivity through this override.
     */
    override fun barColor(): Int {
        return R.color.system_backgrounds_primary
    }

    private fun initListener() {
        binding.apply {
            ivBack.setOnSingleClickListener {
                finish()
            }

            // Toggles consent locally only; nothing is persisted until send is tapped while
            // ticked.
            ivRadio.setOnClickListener {
                isCheck = !isCheck
                if (isCheck) {
                    ivRadio.setImageResource(R.drawable.icon_login_select)
                } else {
                    ivRadio.setImageResource(R.drawable.icon_login_unselect)
                }
            }

            buttonSendCode.setOnSingleClickListener {
                // While unticked the tap never proceeds; it asks for consent through the dialog
                // instead.
                if (!isCheck) {

                    KeyboardUtils.hideKeyboard(this@LoginActivity)
                    //延迟显示隐私弹框
                    binding.buttonSendCode.postDelayed({
                        showPrivacyDialog()
                    },100)
                    return@setOnSingleClickListener
                }
                // Consent is stored and third-party SDK setup runs only on this ticked path; the
                // as? cast skips the setup if the application is not MyApplication.
                MMKVUtil.put("KEY_PRIVACY_AGREEMENT", true)
                (application as? MyApplication)?.initThirdpartySdk(false)
                // The raw field text is passed on; the only check on it is the length rule in the
                // watcher below.
                VerifyCodeLoginActivity.start(this@LoginActivity,
                    binding.editTextUsername.text.toString())
            }

            editTextUsername.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The button is enabled only at exactly 11 characters: 10 disables it, 11
                    // enables it, 12 disables it again. Any characters count, not digits only.
                    val useName = s?.toString()?.length ?: 0
                    val isEnable = useName == 11
                    binding.buttonSendCode.isEnabled = isEnable
                }
            })
        }
    }

    /**
     * Focus is requested at once, but the keyboard itself is requested after a 300 ms delay, once
     * the view can accept it.
     */
    private fun showKeyboard() {
        binding.editTextUsername.requestFocus()
        //延时请求键盘
        binding.root.postDelayed(Runnable {
            val editTextUsername = binding.editTextUsername
            KeyboardUtils.showKeyboard(this@LoginActivity, editTextUsername)
        }, 300)
    }

    private fun checkUserName(userName: String?): Boolean {
        if (userName.isNullOrEmpty()) {
            showToast("请输入手机号")
            return false
        }
        if (userName.length != 11) {
            showToast("请输入正确的手机号")
            return false
        }
        return true
    }

    private fun checkPassword(code: String?): Boolean {
        if (code.isNullOrEmpty()) {
            showToast("请输入验证码")
            return false
        }
        return true
    }

    private fun showCode(code: String) {
        smsCode = code
    }

    /**
     * Opens home and finishes, then posts the event. This screen is still registered until
     * onDestroy, so it receives the event too.
     */
    private fun showSuccess() {
        HomeV3Activity.start(this@LoginActivity, fromLogin = true)
        finish()
        EventBus.getDefault().post(CloseLoginPageEvent())
    }

    private fun showError(error: UserUiState.ErrorState) {

    }

    /**
     * Runs on every resume, so the keyboard comes back when the user returns from the
     * verification-code screen.
     */
    override fun onResume() {
        super.onResume()
        showKeyboard()
    }

    private fun observeState() {
        // Collection lasts as long as coroutineScope, and each emitted state maps to exactly one
        // handler branch.
        coroutineScope.launch {
            viewModel.uiStateFlow.collect { state ->
                when (state) {
                    is UserUiState.SuccessState -> {
                        showSuccess()
                    }
                    is UserUiState.ToastState->{
                        showToast(state.msg)
                    }
                    is UserUiState.ErrorState -> {
                        showError(state)
                    }
                    is UserUiState.CodeState -> {
                        showCode(state.code)
                    }
                    is UserUiState.CodeFailState->{
                        showToast(state.msg)
                    }
                }
            }
        }
    }

    /**
     * Builds a consent dialog whose description highlights two link texts in blue. Each
     * HighColorBean carries a colour, the text to highlight, a local asset page, and a string
     * resource.
     */
    private fun showPrivacyDialog() {
        val highText: MutableList<HighColorBean> = ArrayList()
        val titleStr: String
        val goto: String

        //设置高亮样式一
        val clickStr =  getString(R.string.privacy_policy)
        val highColor = ContextCompat.getColor(this, R.color.colors_blue)
        var url =  getString(R.string.privacy_policy)

        highText.add(
            HighColorBean(
                highColor,
                clickStr,
                "file:///android_asset/build/index.html#/legal/noteprivacy",
                url
            )
        )

        //设置高亮样式二
        val clickStr2 =  getString(R.string.privacy_service_agreement )
        val highColor2 = ContextCompat.getColor(this,  R.color.colors_blue)
        var url2= getString(R.string.privacy_service_agreement )

        highText.add(
            HighColorBean(
                highColor2,
                clickStr2,
                "file:///android_asset/build/index.html#/legal/terms",
                url2
            )
        )

        titleStr = getString(R.string.login_no_agree)
        goto =  getString(R.string.login_agree)

        val showText = getString(R.string.privacy_service_agreement_title )
        val reminderText =  getString(R.string.privacy_service_agreement_des)
        // The arguments are passed in CommonDialog's positional order: title, confirm label,
        // heading, description, then the highlight list.
        val dialog2 = CommonDialog(
            this,
            titleStr,
            goto,
            showText,
            reminderText,
            highText
        )
        dialog2.setDialogListener(object : CommonDialog.DialogListener {
            override fun onButtonClicked(isAgree: Boolean) {
                // Only agreeing changes state, and it ticks the box without continuing to the next
                // screen; the user must tap send again. Declining leaves isCheck false, so the
                // next send tap shows this dialog again.
                if (isAgree) {
                    isCheck = true
                    binding.ivRadio.setImageResource(R.drawable.icon_login_select)
                }
            }
        })
        dialog2.show()
    }
}
