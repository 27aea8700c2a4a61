// Stand-in of MPAndroidChart for this build: the base of the renderers that draw a chart's data and highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base of the chart renderers, holding their paints and the shared value-label and x-bounds
 * helpers.
 */
public abstract class DataRenderer {
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BarLineChartBase<?> chart;
    private final ValueFormatter valueFormatter = new ValueFormatter();

    protected DataRenderer(BarLineChartBase<?> chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    public abstract void drawData(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    /** Whether the entry lies inside the x axis's range. */
    protected boolean isInBoundsX(Entry e, IDataSet<?> set) {
        XAxis xAxis = chart.getXAxis();
        return e != null && e.getX() >= xAxis.mAxisMinimum && e.getX() <= xAxis.mAxisMaximum;
    }

    /** Writes each entry's y above its point, unless the set turns values off or has too many entries. */
    protected void drawValues(Canvas c, IDataSet<?> set) {
        // The library compares the whole chart's entry count with the maximum times the zoom
        // scale; here each set's own count is compared, unzoomed, and labels are always 9 sp dark
        // grey.
        if (!set.isDrawValuesEnabled() || set.getEntryCount() >= chart.getMaxVisibleValueCount()) return;
        float density = chart.getResources().getDisplayMetrics().density;
        Transformer t = chart.getTransformer(set.getAxisDependency());
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(Color.DKGRAY);
        mRenderPaint.setTextSize(9f * density);
        mRenderPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            MPPointD p = t.getPixelForValues(e.getX(), e.getY());
            c.drawText(valueFormatter.getFormattedValue(e.getY()), (float) p.x, (float) p.y - 4f * density, mRenderPaint);
        }
    }
}
