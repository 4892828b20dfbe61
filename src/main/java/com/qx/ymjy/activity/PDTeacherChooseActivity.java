/*
 * Shows a paged list of teachers fetched from the "Teacher" endpoint and returns the one the user
 * taps to the calling activity. onCreate reads the city_id and ym extras, wires the list and the
 * pull-to-refresh controls, then requests page 1. Refresh resets to page 1 and replaces the list;
 * load-more increments page and appends. The page and isLoadMore fields are shared between the two
 * listeners and the response callback, which reads isLoadMore to decide whether to replace or
 * append.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
 * 选择陪读老师
 */
public class PDTeacherChooseActivity extends BaseActivity {

    @BindView(R.id.rv_base_list)
    RecyclerView rvBaseList;
    @BindView(R.id.srl_base_list)
    SmartRefreshLayout srlBaseList;

    /**
     * Page number sent with each request; starts at 1 and is reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * Page size sent to the server; a page shorter than this marks the end of the list.
     */
    private int list_rows = 15;
    /**
     * Set by whichever listener started the last request, so onSuccess knows whether to replace or
     * append.
     */
    private boolean isLoadMore = false;
    private List<TeacherBean.DataBeanX.DataBean> teacherList;
    private FragmentAppointmentPDAdapter adapter;
    private int city_id;
    private String ym;

    @Override
    protected int initLayout() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the flag is already in place when the base class's
        // onCreate runs.
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; must run before initView, which uses them.
        ButterKnife.bind(this);

        setTitleGone(false);
        setMiddleTitle("选择陪读老师");
        setMiddleTitleColor(Color.BLACK);

        // initView reads city_id and ym and creates the adapter, so it must run before the first
        // getListData call.
        initView();
        getListData();
    }

    private void initView() {
        // Defaults to 0 when the extra is absent; in that case ym is null and is sent as null.
        city_id = getIntent().getIntExtra("city_id",0);
        ym = getIntent().getStringExtra("ym");
        rvBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FragmentAppointmentPDAdapter(mContext);
        rvBaseList.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        srlBaseList.setOnRefreshListener(onRefreshListener);
        srlBaseList.setOnLoadMoreListener(onLoadMoreListener);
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

    private void getListData() {
        Map<String, Object> map = new HashMap<>();
        // Request filters are type 3 plus the caller's city_id and ym, with page and list_rows for
        // paging.
        map.put("type", 3);
        map.put("city_id", city_id);
        map.put("ym", ym);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Teacher", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                try {
                    TeacherBean teacherBean = GsonUtil.GsonToBean(s, TeacherBean.class);
                    teacherList = teacherBean.getData().getData();
                    // This is the replace path, used for the first load and for pull-to-refresh.
                    if (!isLoadMore) {
                        // An empty adapter receives the list through setNewInstance; otherwise
                        // setList swaps out the existing rows.
                        if (adapter.getItemCount() == 0) {
                            adapter.setNewInstance(teacherList);
                        } else {
                            adapter.setList(teacherList);
                        }
                        srlBaseList.finishRefresh();
                    } else {
                        adapter.addData(teacherList);
                        srlBaseList.finishLoadMore();
                        // Example: with list_rows 15, a page of 7 items means nothing follows, so
                        // further load-more is turned off.
                        if (teacherList.size() < list_rows) {
                            //已加载全部
                            srlBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception ex) {
                    // A parse failure or missing data ends both the refresh and load-more
                    // animations and stops further loading.
                    srlBaseList.finishRefresh();
                    srlBaseList.finishLoadMoreWithNoMoreData();
                    ex.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                srlBaseList.finishRefresh();
                srlBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
            Intent intent = new Intent();
            // The tapped DataBean goes back under "teacherBean", so it must be Parcelable or
            // Serializable for putExtra to accept it; a caller waiting for a result receives it
            // with RESULT_OK.
            intent.putExtra("teacherBean", (TeacherBean.DataBeanX.DataBean)baseQuickAdapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    };

}
