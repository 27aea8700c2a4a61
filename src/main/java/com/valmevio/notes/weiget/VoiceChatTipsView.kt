package com.valmevio.notes.weiget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.util.gone
import app.util.visible

import app.binding.ViewVoiceChatIpsBinding

@SuppressLint("NewApi")
class VoiceChatTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ViewVoiceChatIpsBinding = ViewVoiceChatIpsBinding.inflate(LayoutInflater.from(context), this, true)

    private val hideRunnable = Runnable { gone() }
    
    fun showAndHide(text:String){
        visible()
        binding.tvSubtitle.text = text
        // Each call removes any pending hide and posts a new one, so a repeat within
        // 1500 ms restarts the delay.
        binding.root.removeCallbacks(hideRunnable)
        binding.root.postDelayed(hideRunnable,1500)
    }
}
