/*
 * Shows a list of doctors and lets the user open a doctor's page, book an appointment, or phone
 * the doctor's hotline. Rows arrive through setListData once the view exists, and initView wires
 * whole-row clicks to ExpertsActivity and the two icon clicks to DoctorYYActivity or a call
 * dialog. Calling goes through checkReadPermission: if CALL_PHONE is already granted, the dialog
 * places the call at once; otherwise a request starts and onRequestPermissionsResult places the
 * call later, reading the number back from the dialog's TextView.
 */
package com.qx.ymjy.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.qx.ymjy.activity.DoctorYYActivity;
import com.qx.ymjy.activity.ExpertsActivity;
import com.qx.ymjy.adapter.FragmentAppointmentZJAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.DoctorBean;
import com.qx.ymjy.utils.PhoneUtils;

import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class ExpertAppointmentFragment extends LazyBaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private int type;
    private FragmentAppointmentZJAdapter mAdapter;
    private View kfView;
    private Dialog kfDialog;
    private TextView tvDialogPhone;
    private TextView tvDialogKfSure;
    private View contentView;

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Binding runs after super.onCreateView has produced the view, and initView depends on
        // recyclerView being set by it.
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }
    /**
     * Only replaces the rows when given at least one item, so null or an empty list keeps the
     * current rows. It needs onCreateView to have run first, because mAdapter is created in
     * initView.
     */
    public void setListData(List<DoctorBean.DataBeanX.DataBean> list) {
        if (list != null && list.size() > 0) {
            mAdapter.setNewInstance(list);
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FragmentAppointmentZJAdapter(mContext);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(onItemClickListener);

        // Only the ids registered here are routed to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.iv_doctor_msg_yy,R.id.iv_doctor_phone);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Both cases read the row at position: booking receives the doctor id, and the
                // call dialog receives the hotline string.
                switch (view.getId()) {
                    case R.id.iv_doctor_msg_yy://预约
                        intent = new Intent(mContext, DoctorYYActivity.class);
                        intent.putExtra("doctorId",mAdapter.getItem(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.iv_doctor_phone://咨询
                        showKfDialog(mAdapter.getItem(position).getConsumer_hotline());
                        break;
                }
            }
        });
    }
    /**
     * Row clicks open the doctor's page with the same doctorId extra key that the booking screen
     * receives.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
            intent = new Intent(mContext, ExpertsActivity.class);
            intent.putExtra("doctorId",mAdapter.getItem(i).getId());
            startActivity(intent);
        }
    };
    @SuppressLint("ResourceType")
    private void showKfDialog(String phone) {
        // A new dialog and view are built on every call, so tvDialogPhone always refers to the
        // most recently shown dialog.
        kfDialog = new Dialog(mContext,R.style.BottomDialog);
        kfView = LayoutInflater.from(mContext).inflate(R.layout.dialog_kf, null);
        kfDialog.setContentView(kfView);

        tvDialogPhone = kfView.findViewById(R.id.tv_dialog_phone);
        tvDialogKfSure = kfView.findViewById(R.id.tv_dialog_sure);

        ViewGroup.LayoutParams layoutParams = kfView.getLayoutParams();
        // Stretches the dialog content to the screen's pixel width, for example 1080 on a display
        // 1080 pixels wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        kfView.setLayoutParams(layoutParams);

        kfDialog.getWindow().setGravity(Gravity.CENTER);

        kfDialog.show();

        // 设置数据
        tvDialogPhone.setText(phone);

        tvDialogKfSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission, no call is placed here; the request is started and the
                // dialog still closes, and the call follows in onRequestPermissionsResult if the
                // user grants it.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                kfDialog.dismiss();
            }
        });
    }
    public static final int REQUEST_CALL_PERMISSION = 10111;
    // 检测某项权限是否具有常用权限
    public boolean checkReadPermission(String permission, int requestCode){
        // Returns true only when the permission is already held; otherwise it starts a request and
        // returns false, so the caller must rely on the callback.
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(mContext, permission) != PERMISSION_GRANTED) {
            // Asked through the fragment, so that the answer comes back to its onRequestPermissionsResult.
            requestPermissions(new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    // 请求常用权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // Empty result arrays, which occur when the request is interrupted, are treated like a
            // denial and show the toast.
            if (permissions.length == 0 || grantResults.length == 0 || grantResults[0] != PERMISSION_GRANTED) {
                ToastUtils.show("请允许拨号权限后再试");
            } else {
                // Dials the number still held by the last dialog's TextView, which keeps its text
                // after the dialog is dismissed.
                PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A binding can be unbound only once.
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
