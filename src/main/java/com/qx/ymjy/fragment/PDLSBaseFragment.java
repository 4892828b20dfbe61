/*
 * Shows a RecyclerView of order rows filled from five locally built strings, "0" to "4", with no
 * network request. initData first sets up the adapter and click listener, then supplies the list.
 * Tapping any row opens AXXWOrderInfoActivity.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.AXXWOrderInfoActivity;
import com.qx.ymjy.adapter.PDLSOrderAdapter;
import com.qx.ymjy.base.LazyBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PDLSBaseFragment extends LazyBaseFragment {
    @BindView(R.id.rv_base_order)
    RecyclerView rvBaseOrder;
    Unbinder unbinder;
    private PDLSOrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_order_recycler;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    protected void initData() {
        // initView must run first, because setData hands the list to the adapter it creates.
        initView();
        setData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initView() {
        rvBaseOrder.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PDLSOrderAdapter();
        rvBaseOrder.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    private void setData() {
        List<String> list = new ArrayList<>();
        // Builds the strings "0", "1", "2", "3" and "4", giving five rows.
        for (int i = 0; i < 5; i++) {
            list.add(i + "");
        }
        adapter.setNewInstance(list);
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // No extras are attached, so every row opens the same screen regardless of position.
            intent = new Intent(mContext, AXXWOrderInfoActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound rvBaseOrder field after the base teardown.
        unbinder.unbind();
    }
}
