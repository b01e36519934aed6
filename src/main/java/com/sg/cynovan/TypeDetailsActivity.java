/*
 * Shows the detail page for one garbage category, whose name arrives in the "type_title_key"
 * extra. initData first fills a map from the four recognised category names to their headings and
 * sets the title from that map. It then calls setIconType, which resets the two side icons and
 * fills in the main icon, example image, description and tips for the matching category. Only the
 * back icon has a click handler, and it closes the page.
 */
package com.sg.cynovan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sg.cynovan.base.BaseActivity;

import java.util.HashMap;

public class TypeDetailsActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTitleView;
    /**
     * Keys are the four category names that setIconType matches. Values are the headings shown;
     * for example, 湿垃圾 maps to a heading that lists its three names.
     */
    private HashMap<String, String> describe = new HashMap<>();

    private TextView typeDetails;

    private TextView typeDetailsTip;
    private ImageView typeIcon1, typeIcon2, typeIcon, ivBack, typeExampleImg;
    private String title;


    @Override
    protected int getLayout() {
        return R.layout.activity_type_details;
    }


    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        title = intent.getStringExtra("type_title_key");
    }


    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.type_title);
        typeDetails = findViewById(R.id.type_details);
        typeDetailsTip = findViewById(R.id.type_details_tip);
        typeIcon = findViewById(R.id.type_icon);
        typeIcon1 = findViewById(R.id.type_icon1);
        typeIcon2 = findViewById(R.id.type_icon2);
        typeExampleImg = findViewById(R.id.type_example_img);
        ivBack = findViewById(R.id.iv_back);
    }

    /**
     * Both side icons are hidden first, so categories that don't use them leave them gone. A name
     * that matches no branch gets only this reset, and the other views keep their layout content.
     */
    private void setIconType(String type) {
        typeIcon1.setVisibility(View.GONE);
        typeIcon2.setVisibility(View.GONE);
        if (type.equals("干垃圾")) {
            typeIcon1.setVisibility(View.VISIBLE);

            typeIcon1.setImageResource(R.mipmap.other_garbage);
            // With a single side icon, the right margin is set to zero and the left margin is
            // doubled from whatever the layout params hold now; for example, 8 becomes 16.
            LinearLayout.LayoutParams ims = (LinearLayout.LayoutParams) typeIcon1.getLayoutParams();
            ims.rightMargin = 0;
            ims.leftMargin = ims.leftMargin * 2;
            typeIcon1.setLayoutParams(ims);

            typeExampleImg.setImageResource(R.mipmap.examp_dry);
            typeIcon.setImageResource(R.mipmap.dry_garbage);
            typeDetails.setText("    干垃圾即其他垃圾，是指可回收物、有害垃圾、湿垃圾以外的其他生活废弃物。包括砖瓦陶瓷、普通一次性电池（碱性电池）、受污染的一次性餐盒、卫生间废纸等。");
            typeDetailsTip.setText("    用过的餐巾纸、尿片等由于沾有各种污渍，无回收利用价值，宜作为其他垃圾进行处理。\r\n" +
                    "    普通一次性电池（碱性电池）基本不含重金属，宜作为其他垃圾投放");

        } else if (type.equals("有害垃圾")) {
            typeExampleImg.setImageResource(R.mipmap.examp_harmful);
            typeIcon.setImageResource(R.mipmap.harmful_waste);


            typeDetails.setText("     有害垃圾是指对人体健康或者自然环境造成直接或者潜在危害的生活垃圾，包括废电池、废弃药品、废杀虫剂、废水银产品等。");
            typeDetailsTip.setText("     废弃的荧光灯管灯泡投放时请打包固定，以破损以致有害的汞蒸气挥发到环境中。\r\n" +
                    "     在日常生活中，使用的电池种类很多，目前生产的一次性电池已实现低汞无汞化，宜作为其他垃圾投放，可充电电池包括镍镉、镍氢、锂电池与铅酸蓄电池)、纽扣电池，这些电池中含有重金属，属于有害垃圾，要投放到有害垃圾桶中，不得随意丢弃。\r\n" +
                    "     过期药品由于过了最佳使用期限，药品化学物质会失效或者变性，因此过期药品与包装物属于有害垃圾。");

        } else if (type.equals("可回收物")) {
            typeExampleImg.setImageResource(R.mipmap.examp_recyclable);
            typeIcon.setImageResource(R.mipmap.recyclable_garbage);


            typeDetails.setText("     可回收物是指适宜回收和资源化利用的生活垃圾，包括纸类、塑料、金属、玻璃、木料和织物。");
            typeDetailsTip.setText(
                    "     纸张类应尽量叠放整齐，避免揉团，纸板也应拆开叠放。\n" +
                            "     牛奶利乐包等食品包装盒应折叠压扁。\n" +
                            "     瓶罐类物品应尽可能将容器内产品用尽或倒尽，并清理干净后投放。\n" +
                            "     玻璃类物品应小心轻放，以免割伤破损，最好是袋装或者用容器装好投放。\n" +
                            "     织物类应打包整齐后，定期投放到指定收集点。");
        } else if (type.equals("湿垃圾")) {
            // Wet garbage is the only category that shows both side icons, for the kitchen waste
            // and household food images.
            typeIcon1.setVisibility(View.VISIBLE);
            typeIcon2.setVisibility(View.VISIBLE);
            typeExampleImg.setImageResource(R.mipmap.examp_wet);
            typeIcon.setImageResource(R.mipmap.wet_garbage);
            typeIcon1.setImageResource(R.mipmap.kitchen_waste);
            typeIcon2.setImageResource(R.mipmap.householdfood_garbage);


            typeDetailsTip.setText(
                    "     餐厨垃圾应沥干水分后再投放。\n" +
                            "     大块骨头和椰子壳、榴莲壳等不易生化降解，不宜作为餐厨垃圾，可作为干垃圾投放。\n" +
                            "     纯液体( 如牛奶等)，可直接倒入下水口。");

            typeDetails.setText("     湿垃圾即易腐垃圾、厨余垃圾、餐厨垃圾。是指餐饮垃圾、厨余垃圾及废弃食用油脂和集贸市场有机垃圾等易腐蚀性垃圾，包括废弃的食品、蔬菜、瓜果皮核以及家庭产生的花草、落叶等。");
        }
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        describe.put("可回收物", "可回收物");
        describe.put("湿垃圾", "湿垃圾 / 厨余垃圾 / 易腐垃圾");
        describe.put("有害垃圾", "有害垃圾");
        describe.put("干垃圾", "干垃圾 / 其他垃圾");
        // A title that is not in the map gives null from get, so the heading receives null text.
        mTitleView.setText(describe.get(title));
        // Runs after the heading is set. The title must not be null here, because setIconType
        // calls equals on it.
        setIconType(title);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.iv_back:
                finish();
                break;

        }
    }


}
