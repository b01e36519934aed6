package com.sg.cynovan;

import android.app.Application;

import com.sg.cynovan.utils.SharedPreferencesHelper;

/**
 * Holds the current city. It starts from the manual city that SettingsActivity saves under "city";
 * an empty value means the city is located on start.
 */
public class App extends Application {
    private String city;

    @Override
    public void onCreate() {
        super.onCreate();
        city = SharedPreferencesHelper.getInstance(this).get("city", "");
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
