/*
 * Lists the user's children in a paged, pull-to-refresh list, with per-row buttons to edit a child
 * or to delete it after a confirm dialog, plus buttons to go back and to add a child. An intent
 * extra "type" of 1 also makes a row tap return that child as the activity result. getChild is the
 * only loader: the page and isLoadMore fields, set by refresh, load-more, events and deletion,
 * decide whether a reply replaces or extends the list. The activity registers on EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.qx.ymjy.adapter.ChildInfoAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.AddChildBean;
import com.qx.ymjy.bean.ChildBean;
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
 * 孩子信息界面
 */
public class ChildActivity extends BaseActivity {


    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.ll_child_title)
    LinearLayout llChildTitle;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.rl_child_bottom)
    RelativeLayout rlChildBottom;
    @BindView(R.id.srl_child)
    SmartRefreshLayout srlChild;

    private ChildInfoAdapter adapter;
    /**
     * Holds the last parsed response; childList holds only its latest page.
     */
    private ChildBean childBean;
    private List<ChildBean.DataBeanX.DataBean> childList;
    private int page = 1;
    /**
     * Page size; a reply with fewer rows than this ends load-more.
     */
    private int list_rows = 10;

    private boolean isLoadMore = false;

    /**
     * 0 by default; 1 turns on pick mode, where tapping a row returns the child.
     */
    private int type = 0;

    private AddChildBean addChildBean;

    private Dialog bottomDialog;
    private TextView tvDialogContent;
    private TextView tvDialogSure;
    private TextView tvDialogCancel;
    private View contentView;

    @Override
    protected int initLayout() {
        return R.layout.activity_child;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setTitleGone(true);
        EventBus.getDefault().register(this);

        // type must be read before initView, which uses it to decide whether to attach the row
        // click listener.
        type = getIntent().getIntExtra("type",0);

        initView();
        showLoading();
        initData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event){
        // Both events reset to page 1 and reload the list; any other string is ignored.
        if (event.equals("add_child")){
            page = 1;
            isLoadMore = false;
            initData();
        } else if (event.equals("set_child_info_success")){
            page = 1;
            isLoadMore = false;
            initData();
        }
    }

    private void initView() {
        rvChild.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChildInfoAdapter();
        rvChild.setAdapter(adapter);

        // Only these two child views are forwarded to onItemChildClickListener.
        adapter.addChildClickViewIds(R.id.riv_set_child, R.id.riv_remove_child);
        adapter.setOnItemChildClickListener(onItemChildClickListener);

        if (type == 1){
            adapter.setOnItemClickListener(onItemClickListener);
        }

        srlChild.setOnRefreshListener(onRefreshListener);
        srlChild.setOnLoadMoreListener(onLoadMoreListener);
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            ChildBean.DataBeanX.DataBean dataBean = (ChildBean.DataBeanX.DataBean) baseQuickAdapter.getItem(i);
            Intent intent = new Intent();
            intent.putExtra("childBean",dataBean);
            // The tapped child is returned under "childBean" with RESULT_OK, and the screen
            // closes.
            setResult(RESULT_OK,intent);
            ChildActivity.this.finish();
        }
    };


    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            isLoadMore = false;
            getChild();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            page++;
            isLoadMore = true;
            getChild();
        }
    };

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            switch (view.getId()) {
                case R.id.riv_set_child:
                    // intent is an inherited field that is reused for each navigation.
                    intent = new Intent(mContext, SetChildActivity.class);
                    ChildBean.DataBeanX.DataBean dataBean = (ChildBean.DataBeanX.DataBean) baseQuickAdapter.getItem(i);
                    intent.putExtra("childBean", dataBean);
                    startActivity(intent);
                    break;
                case R.id.riv_remove_child:
                    ChildBean.DataBeanX.DataBean dataBeans = (ChildBean.DataBeanX.DataBean) baseQuickAdapter.getItem(i);
                    // Deletion first asks for confirmation, passing along the child's id.
                    showBottomDialog(dataBeans.getId());
                    break;
            }
        }
    };

    private void initData() {
        getChild();
    }

    private void getChild() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Child", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    childBean = GsonUtil.GsonToBean(s, ChildBean.class);
                    childList = childBean.getData().getData();
                    if (!isLoadMore) {
                        // The first fill of an empty adapter uses setNewInstance; later refreshes
                        // replace the contents with setList.
                        if (adapter.getItemCount() == 0) {
                            adapter.setNewInstance(childList);
                        } else {
                            adapter.setList(childList);
                        }
                        srlChild.finishRefresh();
                    } else {
                        adapter.addData(childList);
                        srlChild.finishLoadMore();
                        // Example: list_rows is 10 and the reply holds 4 rows, so the footer
                        // switches to no more data.
                        if (childList.size() < list_rows) {
                            srlChild.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed ends both refresh states, so the spinners do
                    // not stay visible.
                    srlChild.finishRefresh();
                    srlChild.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                srlChild.finishRefresh();
                srlChild.finishLoadMoreWithNoMoreData();
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * On success it shows the server message and reloads page 1, replacing the list. No loading
     * indicator is involved here.
     */
    private void removeChild(int child_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",child_id);
        RetrofitCreateHelper.getInstance(mContext).post("Child/delete", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                try {
                    addChildBean = GsonUtil.GsonToBean(s, AddChildBean.class);
                    ToastUtils.show(addChildBean.getMsg());
                    page = 1;
                    isLoadMore = false;
                    getChild();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show("" + msg);
            }
        });
    }

    private void showBottomDialog(final int child_id){
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
        bottomDialog.setContentView(contentView);

        tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);

        // Layout params exist only after setContentView has attached the view; the width is
        // stretched to the full screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        // The dialog is centred, not placed at the bottom, and no window animation is set.
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();

        tvDialogContent.setText("确定删除该孩子信息吗");

        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page-1 reload below starts without waiting for the delete reply;
                // removeChild's success handler reloads page 1 again once the deletion completes.
                removeChild(child_id);
                page = 1;
                isLoadMore = false;
                getChild();
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ll_finish closes the screen; tv_add_child opens AddChildActivity without asking for a
     * result, so list updates depend on onEvent.
     */
    @OnClick({R.id.ll_finish, R.id.tv_add_child})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_add_child:
                intent = new Intent(mContext, AddChildActivity.class);
                startActivity(intent);
                break;
        }
    }
}
