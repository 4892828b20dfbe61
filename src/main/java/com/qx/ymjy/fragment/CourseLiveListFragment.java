/*
 * Shows a paged list of courses for the category id passed in the fragment's arguments, fetched by
 * posting to "Course/index" with type 2. initData sets up the list and loads page 1.
 * Pull-to-refresh resets to page 1, and load-more moves to the next page; each listener sets page
 * and isLoadMore before calling getListData. The shared response callback reads isLoadMore to
 * decide whether to replace or append rows. Tapping a row opens CourseDetailActivity with that
 * course's id.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.adapter.CourseLiveListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.CourseLiveListBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.SpacingItemDecoration;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseLiveListFragment extends LazyBaseFragment {
    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;
    Unbinder unbinder;
    /**
     * 1-based page number sent with each request. Refresh resets it to 1, and load-more increments
     * it before the request goes out.
     */
    private int page = 1;
    /**
     * Page size, and also the end-of-data threshold: an appended page with fewer rows than this
     * ends paging.
     */
    private int list_rows = 15;
    /**
     * Category id read from the arguments; Bundle.getInt yields 0 when the key is absent.
     */
    private int id;
    private CourseLiveListAdapter liveAdapter;
    private List<CourseLiveListBean.DataBeanX.DataBean> liveList;
    /**
     * Set by whichever listener started the request, and read by onSuccess to choose between
     * append and replace.
     */
    private boolean isLoadMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        id = getArguments().getInt("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view and keeps the Unbinder so onDestroy
        // can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        liveAdapter = new CourseLiveListAdapter(mContext);
        rvFragmentBaseList.addItemDecoration(new SpacingItemDecoration(2, 80, false));
        rvFragmentBaseList.setAdapter(liveAdapter);
        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);
        liveAdapter.setOnItemClickListener(onItemClickListener);
        // First load runs with page 1 and isLoadMore false, so its result takes the replace path.
        getListData();
    }

    private void getListData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("category_id", id);
        map.put("type", 2);
        map.put("page", page);
        map.put("list_rows", list_rows);
        // The observer receives the raw response text in onSuccess and a status code with a
        // message in onError.
        RetrofitCreateHelper.getInstance(mContext).post("Course/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    CourseLiveListBean liveListBean = GsonUtil.GsonToBean(result, CourseLiveListBean.class);
                    liveList = liveListBean.getData().getData();
                    // Replace path for the first load and for refreshes. setNewInstance is used
                    // while the adapter is empty; otherwise setList replaces the current rows.
                    if (!isLoadMore) {
                        if (liveAdapter.getItemCount() == 0) {
                            liveAdapter.setNewInstance(liveList);
                        } else {
                            liveAdapter.setList(liveList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    } else {
                        liveAdapter.addData(liveList);
                        srlFragmentBaseList.finishLoadMore();
                        // Example: 15 rows are requested and 9 come back, so 9 < 15 and the footer
                        // switches to no-more-data.
                        if (liveList.size() < list_rows) {
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int status, String error) {
                srlFragmentBaseList.finishRefresh();
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(error);
            }
        });
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            page++;
            isLoadMore = true;
            getListData();
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // position indexes the adapter's current rows, so the id comes from the row that was
            // tapped.
            intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtra("course_id", liveAdapter.getItem(position).getId());
            startActivity(intent);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }
}
