/*
 * Lists search results, each a Garbages item shown with its name, an icon and a description, both
 * chosen by its classify code "1" to "7". The icon also depends on the city for codes "1" and "2",
 * through the static getIconByClass, which other code can call without an adapter. A tap hands the
 * whole bound Garbages object to the listener.
 */
package com.sg.cynovan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sg.cynovan.R;
import com.sg.cynovan.data.Garbages;

import java.util.List;

public class SearchRecyclerAdapter extends RecyclerView.Adapter<SearchRecyclerAdapter.GarbagesHolder> {
    private Context context;
    private List<Garbages> mData;
    private String city;
    private SearchRecyclerAdapterItemClick searchRecyclerAdapterItemClick;

    public interface SearchRecyclerAdapterItemClick {
        void onSearchItem(Garbages data);
    }

    public void setSearchRecyclerAdapterItemClick(SearchRecyclerAdapterItemClick searchRecyclerAdapterItemClick) {
        this.searchRecyclerAdapterItemClick = searchRecyclerAdapterItemClick;
    }

    /**
     * city only changes the icons for codes "1" and "2".
     */
    public void setData(List<Garbages> datas, String city) {
        mData = datas;
        this.city = city;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GarbagesHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        return new GarbagesHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_item_layout, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(GarbagesHolder holder, int position) {
        // classify must not be null, because both lookups below call equals on it.
        Garbages garbages = mData.get(position);
        String classify = garbages.getClassify();
        holder.typeIcon.setImageResource(getIconByClass(classify, city));
        holder.name.setText(garbages.getName());
        holder.typeName.setText(getNameDesByClass(classify));
        // The item itself is kept as the tag, so a click returns the object bound to this view at
        // that moment, not a position that could shift after setData.
        holder.itemView.setTag(garbages);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchRecyclerAdapterItemClick != null) {
                    searchRecyclerAdapterItemClick.onSearchItem((Garbages) v.getTag());
                }
            }
        });
    }


    /**
     * Codes are compared as strings, not numbers. For example, "6" gives the renovation-waste
     * hint, and any code outside "1"–"7", such as "8", gives the not-yet-listed prompt that
     * invites the user to see other users' suggestions.
     */
    private String getNameDesByClass(String classify) {
        if (classify.equals("1")) {
            return "湿垃圾 / 厨余垃圾 / 易腐垃圾";
        } else if (classify.equals("2")) {
            return "干垃圾 / 其他垃圾";
        } else if (classify.equals("3")) {
            return "可回收物";
        } else if (classify.equals("4")) {
            return "有害垃圾";
        } else if (classify.equals("5")) {
            return "非日常生活垃圾，请在家中处理";
        } else if (classify.equals("6")) {
            return "装修垃圾，请咨询物业";
        } else if (classify.equals("7")) {
            return "大件垃圾，请咨询物业";
        } else {
            return "暂未收录，点击查看网友推荐分类";
        }
    }

    /**
     * For codes "1" and "2", 上海市 and 深圳市 get their own icons and every other city shares one.
     * Other codes ignore city, so city is only dereferenced for "1" and "2". Unknown codes get
     * weizhi.
     */
    public static int getIconByClass(String classify, String city) {
        // Example: classify "1" with city "北京市" fails both city checks and returns
        // icon_householdfood_bj; with "上海市" it returns shilaji.
        if (classify.equals("1")) {
            if (city.equals("上海市")) {
                return R.mipmap.shilaji;
            } else if (city.equals("深圳市")) {
                return R.mipmap.icon_householdfood_sz;
            } else {
                return R.mipmap.icon_householdfood_bj;
            }
        } else if (classify.equals("2")) {
            if (city.equals("上海市")) {
                return R.mipmap.ganlaji;
            } else if (city.equals("深圳市")) {
                return R.mipmap.icon_residual_gray;
            } else {
                return R.mipmap.icon_residual_other;
            }
        } else if (classify.equals("3")) {
            return R.mipmap.kehuishou;
        } else if (classify.equals("4")) {
            return R.mipmap.youhai;
        } else if (classify.equals("5")) {
            return R.mipmap.feishenghuo;
        } else if (classify.equals("6")) {
            return R.mipmap.zhuangxiu;
        } else if (classify.equals("7")) {
            return R.mipmap.dajian;
        } else {
            return R.mipmap.weizhi;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * Caches the child views of a search row; findViewById runs once per holder rather than on
     * every bind.
     */
    public static class GarbagesHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView typeName;
        private ImageView typeIcon;
        private RadioButton selectRadio;

        public GarbagesHolder(View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.type_name);
            name = itemView.findViewById(R.id.name);
            typeIcon = itemView.findViewById(R.id.type_icon);
        }
    }
}
