/*
 * Recording panel that forwards pause, start and stop to its rasvRecord child, shows a duration
 * string set by the caller and exposes a play button whose icon and click listener the caller
 * sets.
 */
package com.valmevio.notes.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewRecordPanelBinding
import app.util.setOnSingleClickListener

/**
 * @Description 录音面板
 */
class RecordPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding = ViewRecordPanelBinding.inflate(LayoutInflater.from(context), this, true)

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
        // Sets the image content, so any background of ivPlay stays as the layout defines it.
        binding.ivPlay.setImageResource(resId)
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
