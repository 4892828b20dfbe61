/*
 * Lists teachers and opens one of two detail screens for the tapped row, chosen by the type passed
 * in with the data. setListData fills the adapter built in initView and records type. The click
 * listener reads type at click time and passes both type and the row's id to the chosen screen.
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
import com.qx.ymjy.activity.HZTeacherActivity;
import com.qx.ymjy.activity.TeacherActivity;
import com.qx.ymjy.adapter.FragmentAppointmentHZAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.TeacherBean;

import java.util.List;

public class TeacherFragment extends LazyBaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Stays 0 until setListData sets it, so clicks before then open HZTeacherActivity.
     */
    private int type;
    private FragmentAppointmentHZAdapter hzAdapter;

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }
    public void setListData(List<TeacherBean.DataBeanX.DataBean> list,int type) {
        if (list != null && list.size() > 0) {
            hzAdapter.setNewInstance(list);
        }
        // type is stored even when the list is null or empty and the old rows are kept.
        this.type = type;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        hzAdapter = new FragmentAppointmentHZAdapter(mContext);
        recyclerView.setAdapter(hzAdapter);
        hzAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // type 0 picks HZTeacherActivity, and any other value, such as 1 or -1, picks
                // TeacherActivity; either screen receives the value in the extras.
                if(type == 0) {
                    intent = new Intent(mContext, HZTeacherActivity.class);
                } else {
                    intent = new Intent(mContext, TeacherActivity.class);
                }
                intent.putExtra("type",type);
                intent.putExtra("id",hzAdapter.getItem(i).getId());
                startActivity(intent);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings, which can be unbound only once.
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
