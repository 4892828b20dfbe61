/*
 * Shows one chapter's homework: the title and images from Homework/tdetail, and the submission
 * state from study/videoChapterDetail; both requests start in onCreate. The submit button gets its
 * click listener only when homework exists without an answer. A click checks runtime permissions,
 * then opens HomeworkCommitActivity with the title and chapter id. The activity is registered on
 * EventBus and finishes when "go_on_study" arrives, which HomeworkCommitActivity posts after a
 * successful submission.
 */
package com.qx.ymjy.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.HomeworkImgAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.HomeworkDetailBean;
import com.qx.ymjy.bean.VideoChapterDetailBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PermissionsUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkDetailActivity extends BaseActivity {
    @BindView(R.id.tv_homework_detail_title)
    TextView tvHomeworkDetailTitle;
    @BindView(R.id.tv_homework_commit)
    TextView tvHomeworkCommit;
    @BindView(R.id.ll_homework_detail_bottom)
    LinearLayout llHomeworkDetailBottom;
    @BindView(R.id.rv_homework_detail_img)
    RecyclerView rvHomeworkDetailImg;
    private HomeworkImgAdapter homeworkImgAdapter;
    /**
     * Set only when the detail response parses; passPermissons reads its title and chapter id to
     * start the commit screen.
     */
    private HomeworkDetailBean homeworkDetailBean;
    private int chapter_id;
    private List<String> imgList;
    /**
     * Created on the main thread in onCreate, so posted runnables update views there.
     */
    private Handler mHandler;

    @Override
    protected int initLayout() {
        return R.layout.activity_homework_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setTitleGone(false);
        setMiddleTitle("作业详情");
        setMiddleTitleColor(Color.BLACK);

        // Registered here and unregistered in onDestroy, so a destroyed activity stops getting
        // events.
        EventBus.getDefault().register(this);
        mHandler = new Handler();
        imgList = new ArrayList<>();

        chapter_id = getIntent().getIntExtra("chapter_id", 0);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvHomeworkDetailImg.setLayoutManager(manager);
        homeworkImgAdapter = new HomeworkImgAdapter(mContext);
        rvHomeworkDetailImg.setAdapter(homeworkImgAdapter);
        // The empty layout shows while the list has no items, both before the load and when there
        // are no images.
        homeworkImgAdapter.setEmptyView(R.layout.empty_view);

        // One loading view covers both requests; only getDetail hides it.
        showLoading();
        getDetail();
        getDetailData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String o) {
        if (o.equals("go_on_study")) {
            finish();
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Applies the loaded title and replaces the adapter's data with imgList.
            tvHomeworkDetailTitle.setText(homeworkDetailBean.getData().getTitle());
            homeworkImgAdapter.setNewInstance(imgList);
        }
    };

    private void getDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("chapter_id", chapter_id);

        RetrofitCreateHelper.getInstance(mContext).post("Homework/tdetail", param, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                try {
                    homeworkDetailBean = GsonUtil.GsonToBean(json, HomeworkDetailBean.class);
                    imgList = homeworkDetailBean.getData().getFull_image_array();
                    mHandler.post(runnable);

                } catch (Exception e) {
         // On a parse failure the title and bottom bar are hidden, leaving only the empty view.
         e.printStackTrace();
                    tvHomeworkDetailTitle.setVisibility(View.GONE);
                    llHomeworkDetailBottom.setVisibility(View.GONE);

                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                tvHomeworkDetailTitle.setVisibility(View.GONE);
                llHomeworkDetailBottom.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Attached only by getDetailData, when homework exists and has no answer yet.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_homework_commit) {
                PermissionsUtils.getInstance().chekPermissions(HomeworkDetailActivity.this, permissions, permissionsResult);
            }
        }
    };


    //动态权限
    String[] permissions = new String[]{

            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.READ_EXTERNAL_STORAGE

    };
    /**
     * PermissionsUtils calls these after the check. On success the chapter id comes from the
     * detail response, not from this activity's intent.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            intent = new Intent(mContext, HomeworkCommitActivity.class);
            intent.putExtra("title", homeworkDetailBean.getData().getTitle());
            intent.putExtra("chapter_id", homeworkDetailBean.getData().getChapter_id());
            startActivity(intent);
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(HomeworkDetailActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    private void getDetailData() {
        Map<String, Object> param = new HashMap<>();
        param.put("chapter_id", chapter_id);

        RetrofitCreateHelper.getInstance(mContext).post("study/videoChapterDetail", param, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String json) {
                VideoChapterDetailBean videoBean = GsonUtil.GsonToBean(json, VideoChapterDetailBean.class);
                // With no homework the button keeps no listener. With an existing answer it is
                // greyed and relabelled, so it cannot resubmit from here.
                if (videoBean.getData().getHomework() != null) {
                    if (videoBean.getData().getHomework().getMy_answer() != null) {
                        tvHomeworkCommit.setBackground(getResources().getDrawable(R.drawable.round_btn_gray_homework));
                        tvHomeworkCommit.setText("已提交");
                    } else {
                        tvHomeworkCommit.setOnClickListener(onClickListener);
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionsUtils decide and call back into permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(HomeworkDetailActivity.this, requestCode, permissions,
                grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
