/*
 * Hands an order string to the Alipay SDK and returns the outcome to the activity that launched
 * it. A caller starts it through startForResult, and onCreate passes the order to payV2. payV2
 * runs the blocking PayTask call on a new thread and posts the raw result map to mHandler. The
 * handler runs on the main thread, turns the status into a success flag and a localized message,
 * and onPaymentResult sets the activity result and closes the screen.
 */
package com.valmevio.notes.ui.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.webbridge.AppLog
import com.alipay.sdk.app.PayTask
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.pay.AuthResult
import com.valmevio.notes.bean.notes.pay.PayResult

class PayActivity : AppCompatActivity() {
    private val TAG = "ZT5-PayActivity"

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the map returned by PayTask.payV2; only the generic types go
                    // unchecked, and a non-map object makes the cast throw here.
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)

                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    AppLog.w("ZT5-PAY", "支付:" + resultInfo + "," + resultStatus)

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        val s = getString(R.string.pay_success)
                        onPaymentResult(true, s)
                    } else {
                        // Any other status, including null, is reported as a failure, because
                        // TextUtils.equals is false for null against "9000".
                        val s = getString(R.string.pay_failed)
                        onPaymentResult(false, s)
                    }
                }

                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)

                    val resultStatus = authResult.getResultStatus()

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") &&
                        TextUtils.equals(authResult.getResultCode(), "200")
                    ) {
                        // The dialog text is the localized label followed by authResult's string
                        // form.
                        showAlert(
                            this@PayActivity, getString(R.string.auth_success).toString() + authResult
                        )
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(
                            this@PayActivity, getString(R.string.auth_failed).toString() + authResult
                        )
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_main)

        // If the extra is missing or empty, the activity finishes without calling setResult, so
        // the caller receives RESULT_CANCELED and no data.
        val orderInfo = intent?.getStringExtra(KEY_ORDER_INFO)
        if (orderInfo != null && orderInfo.isNotEmpty()) {
            Log.w(TAG, "onCreate-orderInfo:$orderInfo")
            payV2(orderInfo)
        } else {
            finish()
        }
    }

    /**
     * Always reports RESULT_OK, so callers must read KEY_SUCCESS and KEY_MSG to tell success from
     * failure. It is called from mHandler on the main thread.
     */
    fun onPaymentResult(isSuccess: Boolean, message: String) {
        val resultIntent = Intent()
        resultIntent.putExtra(KEY_SUCCESS, isSuccess)
        resultIntent.putExtra(KEY_MSG, message)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * 支付宝支付业务
     *
     */
    fun payV2(orderInfo: String) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a fresh thread instead of
        // the main thread.
        Thread {
            // 构造PayTask 对象
            val alipay = PayTask(this)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            // This thread must not touch the UI, so the result is posted to mHandler to be handled
            // on the main thread.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }.start()
    }

    /**
     * 获取支付宝 SDK 版本号。
     *
     */
    fun showSdkVersion(v: View?) {
        // Shows the SDK version in a dialog that has a confirm button.
        val version = PayTask(this@PayActivity).version
        showAlert(this, getString(R.string.alipay_sdk_version_is) + version)
    }

    companion object {
        private const val KEY_ORDER_INFO = "orderInfo"
        const val KEY_SUCCESS: String = "KEY_SUCCESS"
        const val KEY_MSG: String = "KEY_MSG"

        /**
         * Message.what values that mHandler uses to tell result kinds apart.
         */
        private const val SDK_PAY_FLAG = 1
        private const val SDK_AUTH_FLAG = 2

        /**
         * context must be an Activity, or the cast below throws; the result comes back to that
         * activity's onActivityResult with requestCode.
         */
        fun startForResult(context: Context, orderInfo: String, requestCode: Int) {
            val intent = Intent(context, PayActivity::class.java)
            intent.putExtra(KEY_ORDER_INFO, orderInfo)
            (context as Activity).startActivityForResult(intent, requestCode)
        }

        /**
         * Shortcut for a dialog with no dismiss listener.
         */
        private fun showAlert(ctx: Context, info: String) {
            showAlert(ctx, info, null)
        }

        @SuppressLint("NewApi")
        private fun showAlert(ctx: Context, info: String?, onDismiss: DialogInterface.OnDismissListener?) {
            // The confirm button has no listener, so it only dismisses the dialog; onDismiss, when
            // non-null, runs after any dismissal.
            AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show()
        }
    }
}
