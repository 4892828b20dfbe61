/*
 * Fetches one chapter's preview from the server and fills the page with it. onCreate reads
 * "chapter_id" and calls getDetail, which posts that id. getDetail hands the parsed data, or null
 * after a parse failure or an error, to setDetail. setDetail switches between the content view and
 * the empty view. The Jzvd player gets the back key first and is released whenever the screen
 * pauses.
 */
package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.PreviewDetailBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.RichHtmlUtil;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 预习: the preview of chapter "chapter_id" from study/previewDetail (video, title, teacher, study
 * count and HTML content); a chapter without a preview shows the empty view.
 */
public class PreviewActivity extends BaseActivity {
    @BindView(R.id.tv_preview_title)
    TextView tvPreviewTitle;
    @BindView(R.id.tv_preview_description)
    TextView tvPreviewDescription;
    @BindView(R.id.civ_preview_teacher_img)
    CircleImageView civPreviewTeacherImg;
    @BindView(R.id.tv_preview_teacher_name)
    TextView tvPreviewTeacherName;
    @BindView(R.id.tv_preview_study_num)
    TextView tvPreviewStudyNum;
    @BindView(R.id.tv_preview_content)
    TextView tvPreviewContent;
    @BindView(R.id.video_preview)
    JzvdStd videoPreview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Read once in onCreate, 0 when the extra is missing, and sent as the only request parameter.
     */
    private int chapter_id;

    @Override
    protected int initLayout() {
        return R.layout.activity_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("预习");
        setMiddleTitleColor(Color.BLACK);
        chapter_id = getIntent().getIntExtra("chapter_id", 0);
        getDetail();
    }

    private void getDetail() {
        // Both callbacks below hide this spinner before they touch the views.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(mContext).post("study/previewDetail", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    PreviewDetailBean bean = GsonUtil.GsonToBean(result, PreviewDetailBean.class);
                    // A null data object reaches setDetail as null and shows the empty view, just
                    // like the failure case below.
                    setDetail(bean.getData());
                } catch (Exception e) {
                    // An empty answer (no preview, or data not an object) shows the empty view.
                    setDetail(null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                setDetail(null);
                // Concatenating with "" turns a null msg into the text "null" instead of passing
                // null to the toast.
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * Null hides the content and shows only the empty view. Otherwise the title, description and
     * study count are always set. The teacher row and the content text change only when their data
     * is present, and the player is shown only when there is a video URL.
     */
    private void setDetail(PreviewDetailBean.DataBean data) {
        if (data == null) {
            llContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        llContent.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        tvPreviewTitle.setText(data.getTitle());
        tvPreviewDescription.setText(data.getDescription());
        // A study_num of 12, for example, reads "12人正在学习".
        tvPreviewStudyNum.setText(data.getStudy_num() + "人正在学习");
        if (data.getAdvisor() != null) {
            tvPreviewTeacherName.setText(data.getAdvisor().getName());
            // Target.SIZE_ORIGINAL makes Glide load the avatar at its own pixel size rather than
            // at the view's size.
            Glide.with(mContext).load(SetImg.setImgUrl(data.getAdvisor().getFull_avatar()))
                    .override(Target.SIZE_ORIGINAL).into(civPreviewTeacherImg);
        }
        // With empty or null content the call is skipped, so tvPreviewContent keeps the text it
        // already had.
        if (!TextUtils.isEmpty(data.getContent())) {
            new RichHtmlUtil(tvPreviewContent, data.getContent(), 0);
        }
        if (TextUtils.isEmpty(data.getFull_video_url())) {
            videoPreview.setVisibility(View.GONE);
        } else {
            videoPreview.setVisibility(View.VISIBLE);
            // The player gets the video URL and uses the chapter title as its caption.
            videoPreview.setUp(data.getFull_video_url(), data.getTitle());
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves full screen first when the video is in it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player when the screen leaves the foreground, so no video keeps
        // playing behind another screen.
        Jzvd.releaseAllVideos();
    }
}
