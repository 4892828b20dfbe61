/*
 * Lists score history entries with their type text, formatted time and score amount.
 */
package com.qx.ymjy.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.ScoreBean;
import com.qx.ymjy.utils.DateUtils;

public class ScoreAdapter extends BaseQuickAdapter<ScoreBean.DataBeanX.ListBean.DataBean, BaseViewHolder> {

    public ScoreAdapter() {
        super(R.layout.item_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreBean.DataBeanX.ListBean.DataBean item) {
        helper.setText(R.id.tv_item_score_type,item.getType_text());
        // create_time is scaled to milliseconds; the lowercase l suffix makes it long arithmetic.
        String time = DateUtils.getTimeYearType(item.getCreate_time()*1000l);
        helper.setText(R.id.tv_item_score_time,time);
        // When before is greater than after, the score is shown as given in one color. Anything
        // else, including no change, gets a leading plus in another color; for example, a score of
        // 5 shows "+5".
        if (item.getBefore() > item.getAfter()){
            helper.setTextColor(R.id.tv_item_score,Color.parseColor("#01BC63"));
            helper.setText(R.id.tv_item_score,item.getScore()+"");
        }else{
            helper.setTextColor(R.id.tv_item_score,Color.parseColor("#EF3124"));
            helper.setText(R.id.tv_item_score,"+"+item.getScore());
        }

    }
}
