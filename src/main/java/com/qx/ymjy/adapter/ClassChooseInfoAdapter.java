/*
 * Lists a course's chapters for picking, showing each title with a tick or empty-tick icon that
 * follows the chapter's choose flag. Glide loads the icons at original size with the Context
 * passed in.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CourseDetailBean;

public class ClassChooseInfoAdapter extends BaseQuickAdapter<CourseDetailBean.DataBean.ChaptersBean, BaseViewHolder> {
    /**
     * Package-private, unlike the private context field in sibling adapters, and set once in the
     * constructor.
     */
    Context mContext;

    public ClassChooseInfoAdapter(Context context) {
        super(R.layout.item_class_choose_info);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean.DataBean.ChaptersBean item) {
        helper.setText(R.id.tv_chapter_choose_title, item.getTitle());
        // The icon is reloaded on each bind, so flipping choose and refreshing the item updates
        // the tick.
        if (item.isChoose()) {
            Glide.with(mContext).load(R.mipmap.gou)
                    .override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_chapter_choose));
        } else {
            Glide.with(mContext).load(R.mipmap.gou_no)
                    .override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_chapter_choose));
        }
    }
}
