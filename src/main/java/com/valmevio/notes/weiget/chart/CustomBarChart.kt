package com.valmevio.notes.weiget.chart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/** A bar chart whose bars have rounded corners (setRadius) and may each have their own width. */
class CustomBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarChart(context, attrs, defStyle) {

    init {
        renderer = VariableWidthBarChartRenderer(this, animator, viewPortHandler)
    }

    fun setRadius(radius: Float) {
        (renderer as? VariableWidthBarChartRenderer)?.setRadius(radius)
        invalidate()
    }
}
