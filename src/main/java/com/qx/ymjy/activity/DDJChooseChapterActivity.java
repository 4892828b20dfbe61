/*
 * Shows a paged list of point-reading books for one course and chapter, and opens the reader for
 * the book the user taps. course_id and chapter_id come from the starting Intent, defaulting to 0,
 * and every list request sends them with page and list_rows. Pull-to-refresh resets page to 1 and
 * replaces the rows. Load-more advances page and appends. A tap first fetches that book's detail
 * and only then starts DDJActivity, so the reader receives a parsed DDJBookBean rather than a bare
 * id.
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
import com.qx.ymjy.adapter.DDJChooseChapterAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DDJBookBean;
import com.qx.ymjy.bean.DDJChapterListBean;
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
 * 点读机-选择课文
 */
public class DDJChooseChapterActivity extends BaseActivity {
    @BindView(R.id.rv_base_list)
    RecyclerView rvBaseList;
    @BindView(R.id.srl_base_list)
    SmartRefreshLayout srlBaseList;
    /**
     * Created in initView and shared by the list callbacks. Its item count decides whether a
     * refresh calls setNewInstance or setList.
     */
    private DDJChooseChapterAdapter adapter;
    private int page = 1;//页码
    private int list_rows = 15;//每页条数
    private boolean isLoadMore = false;//是否加载更多

    /**
     * Holds only the rows of the most recent response, not the whole list shown.
     */
    private List<DDJChapterListBean.DataBeanX.DataBean> dataBeanList;
    private int course_id;//课程id
    private int chapter_id;//课文id

    /**
     * The detail of the last book tapped, filled in getBookDetail just before it is put into the
     * Intent.
     */
    private DDJBookBean ddjBookBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //显示状态栏 true 显示 false 隐藏
        setShowStatusBar(true);
        // The status-bar flag is set before super.onCreate, so it is already in place when the
        // base class's onCreate runs.
        super.onCreate(savedInstanceState);
        // Binding fills rvBaseList and srlBaseList, and initView uses both straight away.
        ButterKnife.bind(this);
        //设置标题是否可见
        setTitleGone(false);
        setMiddleTitle("选择课文");
        setMiddleTitleColor(Color.BLACK);
        initView();
    }

    private void initView() {
        // A missing extra gives 0, which is still sent to the server as course_id or chapter_id.
        course_id = getIntent().getIntExtra("course_id", 0);
        chapter_id = getIntent().getIntExtra("chapter_id", 0);
        rvBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DDJChooseChapterAdapter(mContext);
        rvBaseList.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        //下拉刷新
        srlBaseList.setOnRefreshListener(onRefreshListener);
        //上拉加载更多
        srlBaseList.setOnLoadMoreListener(onLoadMoreListener);
        // The first load runs with page 1 and isLoadMore false, so its result takes the replace
        // path in onSuccess.
        getListData();
    }


    //下拉刷新监听
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Resetting both fields sends the next request as page 1 and sends its result down the
            // replace branch instead of appending.
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };

    //上拉加载更多监听
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The page advances before the request is made. For example, after the first page has
            // loaded, this asks for page 2 with 15 rows.
            page += 1;
            isLoadMore = true;
            getListData();
        }
    };

    /**
     * 获取数据列表
     */
    private void getListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("course_id", course_id);
        params.put("chapter_id", chapter_id);
        params.put("page", page);
        params.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext)
                .post("click_read_book/index", params, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String dataString) {
                        try {
                            DDJChapterListBean mDataObject = GsonUtil.GsonToBean(dataString, DDJChapterListBean.class);
                            // Throws if the response lacks data. The catch below then ends the
                            // refresh and load-more states.
                            dataBeanList = mDataObject.getData().getData();

                            if (!isLoadMore) {
                                // When the adapter is still empty it receives a new instance of
                                // the list. Otherwise setList swaps the current rows for the fresh
                                // first page.
                                if (adapter.getItemCount() == 0) {
                                    adapter.setNewInstance(dataBeanList);
                                } else {
                                    adapter.setList(dataBeanList);
                                }
                                srlBaseList.finishRefresh();
                            } else {
                                adapter.addData(dataBeanList);
                                srlBaseList.finishLoadMore();
                                // A short page is taken as the end of the list. With list_rows 15,
                                // a third page that returns 7 rows stops further load-more. A last
                                // page of exactly 15 rows leaves load-more on, and the following
                                // request has to come back short.
                                if (dataBeanList.size() < list_rows) {
                                    srlBaseList.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure ends whichever indicator is running and marks that
                            // there is no more data.
                            srlBaseList.finishRefresh();
                            srlBaseList.finishLoadMoreWithNoMoreData();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Ends the spinners the same way as a parse failure, then shows the
                        // server's message.
                        srlBaseList.finishRefresh();
                        srlBaseList.finishLoadMoreWithNoMoreData();
                        ToastUtils.show(msg);
                    }
                });
    }

    //列表ItemClick监听
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            // The loading indicator shown here is hidden in both callbacks of getBookDetail.
            showLoading();
            // The inherited intent field is set before the request and completed in its success
            // callback. A second tap before the first reply replaces it.
            intent = new Intent(mContext, DDJActivity.class);
            DDJChapterListBean.DataBeanX.DataBean dataBean = (DDJChapterListBean.DataBeanX.DataBean) adapter.getItem(position);
            getBookDetail(dataBean.getId());
        }
    };

    /**
     * 获取点读书详情
     */
    private void getBookDetail(int book_id) {
        Map<String, Object> params = new HashMap<>();
        // The tapped row's id is sent under the key click_read_book_id.
        params.put("click_read_book_id", book_id);
        RetrofitCreateHelper.getInstance(mContext)
                .post("click_read_book/detail", params, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String dataString) {
                        // Loading is hidden before parsing, so if parsing fails nothing is started
                        // and the indicator is still cleared.
                        hideLoading();
                        try {
                            ddjBookBean = GsonUtil.GsonToBean(dataString, DDJBookBean.class);
                            // The whole bean travels as an extra, so DDJActivity gets the detail
                            // without making another request.
                            intent.putExtra("ddjBookBean", ddjBookBean);
                            startActivity(intent);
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
}
