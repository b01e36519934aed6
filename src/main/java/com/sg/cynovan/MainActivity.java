/*
 * The home screen of a garbage-sorting app. Startup waits until the user accepts a privacy policy,
 * whose acceptance is kept in shared preferences; after that it requests permissions and picks the
 * bin images for the user's city. Each edit of the search box queries a local database through
 * SqlUtils and shows the results in a list that fades in over the default panel; a search with no
 * match becomes one placeholder entry with classify "-1", which opens a feedback dialog.
 * Hot-search tags start from a cached JSON string and are replaced when HomePresenter answers
 * through onHotList, which also caches them. Touch dispatch, focus changes and scrolling work
 * together to swap the panels and hide the keyboard.
 */
package com.sg.cynovan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.sg.cynovan.adapter.SearchRecyclerAdapter;
import com.sg.cynovan.base.BaseActivity;
import com.sg.cynovan.common.PermissionHelper;
import com.sg.cynovan.data.Garbages;
import com.sg.cynovan.data.Percentage;
import com.sg.cynovan.data.Tip;
import com.sg.cynovan.dialog.FeedBackDialog;
import com.sg.cynovan.dialog.PriPolicyDialog;
import com.sg.cynovan.dialog.SearchItemDialog;
import com.sg.cynovan.presenter.HomePresenter;
import com.sg.cynovan.utils.GetGpsUtils;
import com.sg.cynovan.utils.SharedPreferencesHelper;
import com.sg.cynovan.utils.SqlUtils;
import com.sg.cynovan.view.HomeView;
import com.sg.cynovan.view.RecyclerviewScrollView;
import com.sg.cynovan.view.ScrollViewRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends BaseActivity implements SearchRecyclerAdapter.SearchRecyclerAdapterItemClick, HomeView, PriPolicyDialog.PriPolicyDialogListener {

    private static final int RC_FINE_LOCATION = 101;//权限请求
    private final String TAG = "HOME";
    private ImageView settingsView;
    private TextView tvTip;
    /**
     * Tag positions in mTagContainerLayout index straight into this list, so it must hold the same
     * entries, in the same order, as the tags shown.
     */
    private List<Garbages> hotName = new ArrayList<>();
    private ImageView recyclable;    //可回收物？
    private ImageView wet;    //湿垃圾
    private ImageView harmful;    //有害垃圾？
    private ImageView dry;    //干垃圾桶？
    private ScrollViewRecyclerView scrollViewRecyclerView;
    private RecyclerviewScrollView searchRecyclerView;
    private LinearLayout llTop, llBottomMenu;
    private SearchRecyclerAdapter searchRecyclerAdapter;
    private EditText etSearch;
    private ImageView ivSearchClose;
    private LinearLayout mainDefault;
    /**
     * Stays false until the first touch reaches dispatchTouchEvent.
     */
    private boolean isTouched = false;
    private TagContainerLayout mTagContainerLayout;
    private List<String> tags;
    HomePresenter homePresenter;
    SearchItemDialog searchItemDialog;
    FeedBackDialog feedBackDialog;
    private String cityName;
    /**
     * Created in initData; searchRubbish calls it on every text change, so it must exist before
     * the user can type.
     */
    private SqlUtils sqlUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, so it already exists if the base class's
        // startup reaches initData, which calls getHotList.
        initPresenter();

        super.onCreate(savedInstanceState);


        // Any stored value other than "1", including the default "0" on first launch, shows the
        // policy dialog; permissions and city setup wait for its confirm callback.
        if(!SharedPreferencesHelper.getInstance(this).get("ppconfirm","0").equals("1")){
            PriPolicyDialog dialog = new PriPolicyDialog();
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(),"ppconfirmdlg");
        }else{
            requestPermission();
            updateChange();
        }
    }

    @Override
    public void onPriPolicyConfirm() {
        // Storing "1" first means the next launch goes straight to the else branch in onCreate.
        SharedPreferencesHelper.getInstance(this).put("ppconfirm","1");
        // The policy grant is also reported to MobSDK before any permission request.
        MobSDK.submitPolicyGrantResult(true,null);
        requestPermission();
        updateChange();
    }

    @Override
    public void onPriPolicyCancel() {
        // Declining the policy ends the whole process rather than just finishing this activity.
        System.exit(0);
    }

    //Android6.0权限请求
    public void requestPermission() {
        //当安卓版本不小于23的时候，请求权限。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only asks when at least one permission the helper tracks is still missing; on API
            // levels below 23 nothing is requested.
            PermissionHelper permissionHelper = new PermissionHelper(this);
            if (!permissionHelper.isAllRequestedPermissionGranted()) {
                permissionHelper.applyPermissions();
            }
        }
    }

    private void initPresenter() {
        homePresenter = new HomePresenter(this);
    }



    /**
     * The city is written to the Application object on the UI thread, where updateChange and later
     * screens read it.
     */
    private void updateCityChangeUI(final String cityName){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((App)getApplication()).setCity(cityName);
            }
        });
    }

    //使用GPS定位城市
    private String queryLocation(){
        // This value is returned when there is no location fix or no address or locality comes back.
        String cityName = "北京市";
        // When no position can be read this is null, and the default city is returned unchanged.
        Location lngAndLat = GetGpsUtils.getInstance().getLngAndLat(this);
        if (lngAndLat != null) {
            Geocoder geocoder = new Geocoder(this);
            try {
                //根据经纬度获取地理位置
                List<Address> addresses = geocoder.getFromLocation(lngAndLat.getLatitude(), lngAndLat.getLongitude(), 1);
                // An empty address list or an address without a locality keeps the default city.
                if (addresses.size() > 0 && addresses.get(0).getLocality() != null){
                    //定位到的城市
                    cityName = addresses.get(0).getLocality();
                }
            } catch (Exception e) {
                // A geocoder failure, such as an IOException when the lookup service can't be
                // reached, is logged and the default city is kept.
                e.printStackTrace();
            }
        }
        return cityName;
    }

    /**
     * Works out the city and sets the wet and dry bin images to match. Only an empty cached city
     * starts a GPS lookup, so getCity is expected to return a non-null string. Example: a cached
     * "上海市" contains "上海" and selects the first image pair. Recyclable and harmful keep their
     * images in every branch.
     */
    private void updateChange(){
        cityName = ((App)getApplication()).getCity();
        if (cityName.equals("")){
            cityName = queryLocation();
            updateCityChangeUI(cityName);
        }

        // contains is used because the geocoder's locality may carry a suffix, such as a trailing
        // "市".
        if (cityName.contains("上海")) { //上海垃圾分类
            wet.setImageResource(R.mipmap.wet_garbage);
            dry.setImageResource(R.mipmap.dry_garbage);
        } else if (cityName.contains("深圳")) {//深圳垃圾分类
            wet.setImageResource(R.mipmap.householdfood_garbage);
            dry.setImageResource(R.mipmap.pic_residual_gray);
        } else {
            wet.setImageResource(R.mipmap.kitchen_waste);
            dry.setImageResource(R.mipmap.other_garbage);
        }
    }

    @Override
    protected void initView() {
        scrollViewRecyclerView = this.findViewById(R.id.scroll_view_recycler_view);
        settingsView = this.findViewById(R.id.iv_settings);
        llTop = this.findViewById(R.id.ll_top);
        tvTip = this.findViewById(R.id.tv_tip);
        etSearch = this.findViewById(R.id.et_search);
        ivSearchClose = this.findViewById(R.id.iv_search_close);
        recyclable = this.findViewById(R.id.recyclable);
        wet = this.findViewById(R.id.wet);
        llBottomMenu = this.findViewById(R.id.ll_bottom_menu);
        harmful = this.findViewById(R.id.harmful);
        dry = this.findViewById(R.id.dry);
        mainDefault = this.findViewById(R.id.main_default);

        searchRecyclerAdapter = new SearchRecyclerAdapter();

        mTagContainerLayout = findViewById(R.id.tagcontainerLayout);
        // Tag text is laid out right to left.
        mTagContainerLayout.setTagTextDirection(View.TEXT_DIRECTION_RTL);    //文本方向
        // createFromAsset throws a RuntimeException if this font asset is absent from the APK.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/custom_font.ttf");
        mTagContainerLayout.setTagTypeface(typeface);   //设置字体
        searchRecyclerView = this.findViewById(R.id.search_recyclerView);
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(searchRecyclerAdapter);
        // Hands the result list to the outer scroll view, so the two custom views can coordinate
        // scrolling.
        scrollViewRecyclerView.setRecyclerView(searchRecyclerView);

        //获取布局数据
        llBottomMenu.post(new Runnable() {
            @Override
            public void run() {
                int width = llBottomMenu.getWidth();
                ViewGroup.LayoutParams layoutParams = harmful.getLayoutParams();
                // The four bins share one LayoutParams object and are sized as squares of half the
                // menu width minus 15 px. Example: a 720 px menu gives 345 x 345 px.
                layoutParams.height = layoutParams.width = (width / 2) - 15;
                harmful.setLayoutParams(layoutParams);
                wet.setLayoutParams(layoutParams);
                recyclable.setLayoutParams(layoutParams);
                dry.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) llBottomMenu.getLayoutParams();
                llParams.topMargin = 32;
                llBottomMenu.setLayoutParams(llParams);

                FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) searchRecyclerView.getLayoutParams();
                // The list fills the scroll view below the top bar, less 40 dp. Example: 1800 px
                // minus a 300 px top bar minus 110 px (40 dp at density 2.75) gives 1390 px.
                flParams.height = (scrollViewRecyclerView.getHeight() - llTop.getHeight()) - dip2px(MainActivity.this, 40);
                searchRecyclerView.setLayoutParams(flParams);
            }
        });

        setEditTextInputSpace();

        //recycleView的滑动监听，当滑动时关闭键盘
        searchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                View view = MainActivity.this.getCurrentFocus();
                Log.i(TAG, "onScrollStateChanged: ");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Converts dp to whole pixels by rounding. Example: 40 dp at density 2.75 gives 110 + 0.5 =
     * 110.5, which truncates to 110.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setEditTextInputSpace() {
        // Matches any single character outside the allowed set of letters, digits, CJK ideographs
        // and the listed ASCII and full-width punctuation, so emoji and other symbols are caught.
        Pattern emoji = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\\\"\\\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                Matcher wordMatcher = Pattern.compile("[a-zA-Z0-9\\u4e00-\\u9fa5]").matcher(source.toString());
                // A typed space or newline is dropped.
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                // One disallowed character anywhere in the inserted chunk rejects the whole chunk,
                // including pasted text.
                if (emojiMatcher.find()) {
                    return "";
                }

                // Punctuation is accepted only alongside at least one letter, digit or CJK
                // ideograph in the same chunk, so a lone comma is rejected.
                if (!wordMatcher.find()) {
                    return "";
                }
                // Once the box holds 15 characters, every further insertion is rejected whatever
                // its content.
                if (etSearch.getText().length() == 15) {
                    return "";
                }
                return null;
            }
        };
        // The custom filter runs first; LengthFilter(15) then trims whatever it lets through so
        // the total never exceeds 15.
        InputFilter filter = new InputFilter.LengthFilter(15);
        etSearch.setFilters(new InputFilter[]{emojiFilter, filter});
    }

    @Override
    protected void initListener() {
        settingsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,SettingsActivity.class));
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, deletions included, runs a new search on the full current text.
                MainActivity.this.searchRubbish(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchRecyclerAdapter.setSearchRecyclerAdapterItemClick(this);
        ivSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with an empty string, which empties the
                // results; clearFocus then lets the focus listener switch back to the default
                // panel.
                etSearch.setText("");
                etSearch.clearFocus();
                ivSearchClose.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, final boolean hasFocus) {
                // isTouched stays false until the first touch reaches dispatchTouchEvent, so focus
                // changes before any touch, such as initial focus, do not swap the panels.
                if (!isTouched) return;
                if (hasFocus) {
                    etSearch.setHint("");
                    ivSearchClose.setVisibility(View.VISIBLE);
                    fadeOut(mainDefault);
                    fadeIn(searchRecyclerView);
                } else {
                    etSearch.setHint("请输入中文名称或拼音首字母");
                    ivSearchClose.setVisibility(View.GONE);
                    fadeOut(searchRecyclerView);
                    fadeIn(mainDefault);
                }
                // After 200 ms, the keyboard is toggled only when the box has just gained focus.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        if (hasFocus)
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 200);

            }
        });
    }

    /**
     * Empty input only clears the adapter and leaves the panels as they are; any other input shows
     * the result list. Example: "xyz" with no database match becomes one entry named "xyz" with
     * classify "-1", which onSearchItem routes to FeedBackDialog.
     */
    private void searchRubbish(String input) {
       if (TextUtils.isEmpty(input)) {
            searchRecyclerAdapter.setData(null,cityName);
            return;
        }
        ivSearchClose.setVisibility(View.VISIBLE);
        fadeOut(mainDefault);
        fadeIn(searchRecyclerView);
        List<Garbages> garbages = sqlUtils.queryRubbish(input);
        if (garbages==null||garbages.size()==0){
            garbages = new ArrayList<>();
            Garbages  gbg = new Garbages();
            gbg.setName(input);
            // "-1" is the marker onSearchItem checks to open the feedback dialog instead of the
            // item dialog.
            gbg.setClassify("-1");
            garbages.add(gbg);
        }

        searchRecyclerAdapter.setData(garbages,cityName);
    }

    public static void fadeIn(View view, float start, float end, long len) {
        // A view that is already visible is left alone, so repeated calls don't restart the
        // animation.
        if (view.getVisibility() == View.VISIBLE) return;
        view.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(start, end);
        alphaAnimation.setDuration(len);
        view.startAnimation(alphaAnimation);

    }

    /**
     * Fades over 200 ms and re-enables the view that fadeOut disabled.
     */
    public static void fadeIn(View view) {
        fadeIn(view, 0, 1.0f, 200);
        view.setEnabled(true);
    }

    public static void fadeOut(View view) {
        // Only a visible view is faded, so the panel swap can be called in either state without
        // effect.
        if (view.getVisibility() != View.VISIBLE) return;
        view.setEnabled(false);
        AlphaAnimation alpha = new AlphaAnimation(1, 0.0f);
        alpha.setDuration(100L);
        view.startAnimation(alpha);
        view.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        sqlUtils = new SqlUtils(getApplicationContext());//创建数据库对象

        // The "click" preference holds the cached hot list as JSON; the built-in list of seven
        // entries is used until onHotList stores one.
        String hotNameJson = SharedPreferencesHelper.getInstance(this).get("click",
                "[\n" +
                        "    {\n" +
                        "        \"name\": \"鸡蛋壳\",\n" +
                        "        \"classify\": 1\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\": \"手机电池\",\n" +
                        "        \"classify\": 4\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\": \"棒棒糖\",\n" +
                        "        \"classify\": 1\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\": \"502胶水\",\n" +
                        "        \"classify\": 2\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\": \"LED灯\",\n" +
                        "        \"classify\": 4\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\": \"A4纸\",\n" +
                        "        \"classify\": 3\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\": \"盛放厨余果皮的垃圾袋\",\n" +
                        "        \"classify\": 2\n" +
                        "    }\n" +
                        "]");

        // Gson maps each object's name and classify fields onto Garbages.
        if(!TextUtils.isEmpty(hotNameJson)) {
            hotName = new Gson().fromJson(hotNameJson, new TypeToken<List<Garbages>>() {
            }.getType());
        }
        tags  =new ArrayList<>();
        for (int i = 0; i < hotName.size(); i++) {
            tags.add(hotName.get(i).getName());
        }
        mTagContainerLayout.setTags(tags);
        mTagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                Garbages garbages = hotName.get(position);
                MainActivity.this.onSearchItem(garbages);
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });

        // The answer arrives through onHotList, which replaces the tags and the cache.
        homePresenter.getHotList();

        List<Tip> list  = sqlUtils.queryTip();
        if (list != null) {
            Random random = new Random();
            // Shows one tip picked at random, indented by the leading spaces.
            String tip = list.get(random.nextInt(list.size())).getTip();
            tvTip.setText("      " + tip);
        }
    }

    public void onClickDia(View view) {
        // One dialog instance is created lazily and reused for every show.
        if (searchItemDialog == null) {
            searchItemDialog = new SearchItemDialog();
        }
        searchItemDialog.show(getSupportFragmentManager(), "item");
    }
    /**
     * Maps the tapped bin to the title passed to TypeDetailsActivity; any view other than the four
     * bins gets the last title.
     */
    public void onTypeClick(View view) {
        Intent intent  =  new Intent(this,TypeDetailsActivity.class);
        switch (view.getId()){
            case  R.id.harmful:
                intent.putExtra("type_title_key","有害垃圾");
                break;
            case  R.id.recyclable:
                intent.putExtra("type_title_key","可回收物");
                break;
            case  R.id.wet:
                intent.putExtra("type_title_key","湿垃圾");
                break;
            case  R.id.dry:
                intent.putExtra("type_title_key","干垃圾");
                break;
            default:
                intent.putExtra("type_title_key","其他垃圾");
        }
        startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch sets isTouched, which turns on the panel switching in the focus listener.
        isTouched = true;
        // Works only on finger lift, and only when the touch falls outside the focused EditText.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            Log.i(TAG, "dispatchTouchEvent: ");
            if (v != null && shouldHideKeyboard(v, event)) {
                // Clears focus only while the result list is visible and has no rows, so an empty
                // search panel is left when the user taps elsewhere.
                if (searchRecyclerView.getVisibility() == View.VISIBLE && searchRecyclerAdapter.getItemCount() == 0) {
                    etSearch.clearFocus();
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);// 隐藏键盘
                }
            }
        }
        // The event is always passed on, so normal touch handling still runs.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true unless the focused view is an EditText and the touch lies inside its window
     * bounds. Example: a box at (40, 200) sized 600 x 120 makes a touch at (300, 250) return
     * false. Edges are exclusive, so a touch exactly on a border counts as outside.
     */
    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return true;
    }

    @Override
    public void onSearchItem(Garbages garbages) {
        // Classes "1" to "4" open the item dialog and "-1" opens the feedback dialog; any other
        // value does nothing.
        String classify = garbages.getClassify();
        if (classify.equals("1") || classify.equals("2") ||
                classify.equals("3") || classify.equals("4")) {
            if (searchItemDialog == null) {
                searchItemDialog = new SearchItemDialog();
            }
            // City and item are set before each show, so the reused dialog shows the current data.
            searchItemDialog.setCity(cityName);
            searchItemDialog.setGarbages(garbages);
            searchItemDialog.show(getSupportFragmentManager(), "item");
        }else if (classify.equals("-1")){
            if (feedBackDialog == null) {
                feedBackDialog = new FeedBackDialog();
            }
            feedBackDialog.setName(garbages.getName());
            feedBackDialog.setCityName(cityName);
            feedBackDialog.show(getSupportFragmentManager(), "feed");
        }

    }


    @Override
    public void onPercentage(Percentage percentage) {

    }

    @Override
    public void onHotList(List<Garbages> hotName) {
        // An empty or null answer keeps the current tags and the cached list.
        if (hotName == null || hotName.size() == 0) return;
        // The cached list becomes the default that initData loads on the next launch.
        SharedPreferencesHelper.getInstance(this).put("click", new Gson().toJson(hotName));
        // The tag click listener reads the field, so it must follow the tags shown.
        this.hotName = hotName;
        tags  =new ArrayList<>();
        for (int i = 0; i < hotName.size(); i++) {
            tags.add(hotName.get(i).getName());
        }
        mTagContainerLayout.setTags(tags);
    }

    @Override
    public void onFeedbackRubbishOk() {

    }

    @Override
    public void showToast(String toast) {
        // Concatenation with "" turns a null message into the text "null".
        Toast.makeText(this, "" + toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
