/*
 * Shows a dialog in which the user reports which of four waste categories the item in name belongs
 * to. The caller sets name and cityName before the view is built, because onCreateView fills the
 * title and the option list from them. HomePresenter is then asked for the item's percentages,
 * which come back through onPercentage to the adapter. A tap on an option is routed through
 * onCheckItem back into the adapter's selection. The confirm button turns that selection into a
 * type code, sends it with the previously stored code and stores the new one in SharedPreferences.
 */
package com.sg.cynovan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sg.cynovan.R;
import com.sg.cynovan.adapter.CheckRecyclerAdapter;
import com.sg.cynovan.data.Garbages;
import com.sg.cynovan.data.Percentage;
import com.sg.cynovan.presenter.HomePresenter;
import com.sg.cynovan.utils.SharedPreferencesHelper;
import com.sg.cynovan.view.HomeView;
import com.sg.cynovan.view.SingleLineZoomTextView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDialog extends DialogFragment implements CheckRecyclerAdapter.CheckRecyclerAdapterItemClick, HomeView {
    private View mRootView;
    private TextView noView, yesView;
    private RecyclerView typeRecyclerView;
    private CheckRecyclerAdapter checkRecyclerAdapter;
    private List<String> selectData;
    private SingleLineZoomTextView typeTitle;
    private String name, cityName;

    HomePresenter homePresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView must be set before initView, because this class's findViewById searches it.
        // initView in turn must run before initData, which uses typeTitle and the adapter.
        mRootView = inflater.inflate(R.layout.dialog_feed_back, container, true);
        initView(mRootView);
        initData();
        initListener();
        return mRootView;
    }

    private void initData(){
        selectData = new ArrayList<>();
        typeTitle.setText(name);
        // cityName is compared exactly, so null or any other city gets the last list. Every list
        // keeps the order recyclable, kitchen/wet/perishable, hazardous, other/dry, and the
        // confirm button's index mapping depends on that order.
        if("上海市".equals(cityName)){
            selectData.add("可回收物");
            selectData.add("湿垃圾");
            selectData.add("有害垃圾");
            selectData.add("干垃圾");
        }else if("深圳市".equals(cityName)){
            selectData.add("可回收物");
            selectData.add("易腐垃圾");
            selectData.add("有害垃圾");
            selectData.add("其他垃圾");
        }else {
            selectData.add("可回收物");
            selectData.add("厨余垃圾");
            selectData.add("有害垃圾");
            selectData.add("其他垃圾");
        }
        checkRecyclerAdapter.setData(selectData,cityName);

        // The presenter gets this dialog as its HomeView, so its replies arrive in the callbacks
        // below.
        homePresenter = new HomePresenter(this);
        homePresenter.getPercentage(name);
    }
    /**
     * 获取Dialog窗口当前的高度
     */
    private int getDialogHeight(Activity context) {
        // Reads the height that the window's current layout attributes hold.
        WindowManager.LayoutParams params = getDialog().getWindow()  // 获取Dialog的参数
                .getAttributes();
        return  params.height;
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置窗口
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The height is written back unchanged, so only the width changes to full width and the
        // window is centered.
        params.height = getDialogHeight(getActivity());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setName(String name){
        this.name = name;
    }
    public void setCityName(String cityName){
        this.cityName = cityName;
    }
    private void initView(View v) {
        noView = findViewById(R.id.tv_no);
        yesView = findViewById(R.id.tv_yes);
        typeTitle = findViewById(R.id.type_title);
        typeRecyclerView = findViewById(R.id.type_recyclerView);

        checkRecyclerAdapter = new CheckRecyclerAdapter();

        typeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        typeRecyclerView.setAdapter(checkRecyclerAdapter);
    }

    private void initListener() {
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = checkRecyclerAdapter.getSelectIndex();
                String rubbishType = "";
                // Maps the list position to the code that is sent: 0 gives "3", 1 gives "1", 2
                // gives "4" and 3 gives "2". Any other index sends and stores the initial empty
                // value.
                if(index == 0){
                    rubbishType = "3";
                }else if(index == 1){
                    rubbishType = "1";
                }else if(index == 2){
                    rubbishType = "4";
                }else if(index == 3){
                    rubbishType = "2";
                }

                // The value last saved for this name, default "0", goes along as the previous
                // type. The new one is saved as soon as the call returns, not in
                // onFeedbackRubbishOk.
                String lastRubbishType = SharedPreferencesHelper.getInstance(getContext()).get(name,"0");
                homePresenter.feedbackRubbishType(name,rubbishType,lastRubbishType);

                SharedPreferencesHelper.getInstance(getContext()).put(name,rubbishType);
            }
        });

        checkRecyclerAdapter.setCheckRecyclerAdapterItemClick(this);
    }

    public final <T extends View> T findViewById(int id) {
        // Returns null for NO_ID and otherwise searches the inflated root, so it works only after
        // onCreateView has set mRootView.
        if (id == View.NO_ID) {
            return null;
        }
        return mRootView.findViewById(id);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the window do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // 窗口背景设为透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onCheckItem(int index) {
        // The selection is kept in the adapter, and the confirm button reads it back with
        // getSelectIndex.
        checkRecyclerAdapter.setSelect(index);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onHotList(List<Garbages> list) {
    }

    @Override
    public void onPercentage(Percentage percentage) {
        // Hands the item's percentages to the adapter so it can show them beside the options.
        checkRecyclerAdapter.setPercentageData(percentage);
    }

    @Override
    public void onFeedbackRubbishOk() {
        // A confirmed report shows a thank-you toast and closes the dialog.
        Toast.makeText(getContext(), "提交成功,感谢您的分享！", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void showToast(String msg) {
        // A reply can come after the dialog was closed, when it has no context left to show it in.
        if (getContext() != null) {
            Toast.makeText(getContext(), "" + msg, Toast.LENGTH_SHORT).show();
        }
    }
}
