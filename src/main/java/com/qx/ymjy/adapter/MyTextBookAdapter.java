/*
 * Fills each textbook row with the textbook thumbnail, loaded through Glide at its original size,
 * plus the course title, the chapter title and the creation date.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.MyTextbookListBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.SetImg;

public class MyTextBookAdapter extends BaseQuickAdapter<MyTextbookListBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;


    public MyTextBookAdapter(Context context) {
        super(R.layout.item_my_text_book);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTextbookListBean.DataBeanX.DataBean item) {
        Glide.with(mContext).load(SetImg.setImgUrl(item.getTextbook().getThumb())).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.iv_item_my_text_book_img));
        helper.setText(R.id.tv_item_my_text_book_title, item.getCourse().getTitle());
        helper.setText(R.id.tv_item_my_text_book_content, item.getChapter().getTitle());
        // The creation time is treated as seconds and turned into milliseconds for DateUtils. The
        // L suffix makes the multiplication run in long, so large values do not wrap around as
        // they could in int.
        long times = item.getCreate_time() * 1000L;

        helper.setText(R.id.tv_item_my_text_book_time, DateUtils.getDateYMD(times));
    }
}
