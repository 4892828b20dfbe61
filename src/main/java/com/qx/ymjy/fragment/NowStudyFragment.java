/*
 * Lists a course's study records in pages of list_rows, posting course_id, an optional chapter_id,
 * a state filter, page and list_rows to "study/courseLearnList". The load cycle matches the coupon
 * list. Refresh resets to page 1 and replaces the rows, while load-more advances the page and
 * appends. A short page or any failure disables further loading. The status argument drives both
 * the request filter and the adapter's display.
 */
package com.qx.ymjy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.NowStudyListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.NowStudyBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NowStudyFragment extends LazyBaseFragment {

    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    Unbinder unbinder;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;
    private NowStudyListAdapter nowStudyListAdapter;
    private List<NowStudyBean.DataBeanX.DataBean> nowStudyList;
    /**
     * chapter_id of -1 means no chapter filter; all ids come from the arguments and default to 0
     * when a key is absent.
     */
    private int status, course_id, chapter_id, page = 1, list_rows = 15;
    private boolean isLoadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        // Arguments are required; getArguments must not return null here.
        Bundle arguments = getArguments();
        status = arguments.getInt("status");
        course_id = arguments.getInt("course_id");
        chapter_id = arguments.getInt("chapter_id");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the same status that is sent as the "state" filter, so the rows it
        // renders match the records requested.
        nowStudyListAdapter = new NowStudyListAdapter(mContext, status);
        rvFragmentBaseList.setAdapter(nowStudyListAdapter);
        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);
        showLoading();
        getListData();
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            page++;
            isLoadMore = true;
            getListData();
        }
    };

    private void getListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("course_id", course_id);
        // -1 leaves chapter_id out of the request, so the whole course is listed. For example,
        // chapter_id 5 restricts the list to that chapter.
        if (chapter_id != -1) {
            params.put("chapter_id", chapter_id);
        }
        // The status argument is sent under the key "state".
        params.put("state", status);
        params.put("page", page);
        params.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("study/courseLearnList", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    NowStudyBean nowStudyBean = GsonUtil.GsonToBean(response, NowStudyBean.class);
                    nowStudyList = nowStudyBean.getData().getData();
                    // On a refresh, an empty adapter takes the list through setNewInstance, and a
                    // filled one takes it through setList.
                    if (!isLoadMore) {
                        if (nowStudyListAdapter.getItemCount() == 0) {
                            nowStudyListAdapter.setNewInstance(nowStudyList);
                        } else {
                            nowStudyListAdapter.setList(nowStudyList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    } else {
                        nowStudyListAdapter.addData(nowStudyList);
                        srlFragmentBaseList.finishLoadMore();
                        // For example, a load-more returning 3 rows when list_rows is 15 marks the
                        // list complete.
                        if (nowStudyList.size() < list_rows)
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    // A malformed response closes both indicators and blocks further load-more
                    // until the next refresh.
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                srlFragmentBaseList.finishRefresh();
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views; a second unbind would throw.
        unbinder.unbind();
    }
}
