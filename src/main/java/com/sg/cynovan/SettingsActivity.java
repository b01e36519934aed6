/*
 * Runs the settings screen, which shows the current city and has entries for picking a city, the
 * privacy page, rating in an app market, the about page and sharing. The chosen city is kept in
 * two places. The App object holds the name in use. The preference key "city" holds the name only
 * when it was picked by hand, and is blank in auto mode; initData reads it to decide whether to
 * add the " (自动)" suffix. Each picked name is also added once to a JSON list under "selectCity".
 * The back icon goes through onClick, while the setting rows go through onSettingItemClick.
 */
package com.sg.cynovan;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sg.cynovan.base.BaseActivity;
import com.sg.cynovan.utils.AppUtils;
import com.sg.cynovan.utils.GetGpsUtils;
import com.sg.cynovan.utils.SharedPreferencesHelper;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private TextView cityView;
    private ImageView ivBack;
    private String title;

    @Override
    protected int getLayout() {
        return R.layout.activity_settings;
    }


    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        title = intent.getStringExtra("type_title_key");
    }


    @Override
    protected void initView() {
        cityView = findViewById(R.id.tv_city);
        ivBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // An empty saved value marks auto mode, because onPick stores "" when the located city is
        // chosen. If the App object has no city either, the label keeps the text it had before.
        String savedCity = SharedPreferencesHelper.getInstance(this).get("city", "");
        String city = ((App) getApplication()).getCity();
        if (TextUtils.isEmpty(savedCity)) {
            if (!TextUtils.isEmpty(city)) {
                cityView.setText(city+" (自动)");
            }
        } else {
            // In manual mode the label shows the App object's city, not savedCity, and adds no
            // suffix.
            cityView.setText(city);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Dispatches the setting rows by view id; tv_city and tv_select both open the same city
     * picker.
     */
    public void onSettingItemClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
            case R.id.tv_select:
                // No located or hot cities are passed in, so the picker's location row is filled
                // only when onLocate below calls locateComplete.
                CityPicker.from(SettingsActivity.this)
                        .enableAnimation(false)    //不启用动画效果
                        .setAnimationStyle(R.style.DefaultCityPickerAnimation) //自定义动画
                        .setLocatedCity(null)  //APP自身已定位的城市，默认为null
                        .setHotCities(null)     //指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, com.zaaach.citypicker.model.City data) {
                                // Reads the history of picked names. A blank value starts an empty
                                // list; otherwise Gson parses the stored JSON array of strings.
                                String selectCityJson = SharedPreferencesHelper.getInstance(SettingsActivity.this).get("selectCity", "");
                                List<String> selectCities = null;
                                if (TextUtils.isEmpty(selectCityJson)) {
                                    selectCities = new ArrayList<>();
                                } else {
                                    selectCities = new Gson().fromJson(selectCityJson, new TypeToken<List<String>>() {
                                    }.getType());
                                }
                                String city = data.getName();
                                // Keeps the history free of duplicates: picking the same city
                                // twice leaves one entry, and the list is written back either way.
                                if (!selectCities.contains(city)) {
                                    selectCities.add(city);
                                }
                                SharedPreferencesHelper.getInstance(SettingsActivity.this).put("selectCity", new Gson().toJson(selectCities));

                                // A pick from the section named 定位城市 counts as automatic. The App
                                // object still gets the plain name, but the saved key is cleared
                                // so that initData later shows the suffix. Any other pick is saved
                                // as the manual city.
                                boolean auto = data.getSection().equals("定位城市");
                                ((App) getApplication()).setCity(city);
                                if (auto) {
                                    city+=" (自动)";
                                    SharedPreferencesHelper.getInstance(SettingsActivity.this).put("city", "");

                                } else {
                                    SharedPreferencesHelper.getInstance(SettingsActivity.this).put("city", city);

                                }
                                cityView.setText(city);
                            }

                            @Override
                            public void onLocate() {
                                // 开始定位
                                Location loc=GetGpsUtils.getInstance().getLngAndLat(SettingsActivity.this);
                                Geocoder gCoder = new Geocoder(SettingsActivity.this);


                                try {
                                    // Asks the geocoder for at most one address for the GPS fix
                                    // and passes its locality twice, with a fixed code, to the
                                    // picker.
                                    List<Address> list = gCoder.getFromLocation(loc.getLatitude(),loc.getLongitude(), 1);
                                    Address address = list.get(0);
                                    // The result reaches the picker through a new Handler after a
                                    // 500 ms delay; the failure branch uses the same delay.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            CityPicker.from(SettingsActivity.this).locateComplete(new LocatedCity(address.getLocality(), address.getLocality(), "101280601"), 132);
                                        }
                                    }, 500);
                                } catch (Exception e) {
                                    // A null location, an empty address list or a geocoder error
                                    // all throw inside the try and end up here, so the picker
                                    // shows 定位失败 instead of waiting.
                                    e.printStackTrace();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            CityPicker.from(SettingsActivity.this).locateComplete(new LocatedCity("定位失败", "定位失败", "-1"), 321);
                                        }
                                    }, 500);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            case R.id.tv_privacy:
                // Opens the privacy policy in BrowserActivity, passing the URL from resources and
                // the page title as extras.
                Intent intent=new Intent(this,BrowserActivity.class);
                intent.putExtra("param_url",getResources().getString(R.string.ppurl));
                intent.putExtra("param_title","隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_mark:
            // If no installed app handles the market URI, startActivity throws and the toast tells
            // the user that no app market is installed.
            try {
                //跳转到应用市场  android 应用详情页
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            } catch (Exception e) {
                Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
                break;
            case R.id.tv_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.tv_share:
                // Builds the share sheet with the app name as its title, a fixed text, an image
                // URL from resources and a download link, then shows it.
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(AppUtils.getAppName(this));
                // titleUrl是标题的网络链接
                oks.setTitleUrl("https://download.example");
                // text是分享文本
                oks.setText("简约易用的垃圾分类查询工具");
                oks.setImageUrl(getResources().getString(R.string.shareimgurl));
                oks.setUrl("https://download.example");
                // 启动分享GUI
                oks.show(this);
                break;
        }
    }
}
