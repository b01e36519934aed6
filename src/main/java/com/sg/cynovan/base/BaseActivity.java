/*
 * Gives every screen one fixed start-up sequence inside onCreate. Subclasses supply the layout id
 * and the three init steps, and may override getIntentData.
 */
package com.sg.cynovan.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Reads the intent, sets the layout, then runs initView, initListener and initData in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that intent fields are set before initView and initData
        // read them.
        getIntentData(getIntent());
        setContentView(getLayout());
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected void getIntentData(Intent intent) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
