/*
 * Loads a paged homework list from the "Homework/slist" endpoint into a pull-to-refresh
 * RecyclerView, querying by member or by teacher according to the "status" argument. onCreate
 * reads that argument and registers with EventBus, onViewCreated loads the stored user info, and
 * initData wires the adapter and listeners and loads page one. Refresh, load-more and the
 * comment-added event each reset or advance the shared page and isLoadMore fields, then call
 * getListData. Its callback uses isLoadMore to replace or append rows.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.HomeworkRemarkActivity;
import com.qx.ymjy.activity.MyHomeworkDetailActivity;
import com.qx.ymjy.adapter.MyHomeworkListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.LoginBean;
import com.qx.ymjy.bean.MyHomeworkBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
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

public class AllHomeworkFragment extends LazyBaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;
    /**
     * One-based page number sent to the server; reset to 1 on refresh and on the comment event,
     * and incremented by load-more.
     */
    private int page = 1;
    /**
     * Page size; a load-more page shorter than this marks the list as fully loaded.
     */
    private int list_rows = 15;

    /**
     * Read in the response callback to choose between replacing the rows (false) and appending
     * them (true); set just before each request.
     */
    private boolean isLoadMore = false;
    private MyHomeworkListAdapter myHomeworkListAdapter;
    private List<MyHomeworkBean.DataBeanX.DataBean> hzOrderList;
    LoginBean loginBean;
    /**
     * 0 queries by member_id and any other value by teacher_id; it is also passed to the adapter
     * and to the detail screen.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        // status must already be set here, which onCreate does before the view exists.
        myHomeworkListAdapter = new MyHomeworkListAdapter(mContext, status);
        rvFragmentBaseList.setAdapter(myHomeworkListAdapter);
        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);
        myHomeworkListAdapter.setOnItemClickListener(onItemClickListener);
        myHomeworkListAdapter.addChildClickViewIds(R.id.tv_remark);
        myHomeworkListAdapter.setOnItemChildClickListener(onItemChildClickListener);

        showLoading();
        getListData();
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime.
        EventBus.getDefault().register(this);

        // getArguments must be non-null; a Bundle without "status" yields 0, which selects member
        // mode.
        status = getArguments().getInt("status");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //订阅方法，当接收到事件的时候，会调用该方法
    public void onEvent(String str) {
        if (str.equals("homework_comment_is_add")){    //写作业填写点评成功后刷新状态
            // Same reset as a pull-to-refresh, so the reload replaces the rows instead of
            // appending them.
            page = 1;
            isLoadMore = false;
            getListData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // loginBean is read before the lazy base's onViewCreated, which may run initData and so
        // getListData, which dereferences it.
        loginBean = GsonUtil.GsonToBean(PreferUtils.getString(mContext, "userInfo"), LoginBean.class);
        super.onViewCreated(view, savedInstanceState);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page=1;
            isLoadMore = false;
            getListData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Advanced before the request so getListData sends the next page; after two load-mores
            // the request asks for page 3.
            page++;
            isLoadMore = true;
            getListData();
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            intent=new Intent(mContext, MyHomeworkDetailActivity.class);
            intent.putExtra("status", status);
            intent.putExtra("homework_id", ((MyHomeworkBean.DataBeanX.DataBean)adapter.getItem(position)).getId());
            startActivity(intent);
        }
    };

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            // Rows that already carry a remark ignore the tap; only a row whose getRemark() is
            // null opens the remark screen with that row's id.
            if (((MyHomeworkBean.DataBeanX.DataBean)adapter.getItem(position)).getRemark() == null){
                intent=new Intent(mContext, HomeworkRemarkActivity.class);
                intent.putExtra("s_id", ((MyHomeworkBean.DataBeanX.DataBean)adapter.getItem(position)).getId());   //学生作业id
                startActivity(intent);
            }
        }
    };

    private void getListData(){
        Map<String, Object> map = new HashMap<>();
        // The user id comes from loginBean, which onViewCreated reads before this can run; it must
        // be non-null here.
        if (status == 0) {
            map.put("member_id", loginBean.getData().getUser_info().getId());
        }else {
            map.put("teacher_id", loginBean.getData().getUser_info().getId());
        }
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Homework/slist", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    MyHomeworkBean myHomeworkBean = GsonUtil.GsonToBean(result, MyHomeworkBean.class);
                    hzOrderList = myHomeworkBean.getData().getData();
                    if (!isLoadMore) {//没有加载更多，即下拉刷新
                        // An empty adapter takes the list through setNewInstance; otherwise
                        // setList replaces the current rows.
                        if (myHomeworkListAdapter.getItemCount() == 0) {
                            myHomeworkListAdapter.setNewInstance(hzOrderList);
                        }else {
                            myHomeworkListAdapter.setList(hzOrderList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    }else {
                        // Example: pages 1 and 2 return 15 rows each and page 3 returns 7. All
                        // rows are appended, and because 7 < 15 the footer switches to
                        // no-more-data.
                        myHomeworkListAdapter.addData(hzOrderList);
                        srlFragmentBaseList.finishLoadMore();
                        if (hzOrderList.size()<list_rows){//数据全部加载完毕
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure or null data ends both refresh and load-more, and leaves
                    // load-more marked as having no more data.
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // As in the catch block, the running gesture is stopped whichever one started the
                // request, and the server message is shown.
                srlFragmentBaseList.finishRefresh();
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
