/*
 * The parent's add form is reused for editing. onCreate shows the delete button and pre-fills the
 * inputs. saveAddress adds the address id and sends the form to the edit endpoint. Tapping delete
 * opens a confirmation dialog. Confirming posts the id to the delete endpoint, then broadcasts
 * "set_address" on EventBus and closes the screen.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.MyAddressBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑收货地址: the add form filled from the "addressBean" extra, saved with member_address/edit,
 * plus deleting the address with member_address/delete.
 */
public class EditAddressActivity extends AddAddressActivity {
    @BindView(R.id.tv_edit_address_delete)
    TextView tvEditAddressDelete;

    /**
     * Read from the intent in onCreate; supplies the id for both editing and deleting.
     */
    private MyAddressBean.DataBeanX.DataBean addressBean;
    private Dialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tvEditAddressDelete and the form fields are used right after this call, so they must
        // already be bound by the parent's onCreate.
        super.onCreate(savedInstanceState);
        tvEditAddressDelete.setVisibility(View.VISIBLE);
        addressBean = (MyAddressBean.DataBeanX.DataBean) getIntent().getSerializableExtra("addressBean");
        if (addressBean != null) {
            etAddAddressName.setText(addressBean.getName());
            etAddAddressPhone.setText(addressBean.getMobile());
            // A null area becomes "", so the parent's area field and the city label hold an empty
            // string rather than null.
            area = addressBean.getArea() == null ? "" : addressBean.getArea();
            tvAddAddressChooseCity.setText(area);
            etAddAddressInfo.setText(addressBean.getAddress());
            switchAddAddress.setChecked(addressBean.isIs_default_bool());
        }
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_edit_address_delete) {
            showDeleteDialog();
        } else {
            // Every other id, including the form's own buttons, keeps the parent's handling.
            super.onViewClicked(view);
        }
    }

    @Override
    protected void saveAddress() {
        Map<String, Object> map = addressParams();
        // Adding the id to the parent's parameters tells the server to update this record instead
        // of creating one.
        map.put("id", addressBean.getId());
        postAddress("member_address/edit", map);
    }

    private void showDeleteDialog() {
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
        deleteDialog.setContentView(contentView);
        TextView tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        TextView tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        TextView tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the dialog content to the full display width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.show();
        tvDialogContent.setText("确定删除该地址吗");
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so a second confirm tap
                // cannot come from this dialog.
                deleteDialog.dismiss();
                deleteAddress();
            }
        });
    }

    private void deleteAddress() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", addressBean.getId());
        RetrofitCreateHelper.getInstance(mContext).post("member_address/delete", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // If the response cannot be parsed, no toast is shown, but the event and finish
                // still happen.
                DefaultBean bean = GsonUtil.GsonToBean(result, DefaultBean.class);
                if (bean != null) {
                    ToastUtils.show(bean.getMsg());
                }
                // The "set_address" string event lets subscribers reload their address data before
                // this screen closes.
                EventBus.getDefault().post("set_address");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // String concatenation turns a null msg into the text "null" rather than throwing.
                ToastUtils.show("" + msg);
            }
        });
    }
}
