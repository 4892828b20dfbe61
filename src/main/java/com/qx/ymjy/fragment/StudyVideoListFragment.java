/*
 * Shows the user's video courses for one category as a paged list with pull-to-refresh and
 * load-more, posting to study/videoCourseList with a state filter alongside the category and
 * paging values. The refresh listener, the load-more listener, the first setup in initData and the
 * EventBus handler each set page and isLoadMore, and sometimes state, before calling getListData.
 * Its callback replaces or appends rows according to isLoadMore. A loading indicator is shown only
 * before the first fetch and is hidden when any reply or error arrives. onDestroy releases the
 * EventBus registration and the ButterKnife binding.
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
import com.qx.ymjy.activity.CourseVideoDetailActivity;
import com.qx.ymjy.adapter.StudyCourseVideoListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.StudyVideoCourseBeans;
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

public class StudyVideoListFragment extends LazyBaseFragment {
    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;
    Unbinder unbinder;
    /**
     * Page number sent to the server; set back to 1 on every refresh and reload event, and raised
     * by one on each load-more.
     */
    private int page = 1;
    /**
     * Page size, and also the cut-off below which a load-more reply ends paging.
     */
    private int list_rows = 15;
    /**
     * Read from the "category_id" argument; a missing key gives 0 through Bundle.getInt.
     */
    private int category_id;
    /**
     * Filter sent as state. It starts at 0, changes only through the study_video_* events, and is
     * kept for every later refresh and load-more.
     */
    private int state = 0;
    private StudyCourseVideoListAdapter videoAdapter;
    /**
     * Rows of the last reply only; the adapter holds everything shown.
     */
    private List<StudyVideoCourseBeans.DataBeanX.DataBean> videoList;
    /**
     * Chooses between replace and append, and is read when the reply arrives rather than when the
     * request is sent.
     */
    private boolean isLoadMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEvent receives posts until the fragment is
        // destroyed.
        EventBus.getDefault().register(this);
        // Throws if the fragment was created without arguments.
        category_id = getArguments().getInt("category_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated view fields from the inflated layout; they are null before this
        // runs.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdapter = new StudyCourseVideoListAdapter(mContext);
        rvFragmentBaseList.addItemDecoration(new SpacingItemDecoration(2, 80, false));
        rvFragmentBaseList.setAdapter(videoAdapter);
        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);
        videoAdapter.setOnItemClickListener(onItemClickListener);
        // The adapter shows this view in place of rows while its data list is empty.
        View empyView = LayoutInflater.from(mContext).inflate(R.layout.empty_course, null);
        TextView tvGoCourse = empyView.findViewById(R.id.tv_go_course);
        tvGoCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the host is MainActivity, and the cast fails otherwise; the tap selects
                // tab index 1.
                MainActivity activity = (MainActivity) getActivity();
                activity.setSelectTab(1);
            }
        });
        videoAdapter.setEmptyView(empyView);
        // The indicator is shown only here, but both callbacks in getListData call hideLoading,
        // including those of later refresh and load-more requests.
        showLoading();
        getListData();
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
            // Raised before the request, so after two loaded pages this asks for page 3; a failure
            // does not step it back.
            page++;
            isLoadMore = true;
            getListData();
        }
    };
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, CourseVideoDetailActivity.class);
            // Sends the tapped row's course id to the detail screen; position indexes the
            // adapter's data list.
            intent.putExtra("course_id", videoAdapter.getItem(position).getCourse_id());
            startActivity(intent);
        }
    };

    /**
     * Sends category_id, state, page and list_rows from the fields at call time, so any change to
     * state must happen before this call.
     */
    private void getListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("state", state);
        params.put("page", page);
        params.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("study/videoCourseList", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    StudyVideoCourseBeans videoCourseBeans = GsonUtil.GsonToBean(result, StudyVideoCourseBeans.class);
                    // The rows sit two levels deep: the reply's data object wraps a paging object
                    // whose data field is the row list.
                    videoList = videoCourseBeans.getData().getData();
                    if (!isLoadMore) {
                        // An empty adapter receives the rows through setNewInstance, and otherwise
                        // setList replaces them; earlier pages are dropped either way.
                        if (videoAdapter.getItemCount() == 0) {
                            videoAdapter.setNewInstance(videoList);
                        } else {
                            videoAdapter.setList(videoList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    } else {
                        // Appends after the existing rows. With list_rows at 15, a 9-row reply
                        // ends load-more, while a 15-row reply allows another page.
                        videoAdapter.addData(videoList);
                        srlFragmentBaseList.finishLoadMore();
                        if (videoList.size() < list_rows) {
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // hideLoading already ran at the top of onSuccess, so a parse failure still
                    // hides the indicator; this then stops both refresh states and turns off
                    // load-more.
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Hides the indicator, stops both refresh states, turns off load-more and shows
                // the message as a toast.
                hideLoading();
                srlFragmentBaseList.finishRefresh();
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Runs on the main thread. Every handled message restarts at page 1 in replace mode; the first
     * three keep the current state, and each study_video_* message sets state to its own value
     * first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        switch (msg) {
            case "course_add":
            case "is_login":
            case "video_study_over":
                page = 1;
                isLoadMore = false;
                getListData();
                break;

            // For example, after study_video_now the request carries state 3 and page 1, and a
            // later pull-to-refresh sends state 3 again.
            case "study_video_all":
                page = 1;
                isLoadMore = false;
                state = 0;
                getListData();
                break;
            case "study_video_not":
                page = 1;
                isLoadMore = false;
                state = 1;
                getListData();
                break;

            case "study_video_now":
                page = 1;
                isLoadMore = false;
                state = 3;
                getListData();
                break;

            case "study_video_over":
                page = 1;
                isLoadMore = false;
                state = 5;
                getListData();
                break;
            // Any other string leaves the list and filter untouched.
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Calls the binding's unbind, which throws on a second call.
        unbinder.unbind();
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }
}
