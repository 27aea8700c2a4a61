package com.valmevio.notes.ui

import android.os.Bundle
import android.widget.Toast
import app.binding.ActivityMemberExchangeBinding
import app.intent.OrderIntent
import util.gone
import util.setOnSingleClickListener
import util.visible
import app.viewmodel.MemberExchangeViewModel
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import app.webbridge.AppLog
import app.webbridge.SoftKeyboardObserver

/**
 * 会员码兑换
 */
class MemberExchangeActivity : BaseActivity() {
    private val viewModel = MemberExchangeViewModel()
    private lateinit var binding: ActivityMemberExchangeBinding


    private fun initListener() {

        binding.vClose.setOnSingleClickListener {
            finish()
        }

        binding.tvExchange.setOnSingleClickListener {
            val redeemCode = binding.etRedeemCode.text.toString()
            // Only an empty field is rejected; a code of spaces alone still goes to the view
            // model.
            if (redeemCode.isEmpty()) {
                Toast.makeText(this, "请输入兑换码", Toast.LENGTH_SHORT).show()
                return@setOnSingleClickListener
            }
            viewModel.sendUiIntent(
                OrderIntent.MemberExchange(
                    LoginInfo.authToken ?: "", redeemCode
                )
            )
        }

        // 监听 EditText 焦点变化
        binding.etRedeemCode.setOnFocusChangeListener { _, hasFocus ->
            // hasFocus 为 true 表示获得焦点
            AppLog.warn(TAG, "hasFocus:$hasFocus")
            // Losing focus does not bring the background back; only the keyboard-hide callback
            // does.
            if (hasFocus) {
                binding.vBg.gone()
            }
        }

        AppLog.error(TAG, "键盘显示   SoftKeyBoardListener.setListener")

        // While the keyboard is up the background is hidden, so it cannot be pushed up or overlap
        // the input area.
        SoftKeyboardObserver.setListener(this, object : SoftKeyboardObserver.KeyboardListener {
            override fun keyBoardShow(height: Int) {
                AppLog.error(TAG, "键盘显示 高度$height,${binding.vBg.height}")
                binding.vBg.gone()
            }

            override fun keyBoardHide(height: Int) {
                AppLog.error(TAG, "键盘隐藏 高度$height,${binding.vBg.height}")
                binding.vBg.visible()
            }
        })
    }

    override fun barColor(): Int {
        return R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be set before initListener runs, since every listener reads the lateinit
        // binding.
        binding = ActivityMemberExchangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initListener()
    }
}
