/*
 * Shows one category of the user's collected items as a paged list, choosing the category from the
 * integer "id" argument. That id picks which adapter, layout manager and loader method are used,
 * and it is also sent as the "type" field of every "Collect" request. initData wires the views,
 * then runs the first load. Pull-to-refresh and load-more both call back into the same loader
 * after adjusting the shared page and isLoadMore fields. Each loader's success callback reads
 * isLoadMore to decide whether the page replaces the adapter's contents or is appended, and then
 * closes the refresh or load-more state.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.activity.ExpertsActivity;
import com.qx.ymjy.activity.GoodsDetailActivity;
import com.qx.ymjy.activity.HZTeacherActivity;
import com.qx.ymjy.activity.TeacherActivity;
import com.qx.ymjy.adapter.CollectCourseAdapter;
import com.qx.ymjy.adapter.CollectCourseLiveAdapter;
import com.qx.ymjy.adapter.CollectDoctorAdapter;
import com.qx.ymjy.adapter.CollectGoodsAdapter;
import com.qx.ymjy.adapter.CollectHZAdapter;
import com.qx.ymjy.adapter.CollectPDAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.CollectCourseBean;
import com.qx.ymjy.bean.CollectCourseLiveBean;
import com.qx.ymjy.bean.CollectDoctorBean;
import com.qx.ymjy.bean.CollectGoodsBean;
import com.qx.ymjy.bean.CollectHzTeacherBean;
import com.qx.ymjy.bean.CollectPdTeacherBean;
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
 * Each instance serves one category for its whole life, so only the adapter and list fields
 * matching id are ever assigned; the rest stay null.
 */
public class CollectRVFragment extends LazyBaseFragment {

    /**
     * Kept from onCreateView so onDestroy can release the ButterKnife view bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_center)
    SmartRefreshLayout srlCenter;

    /**
     * Category selector read from the arguments: 1 goods, 2 course, 3 doctor, 4 HZ teacher, 5 PD
     * teacher, 7 course live. Any other value, including the 0 that getInt returns for a missing
     * key, matches no case, so no adapter is created and nothing is loaded.
     */
    private int id;
    /**
     * One adapter per category. Only the one that initView creates for the current id is non-null,
     * and the loaders and item clicks for that id dereference only that one.
     */
    private CollectCourseAdapter courseAdapter;
    private CollectGoodsAdapter collectGoodsAdapter;
    private CollectHZAdapter collectHZAdapter;
    private CollectPDAdapter collectPDAdapter;
    private CollectCourseLiveAdapter courseLiveAdapter;
    private CollectDoctorAdapter collectDoctorAdapter;

    /**
     * Each list holds only the most recently fetched page, not the accumulated contents; the
     * adapter keeps the full list.
     */
    private List<CollectCourseBean.DataBeanX.DataBean> collectCourseBeans;
    private List<CollectGoodsBean.DataBeanX.DataBean> collectGoodsBeans;
    private List<CollectHzTeacherBean.DataBeanX.DataBean> collectHzTeacherBeans;
    private List<CollectPdTeacherBean.DataBeanX.DataBean> collectPdTeacherBeans;
    private List<CollectCourseLiveBean.DataBeanX.DataBean> collectCourseLiveBeans;
    private List<CollectDoctorBean.DataBeanX.DataBean> collectDoctorBeans;

    /**
     * One-based page number sent with each request. Refresh resets it to 1 and load-more
     * increments it before the request goes out.
     */
    private int page = 1;
    /**
     * Page size sent as list_rows. A load-more page shorter than this is treated as the last page.
     */
    private int list_rows = 15;
    /**
     * Set by the refresh and load-more listeners before they call a loader, and read later in the
     * asynchronous success callback to choose between replacing and appending.
     */
    private boolean isLoadMore = false;

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, because initView and the first load both switch on id.
        id = getArguments().getInt("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId; binding here fills rvContent and
        // srlCenter, which initView needs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // initView must come first because the loaders' callbacks use the adapter it creates. The
        // first load runs with page 1 and isLoadMore false, the field defaults, so it takes the
        // replace branch.
        initView();
        switch (id) {
            case 1:
                setGoodsData();
                break;
            case 2:
                setData();
                break;
            case 3:
                setDoctorData();
                break;
            case 4:
                setHzTeacherData();
                break;
            case 5:
                setPdTeacherData();
                break;
            case 7:
                setCourseLiveData();
                break;
        }
    }

    private void initView() {
        // A single placeholder view with its text set here is handed to whichever adapter this id
        // creates. It is inflated without a parent, so no layout parameters come from a container.
        View view_empty = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        TextView tv_empty = view_empty.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        // Every branch follows the same order: layout manager, adapter, click listener, refresh
        // and load-more listeners, then attach the adapter and set its empty view. The listener
        // fields are already set because field initializers run during construction.
        switch (id) {
            case 1:
                // Goods, courses (case 2) and live courses (case 7) use a two-column grid. Doctors
                // and the two teacher categories use a single-column list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                rvContent.setLayoutManager(gridLayoutManager);
                collectGoodsAdapter = new CollectGoodsAdapter(mContext);
                collectGoodsAdapter.setOnItemClickListener(onItemClickListener);
                srlCenter.setOnRefreshListener(onRefreshListener);
                srlCenter.setOnLoadMoreListener(onLoadMoreListener);
                rvContent.setAdapter(collectGoodsAdapter);
                collectGoodsAdapter.setEmptyView(view_empty);
                break;
            case 2:
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 2);
                rvContent.setLayoutManager(gridLayoutManager2);
                courseAdapter = new CollectCourseAdapter(mContext);
                courseAdapter.setOnItemClickListener(onItemClickListener);
                srlCenter.setOnRefreshListener(onRefreshListener);
                srlCenter.setOnLoadMoreListener(onLoadMoreListener);
                rvContent.setAdapter(courseAdapter);
                courseAdapter.setEmptyView(view_empty);
                break;
            case 3:
                rvContent.setLayoutManager(new LinearLayoutManager(mContext));
                collectDoctorAdapter = new CollectDoctorAdapter(mContext);
                collectDoctorAdapter.setOnItemClickListener(onItemClickListener);
                srlCenter.setOnRefreshListener(onRefreshListener);
                srlCenter.setOnLoadMoreListener(onLoadMoreListener);
                rvContent.setAdapter(collectDoctorAdapter);
                collectDoctorAdapter.setEmptyView(view_empty);
                break;
            case 4:
                rvContent.setLayoutManager(new LinearLayoutManager(mContext));
                collectHZAdapter = new CollectHZAdapter(mContext);
                collectHZAdapter.setOnItemClickListener(onItemClickListener);
                srlCenter.setOnRefreshListener(onRefreshListener);
                srlCenter.setOnLoadMoreListener(onLoadMoreListener);
                rvContent.setAdapter(collectHZAdapter);
                collectHZAdapter.setEmptyView(view_empty);
                break;
            case 5:
                rvContent.setLayoutManager(new LinearLayoutManager(mContext));
                collectPDAdapter = new CollectPDAdapter(mContext);
                collectPDAdapter.setOnItemClickListener(onItemClickListener);
                srlCenter.setOnRefreshListener(onRefreshListener);
                srlCenter.setOnLoadMoreListener(onLoadMoreListener);
                rvContent.setAdapter(collectPDAdapter);
                collectPDAdapter.setEmptyView(view_empty);
                break;
            case 7:
                GridLayoutManager gridLayoutManager7 = new GridLayoutManager(getContext(), 2);
                rvContent.setLayoutManager(gridLayoutManager7);
                courseLiveAdapter = new CollectCourseLiveAdapter(mContext);
                courseLiveAdapter.setOnItemClickListener(onItemClickListener);
                srlCenter.setOnRefreshListener(onRefreshListener);
                srlCenter.setOnLoadMoreListener(onLoadMoreListener);
                rvContent.setAdapter(courseLiveAdapter);
                courseLiveAdapter.setEmptyView(view_empty);
                break;
        }
    }

    /**
     * Restarts from the first page. Clearing isLoadMore makes the success callback replace the
     * adapter's data instead of appending to it.
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            isLoadMore = false;
            switch (id) {
                case 1:
                    setGoodsData();
                    break;
                case 2:
                    setData();
                    break;
                case 3:
                    setDoctorData();
                    break;
                case 4:
                    setHzTeacherData();
                    break;
                case 5:
                    setPdTeacherData();
                    break;
                case 7:
                    setCourseLiveData();
                    break;
            }
        }
    };
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Increments before the request, so the first load-more after the initial load asks
            // for page 2. The value is not lowered if the request fails; that path marks load-more
            // as having no more data.
            page = page + 1;
            isLoadMore = true;
            switch (id) {
                case 1:
                    setGoodsData();
                    break;
                case 2:
                    setData();
                    break;
                case 3:
                    setDoctorData();
                    break;
                case 4:
                    setHzTeacherData();
                    break;
                case 5:
                    setPdTeacherData();
                    break;
                case 7:
                    setCourseLiveData();
                    break;
            }
        }
    };
    /**
     * Opens the detail screen for the tapped entry, using the id of its getCollect_data() object.
     * The extra key and target screen depend on the category. Position indexes the same adapter
     * the loader filled.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, View view, int position) {

            switch (id) {
                case 1:
                    intent = new Intent(mContext, GoodsDetailActivity.class);
                    // Goods pass the id under "goodsId". Courses and live courses use "course_id",
                    // and doctors use "doctorId".
                    intent.putExtra("goodsId", (collectGoodsAdapter.getItem(position).getCollect_data()).getId());
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtra("course_id", (courseAdapter.getItem(position).getCollect_data()).getId());
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(mContext, ExpertsActivity.class);
                    intent.putExtra("doctorId", (collectDoctorAdapter.getItem(position).getCollect_data()).getId());
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(mContext, HZTeacherActivity.class);
                    // HZ and PD teachers both pass the id under "id", but open different screens,
                    // with "type" set to 0 here and to 1 in case 5.
                    intent.putExtra("type", 0);
                    intent.putExtra("id", (collectHZAdapter.getItem(position).getCollect_data()).getId());
                    startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(mContext, TeacherActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", (collectPDAdapter.getItem(position).getCollect_data()).getId());
                    startActivity(intent);
                    break;
                case 7:
                    intent = new Intent(mContext, CourseDetailActivity.class);
                    // Live courses open the same course detail screen as case 2, with the same
                    // extra key.
                    intent.putExtra("course_id", (courseLiveAdapter.getItem(position).getCollect_data()).getId());
                    startActivity(intent);
                    break;
            }

        }
    };

    /**
     * Loads collected courses (id 2). The five other loaders below follow the same request and
     * callback pattern, each with its own bean class and adapter.
     */
    private void setData() {
        // Request body for the shared "Collect" endpoint: category, page number and page size, for
        // example type 2, page 1, list_rows 15 on the first load.
        Map<String, Object> map = new HashMap<>();
        map.put("type", id);
        map.put("page", page);
        map.put("list_rows", list_rows);
        // The observer is given mCompositeDisposable, which the base class supplies for tracking
        // the request's subscription.
        RetrofitCreateHelper.getInstance(mContext).post("Collect", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String jsonStr) {
                hideLoading();
                // Parsing happens outside the try, so only failures after parsing, such as a null
                // nested data object, reach the catch below.
                CollectCourseBean collectCourseBean = GsonUtil.GsonToBean(jsonStr, CollectCourseBean.class);
                try {
                    // getData().getData() unwraps the page's item list from the response wrapper.
                    collectCourseBeans = collectCourseBean.getData().getData();
                    if (!isLoadMore) {
                        // An initial or refresh load with no current items installs the list with
                        // setNewInstance; otherwise setList replaces the existing contents. In
                        // both cases the previous pages are dropped.
                        if (courseAdapter.getItemCount() == 0) {
                            courseAdapter.setNewInstance(collectCourseBeans);
                        } else {
                            courseAdapter.setList(collectCourseBeans);
                        }
                        srlCenter.finishRefresh();
                    } else {
                        // Load-more appends the page after the items already shown. For example,
                        // with 15 rows shown, a second page of 15 makes 30.
                        courseAdapter.addData(collectCourseBeans);
                        srlCenter.finishLoadMore();
                        // A short page ends paging. For example, with list_rows 15, a page of 9
                        // items stops further load-more, while a full page of 15 leaves it open
                        // for another request.
                        if (collectCourseBeans.size() < list_rows) {
                            srlCenter.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // A failure while unwrapping or applying the page stops both indicators and
                    // disables further load-more.
                    srlCenter.finishRefresh();
                    srlCenter.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // A request error is handled like a parse failure, and the server's message is
                // also shown as a toast.
                srlCenter.finishRefresh();
                srlCenter.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Loads collected goods (id 1) through the same "Collect" request, filling the two-column
     * goods grid.
     */
    private void setGoodsData() {
        //-获取商品接口
        Map<String, Object> map = new HashMap<>();
        map.put("type", id);
        map.put("page", page);//当前页
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Collect", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String jsonStr) {
                hideLoading();
                CollectGoodsBean collectGoodsBean = GsonUtil.GsonToBean(jsonStr, CollectGoodsBean.class);
                try {
                    // The unwrap, replace-or-append and short-page rules are the same as in
                    // setData. Only the bean type and the adapter differ.
                    collectGoodsBeans = collectGoodsBean.getData().getData();
                    if (!isLoadMore) {
                        if (collectGoodsAdapter.getItemCount() == 0) {
                            collectGoodsAdapter.setNewInstance(collectGoodsBeans);
                        } else {
                            collectGoodsAdapter.setList(collectGoodsBeans);
                        }
                        srlCenter.finishRefresh();
                    } else {
                        collectGoodsAdapter.addData(collectGoodsBeans);
                        srlCenter.finishLoadMore();
                        if (collectGoodsBeans.size() < list_rows) {
                            srlCenter.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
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
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Loads collected HZ teachers (id 4) into the single-column list, with the same paging and
     * error handling as setData.
     */
    private void setHzTeacherData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", id);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Collect", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String jsonStr) {
                hideLoading();
                CollectHzTeacherBean collectHzTeacherBean = GsonUtil.GsonToBean(jsonStr, CollectHzTeacherBean.class);
                try {
                    // A null data object throws at this point and is handled by the catch, which
                    // also disables load-more.
                    collectHzTeacherBeans = collectHzTeacherBean.getData().getData();
                    if (!isLoadMore) {
                        if (collectHZAdapter.getItemCount() == 0) {
                            collectHZAdapter.setNewInstance(collectHzTeacherBeans);
                        } else {
                            collectHZAdapter.setList(collectHzTeacherBeans);
                        }
                        srlCenter.finishRefresh();
                    } else {
                        collectHZAdapter.addData(collectHzTeacherBeans);
                        srlCenter.finishLoadMore();
                        if (collectHzTeacherBeans.size() < list_rows) {
                            srlCenter.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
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
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Loads collected PD teachers (id 5). Its items open TeacherActivity with "type" 1 when
     * tapped.
     */
    private void setPdTeacherData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", id);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Collect", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String jsonStr) {
                hideLoading();
                CollectPdTeacherBean collectPdTeacherBean = GsonUtil.GsonToBean(jsonStr, CollectPdTeacherBean.class);
                try {
                    // The replace-or-append choice again depends on isLoadMore, which the listener
                    // set before this request was sent.
                    collectPdTeacherBeans = collectPdTeacherBean.getData().getData();
                    if (!isLoadMore) {
                        if (collectPDAdapter.getItemCount() == 0) {
                            collectPDAdapter.setNewInstance(collectPdTeacherBeans);
                        } else {
                            collectPDAdapter.setList(collectPdTeacherBeans);
                        }
                        srlCenter.finishRefresh();
                    } else {
                        collectPDAdapter.addData(collectPdTeacherBeans);
                        srlCenter.finishLoadMore();
                        if (collectPdTeacherBeans.size() < list_rows) {
                            srlCenter.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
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
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Loads collected doctors (id 3) into the single-column list, with the same paging rules as
     * setData.
     */
    private void setDoctorData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", id);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Collect", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String jsonStr) {
                hideLoading();
                CollectDoctorBean collectDoctorBean = GsonUtil.GsonToBean(jsonStr, CollectDoctorBean.class);
                try {
                    // The list is kept in collectDoctorBeans so the short-page check below can
                    // read its size.
                    collectDoctorBeans = collectDoctorBean.getData().getData();
                    if (!isLoadMore) {
                        if (collectDoctorAdapter.getItemCount() == 0) {
                            collectDoctorAdapter.setNewInstance(collectDoctorBeans);
                        } else {
                            collectDoctorAdapter.setList(collectDoctorBeans);
                        }
                        srlCenter.finishRefresh();
                    } else {
                        collectDoctorAdapter.addData(collectDoctorBeans);
                        srlCenter.finishLoadMore();
                        if (collectDoctorBeans.size() < list_rows) {
                            srlCenter.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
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
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Loads collected live courses (id 7) into a two-column grid. Their items open the course
     * detail screen.
     */
    private void setCourseLiveData() {
        //-获取直播课程请求
        Map<String, Object> map = new HashMap<>();
        map.put("type", id);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Collect", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String jsonStr) {
                hideLoading();
                CollectCourseLiveBean collectCourseLiveBean = GsonUtil.GsonToBean(jsonStr, CollectCourseLiveBean.class);
                try {
                    // The same unwrap, paging and end-of-data rules apply as for the other
                    // categories.
                    collectCourseLiveBeans = collectCourseLiveBean.getData().getData();
                    if (!isLoadMore) {
                        if (courseLiveAdapter.getItemCount() == 0) {
                            courseLiveAdapter.setNewInstance(collectCourseLiveBeans);
                        } else {
                            courseLiveAdapter.setList(collectCourseLiveBeans);
                        }
                        srlCenter.finishRefresh();
                    } else {
                        courseLiveAdapter.addData(collectCourseLiveBeans);
                        srlCenter.finishLoadMore();
                        if (collectCourseLiveBeans.size() < list_rows) {
                            srlCenter.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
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
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
