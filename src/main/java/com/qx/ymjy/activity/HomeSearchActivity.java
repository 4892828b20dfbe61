/*
 * Drives a search screen: a tag cloud of past keywords and a five-tab pager of results. The
 * history lives in preferences under "searchHistory" as one comma-joined string. initSearchHistory
 * rebuilds both the in-memory builder and the tag list from that string. Each search appends the
 * keyword, removes repeats with noRepeat, saves and redraws the history, then posts the keyword to
 * "Common/search". On success the history panel is swapped for the results panel, and every tab
 * fragment gets the same response data together with its own tab index.
 */
package com.qx.ymjy.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentBaseTabAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.SearchDataBean;
import com.qx.ymjy.fragment.HomeSearchFragment;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSearchActivity extends BaseActivity {
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;

    /**
     * In-memory copy of the saved history string, for example "a,b," for keywords a and b;
     * initSearchHistory replaces it with a fresh builder each call.
     */
    private StringBuilder searchHistory;
    /**
     * Tag texts in display order; the tag click listener looks up the tapped keyword by position
     * in this list.
     */
    private List<String> labelList;
    /**
     * Order matters: index i becomes fragment i's "type" argument and the index passed to
     * showSearchResult.
     */
    private String[] tabList = {"直播课", "录播课", "商品", "老师", "专家"};
    /**
     * Filled once in setTabLayoutView; getSearchData loops over it, so it must be built before any
     * search.
     */
    private List<Fragment> fragments;
    private SearchDataBean searchDataBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Views must be bound before initViews, which uses them straight away.
        ButterKnife.bind(this);
        setTitleGone(true);
        initViews();
    }

    public void initViews() {
        initSearchHistory();
        setTabLayoutView();
    }

    /**
     * Reloads from preferences every call, so after a save or clear the builder and tags match
     * what is stored; an empty or missing value gives an empty tag list.
     */
    public void initSearchHistory() {
        searchHistory = new StringBuilder();
        if (!TextUtils.isEmpty(PreferUtils.getString(mContext, "searchHistory"))) {
            searchHistory.append(PreferUtils.getString(mContext, "searchHistory"));
        }
        labelList = new ArrayList<>();
        if (searchHistory != null && searchHistory.length() > 0) {
            if (searchHistory.toString().endsWith(",")) {
                searchHistory.substring(0, searchHistory.lastIndexOf(","));
            }
            // split drops trailing empty strings, so "a,b," yields [a, b] with no blank tag.
            labelList = Arrays.asList(searchHistory.toString().split(","));
        }

        // A new adapter is set on each call, which is how the tag cloud redraws after a search or
        // a clear.
        tagFlowLayout.setAdapter(new TagAdapter<String>(labelList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.search_history_label, parent, false);
                tv.setText(s);
                return tv;
            }

        });
        tagFlowLayout.setOnTagClickListener((TagFlowLayout.OnTagClickListener) (view, position, parent) -> {
            // Tapping a tag only fills the search box; the search button still has to be pressed
            // to run the search.
            etSearch.setText(labelList.get(position));
            return false;
        });
    }


    @OnClick({R.id.ll_finish, R.id.tv_search, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_search:
                // Empty input does nothing: no loading indicator, no history change, no request.
                if (etSearch.getText().toString().length() > 0) {
                    showLoading();
                    searchHistory.append(etSearch.getText().toString()).append(",");
                    // Example: history "a,b," plus a search for "a" gives "a,b,a,"; noRepeat turns
                    // this into "a,b," before it is saved.
                    PreferUtils.putString(mContext, "searchHistory", noRepeat(searchHistory.toString()));
                    // Reloading makes the builder hold the de-duplicated saved string instead of
                    // the raw appended one.
                    initSearchHistory();
                    getSearchData();
                }
                break;
            case R.id.iv_del:
                // Storing an empty string means the following reload finds nothing and shows no
                // tags.
                PreferUtils.putString(mContext, "searchHistory", "");
                searchHistory.delete(0, searchHistory.length());
                initSearchHistory();
                break;
        }
    }

    private void setTabLayoutView() {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabList.length; i++) {
            HomeSearchFragment homeSearchFragment = new HomeSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            homeSearchFragment.setArguments(bundle);
            fragments.add(homeSearchFragment);
        }
        FragmentBaseTabAdapter fragmentBaseTabAdapter = new FragmentBaseTabAdapter(fragments,
                getSupportFragmentManager(), tabList);
        viewpager.setAdapter(fragmentBaseTabAdapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        // Reaches into TabLayout's view tree: child 0 is the tab strip, each tab's child 1 is its
        // title. The first tab is bolded by hand because the listener is added only after it is
        // already selected.
        TextView textView = (TextView) ((LinearLayout) ((LinearLayout) (tabLayout.getChildAt(0)))
                .getChildAt(0)).getChildAt(1);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Keeps all five fragments alive, so each one exists when getSearchData hands it results.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                TextView tv = (TextView) ((LinearLayout) ((LinearLayout) (tabLayout.getChildAt(0)))
                        .getChildAt(tab.getPosition())).getChildAt(1);
                // Selected title is 16 and bold; onTabUnselected sets it back to 14.
                tv.setTextSize(16);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) ((LinearLayout) ((LinearLayout) (tabLayout.getChildAt(0)))
                        .getChildAt(tab.getPosition())).getChildAt(1);
                tv.setTextSize(14);
                tv.setTextAppearance(mContext, Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Reads the keyword from the edit box when the request is made, not from the saved history.
     */
    private void getSearchData() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", etSearch.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).post("Common/search", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                llHistory.setVisibility(View.GONE);
                llSearchResult.setVisibility(View.VISIBLE);
                searchDataBean = GsonUtil.GsonToBean(data, SearchDataBean.class);
                // With null data the results panel is still shown (it was made visible just
                // above), and the server message is toasted instead.
                if (searchDataBean.getData() != null) {
                    for (int i = 0; i < fragments.size(); i++) {
                        HomeSearchFragment fragment = (HomeSearchFragment) fragments.get(i);
                        // Each fragment receives the same data object along with its position in
                        // fragments.
                        fragment.showSearchResult(i, searchDataBean.getData());
                    }
                } else
                    ToastUtils.show(searchDataBean.getMsg());
            }

            @Override
            public void onError(int code, String error) {
                // On failure the loading indicator is cleared and the panels stay as they were.
                hideLoading();
                ToastUtils.show("" + error);
            }
        });
    }

    /**
     * Splits on commas, keeps the first occurrence of each item in order, and rejoins with a
     * trailing comma; for example "b,a,b," gives "b,a,".
     */
    public String noRepeat(String content) {
        String[] split = content.split(",");
        List<String> list1 = new ArrayList<>();
        for (String str : split) {
            if (!list1.contains(str)) {
                list1.add(str);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list1.size(); i++) {
            sb.append(list1.get(i));
            sb.append(",");
        }
        return sb.toString();
    }
}
