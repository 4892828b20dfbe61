/*
 * Maps three item types to three row layouts and writes each MainRVBean's name into the title view
 * of the layout its type selected.
 */
package com.qx.ymjy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.MainRVBean;

public class FragmentMainRVAdapter extends BaseMultiItemQuickAdapter<MainRVBean, BaseViewHolder> {
    public FragmentMainRVAdapter() {
        // Types 0, 1 and 2 select the teacher, degree and expert row layouts, and these numbers
        // must match the cases in convert.
        addItemType(0, R.layout.item_rv_fragment_main);
        addItemType(1, R.layout.item_axxw_rv_fragment_main);
        addItemType(2, R.layout.item_zjyy_rv_fragment_main);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MainRVBean item) {

        // A view type outside 0 to 2 matches no case and leaves the row's text untouched.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText( R.id.tv_item_teacher_name,item.getName());
                break;
            case 1:
                helper.setText( R.id.tv_item_axxw_rv_main_fragment,item.getName());
                break;
            case 2:
                helper.setText( R.id.tv_item_zjyy_rv_main_fragment,item.getName());
                break;

        }
    }
}
