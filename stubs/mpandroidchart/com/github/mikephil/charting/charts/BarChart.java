// Stand-in of MPAndroidChart for this build: a bar chart; its y range always takes in zero, and with fit bars its x range takes in the whole bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        notifyDataSetChanged();
    }

    // Bars have no shadow here, and values (where a data set draws them) stand above the bar.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    @Override
    protected float dataXMin() {
        return super.dataXMin() - (fitBars ? mData.getBarWidth() / 2f : 0f);
    }

    @Override
    protected float dataXMax() {
        return super.dataXMax() + (fitBars ? mData.getBarWidth() / 2f : 0f);
    }

    @Override
    protected float dataYMin() {
        return Math.min(0f, super.dataYMin());
    }

    @Override
    protected float dataYMax() {
        return Math.max(0f, super.dataYMax());
    }
}
