/*
 * Replaces the chart's bar drawing so each entry has its own width and rounded corners. Widths are
 * looked up by entry position both when bars are drawn and when a highlight is drawn, so a
 * highlight rectangle covers the same area as its bar. A radius of 0 gives square corners.
 */
package com.valmevio.notes.weiget.chart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws each bar with its own width (in x units, by the entry's position; bars past the list take
 * the data's bar width) and corners rounded by the radius.
 */
class VariableWidthBarChartRenderer(
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {
    private var barWidths: List<Float> = emptyList()
    private var radius = 0f

    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun setBarWidths(widths: List<Float>) {
        // Copied, so later changes to the caller's list do not alter the widths.
        barWidths = widths.toList()
    }

    /**
     * Past the list's end the data's shared bar width is used; e.g. widths [0.4, 0.8] with three
     * entries give the third bar barData.barWidth.
     */
    private fun widthAt(index: Int): Float = barWidths.getOrNull(index) ?: mChart.barData.barWidth

    override fun drawDataSet(c: Canvas, set: IBarDataSet, index: Int) {
        mRenderPaint.style = Paint.Style.FILL
        for (i in 0 until set.entryCount) {
            // Colour is chosen by entry index, and values are drawn after all bars so the bars do
            // not cover the labels.
            val rect = getBarRect(set, set.getEntryForIndex(i), widthAt(i))
            mRenderPaint.color = set.getColor(i)
            c.drawRoundRect(rect, radius, radius, mRenderPaint)
        }
        drawValues(c, set)
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val data = mChart.barData
        for (high in indices) {
            val set = data.getDataSetByIndex(high.dataSetIndex) ?: continue
            if (!set.isHighlightEnabled) continue
            val entry = set.getEntryForXValue(high.x, high.y) ?: continue
            // The entry's index is found by identity so widthAt returns the width used when
            // drawing it; an entry not found in the set is skipped.
            val i = (0 until set.entryCount).firstOrNull { set.getEntryForIndex(it) === entry } ?: continue
            val rect = getBarRect(set, entry, widthAt(i))
            high.setDraw(rect.centerX(), rect.top)
            mRenderPaint.style = Paint.Style.FILL
            mRenderPaint.color = set.highLightColor
            // Set after the colour, because setting the colour replaces the paint's alpha.
            mRenderPaint.alpha = set.highLightAlpha
            c.drawRoundRect(rect, radius, radius, mRenderPaint)
        }
    }
}
