/*
 * Renders the combo picker list from ComboListBean rows, where each row's flag decides whether it
 * is a header or a plan card and which corners the card rounds. convert fills the title and price
 * and builds a fresh GradientDrawable for each plan row. Taps go through a single
 * OnItemClickCallback that headers never trigger. The list passed in is kept as mDatas and is the
 * same list given to the base adapter, so the flag read on a click matches the row shown.
 */
package com.fenrorex.globalsurf.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrorex.globalsurf.R;
import com.fenrorex.globalsurf.bean.ComboListBean;

import java.util.List;

/**
 * A flag "0" row is a header that shows its initial; a plan row shows name and price on a card whose
 * corners follow its flag: "1" lone, "2" first, "3" middle, "4" last of its group.
 */
public class ComboListAdapter extends BaseQuickAdapter<ComboListBean, BaseViewHolder> {
    private static final float RADIUS = 24f;
    private final List<ComboListBean> mDatas;
    private OnItemClickCallback mOnItemClickCallback;

    public interface OnItemClickCallback {
        void onItemClick(int position);
    }

    public ComboListAdapter(Context context, List<ComboListBean> datas) {
        super(R.layout.global_module_item_layout, datas);
        mDatas = datas;
        // Only plan rows answer a tap, with their position in the list, headers included.
        setOnItemClickListener((adapter, view, position) -> {
            if (mOnItemClickCallback != null && !"0".equals(mDatas.get(position).getFlag())) {
                mOnItemClickCallback.onItemClick(position);
            }
        });
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        mOnItemClickCallback = onItemClickCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComboListBean item) {
        boolean header = "0".equals(item.getFlag());
        helper.setText(R.id.item_title, header ? item.getInitial() : item.getComboZhName())
                .setText(R.id.item_detail, item.getComboPrice())
                .getView(R.id.item_detail).setVisibility(header ? View.GONE : View.VISIBLE);
        // Both the background and the detail visibility are set on every bind, so a recycled view
        // that showed a card or a price never carries them onto a header, or the reverse.
        helper.itemView.setBackground(header ? null : background(item.getFlag()));
    }

    private static GradientDrawable background(String flag) {
        // Example: flag "2" gives top 24 and bottom 0, a card open below; "3", null and any
        // unknown flag give a square card.
        float top = "1".equals(flag) || "2".equals(flag) ? RADIUS : 0;
        float bottom = "1".equals(flag) || "4".equals(flag) ? RADIUS : 0;
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFE3EEF9);
        // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, in pixels.
        card.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        return card;
    }
}
