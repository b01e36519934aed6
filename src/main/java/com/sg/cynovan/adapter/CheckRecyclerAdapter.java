/*
 * Shows a list of category names as rows with an icon, a percentage caption and a radio button
 * that marks one selected index. Callers feed it through setData (the names, plus a city that
 * picks the fallback icon), setPercentageData (vote totals, matched to rows by position 0–3) and
 * setSelect; each setter rebinds the whole list. A tap only reports the row position to the
 * listener and does not change selectIndex, so the caller must call setSelect to move the check
 * mark.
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
import com.sg.cynovan.data.Percentage;

import java.util.List;

public class CheckRecyclerAdapter extends RecyclerView.Adapter<CheckRecyclerAdapter.GarbagesHolder> {
    private Context context;
    private List<String> mData;
    private String cityName;
    private Percentage mPercentageData;
    private CheckRecyclerAdapterItemClick checkRecyclerAdapterItemClick;
    /**
     * A value of -1 means no row is selected: no position matches it, so every radio is unchecked.
     */
    private int selectIndex = -1;

    public interface CheckRecyclerAdapterItemClick {
        void onCheckItem(int position);
    }

    public void setCheckRecyclerAdapterItemClick(CheckRecyclerAdapterItemClick checkRecyclerAdapterItemClick) {
        this.checkRecyclerAdapterItemClick = checkRecyclerAdapterItemClick;
    }

    /**
     * Only one index is stored, so checking a new row unchecks the old one on rebind. The index is
     * not range-checked; a value outside the list leaves every radio unchecked.
     */
    public void setSelect(int index) {
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setData(List<String> datas, String city) {
        mData = datas;
        cityName = city;
        notifyDataSetChanged();
    }

    public void setPercentageData(Percentage percentageData) {
        mPercentageData = percentageData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GarbagesHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        return new GarbagesHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.check_item_layout, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(GarbagesHolder holder, int position) {
        String name = mData.get(position);
        // Both branches are needed because holders are recycled; without the else, a reused view
        // would keep a stale checked state.
        if (position == selectIndex) {
            holder.selectRadio.setChecked(true);
        } else {
            holder.selectRadio.setChecked(false);
        }

        // 设置百分比
        String typeName = "0%的网友这么认为";
        if (mPercentageData != null) {
            // Once data is set, rows past position 3 get an empty caption. Positions map to the
            // getters in a fixed order: 0 uses getRecycTotal, 1 getKitchenTotal, 2
            // getHazardousTotal and 3 getOtherTotal. For example, position 2 with a hazardous
            // total of 35 shows "35%的网友这么认为".
            typeName = "";
            if (position == 0) {
                typeName = mPercentageData.getRecycTotal() + "%的网友这么认为";
            } else if (position == 1) {
                typeName = mPercentageData.getKitchenTotal() + "%的网友这么认为";
            } else if (position == 2) {
                typeName = mPercentageData.getHazardousTotal() + "%的网友这么认为";
            } else if (position == 3) {
                typeName = mPercentageData.getOtherTotal() + "%的网友这么认为";
            }
        }
        holder.typeName.setText(typeName);
        holder.typeIcon.setImageResource(getIconByClass(name, cityName));
        holder.name.setText(name);
        // The position is stored on the view, and the listener reads it at click time, so it
        // reports the row this view was last bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRecyclerAdapterItemClick != null) {
                    checkRecyclerAdapterItemClick.onCheckItem((Integer) v.getTag());
                }
            }
        });
        // Hides the divider under the last row only; with 4 items, position 3 hides it and
        // positions 0–2 show it.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Names must match exactly. Any other name falls back to a residual icon, the gray one for
     * 深圳市. city is only dereferenced on that fallback.
     */
    private int getIconByClass(String name, String city) {
        if (name.equals("湿垃圾")) {
            return R.mipmap.shilaji;
        } else if (name.equals("干垃圾")) {
            return R.mipmap.ganlaji;
        } else if (name.equals("可回收物")) {
            return R.mipmap.kehuishou;
        } else if (name.equals("有害垃圾")) {
            return R.mipmap.youhai;
        } else if (name.equals("易腐垃圾")) {
            return R.mipmap.icon_householdfood_sz;
        } else if (name.equals("厨余垃圾")) {
            return R.mipmap.icon_householdfood_bj;
        } else {
            if (city.equals("深圳市")) {
                return R.mipmap.icon_residual_gray;
            }
            return R.mipmap.icon_residual_other;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding does not search
     * the layout again.
     */
    public static class GarbagesHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView typeName;
        private ImageView typeIcon;
        private RadioButton selectRadio;
        private View line;

        public GarbagesHolder(View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.type_name);
            line = itemView.findViewById(R.id.line);
            name = itemView.findViewById(R.id.name);
            typeIcon = itemView.findViewById(R.id.type_icon);
            selectRadio = itemView.findViewById(R.id.select_radio);
        }
    }
}
