/*
 * Adapter for the study course list; it inflates the row layout for each String item.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;

public class FragmentStudyCourseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FragmentStudyCourseAdapter() {
        super(R.layout.item_study_course);
    }

    /**
     * The body is empty, so every row shows the layout exactly as inflated and the item string is
     * never read.
     */
    @Override
    protected void convert(BaseViewHolder helper, String bean) {

    }
}
