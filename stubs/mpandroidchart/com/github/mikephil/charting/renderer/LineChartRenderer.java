// Stand-in of MPAndroidChart for this build: draws each line data set as a path, with its fill and circles, and highlights as lines through the point.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each line as straight segments whatever the data set's mode: fill first, then the line,
 * circles and values.
 */
public class LineChartRenderer extends DataRenderer {
    protected LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        Transformer t = mChart.getTransformer(set.getAxisDependency());
        int count = set.getEntryCount();
        float[] points = new float[count * 2];
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            MPPointD p = t.getPixelForValues(e.getX(), e.getY());
            points[2 * i] = (float) p.x;
            points[2 * i + 1] = (float) p.y;
            if (i == 0) line.moveTo(points[0], points[1]);
            else line.lineTo(points[2 * i], points[2 * i + 1]);
        }
        if (set.isDrawFilledEnabled()) {
            // With no formatter the fill closes at y 0 here; the library replaces a null formatter
            // with its default one.
            float fillY = set.getFillFormatter() == null ? 0f : set.getFillFormatter().getFillLinePosition(set, mChart);
            float baseline = (float) t.getPixelForValues(0f, fillY).y;
            Path fill = new Path(line);
            fill.lineTo(points[2 * count - 2], baseline);
            fill.lineTo(points[0], baseline);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                RectF r = mViewPortHandler.getContentRect();
                c.save();
                c.clipPath(fill);
                drawable.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                drawable.draw(c);
                c.restore();
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        c.drawPath(line, mRenderPaint);
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getCircleColor());
            // Circles are solid discs; the library also draws a hole in each circle by default.
            for (int i = 0; i < count; i++) c.drawCircle(points[2 * i], points[2 * i + 1], set.getCircleRadius(), mRenderPaint);
        }
        // Values are drawn per set here, not after all data as in the library, so a later line can
        // cover earlier labels.
        drawValues(c, set);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        RectF r = mViewPortHandler.getContentRect();
        for (Highlight high : indices) {
            ILineDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD p = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            high.setDraw((float) p.x, (float) p.y);
            mHighlightPaint.setColor(set.getHighLightColor());
            if (set.isVerticalHighlightIndicatorEnabled()) c.drawLine((float) p.x, r.top, (float) p.x, r.bottom, mHighlightPaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) c.drawLine(r.left, (float) p.y, r.right, (float) p.y, mHighlightPaint);
        }
    }
}
