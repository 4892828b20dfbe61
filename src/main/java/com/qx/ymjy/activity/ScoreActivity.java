/*
 * Shows the member's score screen: available and total points above a paged list of score records,
 * plus a dialog with the score rules. Each request sends page and list_rows to
 * member_score_log/index. The page and isLoadMore fields decide whether the reply replaces or
 * extends the adapter's list. Pull-to-refresh resets them, load-more advances them, and getData
 * reads them when the reply arrives. The first load runs from onCreate once the views are bound.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.ScoreAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.ScoreBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.RichHtmlUtil;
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
 * @Description: 积分
 */
public class ScoreActivity extends BaseActivity {

    @BindView(R.id.riv_goods_order_info_title_background)
    ImageView rivGoodsOrderInfoTitleBackground;
    @BindView(R.id.riv_finish)
    ResizableImageView rivFinish;
    @BindView(R.id.tv_score_rules)
    TextView tvScoreRules;
    @BindView(R.id.tv_can_use_score)
    TextView tvCanUseScore;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.rv_score)
    RecyclerView rvScore;
    @BindView(R.id.srl_base_list)
    SmartRefreshLayout srlBaseList;
    //  第一页
    private int page = 1;
    /**
     * Page size sent to the server, and also the threshold for ending paging: a reply with fewer
     * rows than this means no later page exists.
     */
    private int list_rows = 15;
    //  积分列表
    private ScoreAdapter adapter;
    private ScoreBean scoreBean;
    private List<ScoreBean.DataBeanX.ListBean.DataBean> beanList;
    private View headView;
    //  是否为上拉加载
    private boolean isLoadMore = false;

    private Dialog scoreDialog;
    private View scoreView;

    @Override
    protected int initLayout() {
        return R.layout.activity_score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);

        initView();
        initData();
    }

    private void initView() {
        // Inflated without a parent and added as the adapter's header, so it scrolls with the
        // records instead of staying fixed above them.
        headView = LayoutInflater.from(mContext).inflate(R.layout.header_score, null);
        rvScore.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ScoreAdapter();
        adapter.addHeaderView(headView);
        rvScore.setAdapter(adapter);
        //  下拉刷新，上拉加载
        srlBaseList.setOnRefreshListener(onRefreshListener);
        srlBaseList.setOnLoadMoreListener(onLoadMoreListener);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh always restarts from page 1, so the reply replaces the list rather than
            // appending.
            page = 1;
            isLoadMore = false;
            getData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // page is raised before the request, so two load-mores fetch pages 2 and 3 in that
            // order.
            page++;
            isLoadMore = true;
            getData();
        }
    };

    private void initData() {
        //  获取积分
        getData();
    }

    //  获取积分
    private void getData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", list_rows);
        // The score totals are rewritten on every successful reply, including load-more pages, so
        // they always reflect the latest response.
        RetrofitCreateHelper.getInstance(this).post("member_score_log/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                try {
                    scoreBean = GsonUtil.GsonToBean(data, ScoreBean.class);
                    beanList = scoreBean.getData().getList().getData();
                    tvCanUseScore.setText(scoreBean.getData().getInfo().getScore() + "");
                    tvTotalScore.setText(scoreBean.getData().getInfo().getTotal_score() + "");
                    // For a refresh, setNewInstance is used only while the adapter reports no
                    // items, otherwise setList swaps the rows. Either way the refresh spinner is
                    // stopped afterwards.
                    if (!isLoadMore) {
                        if (adapter.getItemCount()==0){
                            adapter.setNewInstance(beanList);
                        }else{
                            adapter.setList(beanList);
                        }
                        srlBaseList.finishRefresh();//刷新完成
                    } else {
                        adapter.addData(beanList);
                        srlBaseList.finishLoadMore();
                        // Example: with list_rows 15, page 1 returns 15 rows and page 2 returns 7.
                        // Since 7 < 15, the footer switches to "no more data" and further
                        // load-more is disabled.
                        if (beanList.size() < list_rows) {
                            srlBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // A parse or null-access failure stops both indicators and marks the list
                    // finished, so the user cannot keep triggering load-more on a reply that fails
                    // to parse.
                    srlBaseList.finishRefresh();//刷新完成
                    srlBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // Both indicators are stopped on error, since this callback does not know whether
                // a refresh or a load-more started the request.
                srlBaseList.finishRefresh();
                srlBaseList.finishLoadMore();
                ToastUtils.show("" + msg);
            }
        });
    }

    private TextView tvDialogContent, tvDialogSure, tv_dialog_title;
    /**
     * Builds a new centered dialog on every tap. The rule text is read from the "score_rule"
     * preference and rendered into tvDialogContent through RichHtmlUtil.
     */
    private void showScoreDialog() {
        scoreDialog = new Dialog(this, R.style.BottomDialog);
        scoreView = LayoutInflater.from(this).inflate(R.layout.dialog_score, null);
        scoreDialog.setContentView(scoreView);
        tvDialogContent = scoreView.findViewById(R.id.tv_dialog_content);
        tvDialogSure = scoreView.findViewById(R.id.tv_dialog_sure);
        tv_dialog_title = scoreView.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setVisibility(View.VISIBLE);

        // The view only has layout params once setContentView has attached it, so the full screen
        // width is applied after that call.
        ViewGroup.LayoutParams layoutParams = scoreView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        scoreView.setLayoutParams(layoutParams);
        scoreDialog.getWindow().setGravity(Gravity.CENTER);
        scoreDialog.show();

        new RichHtmlUtil(tvDialogContent, PreferUtils.getString(mContext,
                "score_rule"), 1);

        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.riv_finish, R.id.tv_score_rules})
    public void onViewClicked(View view) {
        // Routes the back button to finish() and the rules link to the rules dialog. Any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.riv_finish:
                finish();
                break;
            case R.id.tv_score_rules://    积分规则
                showScoreDialog();
                break;
        }
    }
}
