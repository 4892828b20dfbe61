/*
 * Runs a parent questionnaire one question at a time. Questions load from "Normal/getSubjectList",
 * and each question's options are shown in the list, with an extra "其它" option appended once. Taps
 * set check flags on the option beans themselves: single-choice questions keep one option checked,
 * and multi-choice questions toggle. The index field tracks the current question, and the previous
 * and next buttons move it, next only when an option is checked. On the last question, next
 * gathers every question's checked options into AnswerBeans, posts them as JSON to
 * "Normal/submitSubjectInfo" and, on success, opens AssessmentActivity and closes this screen.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.ParentQuestionAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.AnswerBean;
import com.qx.ymjy.bean.ParentQuestionBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.StringUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 家长问题
 */
public class ParentQuestionActivity extends BaseActivity {


    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_progress_num)
    TextView tvProgressNum;
    @BindView(R.id.tv_on_a_topic)
    TextView tvOnATopic;
    @BindView(R.id.pb_show)
    ProgressBar pbShow;
    @BindView(R.id.ll_question_title)
    LinearLayout llQuestionTitle;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.ll_question_type)
    LinearLayout llQuestionType;
    @BindView(R.id.recyclerview_question)
    RecyclerView recyclerviewQuestion;
    @BindView(R.id.tv_pc_patents_next)
    TextView tvPcPatentsNext;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Question currently on screen; showQuestion sets it and the click listener reads it to pick
     * single-choice or multi-choice mode.
     */
    private ParentQuestionBean.DataBean parentQuestionBean;

    /**
     * All questions, replaced by the server's list on load; index points into it.
     */
    private List<ParentQuestionBean.DataBean> questionsBeanList = new ArrayList<>();
    private ParentQuestionAdapter mAdapter;

    /**
     * Zero-based position of the shown question in questionsBeanList.
     */
    private int index = 0;
    /**
     * Scratch field the click listener reuses to hold the previously checked option.
     */
    private int pos = -1;


    @Override
    protected int initLayout() {
        return R.layout.activity_parent_question;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏状态栏（隐藏时间、手机电量、通知等显示内容）
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setTitleGone(true);
        initViews();
    }

    /**
     * 初始化
     */
    public void initViews() {
        getSubjectList();
        mAdapter = new ParentQuestionAdapter();
        recyclerviewQuestion.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.ll_play_question);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps are ignored until a question has been shown.
                if (parentQuestionBean != null) {
                    // 1单选、2多选
                    if (parentQuestionBean.getType() == 1) {
                        // Example: option 0 is checked and option 2 is tapped, so 0 is unchecked
                        // and 2 checked; tapping the checked option again leaves it checked.
                        pos = getPos();
                        if (pos != -1 && pos != position) {
                            //只取消前一个check
                            mAdapter.getItem(pos).setCheck(false);
                        }
                        mAdapter.getItem(position).setCheck(true);
                    } else if (parentQuestionBean.getType() == 2) {
                        // Multi-choice flips the tapped option, so a second tap unchecks it.
                        mAdapter.getItem(position).setCheck(!mAdapter.getItem(position).isCheck());
                    }
                    // Redraws every row so the new check states show; it also runs for other type
                    // values, though nothing changed then.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 返回第一个选中项的位置，没有选中时返回-1
     */
    public int getPos() {
        int pos = -1;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getItem(i).isCheck()) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * 题目列表
     */
    private void getSubjectList() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Normal/getSubjectList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    ParentQuestionBean bean = GsonUtil.GsonToBean(s, ParentQuestionBean.class);
                    // The content area is only made visible once a non-null question list arrives.
                    if (bean.getData() != null) {
                        llContent.setVisibility(View.VISIBLE);
                        questionsBeanList = bean.getData();
                        // Shows the question at the current index, which is 0 on first load.
                        showQuestion(index);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * 封装问卷内容
     */
    public List getContent() {
        List<AnswerBean> answerBeans = new ArrayList<>();
        // Produces one AnswerBean per question, in question order, whether or not the question was
        // answered.
        for (int i = 0; i < questionsBeanList.size(); i++) {
            ParentQuestionBean.DataBean dataBean = questionsBeanList.get(i);
            AnswerBean answerBean = new AnswerBean();
            answerBean.setTitle(dataBean.getTitle());
            List<String> answer = new ArrayList<>();
            for (int j = 0; j < dataBean.getContent_array().size(); j++) {
                ParentQuestionBean.DataBean.ContentArrayBean contentArrayBean = dataBean.getContent_array().get(j);
                // Example: checked options "A" and "其它" with typed text "x" give answer ["A"] and
                // remark "x".
                if (contentArrayBean.isCheck()) {
                    //其他
                    if (contentArrayBean.getTitle().equals("其它")) {
                        if (contentArrayBean.getValue().trim().length() > 0) {
                            answerBean.setRemark(contentArrayBean.getValue());

                        }
                    } else {
                        answer.add(contentArrayBean.getTitle());
                    }
                    // Runs for each checked option with the same list, so setAnswer is reached
                    // only when at least one option is checked; checking only "其它" gives an empty
                    // answer list.
                    answerBean.setAnswer(answer);
                }
            }
            answerBeans.add(answerBean);
        }
        return answerBeans;
    }

    /**
     * 提交问卷
     */
    private void submitSubjectInfo() {
        showLoading();
        Map map = new HashMap<>();
        // The body is a JSON object whose "content" key holds the AnswerBean list.
        map.put("content", getContent());
        String input = GsonUtil.GsonString(map);
        RetrofitCreateHelper.getInstance(mContext).postString("Normal/submitSubjectInfo", input, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                // Leaves the questionnaire only after the server accepts the answers; on error the
                // user stays on the last question.
                intent = new Intent(mContext, AssessmentActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);

            }
        });
    }

    @OnClick({R.id.ll_finish, R.id.tv_on_a_topic, R.id.tv_pc_patents_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_on_a_topic: // 上一题
                // Stops at the first question, so index never goes below 0.
                if (index > 0) {
                    index--;
                    showQuestion(index);
                }
                break;
            //下一题
            case R.id.tv_pc_patents_next:
                // Ignored until questions have loaded.
                if (questionsBeanList != null && questionsBeanList.size() > 0) {
                    if (index < questionsBeanList.size()-1) {
                        boolean isCheck = false;
                        // The current question counts as answered if any option is checked,
                        // including an empty "其它".
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            if (mAdapter.getItem(i).isCheck()) {
                                isCheck = true;
                                break;
                            }
                        }
                        // 替换数据源
                        if (isCheck) {
                            index++;
                            showQuestion(index);
                        } else {
                            ToastUtils.show("请选择本题答案");
                        }
                    } else if (index == questionsBeanList.size()-1) {
                        boolean isCheck = false;
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            if (mAdapter.getItem(i).isCheck()) {
                                isCheck = true;
                                break;
                            }
                        }
                        // 提交问卷
                        if (isCheck) {
                            submitSubjectInfo();
                        } else {
                            ToastUtils.show("请选择本题答案");
                        }
                    }
                }
                break;
        }
    }


    /**
     * 显示问题
     */
    public void showQuestion(int index) {
        if (questionsBeanList != null && questionsBeanList.size() > 0) {
            // question_num is one-based for display, while index stays zero-based for list access.
            int question_num = index + 1;
            // Example: question 2 of 3 gives 66.66…, shown as 66% after truncation; the last
            // question always shows 100%.
            float percent = ((float) question_num / questionsBeanList.size()) * 100;
            tvProgressNum.setText((int) percent + "%");
            pbShow.setProgress((int) percent);

            // Stored so the click listener knows this question's type.
            parentQuestionBean = questionsBeanList.get(index);
            //第X题
            tvQuestionNum.setText("第" + StringUtil.numberToChinese(question_num) + "题：" + parentQuestionBean.getTitle());

            //其他
            if (!parentQuestionBean.isAddOther){
                parentQuestionBean.isAddOther = true;
                ParentQuestionBean.DataBean.ContentArrayBean contentArrayBean = new ParentQuestionBean.DataBean.ContentArrayBean();
                contentArrayBean.setTitle("其它");
                contentArrayBean.setValue("");
                parentQuestionBean.getContent_array().add(contentArrayBean);
            }

            //问题对应的答案列表
            mAdapter.setNewInstance(parentQuestionBean.getContent_array());
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
