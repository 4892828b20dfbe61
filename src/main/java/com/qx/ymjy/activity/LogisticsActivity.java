/*
 * Loads the delivery entries for one training item of a course order into a list, and lets the
 * user act on each entry. onCreate reads the two ids, builds the list in initView, then calls
 * getLogistics. Child taps go through onItemChildClickListener, which may call receive. After a
 * confirmation succeeds, receive broadcasts "course_order_change" on EventBus and calls
 * getLogistics again, so the list always reflects the server's latest state.
 */
package com.qx.ymjy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.LogisticsAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.ToolsLogisticsBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 物流信息: the delivery of each item of one learning tool of a course order, named by the extras
 * "order_id" and "training_id". A shipped item can be confirmed as received and its tracking
 * number copied.
 */
public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;

    private LogisticsAdapter adapter;
    /**
     * Sent as "order_id" when loading and as "id" when confirming receipt. It is 0 when the intent
     * has no such extra, and that 0 is sent as is.
     */
    private int order_id;
    private int training_id;

    @Override
    protected int initLayout() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // The views are looked up from the window's decor view. initView and getLogistics use
        // rvLogistics, so both calls must come after this bind.
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("物流信息");
        setMiddleTitleColor(Color.BLACK);
        order_id = getIntent().getIntExtra("order_id", 0);
        training_id = getIntent().getIntExtra("training_id", 0);
        initView();
        getLogistics();
    }

    private void initView() {
        rvLogistics.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LogisticsAdapter(mContext);
        rvLogistics.setAdapter(adapter);
        // Only these two child ids raise onItemChildClick. Taps elsewhere in a row are not handled
        // here.
        adapter.addChildClickViewIds(R.id.tv_enter_tools, R.id.iv_copy);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            // i is the adapter position of the tapped row, so item is that row's bean.
            ToolsLogisticsBean.DataBean item = adapter.getItem(i);
            switch (view.getId()) {
                case R.id.tv_enter_tools:
                    // Only a shipped item (state 2) can be confirmed; state 3 shows its state text.
                    if (item.getState() == 2) {
                        receive();
                    }
                    break;
                case R.id.iv_copy:
                    // A row without delivery_info has no tracking number, so the copy tap does
                    // nothing and shows no toast.
                    if (item.getDelivery_info() != null) {
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("Label", item.getDelivery_info().getNumber()));
                        ToastUtils.show("物流单号复制成功");
                    }
                    break;
            }
        }
    };

    /**
     * Shows loading, posts both ids and replaces the whole list with the response's data. A parse
     * failure only prints the stack trace, so the old list stays on screen. A server error shows
     * msg as a toast.
     */
    private void getLogistics() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("training_id", training_id);
        RetrofitCreateHelper.getInstance(mContext).post("course_order/getTrainingDetail", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    ToolsLogisticsBean toolsLogisticsBean = GsonUtil.GsonToBean(s, ToolsLogisticsBean.class);
                    adapter.setList(toolsLogisticsBean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // The "" + msg concatenation turns a null msg into the text "null" instead of
                // throwing.
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * Confirms receipt the way the order page does (course_order/receive with the order id), then
     * tells the order screens and reloads.
     */
    private void receive() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", order_id);
        RetrofitCreateHelper.getInstance(mContext).post("course_order/receive", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                // Posted before the reload so screens listening for this string can refresh their
                // own order state.
                EventBus.getDefault().post("course_order_change");
                // getLogistics shows its own loading state again right after the one above is
                // hidden.
                getLogistics();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }
}
