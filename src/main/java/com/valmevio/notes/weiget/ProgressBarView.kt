package com.valmevio.notes.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The upload item's ring progress view (pb_progress of item_upload_file).
 */
class ProgressBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
