/*
 * Text view that paints its glyphs with a horizontal three-stop gradient which slides across the
 * text. The gradient is built the first time the view has a nonzero measured width. Each draw then
 * shifts the gradient and schedules another draw 100 ms later, so the sweep keeps running while
 * the view draws.
 */
package com.valmevio.notes.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.valmevio.notes.R;

public class GradientTextView extends AppCompatTextView {
    private LinearGradient mLinearGradient;
    private Matrix mGradientMatrix;
    private Paint mPaint;
    private int mViewWidth = 0;
    private int mTranslate = 0;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = this.mGradientMatrix;
        if (matrix != null) {
            int translate = this.mTranslate;
            int viewWidth = this.mViewWidth;
            // The offset moves a fifth of the width per frame and wraps once it passes twice the
            // width. With a width of 500 it goes 100, 200, ... 1000, then 1100 exceeds 1000 and it
            // resets to -500.
            this.mTranslate = translate + (viewWidth / 5);
            if (this.mTranslate > viewWidth * 2) {
                this.mTranslate = -viewWidth;
            }
            matrix.setTranslate(this.mTranslate, 0.0f);
            this.mLinearGradient.setLocalMatrix(this.mGradientMatrix);
            postInvalidateDelayed(100L);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The assignment inside the test stores the measured width. A zero width leaves the field
        // at 0, so a later size change tries again. Once the width is set, later resizes keep the
        // first gradient.
        if (this.mViewWidth == 0 && (this.mViewWidth = getMeasuredWidth()) > 0) {
            this.mPaint = getPaint();
            this.mLinearGradient = new LinearGradient(0.0f, 0.0f, this.mViewWidth, 0.0f, new int[]{ContextCompat.getColor(getContext(), R.color.color_blue_01), 16777215, ContextCompat.getColor(getContext(), R.color.color_blue_01)}, (float[]) null, Shader.TileMode.CLAMP);
            this.mPaint.setShader(this.mLinearGradient);
            this.mGradientMatrix = new Matrix();
        }
    }

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
