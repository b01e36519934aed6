/*
 * Shows the app's label and its installed version name on a screen whose only action is the back
 * arrow, which closes it. BaseActivity drives the steps: views are looked up in initView, the
 * arrow's listener is set in initListener, and the texts are filled in initData.
 */
package com.sg.cynovan;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sg.cynovan.base.BaseActivity;
import com.sg.cynovan.utils.AppUtils;

/**
 * 关于：应用名称和版本号
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private TextView nameView, versionView;
    private ImageView ivBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        nameView = findViewById(R.id.tv_app_name);
        versionView = findViewById(R.id.tv_version);
        ivBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        nameView.setText(AppUtils.getAppName(this));
        try {
            // The version comes from this package's own PackageInfo; flag 0 asks for no extra
            // sections. If the lookup throws, the version view keeps its layout text.
            versionView.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
