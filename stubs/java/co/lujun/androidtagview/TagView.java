/*
 * Stand-in for the tag view of the androidtagview library (not served by Maven Central): one tag
 * of a TagContainerLayout, a TextView with a rounded background, and the click listener interface.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextColor(0xFF2E7D32);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE8F5E9);
        background.setStroke((int) density, 0xFF2E7D32);
        background.setCornerRadius(12 * density);
        setBackground(background);
    }
}
