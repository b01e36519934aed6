/*
 * Shows one item's name together with the category name and icon that apply in the given city.
 * Callers call setGarbages, and normally setCity, before showing the dialog, because onCreateView
 * reads both. The OK button dismisses it.
 */
package com.sg.cynovan.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sg.cynovan.R;
import com.sg.cynovan.adapter.SearchRecyclerAdapter;
import com.sg.cynovan.data.Garbages;

/**
 * 垃圾详情：名称、所在城市的分类名称和图标。classify 为 "1" 到 "4"
 */
public class SearchItemDialog extends DialogFragment {
    /**
     * Set by the caller before the dialog is shown; they are plain fields and are not written to
     * the fragment's arguments.
     */
    private String city;
    private Garbages garbages;

    public void setCity(String city) {
        this.city = city;
    }

    public void setGarbages(Garbages garbages) {
        this.garbages = garbages;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_search_item, container, false);
        // classify must not be null, because getTypeName calls equals on it.
        String classify = garbages.getClassify();
        ((TextView) rootView.findViewById(R.id.tv_name)).setText(garbages.getName());
        ((TextView) rootView.findViewById(R.id.tv_type)).setText(getTypeName(classify, city));
        ((ImageView) rootView.findViewById(R.id.iv_type)).setImageResource(SearchRecyclerAdapter.getIconByClass(classify, city));
        rootView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Maps a code to the city's wording. For "1", 上海市 gives 湿垃圾, 深圳市 gives 易腐垃圾 and any other city
     * gives 厨余垃圾. "2" gives 干垃圾 only in 上海市 and 其他垃圾 elsewhere, and "3" gives 可回收物. Every other
     * code, "4" included, falls through to 有害垃圾. A null city matches no city name and takes the
     * defaults.
     */
    private static String getTypeName(String classify, String city) {
        if (classify.equals("1")) {
            if ("上海市".equals(city)) {
                return "湿垃圾";
            }
            return "深圳市".equals(city) ? "易腐垃圾" : "厨余垃圾";
        } else if (classify.equals("2")) {
            return "上海市".equals(city) ? "干垃圾" : "其他垃圾";
        } else if (classify.equals("3")) {
            return "可回收物";
        }
        return "有害垃圾";
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 窗口背景设为透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
