/*
 * Adds no behaviour; its own type lets ScrollViewRecyclerView keep a reference to it. Only the XML
 * inflation constructor exists.
 */
package com.sg.cynovan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 搜索结果列表，放在 ScrollViewRecyclerView 里
 */
public class RecyclerviewScrollView extends RecyclerView {

    public RecyclerviewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
