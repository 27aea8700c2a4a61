// Stand-in of MPAndroidChart for this build: maps values to pixels of the content area (and back) by an x axis's and a y axis's range.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

import com.github.mikephil.charting.components.AxisBase;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final AxisBase xAxis;
    private final AxisBase yAxis;

    public Transformer(ViewPortHandler viewPortHandler, AxisBase xAxis, AxisBase yAxis) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
    }

    /**
     * Values map linearly onto the content rectangle, y growing upward; MPAndroidChart also
     * applies its zoom and offset matrices and hands out pooled points.
     */
    public MPPointD getPixelForValues(float x, float y) {
        RectF r = viewPortHandler.getContentRect();
        return new MPPointD(r.left + fraction(x, xAxis) * r.width(), r.bottom - fraction(y, yAxis) * r.height());
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        RectF r = viewPortHandler.getContentRect();
        return new MPPointD(value((x - r.left) / r.width(), xAxis), value((r.bottom - y) / r.height(), yAxis));
    }

    private static double fraction(float value, AxisBase axis) {
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return range == 0f ? 0 : (value - axis.mAxisMinimum) / (double) range;
    }

    private static double value(double fraction, AxisBase axis) {
        return axis.mAxisMinimum + fraction * (axis.mAxisMaximum - axis.mAxisMinimum);
    }
}
