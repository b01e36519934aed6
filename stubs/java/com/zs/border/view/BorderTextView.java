/*
 * Stand-in for the border text view library (not served by Maven Central): a TextView drawn
 * with a one-pixel-per-dp border in its text colour.
 */
package com.zs.border.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BorderTextView extends TextView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        borderPaint.setColor(getCurrentTextColor());
        float inset = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
    }
}
