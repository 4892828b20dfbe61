/*
 * Fetches the exercises of one course chapter, builds one page per supported type, and shows the
 * pages in order. A single button drives a two-step cycle on each page: the page's callback
 * enables it once answered, the first tap asks the page to check its answer, and the second tap
 * stops the page's sound, then moves on or finishes. isChecked records which step the button is
 * in, and showPage resets it for each page. questions and the pager's fragments are filled in the
 * same order, so a pager position indexes questions directly.
 */
package com.qx.ymjy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentBaseTabAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.GoodQAListBean;
import com.qx.ymjy.fragment.GoodQAAudioFragment;
import com.qx.ymjy.fragment.GoodQAImageFragment;
import com.qx.ymjy.fragment.GoodQALineFragment;
import com.qx.ymjy.interf.GoodQACallback;
import com.qx.ymjy.interf.GoodQAInterface;
import com.qx.ymjy.utils.FastJsonTools;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.ScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习: the chapter's exercises from exercise/index, one page each in a pager that only the
 * buttons move. 检查答案 opens once the page reports an answer, shows the right answer, and then
 * becomes 下一题 (完成 on the last page).
 */
public class GoodQAActivity extends BaseActivity {
    /**
     * Exercise types: listen and pick (GoodQAAudioFragment), look and pick a sound
     * (GoodQAImageFragment), draw lines (GoodQALineFragment).
     */
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_LINE = 3;

    @BindView(R.id.tv_good_qa_num)
    TextView tvGoodQaNum;
    @BindView(R.id.vp_good_qa)
    ScrollViewPager vpGoodQa;
    @BindView(R.id.tv_good_qa_check)
    TextView tvGoodQaCheck;

    /**
     * Both ids come from the intent, 0 when absent, and are sent unchanged to exercise/index.
     */
    private int course_id;
    private int chapter_id;
    /**
     * Same order as the pager's pages; it stays empty when the request fails or returns no
     * exercises, which the click and pause handlers check.
     */
    private List<GoodQAInterface> questions = new ArrayList<>();
    /**
     * True once the current page's answer is shown; the button then moves on.
     */
    private boolean isChecked = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void startActivity(Context context, int course_id, int chapter_id) {
        context.startActivity(new Intent(context, GoodQAActivity.class)
                .putExtra("course_id", course_id)
                .putExtra("chapter_id", chapter_id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_good_qa;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("练习");
        setMiddleTitleColor(Color.BLACK);
        course_id = getIntent().getIntExtra("course_id", 0);
        chapter_id = getIntent().getIntExtra("chapter_id", 0);
        vpGoodQa.setCanScroll(false);
        // The button starts disabled until a page reports an answer.
        setCanCheck(false);
        getListData();
    }

    private void getListData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(this).post("exercise/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    // Parsing or page-building failures are only logged, leaving an empty pager
                    // and an empty questions list.
                    GoodQAListBean goodQAListBean = FastJsonTools.createJsonBean(result, GoodQAListBean.class);
                    setQuestions(goodQAListBean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                hideLoading();
                ToastUtils.show(errorMsg);
            }
        });
    }

    private void setQuestions(List<GoodQAListBean.DataBean> list) {
        // Null or empty data shows a toast and builds no pages, so the button stays disabled.
        if (list == null || list.isEmpty()) {
            ToastUtils.show("暂无练习");
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        for (GoodQAListBean.DataBean dataBean : list) {
            GoodQAInterface question;
            // Unknown type values are skipped with continue, so there can be fewer pages than
            // items; types [1, 4, 3] give two pages, shown as 1/2 and 2/2.
            switch (dataBean.getType()) {
                case TYPE_AUDIO:
                    question = GoodQAAudioFragment.newInstance(dataBean);
                    break;
                case TYPE_IMAGE:
                    question = GoodQAImageFragment.newInstance(dataBean);
                    break;
                case TYPE_LINE:
                    // A line exercise gets its content string parsed into a ContentBean here,
                    // while the other two types take the whole item.
                    question = GoodQALineFragment.newInstance(FastJsonTools.createJsonBean(dataBean.getContent(),
                            GoodQAListBean.DataBean.ContentBean.class));
                    break;
                default:
                    continue;
            }
            // Set before the page's view exists, which is when the pages hand it on.
            question.setGoodQaCallback(callback);
            questions.add(question);
            fragments.add(question.getFragment());
        }
        // Tab titles are 1-based page numbers.
        String[] titles = new String[fragments.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.valueOf(i + 1);
        }
        vpGoodQa.setAdapter(new FragmentBaseTabAdapter(fragments, getSupportFragmentManager(), titles));
        // The offscreen limit equals the page count, so the pager keeps every page instead of
        // destroying the ones already passed.
        vpGoodQa.setOffscreenPageLimit(fragments.size());
        showPage(0);
    }

    /**
     * Pages report whether they have an answer; once the answer is shown the report is ignored, so
     * a page changing its state cannot disable the forward step.
     */
    GoodQACallback callback = new GoodQACallback() {
        @Override
        public void canCheckAnswer(boolean canCheck) {
            if (!isChecked) {
                setCanCheck(canCheck);
            }
        }
    };

    private void showPage(int position) {
        // Each page starts unchecked and disabled, whatever it reported before being shown.
        isChecked = false;
        vpGoodQa.setCurrentItem(position, false);
        // Position 2 of five questions shows 3/5.
        tvGoodQaNum.setText((position + 1) + "/" + questions.size());
        tvGoodQaCheck.setText("检查答案");
        setCanCheck(false);
    }

    private void setCanCheck(boolean canCheck) {
        // Disabling also recolours the button grey.
        tvGoodQaCheck.setEnabled(canCheck);
        tvGoodQaCheck.setBackgroundColor(canCheck ? Color.parseColor("#1770E0") : Color.parseColor("#CCCCCC"));
    }

    @OnClick({R.id.tv_good_qa_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_good_qa_check:
                // No pages were built, so there is nothing to check or advance.
                if (questions.isEmpty()) {
                    return;
                }
                int position = vpGoodQa.getCurrentItem();
                // First tap: ask the page to mark its answer and turn the button into the forward
                // step, enabled whatever the page reported.
                if (!isChecked) {
                    isChecked = true;
                    questions.get(position).checkAnswer();
                    tvGoodQaCheck.setText(position == questions.size() - 1 ? "完成" : "下一题");
                    setCanCheck(true);
                } else {
                    // Second tap: silence the current page before leaving it, then finish on the
                    // last page or show the next one.
                    stopQuestion(position);
                    if (position == questions.size() - 1) {
                        finish();
                    } else {
                        showPage(position + 1);
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the current page is stopped; pages already left were stopped when the button moved
        // past them.
        if (!questions.isEmpty()) {
            stopQuestion(vpGoodQa.getCurrentItem());
        }
    }

    /**
     * Stops the page's sound; a page the pager has not created yet has nothing playing.
     */
    private void stopQuestion(int position) {
        GoodQAInterface question = questions.get(position);
        // A page whose fragment is not added is skipped, so stop is called only on attached pages.
        if (question.getFragment().isAdded()) {
            question.stop();
        }
    }
}
