/*
 * Lists the user's addresses in a paged RecyclerView with pull-to-refresh and load-more. Each load
 * posts page and list_rows to "member_address", and the isLoadMore flag decides whether the parsed
 * rows replace the list or are appended to it. An EventBus "set_address" string event resets to
 * page 1 and reloads. Registration happens in onCreate and is undone in onDestroy. Edit buttons
 * open EditAddressActivity with that row's bean, and the add button opens AddAddressActivity.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.MyAddressAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.MyAddressBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @program: YMJY
 * @description: 我的地址
 */

public class MyAddressActivity extends BaseActivity {


    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.tv_add_new_address)
    TextView tvAddNewAddress;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_center)
    SmartRefreshLayout srlCenter;

    private MyAddressAdapter adapter;

    private List<MyAddressBean.DataBeanX.DataBean> myAddressList;
    private MyAddressBean myAddressBean;

    /**
     * True only for requests started by load-more. In onSuccess it chooses between appending rows
     * and replacing the list.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page number sent to the server. Refresh and the event set it back to 1, and
     * load-more raises it before requesting.
     */
    private int page = 1;
    /**
     * Page size sent as list_rows. It is also the threshold below which a loaded page counts as
     * the last one.
     */
    private int list_rows = 15;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        //添加或编辑收货地址成功
        if (event.equals("set_address")) {
            // Resets the same way as a pull-to-refresh, so the edited or added address shows up in
            // a freshly loaded first page.
            page = 1;
            isLoadMore = false;
            getMyAddress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEvent only receives events while the
        // activity exists.
        EventBus.getDefault().register(this);
        setShowStatusBar(false);

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setTitleGone(true);

        initView();
        initData();
    }

    private void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyAddressAdapter();
        rvContent.setAdapter(adapter);

        srlCenter.setOnRefreshListener(onRefreshListener);
        srlCenter.setOnLoadMoreListener(onLoadMoreListener);
        // BaseQuickAdapter only sends child clicks for ids listed here, so without this the edit
        // button would never reach onItemChildClickListener.
        adapter.addChildClickViewIds(R.id.tv_address_edit);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    private void initData() {
        showLoading();
        getMyAddress();
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            isLoadMore = false;
            getMyAddress();
        }
    };
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            page++;
            isLoadMore = true;
            getMyAddress();
        }
    };
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            switch (view.getId()) {
                case R.id.tv_address_edit: {
                    intent = new Intent(mContext, EditAddressActivity.class);
                    // Passes the clicked row's own bean, taken from the adapter at that position,
                    // to the edit screen.
                    intent.putExtra("addressBean", (MyAddressBean.DataBeanX.DataBean) adapter.getItem(position));
                    startActivity(intent);
                }
                break;
            }
        }
    };

    /**
     * 获取我的收货地址
     */
    private void getMyAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("member_address", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String msg) {
                hideLoading();
                try {
                    myAddressBean = GsonUtil.GsonToBean(msg, MyAddressBean.class);
                    myAddressList = myAddressBean.getData().getData();

                    // Refresh path: an empty adapter gets a new list instance, and otherwise
                    // setList replaces the existing rows. Either way the refresh animation is
                    // ended.
                    if (!isLoadMore) {
                        if (adapter.getItemCount() == 0) {
                            adapter.setNewInstance(myAddressList);
                        } else {
                            adapter.setList(myAddressList);
                        }
                        srlCenter.finishRefresh();
                    } else {
                        adapter.addData(myAddressList);
                        srlCenter.finishLoadMore();
                        //如果这页返回条数小于每页条数,就提示用户已加载全部数据
                        if (myAddressList.size() < list_rows) {
                            srlCenter.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // If parsing fails, both the refresh and load-more states are ended and
                    // further loading is disabled.
                    srlCenter.finishRefresh();
                    srlCenter.finishLoadMoreWithNoMoreData();

                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();

                srlCenter.finishRefresh();
                srlCenter.finishLoadMoreWithNoMoreData();

                // The concatenation turns a null message into the text "null" instead of failing.
                ToastUtils.show("" + msg);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_finish, R.id.tv_add_new_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish: {
                finish();
            }
            break;
            case R.id.tv_add_new_address: {
                intent = new Intent(mContext, AddAddressActivity.class);
                startActivity(intent);
            }
            break;
        }
    }
}
