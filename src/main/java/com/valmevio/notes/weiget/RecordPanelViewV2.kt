/*
 * Same recording panel as RecordPanelView, built on the RecordPanelV2 layout. Pause, start, stop
 * and duration text go to the same child views in the same way.
 */
package com.valmevio.notes.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RecordPanelV2Binding
import app.util.setOnSingleClickListener

/**
 * @Description 录音面板
 */
class RecordPanelViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding = RecordPanelV2Binding.inflate(LayoutInflater.from(context), this, true)

    fun pause() {
        binding.rasvRecord.pause()
    }

    fun setDuration(duration: String) {
        binding.tvDuration.text = duration
    }

    fun setOnPlayClickListener(listener: OnClickListener) {
        // The caller's listener receives the clicked play view.
        binding.ivPlay.setOnSingleClickListener {
            listener.onClick(it)
        }
    }

    fun setPlayIcon(resId: Int) {
        // Unlike RecordPanelView, the icon goes to the background, so it is scaled to the view's
        // bounds.
        binding.ivPlay.setBackgroundResource(resId)
    }

    fun startOrResume() {
        // Calls start first and then resume, so a single call serves a fresh recording and a
        // paused one.
        binding.rasvRecord.start()
        binding.rasvRecord.resume()
    }

    fun stop() {
        binding.rasvRecord.stop()
    }
}
