// Stand-in of MPAndroidChart for this build: draws each bar entry as a rectangle from zero to its y, and highlighted bars in the highlight colour.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws bars as plain filled rectangles; border width, shadows and stacked values are not drawn,
 * unlike the library.
 */
public class BarChartRenderer extends DataRenderer {
    protected BarChart mChart;
    private final RectF barRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        for (int i = 0; i < data.getDataSetCount(); i++) drawDataSet(c, data.getDataSetByIndex(i), i);
    }

    protected void drawDataSet(Canvas c, IBarDataSet set, int index) {
        float width = mChart.getBarData().getBarWidth();
        for (int i = 0; i < set.getEntryCount(); i++) {
            RectF r = getBarRect(set, set.getEntryForIndex(i), width);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor(i));
            c.drawRect(r, mRenderPaint);
        }
        // Labels follow each set's bars here, whereas the library draws all values after all data,
        // so a later set's bars can cover them.
        drawValues(c, set);
    }

    /** The pixel rectangle of a bar of the given width (in x units) centred on the entry's x. */
    protected RectF getBarRect(IBarDataSet set, Entry e, float width) {
        Transformer t = mChart.getTransformer(set.getAxisDependency());
        MPPointD topLeft = t.getPixelForValues(e.getX() - width / 2f, Math.max(e.getY(), 0f));
        MPPointD bottomRight = t.getPixelForValues(e.getX() + width / 2f, Math.min(e.getY(), 0f));
        barRect.set((float) topLeft.x, (float) topLeft.y, (float) bottomRight.x, (float) bottomRight.y);
        return barRect;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            RectF r = getBarRect(set, e, data.getBarWidth());
            high.setDraw(r.centerX(), r.top);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getHighLightColor());
            mRenderPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(r, mRenderPaint);
        }
    }
}
