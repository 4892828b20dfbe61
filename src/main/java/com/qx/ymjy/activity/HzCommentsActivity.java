/*
 * Lets the user rate an order's teacher and send the comment. showTeacher fills the header from
 * the intent's teacher extra. The tap handler needs a star rating and non-blank text before
 * commitComments runs. commitComments posts to commentPath(), then on success shows the message,
 * posts changeEvent() and closes. showTeacher, commentPath and changeEvent are protected, so a
 * subclass can change where the teacher comes from, the endpoint and the event without changing
 * the submit flow.
 */
package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.HzBaseTeacherBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.CircleImageView;
import com.xingliuhua.xlhratingbar.XLHRatingBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价互助老师: stars and text for the mutual-help order "orderId" and its "teacher", sent with
 * help_order/comment; "hz_order_change" then refreshes the order lists. PdCommentsActivity does the
 * same for accompany-study orders.
 */
public class HzCommentsActivity extends BaseActivity {
    @BindView(R.id.civ_comments_teacher_img)
    CircleImageView civCommentsTeacherImg;
    @BindView(R.id.tv_comments_teacher_name)
    TextView tvCommentsTeacherName;
    @BindView(R.id.star_comments)
    XLHRatingBar starComments;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.tv_comments_submit)
    TextView tvCommentsSubmit;

    /**
     * Order id from the intent, sent as "id"; it is 0 when the extra is missing.
     */
    private int orderId;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_comments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("评价");
        setMiddleTitleColor(Color.BLACK);
        orderId = getIntent().getIntExtra("orderId", 0);
        // Runs after binding, because it writes to the bound name and avatar views.
        showTeacher();
    }

    protected void showTeacher() {
        // The extra has to be a HzBaseTeacherBean or absent; any other Serializable makes the cast
        // throw a ClassCastException.
        HzBaseTeacherBean teacher = (HzBaseTeacherBean) getIntent().getSerializableExtra("teacher");
        // With no teacher extra the header stays as laid out.
        if (teacher != null) {
            showTeacher(teacher.getName(), teacher.getFull_avatar());
        }
    }

    protected void showTeacher(String name, String avatar) {
        tvCommentsTeacherName.setText(name);
        // Target.SIZE_ORIGINAL makes Glide load the image at its source size rather than the
        // view's size.
        Glide.with(mContext).load(SetImg.setImgUrl(avatar))
                .override(Target.SIZE_ORIGINAL).into(civCommentsTeacherImg);
    }

    /**
     * Endpoint the comment is posted to; commitComments reads it through this method, so an
     * override changes the target.
     */
    protected String commentPath() {
        return "help_order/comment";
    }

    /**
     * The bus event that refreshes the order lists once the comment is in.
     */
    protected String changeEvent() {
        return "hz_order_change";
    }

    @OnClick({R.id.tv_comments_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comments_submit:
                // A rating of 0 means no star was picked.
                if (starComments.getRating() <= 0) {
                    ToastUtils.show("请选择评分");
                } else if (TextUtils.isEmpty(etComments.getText().toString().trim())) {
                    ToastUtils.show("请输入评价内容");
                } else {
                    commitComments();
                }
                break;
        }
    }

    /**
     * 发表评价; the score goes as whole stars, a half star rounded up.
     */
    private void commitComments() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // Example: 3.5 stars becomes ceil 4.0, sent as 4; a whole 4.0 stays 4.
        map.put("score", (int) Math.ceil(starComments.getRating()));
        map.put("content", etComments.getText().toString().trim());
        RetrofitCreateHelper.getInstance(mContext).post(commentPath(), map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // The toast appears only when the reply parses to a bean; the event and finish
                // happen either way.
                DefaultBean bean = GsonUtil.GsonToBean(result, DefaultBean.class);
                if (bean != null) {
                    ToastUtils.show(bean.getMsg());
                }
                // The event is posted before finish, so the order lists can reload while this
                // screen closes.
                EventBus.getDefault().post(changeEvent());
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }
}
