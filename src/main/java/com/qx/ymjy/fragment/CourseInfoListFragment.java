/*
 * Shows the courses of one category in a two-column grid, fifteen per page, with pull-to-refresh
 * and load-more. The category id comes from the fragment arguments in onCreate. page and
 * isLoadMore are set by the two listeners just before each call to setData, and the request's
 * success callback reads isLoadMore to decide whether to replace the list or append to it. A
 * failed request, or a failure while handling the response, ends both the refresh and the
 * load-more state and turns further loading off.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.adapter.CourseCateInfoListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.CourseCateInfoListBean;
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

public class CourseInfoListFragment extends LazyBaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_center)
    SmartRefreshLayout srlCenter;
    Unbinder unbinder;
    /**
     * page is 1-based and sent as-is; list_rows is both the page size requested and the threshold
     * for detecting the last page.
     */
    private int page = 1;
    private int list_rows = 15;
    private CourseCateInfoListAdapter adapter;
    private List<CourseCateInfoListBean.DataBeanX.DataBean> cateInfoBeanList;
    private int category_id;
    /**
     * Read by the response callback, so it must be set before setData is called.
     */
    private boolean isLoadMore = false;
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A refresh restarts from the first page and replaces the list.
            page = 1;
            isLoadMore = false;
            setData();
        }
    };
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Advances before the request, so after the first page and two load-mores page is 3.
            page++;
            isLoadMore = true;
            setData();
        }
    };
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtra("course_id", ((CourseCateInfoListBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set; if the key is absent, Bundle.getInt yields 0 and that id
        // is sent.
        category_id = getArguments().getInt("category_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_info;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rvContent.setLayoutManager(manager);
        adapter = new CourseCateInfoListAdapter(mContext);
        adapter.setOnItemClickListener(onItemClickListener);
        srlCenter.setOnRefreshListener(onRefreshListener);
        srlCenter.setOnLoadMoreListener(onLoadMoreListener);
        rvContent.setAdapter(adapter);
        // The empty view shows a no-courses message whenever the adapter has no items, including
        // after a first page that comes back empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        TextView textEmpty = emptyView.findViewById(R.id.tv_empty);
        textEmpty.setText("暂无相关课程");
        adapter.setEmptyView(emptyView);
        setData();
    }

    private void setData() {
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", category_id);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Course/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                try {
                    CourseCateInfoListBean courseCateInfoListBean = GsonUtil.GsonToBean(s, CourseCateInfoListBean.class);
                    cateInfoBeanList = courseCateInfoListBean.getData().getData();
                    // When the adapter reports no items, the list is installed with
                    // setNewInstance; otherwise setList replaces the current items.
                    if (!isLoadMore) {
                        if (adapter.getItemCount() == 0)
                            adapter.setNewInstance(cateInfoBeanList);
                        else {
                            adapter.setList(cateInfoBeanList);
                        }
                        srlCenter.finishRefresh();
                    } else {
                        adapter.addData(cateInfoBeanList);
                        srlCenter.finishLoadMore();
                        // A short page marks the end: for example, 9 items with list_rows 15
                        // disables further loading, while exactly 15 leaves it on until a later
                        // page comes back short.
                        if (cateInfoBeanList.size() < list_rows)
                            srlCenter.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying the response, such as a missing data
                    // object, is treated like a request failure.
                    srlCenter.finishRefresh();
                    srlCenter.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                srlCenter.finishRefresh();
                srlCenter.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
