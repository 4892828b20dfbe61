/*
 * Shows one content bean as a QALineLayoutView inside a ViewPager that cannot be swiped and whose
 * tabs stay hidden while the user answers. The host's callback is handed to that view when it is
 * built. checkAnswer() swaps in a two-page adapter: a read-only view bound in answer mode comes
 * first, and the user's own view, now locked, comes second and is shown. The tabs then appear,
 * titled for the correct answer and the user's answer.
 */
package com.qx.ymjy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.GoodQAListBean;
import com.qx.ymjy.interf.GoodQACallback;
import com.qx.ymjy.interf.GoodQAInterface;
import com.qx.ymjy.view.QALineLayoutView;
import com.qx.ymjy.view.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class GoodQALineFragment extends Fragment implements GoodQAInterface {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ScrollViewPager viewPager;


    private GoodQAListBean.DataBean.ContentBean contentBean;
    /**
     * Passed into the answer view only in afterViewInit, so setGoodQaCallback must run before the
     * view is created; a later call only updates this field.
     */
    private GoodQACallback qaLineCallback;

    private QALineLayoutView qaLayoutView;


    public static GoodQALineFragment newInstance(GoodQAListBean.DataBean.ContentBean contentBean) {
        GoodQALineFragment fragment = new GoodQALineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("contentBean", contentBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_good_qa_line, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewInit();
    }

    private void afterViewInit() {
        contentBean = (GoodQAListBean.DataBean.ContentBean) getArguments().getSerializable("contentBean");
        tabLayout.setVisibility(View.GONE);
        viewPager.setCanScroll(false);
        List<View> viewList = new ArrayList<>();
        qaLayoutView = new QALineLayoutView(getContext());
        // Bound with false and the host callback; checkAnswer binds a second view with true and a
        // null callback for the correct-answer page.
        qaLayoutView.bindData(contentBean, qaLineCallback, false);
        viewList.add(qaLayoutView);
        QaPagerAdapter pagerAdapter = new QaPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        // Linking the tabs here lets them follow the adapter that checkAnswer installs later.
        tabLayout.setupWithViewPager(viewPager);
    }

    class QaPagerAdapter extends PagerAdapter {

        private List<View> views;

        private QaPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                // Titles follow checkAnswer's page order: index 0 is the correct-answer view and
                // every later index the user's view.
                return getString(R.string.correct_answer);
            } else {
                return getString(R.string.my_answer);
            }
        }
    }

    @Override
    public void setGoodQaCallback(GoodQACallback callback) {
        this.qaLineCallback = callback;
    }

    @Override
    public void checkAnswer() {
        tabLayout.setVisibility(View.VISIBLE);
        QALineLayoutView trueAnswerView = new QALineLayoutView(getContext());
        trueAnswerView.bindData(contentBean, null, true);
        trueAnswerView.setEnableSelect(false);
        List<View> viewList = new ArrayList<>();
        viewList.add(trueAnswerView);
        // The same view object, still holding the user's choices, is reused on the second page but
        // locked against further changes.
        qaLayoutView.setEnableSelect(false);
        viewList.add(qaLayoutView);
        QaPagerAdapter pagerAdapter = new QaPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the user's page; the correct answer is one tab to the left.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void stop() {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
