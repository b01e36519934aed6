/*
 * After each normal measure, the text size steps down one pixel at a time until the text fits the
 * inner width or reaches 8 px. The view is then measured again at the new size.
 */
package com.sg.cynovan.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One line of text; the text size shrinks until the text fits the width.
 */
public class SingleLineZoomTextView extends TextView {
    private static final float MIN_TEXT_SIZE = 8;

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        String text = getText().toString();
        // Trial sizes are applied to a copy, so the view's own paint is not touched.
        TextPaint paint = new TextPaint(getPaint());
        float size = getTextSize();
        // width > 0 skips shrinking before a real width is known. The size only ever decreases
        // here, so text that later gets shorter keeps the reduced size.
        while (width > 0 && paint.measureText(text) > width && size > MIN_TEXT_SIZE) {
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
