/*
 * A ConstraintLayout recording bar that inflates its own layout and runs a small state machine,
 * showing either the recording controls or a microphone-permission prompt. Each public action sets
 * currentState and then calls updateViewState, which switches the view groups, the background and
 * the rotating convert spinner. The recording and conversion work itself is handed off to the
 * nullable listener lambdas. init(activity) must run before startRecording, because the permission
 * check reads the lateinit activity. Volume and duration updates go straight to the wave view and
 * the timer text.
 */
package com.valmevio.notes.weiget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valmevio.notes.R
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.voicewaveview.VoiceWaveView
import app.util.gone
import app.util.openSettings
import app.util.setOnSingleClickListener
import app.util.toTimeFormat
import app.util.visible
import app.webbridge.AppLog

/**
说明:IOS 录音动画的页面
 **/
class IOSRecordAnimatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val tvToSetting: TextView by lazy { findViewById(R.id.tv_to_setting) }
    private val tvPermissionHint: TextView by lazy { findViewById(R.id.tv_permission_hint) }
    private val ivPermissionClose: ImageView by lazy { findViewById(R.id.iv_permission_close) }
    private val vwvVoice: VoiceWaveView by lazy { findViewById(R.id.vwv_voice) }
    private val tvTime: TextView by lazy { findViewById(R.id.tv_time) }
    private val brRight: Barrier by lazy { findViewById(R.id.br_right) }
    private val rivRecordConvert: RotatingImageView by lazy { findViewById(R.id.riv_record_convert) }
    private val ivConfrim: ImageView by lazy { findViewById(R.id.iv_confrim) }
    private val ivClose: ImageView by lazy { findViewById(R.id.iv_close) }
    private val vBg: View by lazy { findViewById(R.id.v_bg) }


    private val groupRecordPermission: Group by lazy { findViewById(R.id.group_record_permission) }
    private val groupRecord: Group by lazy { findViewById(R.id.group_record) }
    private val vVoiceHolder: View by lazy { findViewById(R.id.v_voice_holder) }
    /**
     * Changed only by the public methods and the confirm click. isConvertOrRecord reads it to
     * report whether work is in progress.
     */
    private var currentState = State.INITIAL

    /**
     * Set by init(activity). Calling checkRecordingPermissionReject or startRecording before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    var onConvertListener: (() -> Unit)? = null
    var onRecordListener: (() -> Unit)? = null
    var onStopRecordListener: (() -> Unit)? = null
    var onRecordCompelteListener: (() -> Unit)? = null


    /**
     * Inflating with attachToRoot true must come before any lazy findViewById below is touched.
     * The permission close button forwards to ivClose, so both close paths end in stopRecording.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_ios_record_animate, this, true)
        rivRecordConvert.setImageResource(R.drawable.icon_chat_history_loadding)
        ivConfrim.setOnSingleClickListener {
            startConverting()
        }

        tvToSetting.setOnSingleClickListener { context.openSettings() }

        ivClose.setOnSingleClickListener { stopRecording() }
        ivPermissionClose.setOnSingleClickListener { ivClose.callOnClick() }
    }

    private fun realStartConvert() {
        onConvertListener?.invoke()
    }

    private fun realStartRecord() {
        onRecordListener?.invoke()
    }

    private fun realStopRecording() {
        onStopRecordListener?.invoke()
    }

    private fun startConverting() {
        currentState = State.CONVERTING
        updateViewState()
        realStartConvert()
    }

    /**
     * true hides the record group, shows the permission group and switches to the red background.
     * false does the reverse with the grey background.
     */
    private fun updateView(isShowPermissionView: Boolean) {
        if (isShowPermissionView) {
            gone(groupRecord)
            visible(groupRecordPermission)
            vBg.setBackgroundResource(R.drawable.bg_rounded_44dp_color_red_chatgpt_100)
        } else {
            visible(groupRecord)
            gone(groupRecordPermission)
            vBg.setBackgroundResource(R.drawable.bg_rounded_44dp_grey_05)
        }
    }


    /**
     * INITIAL, RECORDING and RECORD_COMPLETE all show the record group with the spinner stopped
     * and hidden. CONVERTING hides the confirm button and spins the spinner. PERMISSION only swaps
     * in the permission prompt.
     */
    private fun updateViewState() {
        AppLog.e("ZT5", "updateViewState:" + currentState)
        when (currentState) {

            State.INITIAL -> {
                updateView(false)
                rivRecordConvert.stopRotating()
                gone(rivRecordConvert)
            }

            State.RECORDING -> {
                updateView(false)
                rivRecordConvert.stopRotating()
                gone(rivRecordConvert)
            }

            State.RECORD_COMPLETE -> {
                updateView(false)
                rivRecordConvert.stopRotating()
                gone(groupRecordPermission)
                gone(rivRecordConvert)
                // Because this runs on every switch to RECORD_COMPLETE, showConvertComplete and
                // showConvertFail also fire onRecordCompelteListener.
                onRecordCompelteListener?.invoke()

            }

            State.CONVERTING -> {
                updateView(false)
                gone(ivConfrim)
                rivRecordConvert.startRotating()
                visible(rivRecordConvert)
            }

            State.PERMISSION -> {
                updateView(true)
            }
        }

    }


    /**
     * Returns true only when the permission was asked for before, is still not granted, and
     * Android no longer offers a rationale. For example, isFirst=false, denied=true,
     * rationale=false gives true. On a first request isFirst is true, so the result is false.
     */
    fun checkRecordingPermissionReject(): Boolean {
        // The stored flag defaults to true, and a null result also falls back to true. This class
        // never writes the flag.
        val isFirst = MMKVUtil.get("KEY_IS_FIRST_REQUEST_AUDIO", true) ?: true
        val isPermissionDenied =
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity, Manifest.permission.RECORD_AUDIO
        )
        AppLog.e(
            "ZT5",
            "checkRecordingPermissionReject:$isPermissionDenied$shouldShowRationale,${
                ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.RECORD_AUDIO
                )
            }"
        )
        return !isFirst && isPermissionDenied && !shouldShowRationale
    }


    /**
     * 录音结束
     */
    fun recordComplete() {
        // updateViewState() fires onRecordCompelteListener for RECORD_COMPLETE.
        currentState = State.RECORD_COMPLETE
        updateViewState()
    }

    /**
     * 录音结束,转换成功
     */
    fun showConvertComplete() {
        currentState = State.RECORD_COMPLETE
        updateViewState()
    }

    fun showConvertFail() {
        currentState = State.RECORD_COMPLETE
        updateViewState()
    }

    /**
     * Clears only the timer text and the wave. currentState is left unchanged.
     */
    fun reset() {
        tvTime.text = "00:00"

        vwvVoice.reset()
    }

    fun isConvertOrRecord(): Boolean {
        return currentState == State.CONVERTING || currentState == State.RECORDING
    }


    /**
     * 播放动画前,初始化,处理view大小
     */
    fun init(activity: Activity) {
        this.activity = activity
        //获取时间TextView的宽度

        AppLog.i("ZT5", "init:mTvTime-${tvTime.width}")
        // Sizes the wave view before any volume samples are added through setVolume.
        vwvVoice.initShowSize()

    }

    /**
     * 开始录音
     */
    fun startRecording() {
        // When the check returns true, realStartRecord is skipped and the prompt with the settings
        // link is shown instead.
        currentState = if (checkRecordingPermissionReject()) { //权限拒绝
            State.PERMISSION
        } else {
            // The record listener runs before currentState becomes RECORDING. Inside the listener,
            // isConvertOrRecord still sees the previous state.
            realStartRecord()
            State.RECORDING
        }
        updateViewState()
    }


    /**
     * Declares the exception for Java callers of addBody, which is forwarded unchanged.
     */
    @Throws(Exception::class)
    fun setVolume(volume: Int) {
        vwvVoice.addBody(volume)
    }

    fun updateRecordTime(duration: Int) {
        // duration is passed to toTimeFormat as is. reset puts the text back to 00:00.
        tvTime.text = toTimeFormat(duration)
    }

    fun stopRecording() {
        // The state is set to INITIAL before the stop listener runs, so isConvertOrRecord already
        // returns false inside onStopRecordListener.
        currentState = State.INITIAL
        realStopRecording()
        updateViewState()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only GONE resets the wave's horizontal offset. INVISIBLE keeps it.
        if (visibility == View.GONE) {
            vwvVoice.resetOffsetX()
        }
    }

    enum class State {
        INITIAL, RECORDING, RECORD_COMPLETE, CONVERTING,
        PERMISSION,
    }

}
