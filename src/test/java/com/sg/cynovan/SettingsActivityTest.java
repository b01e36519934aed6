/*
 * Drives the settings screen under Robolectric: each test opens it from the main screen, clicks a
 * row and checks what that row changes. That is either the shown city together with the saved
 * preferences and App's city, or the intent the row starts. Robolectric only records activities
 * that a click starts, so tests take that intent and build the next activity from it. The city
 * tests rely on the fix set by TestUtil.setLocation and on the picker dialog tagged CityPicker.
 */
package com.sg.cynovan;

import static com.sg.cynovan.TestUtil.app;
import static com.sg.cynovan.TestUtil.dialogView;
import static com.sg.cynovan.TestUtil.findText;
import static com.sg.cynovan.TestUtil.idle;
import static com.sg.cynovan.TestUtil.setLocation;
import static com.sg.cynovan.TestUtil.startMain;
import static com.sg.cynovan.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.sg.cynovan.utils.SharedPreferencesHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Every Geocoder call in these tests goes to TestUtil.CityGeocoder, so a reverse lookup gives
 * whatever locality setLocation last stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestUtil.CityGeocoder.class)
public class SettingsActivityTest {

    /** SettingsActivity as iv_settings of the main screen opens it. */
    private static SettingsActivity openSettings() {
        MainActivity main = startMain();
        main.findViewById(R.id.iv_settings).performClick();
        // Robolectric does not launch the started activity; getNextStartedActivity hands back the
        // recorded intent and removes it from the record, and SettingsActivity is then built from
        // that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Runs what start-up posted to the main looper before a test reads the screen.
        idle();
        return settings;
    }

    private static String cityLabel(SettingsActivity settings) {
        return text(settings.getWindow().getDecorView(), R.id.tv_city);
    }

    private static Intent clickAndNextActivity(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void cityLabelMarksLocatedCityAndBackCloses() {
        SettingsActivity settings = openSettings();
        // No location was set in this test, yet the label is expected to show 北京市 with the (自动)
        // mark of a city not picked by hand.
        assertEquals("北京市 (自动)", cityLabel(settings));
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());

        // A picked city is stored both in the city preference and in App; a settings screen opened
        // afterwards shows the name without the mark.
        SharedPreferencesHelper.getInstance(app()).put("city", "上海市");
        app().setCity("上海市");
        assertEquals("上海市", cityLabel(openSettings()));
    }

    @Test
    public void pickingCitiesSavesThemAndLocatedRowIsAutomatic() {
        setLocation("杭州市");
        SettingsActivity settings = openSettings();
        // Both rows open the same CityPicker dialog, and 深圳市 is picked once through each.
        for (int id : new int[]{R.id.tv_select, R.id.tv_city}) {
            settings.findViewById(id).performClick();
            idle();
            findText(dialogView(settings, "CityPicker"), "深圳市").performClick();
            idle();
        }
        // Picking the same city twice still leaves a single entry in the selectCity JSON array.
        assertEquals("[\"深圳市\"]", SharedPreferencesHelper.getInstance(app()).get("selectCity", ""));
        assertEquals("深圳市", app().getCity());
        assertEquals("深圳市", SharedPreferencesHelper.getInstance(app()).get("city", ""));
        assertEquals("深圳市", cityLabel(settings));

        settings.findViewById(R.id.tv_select).performClick();
        // idleFor also moves the main looper's clock on by one second, so work the picker posts
        // with a delay has run before its rows are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        findText(dialogView(settings, "CityPicker"), "杭州市").performClick();
        idle();
        assertEquals("杭州市", app().getCity());
        // The default x proves the key is kept but emptied: picking the located row stores an
        // empty city, and the label then marks 杭州市 as automatic.
        assertEquals("", SharedPreferencesHelper.getInstance(app()).get("city", "x"));
        assertEquals("杭州市 (自动)", cityLabel(settings));
    }

    @Test
    public void locatingWithNoFixFails() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.tv_select).performClick();
        // This test grants no permission and stores no fix, so after the same one-second wait the
        // located row reads 定位失败.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(findText(dialogView(settings, "CityPicker"), "定位失败"));
    }

    @Test
    public void privacyRowOpensPolicyPage() {
        SettingsActivity settings = openSettings();
        Intent intent = clickAndNextActivity(settings, R.id.tv_privacy);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("隐私政策", text(browser.getWindow().getDecorView(), R.id.tv_title));
        // ShadowWebView records the last URL passed to the WebView, which must be the ppurl string
        // resource.
        assertEquals(settings.getString(R.string.ppurl), shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void rateOpensMarketOrToastsWithoutOne() {
        SettingsActivity settings = openSettings();
        Intent market = clickAndNextActivity(settings, R.id.tv_mark);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.sg.cynovan", market.getDataString());

        // With activity checks on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, as on a phone with no market app; the second click must answer with
        // this toast instead of crashing.
        shadowOf(app()).checkActivities(true);
        settings.findViewById(R.id.tv_mark).performClick();
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Intent intent = clickAndNextActivity(openSettings(), R.id.tv_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        View root = about.getWindow().getDecorView();
        assertEquals("垃圾分类查询", text(root, R.id.tv_app_name));
        assertEquals("版本 1.0", text(root, R.id.tv_version));
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareOpensSystemShareSheet() {
        SettingsActivity settings = openSettings();
        Intent chooser = clickAndNextActivity(settings, R.id.tv_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT; OnekeyShare.show builds it
        // and joins the text and the link with a newline.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("垃圾分类查询", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("简约易用的垃圾分类查询工具\nhttps://download.example", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(settings.getString(R.string.shareimgurl), send.getStringExtra("imageUrl"));
    }
}
