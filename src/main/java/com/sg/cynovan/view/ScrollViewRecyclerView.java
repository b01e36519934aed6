package com.sg.cynovan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that leaves touches to its result list while the list is shown, so the list
 * scrolls by itself.
 */
public class ScrollViewRecyclerView extends ScrollView {
    private RecyclerviewScrollView recyclerView;

    public ScrollViewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerviewScrollView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
