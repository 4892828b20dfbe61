/*
 * Reads the assessment type and the optional answered questions from the intent, posts them once
 * from onCreate, and flattens the courses of every returned score into a two-column grid. The type
 * defaults to 0 when the extra is absent. The answers key is added only when the question list
 * exists. Tapping a grid cell opens CourseDetailActivity with that course's id. A reply that
 * cannot be parsed is only logged and leaves the grid empty, while a request error shows a toast.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.EvaluateTheResultAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.ExamineInfoBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 测评结果: sends the answers of a finished assessment (extras "type" and "examineInfo", the
 * questions with the picked answers; both absent when a teacher-run assessment opens it) to
 * Common/getAssessResult and lists the courses of the score bands it returns.
 */
public class EvaluateTheResultsActivity extends BaseActivity {

    @BindView(R.id.rv_evaluate_result)
    RecyclerView rvEvaluateResult;

    private EvaluateTheResultAdapter adapter;
    private int type;
    private ExamineInfoBean examineInfoBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_evaluate_the_results;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("测评结果");
        setMiddleTitleColor(Color.BLACK);
        type = getIntent().getIntExtra("type", 0);
        examineInfoBean = (ExamineInfoBean) getIntent().getSerializableExtra("examineInfo");
        // Two courses per row.
        rvEvaluateResult.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new EvaluateTheResultAdapter();
        rvEvaluateResult.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // intent is a field inherited from BaseActivity; the item can be cast to
                // CourseBean because onSuccess fills the adapter with courses only.
                intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("course_id", ((ExamineInfoBean.DataBean.ScoresBean.CourseBean) adapter.getItem(position)).getId());
                startActivity(intent);
            }
        });
        getAssessResult();
    }

    /**
     * The position of the picked answer of each question, in question order, joined by commas:
     * for example "0,2,1"; -1 stands for a question left unanswered.
     */
    private String getAnswers() {
        StringBuilder answers = new StringBuilder();
        // Precondition: data and questions are non-null, which getAssessResult checks before
        // calling.
        List<ExamineInfoBean.DataBean.QuestionsBean> questions = examineInfoBean.getData().getQuestions();
        for (int i = 0; i < questions.size(); i++) {
            int picked = -1;
            List<ExamineInfoBean.DataBean.QuestionsBean.DetailsBean.ItemsBean> items = questions.get(i).getDetails().getItems();
            // The first checked item wins, so when several are checked only the lowest position is
            // sent, and when none is checked -1 stays; items [unchecked, checked, checked] give 1.
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).isCheck()) {
                    picked = j;
                    break;
                }
            }
            // The comma goes before every answer but the first, so three questions give "a,b,c"
            // with no trailing comma, and an empty question list gives an empty string.
            if (i > 0) {
                answers.append(",");
            }
            answers.append(picked);
        }
        return answers.toString();
    }

    private void getAssessResult() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // type is always sent, as 0 when the intent had none.
        map.put("type", type);
        // Without answered questions the answers key is left out entirely rather than sent empty.
        if (examineInfoBean != null && examineInfoBean.getData() != null && examineInfoBean.getData().getQuestions() != null) {
            map.put("answers", getAnswers());
        }
        RetrofitCreateHelper.getInstance(mContext).post("Common/getAssessResult", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                // Loading is hidden on both the success and the error path.
                hideLoading();
                // Any exception while parsing or walking the reply, such as a missing data or
                // scores member, lands in the catch and leaves the grid as it was.
                try {
                    ExamineInfoBean result = GsonUtil.GsonToBean(s, ExamineInfoBean.class);
                    List<ExamineInfoBean.DataBean.ScoresBean.CourseBean> courses = new ArrayList<>();
                    // Courses from all score entries are appended into one list in reply order; a
                    // score whose course is null adds nothing.
                    for (ExamineInfoBean.DataBean.ScoresBean score : result.getData().getScores()) {
                        if (score.getCourse() != null) {
                            courses.addAll(score.getCourse());
                        }
                    }
                    adapter.setList(courses);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // Concatenating with an empty string turns a null msg into the text "null" instead
                // of passing null to the toast.
                ToastUtils.show("" + msg);
            }
        });
    }
}
