package com.valmevio.notes.weiget.shadow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The card frame the share pages, menus and snackbars wrap their content in.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
