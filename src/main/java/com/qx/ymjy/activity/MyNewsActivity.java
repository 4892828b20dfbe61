/*
 * Shows the user's notices in a paged list with pull-to-refresh and load-more, and sends read,
 * read-all and delete actions. page and isLoadMore are the state shared by the callbacks. Refresh
 * resets both through reload, and load-more advances page and sets isLoadMore. getNotice then
 * either replaces or appends its result depending on isLoadMore. Each successful action in
 * noticeAction ends in reload, so after any change the list restarts from page 1.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.MyNoticeAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.MyNoticeBean;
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

/**
 * 站内信: my notices, paged. Tapping a notice reads it (Notice/details), a long press deletes it
 * (Notice/delete), and 全部已读 reads them all (Notice/readAll); each reloads the list.
 */
public class MyNewsActivity extends BaseActivity {
    @BindView(R.id.tv_read_all)
    TextView tvReadAll;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.srl_news)
    SmartRefreshLayout srlNews;

    private MyNoticeAdapter adapter;
    /**
     * One-based page number sent to the server. reload resets it to 1, and each load-more adds
     * one.
     */
    private int page = 1;
    /**
     * Page size sent as list_rows. A load-more page shorter than this ends paging.
     */
    private int list_rows = 15;
    /**
     * True while the pending request is a load-more, telling getNotice to append rather than
     * replace.
     */
    private boolean isLoadMore = false;
    private Dialog deleteDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("站内信");
        setMiddleTitleColor(Color.BLACK);
        initView();
        // Only the first load shows the loading dialog. Refresh and load-more use the layout's own
        // indicators, and getNotice hides loading in both of its callbacks either way.
        showLoading();
        getNotice();
    }

    private void initView() {
        rvNews.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyNoticeAdapter();
        rvNews.setAdapter(adapter);
        // The adapter shows this view whenever its list is empty, with its text set below.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无消息");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        srlNews.setOnRefreshListener(onRefreshListener);
        srlNews.setOnLoadMoreListener(onLoadMoreListener);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            reload();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // page is advanced before the request, so getNotice sends the next number, for example
            // 2 after page 1.
            page++;
            isLoadMore = true;
            getNotice();
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
            MyNoticeBean.DataBean.ListBean bean = adapter.getItem(i);
            // Reading an unread notice marks it read; a read one has nothing to change.
            if (bean.getRead_time() <= 0) {
                noticeAction("Notice/details", bean.getId());
            }
        }
    };

    OnItemLongClickListener onItemLongClickListener = new OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
            // Returning true reports the long press as handled.
            showDeleteDialog(adapter.getItem(i).getId());
            return true;
        }
    };

    /**
     * Starts over from page 1 in replace mode. Pull-to-refresh uses it, and so does every
     * successful notice action.
     */
    private void reload() {
        page = 1;
        isLoadMore = false;
        getNotice();
    }

    private void getNotice() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Notice", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    MyNoticeBean myNoticeBean = GsonUtil.GsonToBean(result, MyNoticeBean.class);
                    List<MyNoticeBean.DataBean.ListBean> list = myNoticeBean.getData().getList();
                    // In replace mode the returned page becomes the whole list, and only the
                    // refresh indicator is closed.
                    if (!isLoadMore) {
                        adapter.setList(list);
                        srlNews.finishRefresh();
                    } else {
                        adapter.addData(list);
                        srlNews.finishLoadMore();
                        // A short page means nothing more to load. With list_rows 15, a page of 8
                        // rows ends load-more. A full page of 15 leaves it open, so an exact
                        // multiple of 15 takes one more request, which returns fewer rows, to end
                        // it.
                        if (list.size() < list_rows) {
                            srlNews.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // On a parse failure, such as no data or no list, both indicators are closed
                    // and load-more is marked as having no more data, so no spinner keeps running.
                    srlNews.finishRefresh();
                    srlNews.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // Same closing as the parse-failure case, followed by a toast with the server's
                // msg.
                srlNews.finishRefresh();
                srlNews.finishLoadMoreWithNoMoreData();
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * Posts one notice action (read one, read all with id 0 left out, delete) and reloads the
     * list from page 1 when it succeeds.
     */
    private void noticeAction(String path, int id) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Read-all passes 0 and so sends an empty map. Any other id is sent as "id".
        if (id != 0) {
            map.put("id", id);
        }
        RetrofitCreateHelper.getInstance(mContext).post(path, map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                // Reading one notice reloads without a toast. Read-all and delete first show the
                // msg parsed into DefaultBean.
                if (!path.equals("Notice/details")) {
                    DefaultBean bean = GsonUtil.GsonToBean(result, DefaultBean.class);
                    if (bean != null) {
                        ToastUtils.show(bean.getMsg());
                    }
                }
                // hideLoading is not called on this path. The getNotice started by reload hides it
                // when its own response arrives.
                reload();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }

    private void showDeleteDialog(final int id) {
        // A new dialog is built on each long press and kept in deleteDialog so both buttons can
        // dismiss it.
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
        deleteDialog.setContentView(contentView);
        TextView tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        TextView tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        TextView tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        // The content view has layout params only after setContentView, so this step must follow
        // it. It widens the content to the screen's full pixel width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.show();
        tvDialogContent.setText("确定删除该消息吗");
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // id is the notice id captured when the long press opened this dialog.
                noticeAction("Notice/delete", id);
            }
        });
    }

    /**
     * ButterKnife's generated binding calls this through a debouncing listener.
     */
    @OnClick({R.id.tv_read_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_read_all:
                noticeAction("Notice/readAll", 0);
                break;
        }
    }
}
