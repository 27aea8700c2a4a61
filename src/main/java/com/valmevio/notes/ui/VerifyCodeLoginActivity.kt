/*
 * Screen for logging in with a phone number and a one-time code. It reads the phone from the
 * launching intent, sends a code at once, and then reacts to states collected from the view model.
 * A successful login triggers a user-info request using the stored auth token. A successful
 * user-info result opens the home screen, closes this screen and posts an event so other login
 * pages close. User actions become AuthIntent values sent to the view model.
 */
package com.valmevio.notes.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valmevio.notes.R
import app.binding.VerifyCodeLoginBinding
import app.crypto.EncryptKeyStore
import app.intent.AuthIntent
import app.ui.state.UserUiState
import app.util.setOnSingleClickListener
import app.viewmodel.LoginViewModel2
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.CloseLoginPageEvent
import app.webbridge.AppLog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class VerifyCodeLoginActivity : BaseActivity() {
    private lateinit var binding: VerifyCodeLoginBinding
    /**
     * Set in onCreate before any listener, collector or send call reads it.
     */
    private lateinit var phone: String

    private val viewModel = LoginViewModel2()

    override fun barColor(): Int {
        return R.color.system_backgrounds_primary
    }

    companion object {
        const val KEY_PHONE = "phone"

        fun start(context: Context, phone: String) {
            val intent = Intent(context, VerifyCodeLoginActivity::class.java)
            intent.putExtra(KEY_PHONE, phone)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerifyCodeLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When the extra is missing, onCreate returns after the toast, so listeners, state
        // collection and code sending never start and phone stays uninitialized.
        phone = intent.getStringExtra(KEY_PHONE) ?: run {
            showToast(getString(R.string.phone_number_empty))
            return
        }
        binding.tvSubtitle.text = getString(R.string.login_code_send) + " " + phone
        // Focus is requested on a 100 ms delay through the root view instead of right away.
        binding.root.postDelayed( { binding.vcvVerifyCode.editTextRequestFocus() }, 100)

        initListener()
        // Collection is launched before the first SendCode intent goes out.
        observeState()
        sendVerifyCode()
    }

    private fun initListener() {
        binding.llBack.setOnSingleClickListener { finish() }
        // Fires with the entered code, which is sent together with the phone as a Login intent.
        binding.vcvVerifyCode.setOnCompleteListener {
            viewModel.sendUiIntent(AuthIntent.Login(phone, it))
        }
        binding.cbSend.setOnSingleClickListener {
            sendVerifyCode()
        }
    }

    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiStateFlow.collect {
                AppLog.w(TAG, "observeState:$it")
                when (it) {
                    is UserUiState.SuccessState -> {
                        showSuccess()
                    }

                    is UserUiState.ErrorState -> {
                        showError(it)
                    }

                    is UserUiState.ToastState -> {
                        showToast(it.msg)
                    }

                    is UserUiState.CodeFailState -> {
                        showToast(it.msg)
                    }

                    is UserUiState.UserInfoState -> {
                        showUserInfo(it.isSuccess, it.msg)
                    }
                }
            }
        }
    }

    /**
     * Both the first send and each button press restart the countdown and show the success toast
     * before any result arrives.
     */
    private fun sendVerifyCode() {
        binding.cbSend.startCountdown()
        viewModel.sendUiIntent(AuthIntent.SendCode(phone))
        showToast(getString(R.string.login_code_send_success))
    }

    fun showError(it: UserUiState.ErrorState) {
    }

    @SuppressLint("NewApi")
    fun showSuccess() {
        // If no token is stored, an empty string is sent.
        viewModel.sendUiIntent(AuthIntent.GetUserInfo(LoginInfo.getAuthToken() ?: ""))
    }

    @SuppressLint("NewApi")
    fun showUserInfo(isSuccess: Boolean, msg: String) {
        if (isSuccess) {
            HomeV3Activity.start(this, fromLogin = true)
            finish()
            EventBus.getDefault().post(CloseLoginPageEvent())
        } else {
            // A failed user-info result clears saved login data and keys, and an empty message
            // falls back to the relogin text.
            LoginInfo.clear()
            EncryptKeyStore.clear()
            showToast(msg.ifEmpty { getString(R.string.token_invalid_please_relogin) })
        }
    }
}
