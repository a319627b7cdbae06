/*
 * Binds each return point's name and address into the shared item layout and forwards row taps, by
 * adapter position, to one OnItemClickCallback. While no callback is set, taps do nothing.
 */
package com.fenrorex.globalsurf.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrorex.globalsurf.R;
import com.fenrorex.globalsurf.entity.response.ReturnPointResp;

import java.util.List;

/**
 * A row a return point: its name over its address.
 */
public class ReturnPointAdapter extends BaseQuickAdapter<ReturnPointResp.LocationBean, BaseViewHolder> {
    private OnItemClickCallback mOnItemClickCallback;

    public interface OnItemClickCallback {
        void onPointClick(int position);
    }

    public ReturnPointAdapter(Context context, List<ReturnPointResp.LocationBean> datas) {
        super(R.layout.global_module_item_layout, datas);
        // The position is the row's index in the list given to the constructor, so the callback
        // can look up that point's lat and lng.
        setOnItemClickListener((adapter, view, position) -> {
            if (mOnItemClickCallback != null) {
                mOnItemClickCallback.onPointClick(position);
            }
        });
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        mOnItemClickCallback = onItemClickCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnPointResp.LocationBean item) {
        helper.setText(R.id.item_title, item.getName()).setText(R.id.item_detail, item.getAddress());
    }
}
