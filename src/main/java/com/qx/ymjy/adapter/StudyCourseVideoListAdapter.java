/*
 * Binds studied-course rows with a cover, title, description, teacher avatar and teacher name.
 * Learning progress is shown both as a bar and as a percentage label. learn_percent is read as a
 * fraction that both displays scale by 100, so getStudy() must be non-null for every row.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.StudyVideoCourseBeans;
import com.qx.ymjy.utils.BigDecimalUtils;
import com.qx.ymjy.utils.SetImg;

public class StudyCourseVideoListAdapter extends BaseQuickAdapter<StudyVideoCourseBeans.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public StudyCourseVideoListAdapter(Context mContext) {
        super(R.layout.item_study_course);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyVideoCourseBeans.DataBeanX.DataBean bean) {
        Glide.with(mContext)
                .load(SetImg.setImgUrl(bean.getCover_image()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.iv_study_course));
        helper.setText(R.id.tv_video_title, bean.getCourse_title());
        helper.setText(R.id.tv_video_description, bean.getDescription());
        Glide.with(mContext)
                .load(SetImg.setImgUrl(bean.getTeacher_avatar()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.civ_video_teacher_img));
        helper.setText(R.id.tv_video_teacher_name, bean.getTeacher_name());

        ((ProgressBar) helper.getView(R.id.pb_show)).setProgress((int) (bean.getStudy().getLearn_percent() * 100.0));
        // The bar above casts learn_percent×100 to int, so 0.456 fills 45. This label instead
        // multiplies the decimal string of learn_percent by "100" through BigDecimalUtils and
        // appends "%".
        helper.setText(R.id.tv_progress_num, BigDecimalUtils.mul(String.valueOf(bean.getStudy().getLearn_percent()), "100") + "%");
    }


}
