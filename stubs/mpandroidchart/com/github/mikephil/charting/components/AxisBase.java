// Stand-in of MPAndroidChart for this build: an axis's settings, its range worked out from the data or set by hand, and its label values.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** The range in use, set by hand or worked out by calculate. */
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 1f;
    private float customMinimum = Float.NaN;
    private float customMaximum = Float.NaN;
    private float granularity;
    private int labelCount = 6;
    private boolean forceLabels;
    private int gridColor = Color.LTGRAY;
    private float gridLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean gridLinesBehindData = true;
    private DashPathEffect gridDashPathEffect;
    private ValueFormatter valueFormatter = new ValueFormatter();

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMinimum = min;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMaximum = max;
        mAxisMaximum = max;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** With force the labels are exactly count, evenly spread from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        // Only the lower bound of 2 is enforced here; MPAndroidChart also caps the count at 25.
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawGridLinesBehindDataEnabled() {
        return gridLinesBehindData;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        gridLinesBehindData = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter == null ? new ValueFormatter() : formatter;
    }

    /** Space added above the data, in percent of the range, where the maximum is not set by hand. */
    protected float spaceTop() {
        return 0f;
    }

    /** Sets the range from the data's, keeping what was set by hand. */
    public void calculate(float dataMin, float dataMax) {
        float min = Float.isNaN(customMinimum) ? dataMin : customMinimum;
        float max = Float.isNaN(customMaximum) ? dataMax : customMaximum;
        // When the two ends are equal, only the ends that were not set by hand move here; the
        // library widens the range by one on both sides, even at ends set by hand.
        if (max == min) {
            if (Float.isNaN(customMaximum)) max += 1f;
            if (Float.isNaN(customMinimum)) min -= 1f;
        }
        if (Float.isNaN(customMaximum)) max += Math.abs(max - min) * spaceTop() / 100f;
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** The values that get a label and a grid line. */
    public float[] getLabelValues() {
        float min = mAxisMinimum;
        float range = mAxisMaximum - min;
        if (!(range > 0f)) return new float[] {min};
        if (forceLabels) {
            float[] values = new float[labelCount];
            for (int i = 0; i < labelCount; i++) values[i] = min + range * i / (labelCount - 1);
            return values;
        }
        double raw = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double ratio = raw / magnitude;
        double step = Math.max(granularity, (ratio > 5 ? 10 : ratio > 2 ? 5 : ratio > 1 ? 2 : 1) * magnitude);
        double first = Math.ceil(min / step) * step;
        int count = Math.max(0, (int) Math.floor((mAxisMaximum - first) / step + 1e-6) + 1);
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = (float) (first + i * step);
        return values;
    }
}
