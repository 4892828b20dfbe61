/*
 * Lists notices with title and time, showing the content either as plain text or through
 * RichHtmlUtil, plus an unread badge.
 */
package com.qx.ymjy.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.MyNoticeBean;
import com.qx.ymjy.utils.RichHtmlUtil;

public class MyNoticeAdapter extends BaseQuickAdapter<MyNoticeBean.DataBean.ListBean, BaseViewHolder> {


    public MyNoticeAdapter() {
        super(R.layout.item_notice);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyNoticeBean.DataBean.ListBean bean) {
        baseViewHolder
                .setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_time, bean.getCreate_time_text());

        // Entries flagged as notices show their content as plain text; the rest go to
        // RichHtmlUtil, which is given the content view to fill.
        if (bean.isIs_notice()) {
            baseViewHolder.setText(R.id.tv_notice_content, bean.getContent());
        } else {
            new RichHtmlUtil((TextView) baseViewHolder.getView(R.id.tv_notice_content),bean.getContent(),0);
        }

        // The badge is hidden once read_time is above 0, so it shows only for entries with a read
        // time of 0 or less.
        baseViewHolder.setGone(R.id.badge,bean.getRead_time()>0);
    }
}
