/*
 * Shows a vertical list of order rows and opens the order detail screen when any row is tapped.
 * onCreateView binds the views with ButterKnife. initData then builds the RecyclerView with its
 * adapter and click listener before setData fills the adapter, so the adapter must exist before
 * any data is set. The rows are built locally, with no network request. onDestroy releases the
 * bindings taken in onCreateView.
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
import com.qx.ymjy.adapter.AXXWOrderAdapter;
import com.qx.ymjy.base.LazyBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AXXWBaseFragment extends LazyBaseFragment {

    @BindView(R.id.rv_base_order)
    RecyclerView rvBaseOrder;
    private AXXWOrderAdapter adapter;
    /**
     * Handle returned by ButterKnife.bind; onDestroy calls unbind on it, so it has to be set in
     * onCreateView first.
     */
    Unbinder unbinder;


    @Override
    protected int getLayoutId() {
        return R.layout.base_order_recycler;
    }

    @Override
    protected void initData() {
        // initView must run first, because setData calls setNewInstance on the adapter that
        // initView creates.
        initView();
        setData();
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView(){
        rvBaseOrder.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AXXWOrderAdapter();
        rvBaseOrder.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    private void setData(){
        List<String> list = new ArrayList<>();
        // Builds five entries, "0" through "4", one per row.
        for (int i = 0; i < 5 ; i++) {
            list.add(i+"");
        }
        adapter.setNewInstance(list);
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // The tapped position is not read, so every row opens the same detail screen with no
            // extras.
            intent=new Intent(mContext, AXXWOrderInfoActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
