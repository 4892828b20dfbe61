/*
 * Shows a paged list of course orders filtered by the status passed in the arguments, fetched by
 * posting to "course_order". Refresh and load-more share page and isLoadMore with getListData,
 * just as the live course list does. Tapping a row opens CourseOrderInfoActivity. Tapping a row's
 * cancel view opens a confirmation dialog, and confirming posts to "course_order/cancel" and then
 * reloads from page 1. A "course_order_change" EventBus event also reloads page 1 while the
 * fragment is registered.
 */
package com.qx.ymjy.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.qx.ymjy.activity.CourseOrderInfoActivity;
import com.qx.ymjy.adapter.CourseOrderListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.CourseOrderListBean;
import com.qx.ymjy.bean.DefaultBean;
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

public class CourseOrderListFragment extends LazyBaseFragment {
  @BindView(R.id.rv_fragment_base_list)
  RecyclerView rvFragmentBaseList;
  @BindView(R.id.srl_fragment_base_list)
  SmartRefreshLayout srlFragmentBaseList;
  Unbinder unbinder;
  /**
   * 1-based page index. Refresh, the change event and a successful cancel all reset it to 1, and
   * load-more increments it.
   */
  private int page = 1;
  /**
   * Page size, and also the threshold below which load-more stops.
   */
  private int list_rows = 15;
  /**
   * Order status filter sent unchanged with each request; it is 0 if the argument is absent.
   */
  private int status;
  private boolean isLoadMore = false;
  private CourseOrderListAdapter adapter;
  private List<CourseOrderListBean.DataBeanX.DataBean> courseOrderList;
  /**
   * The dialog fields are reassigned on every showCancelDialog call, so they always refer to the
   * most recent dialog.
   */
  private TextView tvDialogCancel;
  private View contentView;
  private Dialog bottomDialog;
  private TextView tvDialogSure;
  private TextView tvDialogContent;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_base_list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering here and unregistering in onDestroy keeps the EventBus subscription alive for
    // the fragment's whole lifetime.
    EventBus.getDefault().register(this);
    status = getArguments().getInt("status");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(String data) {
    // Only this exact string triggers a reload from page 1, once initData has built the list (initData
    // loads page 1 itself); all other String events are ignored.
    if (data.equals("course_order_change") && adapter != null) {
      page = 1;
      isLoadMore = false;
      getListData();
    }
  }

  @Override
  protected void initData() {
    rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
    adapter = new CourseOrderListAdapter(mContext);
    rvFragmentBaseList.setAdapter(adapter);

    srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
    srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);
    // Only views with this id raise onItemChildClick, so the cancel view is the only child that
    // reaches the dialog.
    adapter.addChildClickViewIds(R.id.tv_course_order_list_cancel);
    adapter.setOnItemChildClickListener(onItemChildClickListener);
    adapter.setOnItemClickListener(onItemClickListener);
    // Paired with the hideLoading calls in both callbacks. Refresh and load-more requests skip
    // showLoading but still call hideLoading.
    showLoading();
    getListData();

  }

  private void getListData() {
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("status", status);
    map.put("page", page);
    map.put("list_rows", list_rows);
    RetrofitCreateHelper.getInstance(mContext).post("course_order", map, new BaseObserver(mCompositeDisposable) {
      @Override
      public void onSuccess(String result) {
        // Called before parsing, so the loading indicator goes away even when the parse throws.
        hideLoading();
        try {
          CourseOrderListBean courseOrderListBean = GsonUtil.GsonToBean(result, CourseOrderListBean.class);
          courseOrderList = courseOrderListBean.getData().getData();
          if (!isLoadMore) {
            // setNewInstance is used while the adapter is empty; otherwise setList replaces the
            // current rows.
            if (adapter.getItemCount() == 0) {
              adapter.setNewInstance(courseOrderList);
            } else {
              adapter.setList(courseOrderList);
            }
            srlFragmentBaseList.finishRefresh();
          } else {
            adapter.addData(courseOrderList);
            srlFragmentBaseList.finishLoadMore();
            // Example: 15 rows are requested and 4 come back, so paging is marked finished.
            if (courseOrderList.size() < list_rows) {
              srlFragmentBaseList.finishLoadMoreWithNoMoreData();
            }
          }
        } catch (Exception e) {
          // A parse failure ends both indicators and turns off load-more until the next refresh.
          srlFragmentBaseList.finishRefresh();
          srlFragmentBaseList.finishLoadMoreWithNoMoreData();
          e.printStackTrace();
        }
      }

      @Override
      public void onError(int status, String error) {
        hideLoading();
        srlFragmentBaseList.finishRefresh();
        srlFragmentBaseList.finishLoadMoreWithNoMoreData();
        ToastUtils.show(error);
      }
    });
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

  OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
      // The raw adapter is cast to the order bean, and its id is passed on as the order to cancel.
      showCancelDialog(((CourseOrderListBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
    }
  };

  OnItemClickListener onItemClickListener = new OnItemClickListener() {
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
      intent = new Intent(mContext, CourseOrderInfoActivity.class);
      // The order id is passed under the key "id", which is the key the detail screen reads.
      intent.putExtra("id", ((CourseOrderListBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
      startActivity(intent);
    }
  };

  /**
   * Posts the cancel request for one order id. On success it shows the server's message and
   * reloads from page 1. If parsing fails, it only logs, with no toast and no reload. On error it
   * toasts the message and leaves the list unchanged.
   */
  private void cancelOrder(int id) {
    showLoading();
    Map<String, Object> params = new HashMap<>();
    params.put("id", id);
    RetrofitCreateHelper.getInstance(mContext).post("course_order/cancel", params, new BaseObserver(mCompositeDisposable) {
      @Override
      public void onSuccess(String result) {
        hideLoading();
        try {
          DefaultBean defaultBean = GsonUtil.GsonToBean(result, DefaultBean.class);
          ToastUtils.show(defaultBean.getMsg());
          page = 1;
          isLoadMore = false;
          getListData();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(int status, String error) {
        hideLoading();
        ToastUtils.show(error);
      }
    });
  }

  private void showCancelDialog(int id) {
    // A new dialog and view tree is built on every call, and nothing reuses the earlier instances.
    bottomDialog = new Dialog(mContext, R.style.BottomDialog);
    contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sure_cancel, null);
    bottomDialog.setContentView(contentView);
    tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
    tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
    tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
    // Widens the content to the full screen width.
    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
    contentView.setLayoutParams(layoutParams);
    // 17 equals Gravity.CENTER, so the dialog is centered even though it uses the BottomDialog
    // style.
    bottomDialog.getWindow().setGravity(17);
    bottomDialog.show();
    tvDialogContent.setText("确定取消该订单吗");
    tvDialogCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        bottomDialog.dismiss();
      }
    });
    tvDialogSure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // id is the parameter captured by this listener. The request starts before the dialog is
        // dismissed, and its callbacks handle the loading indicator.
        cancelOrder(id);
        bottomDialog.dismiss();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the register call in onCreate. Without it, EventBus would keep this fragment as a
    // subscriber after destruction.
    EventBus.getDefault().unregister(this);
    unbinder.unbind();
  }

  @Override
  protected boolean setFragmentTarget() {
    return true;
  }
}
