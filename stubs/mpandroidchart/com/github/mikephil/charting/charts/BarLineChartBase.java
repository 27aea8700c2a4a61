// Stand-in of MPAndroidChart for this build: the chart base, a plain View that keeps its data, works out the axis ranges and draws grid, axes, labels, data and highlights with Canvas; a tap highlights the nearest entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected DataRenderer mRenderer;
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Transformer leftTransformer = new Transformer(mViewPortHandler, xAxis, axisLeft);
    private final Transformer rightTransformer = new Transformer(mViewPortHandler, xAxis, axisRight);
    private final List<Highlight> highlights = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChartValueSelectedListener selectionListener;
    private float[] viewPortOffsets;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean drawGridBackground;
    private float maxHighlightDistance = 500f;
    private int maxVisibleValueCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        highlights.clear();
        calcMinMax();
        invalidate();
    }

    /** Works the axis ranges out again, after the data's entries changed. */
    public void notifyDataSetChanged() {
        calcMinMax();
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
        invalidate();
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Fixed offsets (px) of the content area from the view's edges, in place of ones fitted to the labels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[] {left, top, right, bottom};
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    // This chart neither drags nor zooms; the switches are only kept.
    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /**
     * This stub ignores the setting; in MPAndroidChart, enabling pinch zoom makes a pinch scale
     * the x and y axes together.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    /** How far (px) from a touch an entry may be and still be highlighted. */
    public float getMaxHighlightDistance() {
        return maxHighlightDistance;
    }

    public void setMaxHighlightDistance(float distance) {
        // The distance is kept as given, in pixels, whereas MPAndroidChart converts the argument
        // from dp to pixels.
        maxHighlightDistance = distance;
    }

    /** Values are written only on data sets with fewer entries than this. */
    public int getMaxVisibleValueCount() {
        return maxVisibleValueCount;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /**
     * The duration is ignored and the chart is only redrawn with its final values, where
     * MPAndroidChart animates the data in along y over that many milliseconds.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * Both durations are ignored here; the library animates x and y separately over the given
     * times.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    /** Highlights the entry of that data set nearest to x, or clears the highlight when there is none. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        highlights.clear();
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : set.getEntryForXValue(x, Float.NaN);
        Highlight high = e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex);
        if (high != null) highlights.add(high);
        invalidate();
        if (callListener && selectionListener != null) {
            if (high == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, high);
        }
    }

    protected float dataXMin() {
        return mData.getXMin();
    }

    protected float dataXMax() {
        return mData.getXMax();
    }

    protected float dataYMin() {
        return mData.getYMin();
    }

    protected float dataYMax() {
        return mData.getYMax();
    }

    protected void calcMinMax() {
        if (mData == null) return;
        xAxis.calculate(dataXMin(), dataXMax());
        axisLeft.calculate(dataYMin(), dataYMax());
        axisRight.calculate(dataYMin(), dataYMax());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return false;
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP && highlightPerTapEnabled)
                || (action == MotionEvent.ACTION_MOVE && highlightPerDragEnabled)) {
            highlightTouched(event.getX());
        }
        if (action == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void highlightTouched(float touchX) {
        calcMinMax();
        float x = (float) leftTransformer.getValuesByTouchPoint(touchX, 0f).x;
        int bestSet = -1;
        Entry best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            Entry e = set.isHighlightEnabled() ? set.getEntryForXValue(x, Float.NaN) : null;
            if (e == null) continue;
            // Only the horizontal pixel gap to the touch is measured; the library's highlighter
            // compares the straight-line distance in both x and y.
            float distance = Math.abs((float) getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY()).x - touchX);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestSet = i;
                best = e;
            }
        }
        if (best == null || bestDistance > maxHighlightDistance) {
            if (highlights.isEmpty()) return;
            highlights.clear();
            invalidate();
            if (selectionListener != null) selectionListener.onNothingSelected();
            return;
        }
        // A tap on the entry that is already highlighted leaves it highlighted here, while the
        // library's tap handling clears the highlight in that case.
        if (highlights.size() == 1 && highlights.get(0).getDataSetIndex() == bestSet && highlights.get(0).getX() == best.getX()) return;
        highlightValue(best.getX(), bestSet, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mRenderer == null) return;
        calcMinMax();
        float density = getResources().getDisplayMetrics().density;
        float[] xLabels = xAxis.getLabelValues();
        float[] leftLabels = axisLeft.getLabelValues();
        float[] rightLabels = axisRight.getLabelValues();
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        if (viewPortOffsets != null) {
            mViewPortHandler.restrainViewPort(viewPortOffsets[0], viewPortOffsets[1], viewPortOffsets[2], viewPortOffsets[3]);
        } else {
            fitOffsets(density, xLabels, leftLabels, rightLabels);
        }
        RectF content = mViewPortHandler.getContentRect();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawGrid(canvas, true, xLabels, leftLabels, rightLabels);
        canvas.save();
        canvas.clipRect(content);
        mRenderer.drawData(canvas);
        if (!highlights.isEmpty()) mRenderer.drawHighlighted(canvas, highlights.toArray(new Highlight[0]));
        canvas.restore();
        drawGrid(canvas, false, xLabels, leftLabels, rightLabels);
        if (linePaint(xAxis)) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        if (linePaint(axisLeft)) canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        if (linePaint(axisRight)) canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        // The x labels are always drawn under the content area; in MPAndroidChart the x axis
        // position decides this, and its default is the top.
        if (labelsShown(xAxis)) {
            textPaint(xAxis, density, Paint.Align.CENTER);
            for (float v : xLabels) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v),
                        (float) leftTransformer.getPixelForValues(v, 0f).x, content.bottom + 4f * density - paint.ascent(), paint);
            }
        }
        drawYLabels(canvas, axisLeft, leftTransformer, leftLabels, true, density);
        drawYLabels(canvas, axisRight, rightTransformer, rightLabels, false, density);
    }

    private void fitOffsets(float density, float[] xLabels, float[] leftLabels, float[] rightLabels) {
        float pad = 4f * density;
        float left = pad + labelsWidth(axisLeft, leftLabels, density);
        float right = pad + labelsWidth(axisRight, rightLabels, density);
        float top = pad;
        float bottom = pad;
        if (labelsShown(axisLeft) || labelsShown(axisRight)) top += axisLeft.getTextSize() * density / 2f;
        if (labelsShown(xAxis) && xLabels.length > 0) {
            textPaint(xAxis, density, Paint.Align.CENTER);
            bottom += paint.descent() - paint.ascent() + pad;
            left = Math.max(left, paint.measureText(xAxis.getValueFormatter().getFormattedValue(xLabels[0])) / 2f);
            right = Math.max(right, paint.measureText(xAxis.getValueFormatter().getFormattedValue(xLabels[xLabels.length - 1])) / 2f);
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float labelsWidth(YAxis axis, float[] values, float density) {
        if (!labelsShown(axis) || axis.getPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0f;
        textPaint(axis, density, Paint.Align.LEFT);
        float width = 0f;
        for (float v : values) width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        return width + 8f * density;
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Transformer t, float[] values, boolean left, float density) {
        if (!labelsShown(axis)) return;
        RectF content = mViewPortHandler.getContentRect();
        boolean outside = axis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float pad = 4f * density;
        textPaint(axis, density, left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? (outside ? content.left - pad : content.left + pad) : (outside ? content.right + pad : content.right - pad);
        float shift = outside ? (paint.ascent() + paint.descent()) / 2f : pad;
        for (float v : values) {
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), x, (float) t.getPixelForValues(0f, v).y - shift, paint);
        }
    }

    private void drawGrid(Canvas canvas, boolean behindData, float[] xLabels, float[] leftLabels, float[] rightLabels) {
        RectF content = mViewPortHandler.getContentRect();
        if (gridPaint(xAxis, behindData)) {
            for (float v : xLabels) {
                float x = (float) leftTransformer.getPixelForValues(v, 0f).x;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (gridPaint(axisLeft, behindData)) drawHorizontalLines(canvas, leftTransformer, leftLabels);
        if (gridPaint(axisRight, behindData)) drawHorizontalLines(canvas, rightTransformer, rightLabels);
        // The zero line is drawn with the left axis's line colour and width, and only while that
        // axis line is enabled; the library draws it with the y axis's own zero-line colour and
        // width.
        if (behindData && axisLeft.isEnabled() && axisLeft.isDrawZeroLineEnabled()
                && axisLeft.mAxisMinimum < 0f && axisLeft.mAxisMaximum > 0f && linePaint(axisLeft)) {
            drawHorizontalLines(canvas, leftTransformer, new float[] {0f});
        }
    }

    private void drawHorizontalLines(Canvas canvas, Transformer t, float[] values) {
        RectF content = mViewPortHandler.getContentRect();
        for (float v : values) {
            float y = (float) t.getPixelForValues(0f, v).y;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private boolean gridPaint(AxisBase axis, boolean behindData) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled() || axis.isDrawGridLinesBehindDataEnabled() != behindData) return false;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(axis.getGridLineWidth());
        paint.setPathEffect(axis.getGridDashPathEffect());
        return true;
    }

    private boolean linePaint(AxisBase axis) {
        if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) return false;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(axis.getAxisLineWidth());
        paint.setPathEffect(null);
        return true;
    }

    private static boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void textPaint(AxisBase axis, float density, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * density);
        paint.setTextAlign(align);
    }
}
