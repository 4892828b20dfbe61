/*
 * Shows a titled screen with a single RecyclerView and fills ChoosePDTeacherAdapter with six
 * locally built strings. Nothing is loaded from the network, and no click handling is set.
 */
package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.ymjy.R;
import com.qx.ymjy.adapter.ChoosePDTeacherAdapter;
import com.qx.ymjy.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChoosePDTeacherActivity extends BaseActivity {

    @BindView(R.id.rv_only)
    RecyclerView rvOnly;

    private ChoosePDTeacherAdapter choosePDTeacherAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_only_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("选择陪读老师");
        setMiddleTitleColor(Color.BLACK);
        initView();
        initData();
    }

    private void initView() {
        rvOnly.setLayoutManager(new LinearLayoutManager(mContext));
        choosePDTeacherAdapter = new ChoosePDTeacherAdapter();
        rvOnly.setAdapter(choosePDTeacherAdapter);
    }

    private void initData() {
        List<String> aList = new ArrayList<>();
        // i runs from 0 to 5, so the adapter receives the six strings "0" through "5".
        for (int i = 0; i < 6; i++) {
            aList.add("" + i);
        }
        // The adapter is created in initView, so that method must run before this one.
        choosePDTeacherAdapter.setNewInstance(aList);
    }
}
