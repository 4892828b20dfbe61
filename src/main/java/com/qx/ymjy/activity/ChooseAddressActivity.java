/*
 * Shows the member's addresses in a paged list and returns the tapped one to the caller as the
 * "chooseAddressBean" extra with RESULT_OK. First creation, pull-to-refresh and the "set_address"
 * event all reset to page 1 and call getMyAddress. Load-more advances the page and calls the same
 * method. These paths share the page and isLoadMore fields, which the request callback reads to
 * decide whether to replace or extend the adapter's rows. A row's edit button opens
 * EditAddressActivity with that row, and the add button opens AddAddressActivity; neither is
 * started for a result.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.ChooseAddressAdapter;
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
 * 地址列表
 */
public class ChooseAddressActivity extends BaseActivity {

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
    private ChooseAddressAdapter adapter;

    /**
     * True only while the latest request came from load-more; the success callback appends when
     * true and replaces when false.
     */
    private boolean isLoadMore = false;
    /**
     * 1-based page number sent to the server; reset to 1 by refresh or the event, incremented by
     * load-more.
     */
    private int page = 1;
    /**
     * Page size sent as list_rows; a load-more page shorter than this marks the list as having no
     * more data.
     */
    private int list_rows = 15;
    private MyAddressBean myAddressBean;
    /**
     * Holds only the page parsed last; the adapter's own data holds the accumulated rows.
     */
    private List<MyAddressBean.DataBeanX.DataBean> myAddressList;

    /**
     * Pull-down resets paging so the next response replaces the list instead of appending to it.
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            isLoadMore = false;
            getMyAddress();
        }
    };

    /**
     * The page is advanced before the request is sent, so the request asks for the next page.
     */
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            page++;
            isLoadMore = true;
            getMyAddress();
        }
    };

    /**
     * Returns the tapped row to the caller and closes; putExtra only accepts the bean because it
     * is Serializable or Parcelable.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent();
            MyAddressBean.DataBeanX.DataBean addressBean = (MyAddressBean.DataBeanX.DataBean) adapter.getItem(position);
            intent.putExtra("chooseAddressBean", addressBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_choose_address;
    }

    /**
     * Runs on the main thread for every String posted to EventBus; only "set_address" reloads from
     * page 1, and other strings are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("set_address")) {
            page = 1;
            isLoadMore = false;
            getMyAddress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy; without it the bus would keep
        // a reference to a destroyed activity.
        EventBus.getDefault().register(this);
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click method; it must come before initView, which
        // dereferences those fields.
        ButterKnife.bind(this);
        setTitleGone(true);
        initView();
        initData();
    }

    private void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChooseAddressAdapter();
        rvContent.setAdapter(adapter);
        srlCenter.setOnRefreshListener(onRefreshListener);
        srlCenter.setOnLoadMoreListener(onLoadMoreListener);
        adapter.setOnItemClickListener(onItemClickListener);
        // Registers the edit button so its clicks reach the child-click listener below instead of
        // selecting the row.
        adapter.addChildClickViewIds(R.id.tv_address_edit);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.tv_address_edit){
                    intent=new Intent(mContext,EditAddressActivity.class);
                    MyAddressBean.DataBeanX.DataBean addressBean=(MyAddressBean.DataBeanX.DataBean)adapter.getItem(position);
                    intent.putExtra("addressBean",addressBean);
                    startActivity(intent);
                }
            }
        });
        // Shown by the adapter whenever it holds no rows, including after a refresh that returned
        // none.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无收货地址");
        adapter.setEmptyView(emptyView);
    }

    private void initData() {
        getMyAddress();
    }

    /**
     * Sends page and list_rows to the member_address endpoint; the callback branches on
     * isLoadMore, which must match the page value set by the caller.
     */
    private void getMyAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("member_address", map, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String data) {
                try {
                    myAddressBean = GsonUtil.GsonToBean(data, MyAddressBean.class);
                    myAddressList = myAddressBean.getData().getData();
                    if (!isLoadMore) {
                        // setNewInstance is used only while the adapter is empty; otherwise
                        // setList replaces the existing rows.
                        if (adapter.getItemCount() == 0) {
                            adapter.setNewInstance(myAddressList);
                        } else {
                            adapter.setList(myAddressList);
                        }
                        srlCenter.finishRefresh();
                    } else {
                        adapter.addData(myAddressList);
                        srlCenter.finishLoadMore();
                        // With 15 rows per page, a load-more page of 15 keeps load-more enabled,
                        // and a page of 7 turns it off.
                        if (myAddressList.size() < list_rows) {
                            srlCenter.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // Reached when parsing fails or the response has no data object; both
                    // indicators end and load-more is disabled.
                    srlCenter.finishRefresh();
                    srlCenter.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                srlCenter.finishRefresh();
                srlCenter.finishLoadMoreWithNoMoreData();
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null to the toast.
                ToastUtils.show(""+msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.ll_finish, R.id.tv_add_new_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                // Closes without setting a result, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.tv_add_new_address:
                intent=new Intent(mContext,AddAddressActivity.class);
                startActivity(intent);
                break;
        }
    }
}
