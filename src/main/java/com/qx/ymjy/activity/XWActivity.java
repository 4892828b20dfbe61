/*
 * Shows a vertical list of choices under the title "课程选择". onCreate binds the views, then initView
 * attaches an XWChooseAdapter with a click listener, and initData fills it with six strings, "0"
 * through "5". setInfoData fills the time adapter with four strings in the same way.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.XWChooseAdapter;
import com.qx.ymjy.adapter.XWTimeChooseAdapter;
import com.qx.ymjy.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：学位选择
 */
public class XWActivity extends BaseActivity {
    @BindView(R.id.rv_xw)
    RecyclerView rvXw;
    private Dialog bottomDialog;
    private View contentView;
    private RecyclerView rv_xw_time_choose;
    private XWTimeChooseAdapter xwTimeChooseAdapter;
    private XWChooseAdapter xwChooseAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set when the base activity's own
        // setup runs.
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Binding fills rvXw, so it has to come before initView, which uses that field.
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("课程选择");
        setMiddleTitleColor(Color.BLACK);
        initView();
        initData();
    }

    private void initView() {
        // A vertical linear list, one choice per row.
        rvXw.setLayoutManager(new LinearLayoutManager(mContext));
        xwChooseAdapter = new XWChooseAdapter();
        rvXw.setAdapter(xwChooseAdapter);
        xwChooseAdapter.setOnItemClickListener(onItemClickListener);
    }

    private void initData() {
        List<String> strings = new ArrayList<>();
        // Builds "0", "1", … "5": six rows, labelled by index.
        for (int i = 0; i < 6; i++) {
            strings.add(i+"");
        }
        // setNewInstance replaces whatever the adapter held with this list.
        xwChooseAdapter.setNewInstance(strings);
    }


    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        }
    };

    private void setInfoData() {
        List<String> ints = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ints.add(i+"");
        }
        xwTimeChooseAdapter.setNewInstance(ints);
    }


    @Override
    protected int initLayout() {
        // The base activity inflates this layout, which must contain rv_xw for binding to succeed.
        return R.layout.activity_xw;
    }
}
