/*
 * Runs the login chooser screen, which offers WeChat or phone login behind an agreement-consent
 * toggle. The isCheck flag is set from the launch intent, the radio icon or the privacy dialog,
 * and it gates WeChat login. The WeChat auth code arrives later as a WxLoginEvent, which becomes a
 * WxLogin intent for the view model. Collected UI states then either open the home screen or clear
 * stored login data and show a toast. EventBus registration in onCreate is paired with
 * unregistration in onDestroy so the subscriber methods receive events only while the screen
 * exists.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.HighColorBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.CloseLoginPageEvent
import com.valmevio.notes.bean.event.WxLoginEvent
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.util.WechatUtil
import com.valmevio.notes.web.WebActivity
import com.valmevio.notes.weiget.dialog.CommonDialog
import app.binding.LoginSelectBinding
import app.crypto.EncryptKeyStore
import app.intent.AuthIntent
import app.ui.state.UserUiState
import app.util.setOnSingleClickListener
import app.viewmodel.LoginViewModel2
import app.webbridge.AppLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

//登陆选择页面
class LoginSelectActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the initial consent state; onCreate reads it with a default of
         * false.
         */
        val KEY_IS_CHECK = "KEY_IS_CHECK"
        /**
         *
         * @param context Context
         * @param isCheck Boolean 是否选中协议
         */
        fun start(context: Context, isCheck: Boolean = false) {
            val intent = Intent(context, LoginSelectActivity::class.java)
            intent.putExtra(KEY_IS_CHECK, isCheck)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before initAgreement, initListener or any listener touches it, so using
     * it earlier would throw.
     */
    private lateinit var binding: LoginSelectBinding

    // 是否已经勾选了协议
    private var isCheck = false
    override fun barColor(): Int {
        return R.color.system_backgrounds_primary
    }
    /**
     * Accepts any non-empty code; null or "" shows a toast and returns false, with no length or
     * digit check.
     */
    private fun checkPassword(code: String?): Boolean {
        if (code.isNullOrEmpty()) {
            showToast("请输入验证码")
            return false
        }
        return true
    }

    /**
     * Checks only that the text is exactly 11 characters, so "1380013800" (10 chars) fails with
     * the "correct number" toast while 11 letters would pass.
     */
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

    /**
     * Each link phrase is located with indexOf inside the tips string, so only its first
     * occurrence is styled, and a phrase missing from that string (-1) stays plain text. The color
     * span and the clickable span share the range start until start+length. For example, start 7
     * and length 6 cover characters 7 to 12.
     */
    private fun initAgreement() {
        val privacyServiceString = getString(R.string.login_entry_tips)
        val privacyService = getString(R.string.privacy_service_agreement2)
        val privacyPolicy = getString(R.string.privacy_policy2)
        val contentBuilder = SpannableStringBuilder(privacyServiceString)
        val target1 = ContextCompat.getColor(this, R.color.labels_primary)
        val privacyServiceStart = privacyServiceString.indexOf(privacyService)
        if (privacyServiceStart != -1) {
            AppLog.w("ZT5","privacyStart:"+privacyServiceStart+","+privacyService.length)
            val colorSpan =
                ForegroundColorSpan(target1)
            contentBuilder.setSpan(
                colorSpan,
                privacyServiceStart,
                privacyServiceStart + privacyService.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        this@LoginSelectActivity, "file:///android_asset/build/index.html#/legal/terms", getString(
                            R.string.setting_user_agreement
                        )
                    )
                }

                // Replaces the default link styling by forcing the primary label color and
                // removing the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@LoginSelectActivity, R.color.labels_primary)
                    ds.isUnderlineText = false
                }
            }, privacyServiceStart, privacyServiceStart + privacyService.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The same steps as above, this time for the privacy-policy phrase, which opens the
        // privacy page instead of the terms page.
        val privacyPolicyStart = privacyServiceString.indexOf(privacyPolicy)
        if (privacyPolicyStart != -1) {
            AppLog.w("ZT5","privacyStart:"+privacyPolicyStart+","+privacyPolicy.length)
            val colorSpan =
                ForegroundColorSpan(target1)
            contentBuilder.setSpan(
                colorSpan,
                privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        this@LoginSelectActivity, "file:///android_asset/build/index.html#/legal/noteprivacy", getString(
                            R.string.setting_privacy_agreement
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@LoginSelectActivity, R.color.labels_primary)
                    ds.isUnderlineText = false
                }
            }, privacyPolicyStart, privacyPolicyStart + privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvAgreement.text = contentBuilder
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
        // transparent highlight stops a tinted box from appearing on press.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
    }

    private fun initListener() {
        //返回按钮
        binding.ivBack.setOnSingleClickListener {
            finish()
        }
        // Toggles consent and keeps the radio icon in step with isCheck.
        binding.ivRadio.setOnClickListener {
            isCheck = !isCheck
            if (isCheck) {
                binding.ivRadio.setImageResource(R.drawable.icon_login_select)
            } else {
                binding.ivRadio.setImageResource(R.drawable.icon_login_unselect)
            }
        }
        //微信登录
        binding.llWxLogin.setOnSingleClickListener {
            // Without consent, a tap only opens the dialog. Agreeing there sets isCheck but does
            // not start WeChat login, so the user must tap again.
            if (!isCheck) {
                showPrivacyDialog()
            } else {
                //去微信登录
                WechatUtil.wcLogin(this)
                // The consent flag is persisted only on this path, after WeChat login has been
                // started.
                MMKVUtil.put("KEY_PRIVACY_AGREEMENT", true)
            }
        }

        binding.llPhoneLogin.setOnSingleClickListener {
            // Phone login forwards the current consent state rather than requiring it here.
            LoginActivity.start(this,isCheck)
        }
    }

    private fun showPrivacyDialog() {
        // Each HighColorBean pairs a highlight color and phrase with the asset page that phrase
        // opens. The fourth argument reuses the same string resource as the phrase.
        val highColorBeans: MutableList<HighColorBean> = ArrayList()
        val privacyDialogContent: String = getString(R.string.privacy_policy)
        val privacyDialogColor: Int = ContextCompat.getColor(this, R.color.colors_blue)
        val privacyDialogUrl: String = getString(R.string.privacy_policy)
        highColorBeans.add(
            HighColorBean(
                privacyDialogColor,
                privacyDialogContent,
                "file:///android_asset/build/index.html#/legal/noteprivacy",
                privacyDialogUrl
            )
        )

        val serviceDialogContent: String = getString(R.string.privacy_service_agreement)
        val serviceDialogColor: Int = ContextCompat.getColor(this, R.color.colors_blue)
        val serviceDialogUrl: String = getString(R.string.privacy_service_agreement)
        highColorBeans.add(
            HighColorBean(
                serviceDialogColor,
                serviceDialogContent,
                "file:///android_asset/build/index.html#/legal/terms",
                serviceDialogUrl
            )
        )
        val dialog = CommonDialog(
            this,
            getString(R.string.login_no_agree),
            getString(R.string.login_agree),
            getString(R.string.privacy_service_agreement_title),
            getString(R.string.privacy_service_agreement_des),
            highColorBeans
        )
        dialog.setDialogListener(object : CommonDialog.DialogListener {
            // Only agreement changes state; refusing leaves isCheck and the icon as they were.
            override fun onButtonClicked(isAgree: Boolean) {
                if (isAgree) {
                    isCheck = true
                    binding.ivRadio.setImageResource(R.drawable.icon_login_select)
                }
            }
        })
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // EventBus throws if an already registered subscriber registers again, so the check guards
        // against that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Without the extra, consent starts unchecked.
        isCheck = intent.getBooleanExtra(KEY_IS_CHECK, false)
        if (isCheck) {
            binding.ivRadio.setImageResource(R.drawable.icon_login_select)
        } else {
            binding.ivRadio.setImageResource(R.drawable.icon_login_unselect)
        }

        // These calls depend on binding, which is set just above, and observeState starts
        // collecting view-model states.
        initAgreement()
        initListener()
        observeState()

    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Lets any publisher close this screen; the handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseLoginPageEvent(event: CloseLoginPageEvent) {
        finish()
    }

    //微信授权成功后用code登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxLoginEvent(event: WxLoginEvent) {
        // A failed WeChat authorization is ignored with no message; only a successful code is sent
        // on for login.
        if (event.isSuccess) {
            viewModel.sendUiIntent(AuthIntent.WxLogin(wxCode = event.wxCode))
        }
    }

    /**
     * The view model is built directly as a field of this activity.
     */
    private val viewModel: LoginViewModel2 = LoginViewModel2()
    private fun observeState() {
        // Runs in the base class's coroutineScope and routes each emitted state by type. Error
        // states go to showError, and toast and code-failure states both show their message.
        coroutineScope.launch {
            viewModel.uiStateFlow.collect { state ->
                when (state) {
                    is UserUiState.UserInfoState -> showUserInfo(isSuccess = state.isSuccess, msg = state.msg)
                    is UserUiState.ErrorState -> showError(state)
                    is UserUiState.ToastState -> showToast(state.msg)
                    is UserUiState.CodeState -> showCode(state.code)
                    is UserUiState.CodeFailState -> showToast(state.msg)
                }
            }
        }
    }
    private var smsCode = ""

    /**
     * Keeps the latest code delivered by a CodeState.
     */
    fun showCode(code: String){
        smsCode = code
    }



    /**
     * Success opens the home screen flagged as coming from login and closes this one. Failure
     * wipes LoginInfo and EncryptKeyStore, then shows msg or, when it is empty, the relogin
     * fallback text.
     */
    fun showUserInfo(isSuccess: Boolean, msg: String) {
        AppLog.w(TAG,"showUserInfo:"+isSuccess+","+msg)
        if (isSuccess) {
            //进行首页
            HomeV3Activity.start(this, fromLogin = true)
            finish()
        }else{
            LoginInfo.clear()
            EncryptKeyStore.clear()
            var message = msg
            if (message.isEmpty()){
                message = getString(R.string.token_invalid_please_relogin)
            }
            showToast(message)
        }
    }

    fun showError(error: UserUiState.ErrorState) {

    }

}
