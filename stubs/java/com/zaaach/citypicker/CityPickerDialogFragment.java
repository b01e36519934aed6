/*
 * Stand-in for the city picker library's dialog (not served by Maven Central): a 定位城市 row
 * and a short list of cities; a tap on a city calls onPick and closes the dialog.
 */
package com.zaaach.citypicker;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.Arrays;
import java.util.List;

public class CityPickerDialogFragment extends DialogFragment {
    private static final int LOCATE_SUCCESS = 132;
    private static final List<City> CITIES = Arrays.asList(
            new City("北京市", "北京市", "beijing", "101010100"),
            new City("上海市", "上海市", "shanghai", "101020100"),
            new City("广州市", "广东省", "guangzhou", "101280101"),
            new City("深圳市", "广东省", "shenzhen", "101280601"),
            new City("杭州市", "浙江省", "hangzhou", "101210101"),
            new City("南京市", "江苏省", "nanjing", "101190101"),
            new City("成都市", "四川省", "chengdu", "101270101"),
            new City("武汉市", "湖北省", "wuhan", "101200101"));
    private int animationStyle;
    private LocatedCity locatedCity;
    private int locateState;
    private List<City> cities = CITIES;
    private OnPickListener listener;
    private TextView locatedView;

    void setup(int animationStyle, LocatedCity locatedCity, List<City> hotCities, OnPickListener listener) {
        this.animationStyle = animationStyle;
        this.locatedCity = locatedCity;
        this.locateState = locatedCity == null ? 0 : LOCATE_SUCCESS;
        // Given hot cities replace the whole list here, while the library keeps its full city list
        // and shows hot cities in their own grid; given none, the list is the eight cities above.
        if (hotCities != null) {
            this.cities = hotCities;
        }
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(row("定位城市", Color.GRAY));
        locatedView = row("", Color.BLACK);
        locatedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locateState == LOCATE_SUCCESS) {
                    pick(0, locatedCity);
                } else {
                    locate();
                }
            }
        });
        list.addView(locatedView);
        list.addView(row("城市列表", Color.GRAY));
        for (int i = 0; i < cities.size(); i++) {
            final int position = i;
            TextView cityView = row(cities.get(i).getName(), Color.BLACK);
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(position, cities.get(position));
                }
            });
            list.addView(cityView);
        }
        if (locateState == LOCATE_SUCCESS) {
            locatedView.setText(locatedCity.getName());
        } else {
            locate();
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            getDialog().getWindow().setWindowAnimations(animationStyle);
        }
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    private void locate() {
        locatedView.setText("正在定位…");
        if (listener != null) {
            listener.onLocate();
        }
    }

    private void pick(int position, City city) {
        if (listener != null) {
            listener.onPick(position, city);
        }
        dismiss();
    }

    void locationChanged(LocatedCity location, int state) {
        locatedCity = location;
        locateState = state;
        if (locatedView != null) {
            // The row shows the city's name whatever the state, while the library shows a failure
            // text unless the state is 132; a tap still re-locates for any state but 132.
            locatedView.setText(location.getName());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
