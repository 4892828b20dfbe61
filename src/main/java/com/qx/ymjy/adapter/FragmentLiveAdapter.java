/*
 * Row adapter for the live list, backed by plain strings. convert binds nothing, so every row
 * shows item_live exactly as inflated.
 */
package com.qx.ymjy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;

/**
 * 描述:        直播Fragment
 */
public class FragmentLiveAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FragmentLiveAdapter() {
        super(R.layout.item_live);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

    }
}
