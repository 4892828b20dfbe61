/*
 * Inflates item_rv_choose_pd_teacher for each String in the list. convert sets nothing, so each
 * row shows the layout as inflated.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;

public class ChoosePDTeacherAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChoosePDTeacherAdapter() {
        super(R.layout.item_rv_choose_pd_teacher);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
