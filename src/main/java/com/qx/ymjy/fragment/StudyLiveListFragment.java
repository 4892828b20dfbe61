/*
 * Shows the user's live courses for one category as a paged list with pull-to-refresh and
 * load-more, posting each page request to study/liveCourseList. The refresh listener, the
 * load-more listener, the EventBus handler and the first setup in initData each set page and
 * isLoadMore and then call getListData. Its callback reads isLoadMore to decide whether the reply
 * replaces the shown rows or is appended to them. The fragment registers with EventBus in
 * onCreate, and onDestroy unregisters it and releases the ButterKnife bindings made in
 * onCreateView.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.MainActivity;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.CourseLiveDetailActivity;
import com.qx.ymjy.adapter.StudyCourseLiveListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.StudyLiveCourseBeans;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyLiveListFragment extends LazyBaseFragment {
    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;
    /**
     * Page number sent to the server; starts at 1, is set back to 1 on every refresh or reload
     * event, and goes up by one on each load-more.
     */
    private int page = 1;
    /**
     * Rows asked for per page, and also the cut-off for ending load-more: a load-more reply
     * shorter than this marks the list as exhausted.
     */
    private int list_rows = 15;
    private StudyCourseLiveListAdapter liveAdapter;
    /**
     * The tab's category id from the arguments, sent as category_id; 0 is every category.
     */
    private int id;
    /**
     * Rows of the most recent reply only, not the whole shown list; the adapter holds the
     * accumulated rows.
     */
    private List<StudyLiveCourseBeans.DataBeanX.DataBean> liveList;
    /**
     * False means the next reply replaces the list and true means it is appended; the callback
     * reads this when the reply arrives, not when the request was sent.
     */
    private boolean isLoadMore = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEvent receives posts from creation until
        // the fragment is destroyed.
        EventBus.getDefault().register(this);
        // The fragment must be created with arguments, since a null Bundle here throws; a missing
        // "id" key reads as 0 through Bundle.getInt.
        id = getArguments().getInt("id");
    }

    /**
     * Holds the binding object returned by ButterKnife.bind, which is the generated _ViewBinding
     * class; onDestroy releases it.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assigns the annotated RecyclerView and SmartRefreshLayout fields from the view the base
        // class inflated; those fields stay null until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        liveAdapter = new StudyCourseLiveListAdapter(mContext);
        rvFragmentBaseList.addItemDecoration(new SpacingItemDecoration(2, 80, false));
        rvFragmentBaseList.setAdapter(liveAdapter);
        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);
        liveAdapter.setOnItemClickListener(onItemClickListener);
        // The adapter shows this view in place of rows while its data list is empty.
        View empyView = LayoutInflater.from(mContext).inflate(R.layout.empty_course,null);
        TextView tvGoCourse = empyView.findViewById(R.id.tv_go_course);
        tvGoCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the host activity is MainActivity, and the cast fails for any other
                // host; the tap selects tab index 1 there.
                MainActivity activity= (MainActivity) getActivity();
                activity.setSelectTab(1);
            }
        });
        liveAdapter.setEmptyView(empyView);
        // The first fetch runs with page 1 and isLoadMore false, so its reply goes through the
        // replace branch.
        getListData();
    }
    /**
     * Delivered on the main thread, so it can touch the adapter and refresh layout directly. Both
     * handled messages reload the first page in replace mode, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        switch (msg) {
            case "course_add":
            case "is_login":
                page = 1;
                isLoadMore = false;
                getListData();
                break;
        }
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
            // The counter is raised before the request, so after pages 1 and 2 have loaded this
            // asks for page 3; a failed request does not step it back.
            page++;
            isLoadMore = true;
            getListData();
        }
    };
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, CourseLiveDetailActivity.class);
            // Passes the tapped row's course id to the detail screen; position indexes the
            // adapter's data list.
            intent.putExtra("course_id", liveAdapter.getItem(position).getCourse_id());
            startActivity(intent);
        }
    };

    /**
     * Builds the request from the id, page and list_rows fields as they are at call time and posts
     * it, handing mCompositeDisposable to BaseObserver.
     */
    private void getListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("category_id", id);
        params.put("page", page);
        params.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("study/liveCourseList", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    StudyLiveCourseBeans liveCourseBeans = GsonUtil.GsonToBean(result, StudyLiveCourseBeans.class);
                    // The rows sit two levels deep: the reply's data object wraps a paging object,
                    // and that object's data field is the row list.
                    liveList = liveCourseBeans.getData().getData();
                    if (!isLoadMore) {
                        // When the adapter reports no items, the rows are handed over with
                        // setNewInstance; otherwise setList swaps them in. In both cases earlier
                        // pages are dropped.
                        if (liveAdapter.getItemCount() == 0) {
                            liveAdapter.setNewInstance(liveList);
                        } else {
                            liveAdapter.setList(liveList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    } else {
                        // Appends after the rows already shown. For example, with list_rows at 15,
                        // a 9-row reply ends load-more with no more data, while a 15-row reply
                        // leaves it open for another page.
                        liveAdapter.addData(liveList);
                        srlFragmentBaseList.finishLoadMore();
                        if (liveList.size() < list_rows) {
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying the reply, such as a null data
                    // object, stops both the refresh and load-more indicators and turns off
                    // further load-more.
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Does the same cleanup as a parse failure, and also shows the server or network
                // message as a toast.
                srlFragmentBaseList.finishRefresh();
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(message);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Calls the binding's unbind, which throws if the bindings were already cleared, so it
        // must run only once per bind.
        unbinder.unbind();
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }
}
