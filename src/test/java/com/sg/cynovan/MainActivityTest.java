/*
 * Robolectric tests of the home screen and the screens it opens. They cover privacy consent,
 * policy links, city-dependent icons, search and its input rules, the item dialog, the shown tip
 * and the category pages. TestUtil helpers start MainActivity, idle the looper, find dialogs by
 * tag and read texts. The helpers at the end read icons and list rows.
 */
package com.sg.cynovan;

import static com.sg.cynovan.TestUtil.app;
import static com.sg.cynovan.TestUtil.dialogView;
import static com.sg.cynovan.TestUtil.idle;
import static com.sg.cynovan.TestUtil.setLocation;
import static com.sg.cynovan.TestUtil.startMain;
import static com.sg.cynovan.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;

import com.mob.MobSDK;
import com.sg.cynovan.utils.SharedPreferencesHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Installs TestUtil.CityGeocoder as a shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestUtil.CityGeocoder.class)
public class MainActivityTest {

    @Test
    public void policyDialogOnFirstLaunchAgreeingStoresConsentAndLocates() {
        // Resets the SDK's consent to not granted, so the test sees first-launch state and can
        // check that agreeing grants it.
        MobSDK.submitPolicyGrantResult(false, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View dialog = dialogView(activity, "ppconfirmdlg");
        String content = text(dialog, R.id.up_content);
        assertTrue(content, content.contains("垃圾分类查询") && content.contains("《隐私政策》") && content.contains("《用户协议》"));

        dialog.findViewById(R.id.btn_agree).performClick();
        idle();
        // Consent is stored as "1" under "ppconfirm"; "0" is what is read when the key is missing.
        assertEquals("1", SharedPreferencesHelper.getInstance(activity).get("ppconfirm", "0"));
        assertTrue(MobSDK.isPolicyGranted());
        // Agreeing leads straight to a location permission request, fine location first.
        // Robolectric does not grant it on its own, so the city assertion below sees the default.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // no permission, no fix
        assertEquals("北京市", app().getCity());

        // A second activity in the same test reads the stored consent and shows no dialog.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(dialogView(second, "ppconfirmdlg"));
    }

    @Test
    public void policyLinksOpenBrowserWithTheirPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TextView content = dialogView(activity, "ppconfirmdlg").findViewById(R.id.up_content);
        // The links are ClickableSpans in the message text; there must be exactly two, privacy
        // policy first.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[][] expected = {{activity.getString(R.string.ppurl), "隐私政策"}, {activity.getString(R.string.pvurl), "用户协议"}};
        assertEquals(2, links.length);
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(content);
            // getNextStartedActivity removes the intent from the queue, so each pass sees the
            // intent started by its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The captured intent carries param_url and param_title, which BrowserActivity reads
            // in getIntentData.
            BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
            assertEquals(expected[i][1], text(browser.getWindow().getDecorView(), R.id.tv_title));
            assertEquals(expected[i][0], shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void locatedCityChoosesTheTileIcons() {
        Object[][] cases = {
                {"上海市", R.mipmap.wet_garbage, R.mipmap.dry_garbage},
                {"深圳市", R.mipmap.householdfood_garbage, R.mipmap.pic_residual_gray},
                {"杭州市", R.mipmap.kitchen_waste, R.mipmap.other_garbage}};
        for (Object[] c : cases) {
            setLocation((String) c[0]);
            // An empty city makes the next start locate, so the city comes from the location set
            // just before.
            app().setCity("");
            MainActivity activity = startMain();
            assertEquals(c[0], app().getCity());
            // Only the wet and dry tiles are checked, because their icons change with the city.
            assertEquals(c[1], iconOf(activity, R.id.wet));
            assertEquals(c[2], iconOf(activity, R.id.dry));
        }
        // an address with no locality keeps the default city
        setLocation(null);
        app().setCity("");
        startMain();
        assertEquals("北京市", app().getCity());
    }

    @Test
    public void searchListsItemsByNameOrInitialsAndUnknownWords() {
        app().setCity("上海市");
        MainActivity activity = startMain();
        EditText search = activity.findViewById(R.id.et_search);
        RecyclerView list = activity.findViewById(R.id.search_recyclerView);

        // "蛋壳" lies inside 鸡蛋壳, so queryRubbish's name test finds it.
        search.setText("蛋壳");
        idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        // The row lists all three names of the wet category, not the 上海市 wording that the item
        // dialog uses.
        assertRow(list, 0, "鸡蛋壳", "湿垃圾 / 厨余垃圾 / 易腐垃圾", R.mipmap.shilaji);

        // Upper-case initials work because the query lowercases the input before comparing.
        search.setText("SJDC");
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertRow(list, 0, "手机电池", "有害垃圾", R.mipmap.youhai);

        search.setText("火星石头");
        // With no match, the list still shows one row holding the typed word and a prompt to view
        // suggested categories.
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertRow(list, 0, "火星石头", "暂未收录，点击查看网友推荐分类", R.mipmap.weizhi);

        activity.findViewById(R.id.iv_search_close).performClick();
        assertEquals("", search.getText().toString());
    }

    @Test
    public void searchInputRefusesEmojiPunctuationSpacesAndLength() {
        MainActivity activity = startMain();
        EditText search = activity.findViewById(R.id.et_search);
        // Each input is refused whole and the box ends up empty, so "纸😀" does not keep its valid
        // character.
        for (String refused : new String[]{"😀", "，。！", " ", "纸😀"}) {
            search.setText(refused);
            assertEquals(refused, "", search.getText().toString());
        }
        search.setText("abcdefghijklmnopqrst");
        // Longer input is cut to its first 15 characters.
        assertEquals("abcdefghijklmno", search.getText().toString());
        search.getText().append("p");
        assertEquals(15, search.getText().length());
    }

    @Test
    public void resultAndHotTagsOpenItemDialogWithCityCategory() {
        app().setCity("上海市");
        MainActivity activity = startMain();
        ((EditText) activity.findViewById(R.id.et_search)).setText("鸡蛋壳");
        idle();
        // rowView needs the row laid out; the idle above lets the list bind it.
        rowView(activity.findViewById(R.id.search_recyclerView), 0).performClick();
        idle();
        View dialog = dialogView(activity, "item");
        assertEquals("鸡蛋壳", text(dialog, R.id.tv_name));
        // In 上海市, classify "1" reads 湿垃圾, as SearchItemDialog.getTypeName maps it.
        assertEquals("湿垃圾", text(dialog, R.id.tv_type));
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
        assertNull(dialogView(activity, "item"));

        // default hot tags in another city: 鸡蛋壳 1, 手机电池 4, 502胶水 2, A4纸 3
        app().setCity("深圳市");
        activity = startMain();
        TagContainerLayout tags = activity.findViewById(R.id.tagcontainerLayout);
        // Positions 0, 1, 3 and 5 are clicked. The expected types follow getTypeName for 深圳市: code
        // 1 gives 易腐垃圾, 4 gives 有害垃圾, 2 gives 其他垃圾 and 3 gives 可回收物.
        String[][] expected = {{"0", "易腐垃圾"}, {"1", "有害垃圾"}, {"3", "其他垃圾"}, {"5", "可回收物"}};
        for (String[] e : expected) {
            tags.getChildAt(Integer.parseInt(e[0])).performClick();
            idle();
            dialog = dialogView(activity, "item");
            // The dialog's name must equal the text of the tag at that position.
            assertEquals(((TextView) tags.getChildAt(Integer.parseInt(e[0]))).getText().toString(), text(dialog, R.id.tv_name));
            assertEquals(e[1], text(dialog, R.id.tv_type));
            // Each dialog is closed before the next click, so the tag lookup sees only one "item"
            // fragment at a time.
            dialog.findViewById(R.id.tv_ok).performClick();
            idle();
        }
    }

    @Test
    public void tipComesFromTheShippedTips() throws Exception {
        MainActivity activity = startMain();
        String tip = text(activity.getWindow().getDecorView(), R.id.tv_tip).trim();
        boolean shipped = false;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("tips.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // The tip must be the whole last field of some line, matching the name-tab-tip
                // layout that SqlUtils.load reads.
                shipped |= line.endsWith("\t" + tip);
            }
        }
        assertTrue(tip, shipped);
    }

    @Test
    public void eachTileOpensItsCategoryPage() {
        // Each row holds a tile id and the expected page title and icon. The wet and dry titles
        // list every city's name for the category.
        Object[][] tiles = {
                {R.id.recyclable, "可回收物", R.mipmap.recyclable_garbage},
                {R.id.harmful, "有害垃圾", R.mipmap.harmful_waste},
                {R.id.wet, "湿垃圾 / 厨余垃圾 / 易腐垃圾", R.mipmap.wet_garbage},
                {R.id.dry, "干垃圾 / 其他垃圾", R.mipmap.dry_garbage}};
        MainActivity activity = startMain();
        for (Object[] tile : tiles) {
            activity.findViewById((Integer) tile[0]).performClick();
            // The tile's click must target TypeDetailsActivity; the same intent is then used to
            // build that activity directly.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(TypeDetailsActivity.class.getName(), intent.getComponent().getClassName());
            TypeDetailsActivity details = Robolectric.buildActivity(TypeDetailsActivity.class, intent).setup().get();
            View root = details.getWindow().getDecorView();
            assertEquals(tile[1], text(root, R.id.type_title));
            assertEquals(tile[2], iconOf(details, R.id.type_icon));
            assertFalse(text(root, R.id.type_details).isEmpty());
            details.findViewById(R.id.iv_back).performClick();
            assertTrue(details.isFinishing());
        }
    }

    static int iconOf(android.app.Activity activity, int id) {
        // Compares the resource id the drawable was created from, which Robolectric's drawable
        // shadow records.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static View rowView(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Only rows that are already laid out have a holder; a missing one fails with the row's
        // position in the message.
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    private static void assertRow(RecyclerView list, int position, String name, String type, int icon) {
        View row = rowView(list, position);
        assertEquals(name, text(row, R.id.name));
        assertEquals(type, text(row, R.id.type_name));
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.type_icon)).getDrawable()).getCreatedFromResId());
    }
}
