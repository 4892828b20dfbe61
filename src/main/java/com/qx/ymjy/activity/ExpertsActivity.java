/*
 * Loads one expert by the id from the intent and fills the avatar, name, specialty tags,
 * introduction and favourite icon from the reply. The booking button passes the same id on. The
 * favourite button posts to Collect/collect and redraws the icon from the state the server
 * returns, so the icon follows the server rather than a local toggle. Each request's observer is
 * given mCompositeDisposable.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.CollectBean;
import com.qx.ymjy.bean.DoctorBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.RichHtmlUtil;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.CircleImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * 专家详情: one expert (extra "doctorId") with avatar, name, specialties and introduction; 立即预约
 * books the expert in DoctorYYActivity, 收藏 keeps or drops the expert as a favourite.
 */
public class ExpertsActivity extends BaseActivity {

    @BindView(R.id.civ_experts_photo)
    CircleImageView civExpertsPhoto;
    @BindView(R.id.tv_experts_name)
    TextView tvExpertsName;
    @BindView(R.id.tfl_experts_label)
    TagFlowLayout tflExpertsLabel;
    @BindView(R.id.tv_experts_introduction)
    TextView tvExpertsIntroduction;
    @BindView(R.id.riv_collect)
    ImageView rivCollect;

    /**
     * Read from the intent once in onCreate, 0 when absent, and reused by the detail request, the
     * booking intent and the favourite request.
     */
    private int doctorId;

    @Override
    protected int initLayout() {
        return R.layout.activity_experts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("专家详情");
        setMiddleTitleColor(Color.BLACK);
        doctorId = getIntent().getIntExtra("doctorId", 0);
        getDoctorDetail();
    }

    private void getDoctorDetail() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", doctorId);
        RetrofitCreateHelper.getInstance(mContext).post("Doctor/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                // Only the reply's data member is re-serialized and parsed. A reply without data
                // makes get return null, so toString throws, and like malformed JSON that lands in
                // the catch with the screen left unfilled.
                try {
                    // data is one expert, in the shape of an expert of the Doctor list.
                    String data = JsonParser.parseString(s).getAsJsonObject().get("data").toString();
                    setDoctor(GsonUtil.GsonToBean(data, DoctorBean.DataBeanX.DataBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }

    private void setDoctor(DoctorBean.DataBeanX.DataBean doctor) {
        // override(Target.SIZE_ORIGINAL) has Glide load the image at its source size instead of
        // the view's measured size.
        Glide.with(mContext).load(SetImg.setImgUrl(doctor.getFull_avatar()))
                .override(Target.SIZE_ORIGINAL)
                .into(civExpertsPhoto);
        tvExpertsName.setText(doctor.getName());
        // "x,y,z" gives three labels in that order.
        List<String> specialtys = new ArrayList<>();
        // Null or empty specialty text leaves the list empty, so the flow layout shows no tags.
        if (!TextUtils.isEmpty(doctor.getSpecialty_text())) {
            specialtys = Arrays.asList(doctor.getSpecialty_text().split(","));
        }
        tflExpertsLabel.setAdapter(new TagAdapter<String>(specialtys) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated from teacher_label_tv with attachToRoot false, so the view
                // comes back unattached for the flow layout to add.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                tv.setText(s);
                return tv;
            }
        });
        new RichHtmlUtil(tvExpertsIntroduction, doctor.getIntroduction(), 1);
        // is_collect picks the filled or the empty favourite icon.
        rivCollect.setImageResource(doctor.isIs_collect() ? R.mipmap.live_gc : R.mipmap.live_gc_no);
    }

    @OnClick({R.id.tv_experts_yy, R.id.riv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_experts_yy:
                // The booking screen receives the same doctorId key this screen was opened with.
                intent = new Intent(mContext, DoctorYYActivity.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
                break;
            case R.id.riv_collect:
                setCollect();
                break;
        }
    }

    //收藏
    private void setCollect() {
        // The request carries no on/off flag, so the reply's is_collect tells which state
        // resulted; each tap sends the same request.
        Map<String, Object> params = new HashMap<>();
        params.put("id", doctorId);
        // 3 is the collect type of an expert.
        params.put("type", 3);
        RetrofitCreateHelper.getInstance(mContext).post("Collect/collect", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String str) {
                // No loading indicator is shown for this call; the toast shows the server's
                // message and the icon is redrawn from the reply.
                CollectBean collectBean = GsonUtil.GsonToBean(str, CollectBean.class);
                ToastUtils.show(collectBean.getMsg());
                rivCollect.setImageResource(collectBean.getData().isIs_collect() ? R.mipmap.live_gc : R.mipmap.live_gc_no);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
