/*
 * Shows degree programmes in a list and opens SchoolActivity for the tapped row. setListData fills
 * the adapter created in initView, and the row listener passes the whole tapped item, plus a city
 * id, to the next screen.
 */
package com.qx.ymjy.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.SchoolActivity;
import com.qx.ymjy.adapter.FragmentAppointmentXWAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.DegreeBean;

import java.io.Serializable;
import java.util.List;

public class LoveDegreeFragment extends LazyBaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private int type;
    private FragmentAppointmentXWAdapter mAdapter;
    private View contentView;

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Binding must come before initView, which uses the bound recyclerView.
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }

    /**
     * Null or empty input is ignored and the existing rows stay. mAdapter exists only after
     * onCreateView has run initView.
     */
    public void setListData(List<DegreeBean.DataBeanX.DataBean> list) {
        if (list != null && list.size() > 0) {
            mAdapter.setNewInstance(list);
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FragmentAppointmentXWAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onItemClickListener);

    }
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            intent = new Intent(mContext, SchoolActivity.class);
            //将实体类传过去
            intent.putExtra("degreeBean", (Serializable) mAdapter.getItem(i));
            // The city id is the fixed value 1710 for every row.
            intent.putExtra("cityId", 1710);
            startActivity(intent);
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bindings; a second unbind of the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initData() {

    }
}
