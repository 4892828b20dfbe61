/*
 * Builds the homework list, where each row shows title, content, a date, an optional teacher
 * remark area and a nested three-column grid of up to three images. The status given at
 * construction applies to every row: 0 hides the remark area, and any other value shows the
 * teacher's avatar, name and a remark label styled by whether a remark exists. Each bind builds a
 * fresh image list and a fresh HomeworkItemAdapter and attaches them to the row's nested
 * RecyclerView.
 */
package com.qx.ymjy.adapter;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.MyHomeworkBean;
import com.qx.ymjy.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyHomeworkListAdapter extends BaseQuickAdapter<MyHomeworkBean.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Holds only the nested adapter of the row bound last; each bind replaces it.
     */
    private HomeworkItemAdapter homeworkItemAdapter;
    private Context mContext;
    /**
     * The code tests only for 0, which hides the remark area; any other value shows it.
     */
    private int status; //0：待点评  1：已点评
    /**
     * Reset to a new list at the start of every bind, so each nested adapter gets its own list
     * rather than one shared across rows.
     */
    private List<String > images;

    public MyHomeworkListAdapter(Context mContext, int status) {
        super(R.layout.item_my_homework);
        this.mContext = mContext;
        this.status = status;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MyHomeworkBean.DataBeanX.DataBean dataBean) {
        images = new ArrayList<>();
        baseViewHolder.setText(R.id.tv_my_homework_title, dataBean.getTitle());
        baseViewHolder.setText(R.id.tv_my_homework_content, dataBean.getContent());
        // create_time is multiplied by 1000 as a long, treating it as seconds and passing
        // milliseconds, so 1,000,000 becomes 1,000,000,000.
        baseViewHolder.setText(R.id.tv_my_homework_time, DateUtils.getTimeYearType(dataBean.getCreate_time() * 1000L));
        if (status == 0) {
            baseViewHolder.setGone(R.id.rl_remark, true);
        } else {
            baseViewHolder.setGone(R.id.rl_remark, false);
            // Falls back to the ym_icon drawable when the avatar load fails.
            Glide.with(mContext).load(dataBean.getMember().getFull_avatar()).override(SIZE_ORIGINAL).error(R.mipmap.ym_icon).into((ImageView) baseViewHolder.getView(R.id.iv_homework_teacher_img));
            baseViewHolder.setText(R.id.tv_homework_teacher_name, dataBean.getMember().getName());
            // Each branch sets both the style and the text, so a recycled row shows its own state.
            if (dataBean.getRemark() == null) {
                baseViewHolder.setBackgroundResource(R.id.tv_remark, R.drawable.round_text_blue);
                baseViewHolder.setTextColor(R.id.tv_remark, Color.parseColor("#ffffff"));
                baseViewHolder.setText(R.id.tv_remark, "点评");
            } else {
                baseViewHolder.setBackgroundResource(R.id.tv_remark, R.drawable.edit_white_bg);
                baseViewHolder.setTextColor(R.id.tv_remark, Color.parseColor("#FF963E"));
                baseViewHolder.setText(R.id.tv_remark, "已点评");
            }
        }
        RecyclerView imgRv = (RecyclerView) baseViewHolder.getView(R.id.rv_homework_img);
        // A new three-column GridLayoutManager is set on every bind, matching the cap of three
        // images below.
        imgRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        homeworkItemAdapter = new HomeworkItemAdapter(mContext);
        imgRv.setAdapter(homeworkItemAdapter);
        // Example: five images keep indices 0 to 2, while two images are copied whole.
        if (dataBean.getFull_image_array().size() > 3) {
            for (int i = 0; i < 3; i++) {
                images.add(dataBean.getFull_image_array().get(i));
            }
        } else {
            images.addAll(dataBean.getFull_image_array());
        }
        // setNewInstance hands this row's list to its own nested adapter.
        homeworkItemAdapter.setNewInstance(images);
    }
}
