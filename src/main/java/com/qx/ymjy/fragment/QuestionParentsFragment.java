/*
 * Shows the parent-side assessment page and moves on to the student question page through the
 * Navigation component. Views are bound in onCreateView and unbound in onDestroy. Two views are
 * wired to onViewClicked, but only the next button does anything.
 */
package com.qx.ymjy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qx.ymjy.R;
import com.qx.ymjy.base.LazyBaseFragment;

/**
 * 教师-评估-家长移动端界面
 */
public class QuestionParentsFragment extends LazyBaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_progress_num)
    TextView tvProgressNum;
    @BindView(R.id.tv_on_a_topic)
    TextView tvOnATopic;
    @BindView(R.id.pb_show)
    ProgressBar pbShow;
    @BindView(R.id.ll_question_title)
    LinearLayout llQuestionTitle;
    @BindView(R.id.tv_pc_patents_next)
    TextView tvPcPatentsNext;
    @BindView(R.id.rv_question_parents)
    RecyclerView rvQuestionParents;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the returned view fills the @BindView fields and click wiring; they stay set
        // until onDestroy unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assessment_parents;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_pc_patents_next, R.id.tv_on_a_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_pc_patents_next:
                //这是按钮跳转的方法
                Navigation.findNavController(getView()).navigate(R.id.action_questionFragmentParents_to_questionStudentFragment);
                break;
            // Clicks on tv_on_a_topic land here and do nothing.
            default:
                break;
        }
    }

}
