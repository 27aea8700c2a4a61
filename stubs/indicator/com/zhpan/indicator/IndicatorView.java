// Stand-in of the zhpan indicator for this build: a View drawing one rounded slider per page of a ViewPager2, the current one in a darker colour and its own width.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 pager;
    private int normalWidth = 16;
    private int checkedWidth = 16;
    private int sliderHeight = 16;
    private int sliderGap = 16;
    private int slideMode;
    private int indicatorStyle;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
    }

    public void setSliderHeight(int height) {
        sliderHeight = height;
        requestLayout();
    }

    public void setSliderGap(int gap) {
        sliderGap = gap;
        requestLayout();
    }

    // The slide animation and the slider shape are not drawn: sliders move at once and are rounded.
    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        pager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
    }

    private int pageCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int width = count == 0 ? 0 : (count - 1) * (normalWidth + sliderGap) + checkedWidth;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(sliderHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < count; i++) {
            boolean checked = i == pager.getCurrentItem();
            float width = checked ? checkedWidth : normalWidth;
            // The colours are fixed here to dark grey for the current page and light grey for the
            // others, whereas the library lets them be set.
            paint.setColor(checked ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawRoundRect(left, top, left + width, top + sliderHeight, sliderHeight / 2f, sliderHeight / 2f, paint);
            left += width + sliderGap;
        }
    }
}
