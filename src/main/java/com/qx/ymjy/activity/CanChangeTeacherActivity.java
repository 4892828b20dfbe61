/*
 * Shows a paged, pull-to-refresh list of teachers that can replace the teacher on an accompany
 * order, and lets the user confirm a choice in a bottom dialog. onCreate binds the views, reads
 * the order id from the intent, wires the adapter and refresh listeners, then loads page 1.
 * Refresh and load-more share the page and isLoadMore fields, which getListData reads to decide
 * whether a reply replaces or extends the list. Confirming a teacher posts the change and closes
 * the activity on success.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentAppointmentPDAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.TeacherBean;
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
 * 更换老师 - 选择老师
 */
public class CanChangeTeacherActivity extends BaseActivity {


    @BindView(R.id.rv_base_list)
    RecyclerView rvBaseList;
    @BindView(R.id.srl_base_list)
    SmartRefreshLayout srlBaseList;

    private FragmentAppointmentPDAdapter adapter;
    /**
     * Holds only the most recently received page, not the whole list shown.
     */
    private List<TeacherBean.DataBeanX.DataBean> dataBeanList;
    private int page = 1;
    /**
     * Page size sent to the server; a reply shorter than this ends further loading.
     */
    private int list_rows = 15;

    /**
     * Set by the listeners before each request; onSuccess reads it to append rather than replace.
     */
    private boolean isLoadMore = false;

    private Dialog dialog;

    private View contentView;

    private TextView tvCancel;
    private TextView tvSure;

    /**
     * Read from the intent in initView; it is 0 when the extra is missing.
     */
    private int accompany_order_id;


    @Override
    protected int initLayout() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("选择想更换的老师");
        setMiddleTitleColor(Color.BLACK);

        initView();
        // The loading indicator is hidden by both callbacks of getListData.
        showLoading();
        getListData();
    }

    private void initView() {
        accompany_order_id = getIntent().getIntExtra("accompany_order_id",0);

        rvBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FragmentAppointmentPDAdapter(mContext);
        rvBaseList.setAdapter(adapter);

        adapter.setOnItemClickListener(onItemClickListener);

        srlBaseList.setOnRefreshListener(onRefreshListener);
        srlBaseList.setOnLoadMoreListener(onLoadMoreListener);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Going back to page 1 with isLoadMore false makes the reply replace the current list.
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page is advanced before the request, for example from 1 to 2, and the reply is
            // appended.
            page++;
            isLoadMore = true;
            getListData();
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            // The tapped row's teacher id is handed to the confirm dialog, which passes it on to
            // changeTeacher.
            TeacherBean.DataBeanX.DataBean dataBean = (TeacherBean.DataBeanX.DataBean) baseQuickAdapter.getItem(i);
            showMyDialog(dataBean.getId());
        }
    };

    private void getListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("accompany_order_id",accompany_order_id);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Teacher/changeList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    TeacherBean teacherBean = GsonUtil.GsonToBean(s, TeacherBean.class);
                    dataBeanList = teacherBean.getData().getData();
                    if (!isLoadMore) {
                        // setNewInstance is used for the first fill of an empty adapter; later
                        // refreshes replace the contents with setList.
                        if (adapter.getItemCount() == 0) {
                            adapter.setNewInstance(dataBeanList);
                        } else {
                            adapter.setList(dataBeanList);
                        }

                        srlBaseList.finishRefresh();
                    } else {
                        adapter.addData(dataBeanList);
                        srlBaseList.finishLoadMore();
                        // Example: list_rows is 15 and the reply holds 9 rows, so the footer
                        // switches to no more data and stops further load-more calls.
                        if (dataBeanList.size() < list_rows) {
                            srlBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed ends both the refresh and the load-more
                    // states, so the spinners do not stay visible.
                    srlBaseList.finishRefresh();
                    srlBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                srlBaseList.finishRefresh();
                srlBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Posts the order id as "id" together with the chosen teacher; on success it shows the server
     * message, closes the dialog and finishes. The loading indicator was shown by the dialog's
     * confirm button.
     */
    private void changeTeacher(int teacher_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", accompany_order_id);
        map.put("teacher_id", teacher_id);
        RetrofitCreateHelper.getInstance(mContext).post("accompany_order/change", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(s,
                            DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    // dialog refers to the dialog created most recently by showMyDialog.
                    dialog.dismiss();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Each call builds a fresh dialog and overwrites the dialog and view fields; teacher_id is
     * captured by the confirm listener.
     */
    private void showMyDialog(final int teacher_id) {
        dialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sure_change_teacher, null);
        dialog.setContentView(contentView);


        tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvSure = contentView.findViewById(R.id.tv_sure);

        // Layout params exist only after setContentView has attached the view, so this step must
        // come after it; the width is stretched to the full screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator stays visible until changeTeacher's callback hides it; the dialog
                // is dismissed only on success.
                showLoading();
                changeTeacher(teacher_id);
            }
        });


        // Bottom gravity together with the slide animation style makes the dialog act as a bottom
        // sheet.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }
}
