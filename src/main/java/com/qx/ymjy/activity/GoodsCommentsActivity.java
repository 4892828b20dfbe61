/*
 * Lets the user rate and review each item of one goods order and send all reviews in one request.
 * onCreate reads the order id and the item list from the intent and gives the list to the adapter,
 * which draws one row per item. A tap on the commit text runs setCommitData. That method reads
 * each row's stars, text and images into a list. commitComments then posts the list with the order
 * id; on success it announces the change on EventBus and opens a dialog whose button closes the
 * screen. Picture results arrive in onActivityResult and are uploaded, and each returned URL is
 * added to the adapter's image list.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.CommentsGoodsAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.GoodsCommentsCommitBean;
import com.qx.ymjy.bean.ProductOrderItemBean;
import com.qx.ymjy.bean.UploadBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.SpacingItemDecoration;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.xingliuhua.xlhratingbar.XLHRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodsCommentsActivity extends BaseActivity {

    @BindView(R.id.rv_goods_comments)
    RecyclerView rvGoodsComments;
    @BindView(R.id.tv_comments_commit)
    TextView tvCommentsCommit;
    private CommentsGoodsAdapter commentsGoodsAdapter;
    /**
     * Read from the "orderId" extra. It is -1 when the extra is absent, and that value is sent
     * unchanged in the commit request.
     */
    private int orderId;
    private List<ProductOrderItemBean> productOrderItemBeans;
    private int where;
    private GoodsCommentsCommitBean commentsCommitBean;
    /**
     * Rebuilt on every commit tap, so a retry after a failed request sends the rows' current
     * values.
     */
    private List<GoodsCommentsCommitBean> commentsCommitBeanList;
    private Dialog successDialog;
    private View successView;
    private TextView tvDialogSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("发表评论");
        setMiddleTitleColor(Color.BLACK);
        orderId = getIntent().getIntExtra("orderId", -1);
        // Unchecked cast: the "goods" extra must be a serializable List of ProductOrderItemBean.
        // Its order fixes both the row order on screen and the order of the comments sent.
        productOrderItemBeans = (List<ProductOrderItemBean>) getIntent()
                .getSerializableExtra("goods");
        initView();
    }

    private void initView() {
        rvGoodsComments.setLayoutManager(new LinearLayoutManager(mContext));
        commentsGoodsAdapter = new CommentsGoodsAdapter(mContext);
        rvGoodsComments.addItemDecoration(new SpacingItemDecoration(2, 80, false));
        rvGoodsComments.setAdapter(commentsGoodsAdapter);
        commentsGoodsAdapter.setNewInstance(productOrderItemBeans);
        tvCommentsCommit.setOnClickListener(onClickListener);
    }

    /**
     * A negative request code makes Android start the activity without returning a result, so a
     * plain startActivity on this activity acts as usual.
     */
    @Override
    public void startActivity(Intent intent) {
        startActivityForResult(intent, -1);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_goods_comments;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setCommitData();
        }
    };
    //发表评论
    private void commitComments() {
        showLoading();
        // The body, serialized to JSON by GsonUtil, holds "id" (the order id) and "comment_info"
        // (one object per row, in adapter order).
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("comment_info", commentsCommitBeanList);
        String content = GsonUtil.GsonString(map);
        RetrofitCreateHelper.getInstance(mContext).postString("product_order/comment", content, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String baseBean) {
                hideLoading();
                try {
                    // A plain String event on the default bus. It is posted before the dialog is
                    // built, so it still goes out if showing the dialog throws into the catch,
                    // which only logs.
                    EventBus.getDefault().post("goods_order_change");
                    showSuccessDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errrCode, String errorMsg) {
                hideLoading();
                ToastUtils.show(errorMsg);
            }

        });
    }


    /**
     * Builds the comment list from the rows as they are now drawn. getViewByPosition returns only
     * rows that have a view; the list sits in a scroll view of the layout, so every row has one.
     */
    private void setCommitData() {
        commentsCommitBeanList = new ArrayList<>();

        for (int i = 0; i < commentsGoodsAdapter.getItemCount(); i++) {
            commentsCommitBean = new GoodsCommentsCommitBean();
            // Rows are found by adapter position and view id. The casts require each row layout to
            // hold an XLHRatingBar at star_comments and an EditText at et_comments.
            XLHRatingBar xlhRatingBar = (XLHRatingBar) commentsGoodsAdapter.getViewByPosition(i, R.id.star_comments);
            EditText editText = (EditText) commentsGoodsAdapter.getViewByPosition(i, R.id.et_comments);
            commentsCommitBean.setProduct_order_item_id(commentsGoodsAdapter.getItem(i).getId());
            commentsCommitBean.setContent(editText.getText().toString());
            // Rounds part stars up and sends the text form of a double: a rating of 3.5 becomes
            // 4.0 and is sent as "4.0", and 5 is sent as "5.0".
            commentsCommitBean.setScore(String.valueOf(Math.ceil(xlhRatingBar.getRating())));
            commentsCommitBean.setImages(commentsGoodsAdapter.getBaseImg(i));
            commentsCommitBeanList.add(commentsCommitBean);
        }

        commitComments();
    }

    private void showSuccessDialog() {
        successDialog = new Dialog(this, R.style.BottomDialog);
        successView = LayoutInflater.from(this).inflate(R.layout.dialog_success, null);
        successDialog.setContentView(successView);
        tvDialogSuccess = successView.findViewById(R.id.tv_dialog_success);
        // After setContentView the view carries layout params from the dialog's content frame.
        // Setting their width to the screen width in pixels makes the dialog span the full width.
        ViewGroup.LayoutParams layoutParams = successView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        successView.setLayoutParams(layoutParams);
        successDialog.getWindow().setGravity(Gravity.CENTER);
        successDialog.show();
        tvDialogSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Sends one image file to Common/upload. Both the success path and the error path clear the
     * spinner that onActivityResult started.
     */
    private void uploadPhoto(File file) {
        RetrofitCreateHelper.getInstance(mContext)
                .postImg("Common/upload", file, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String baseBean) {
                        try {
                            UploadBean uploadBean = GsonUtil.GsonToBean(baseBean, UploadBean.class);
                            // Adds the uploaded image URL to the adapter's shared list and redraws
                            // the image grid. The loading indicator is hidden only after parsing
                            // succeeds. If parsing throws, the indicator stays visible; onError
                            // hides it.
                            commentsGoodsAdapter.getBaseImg().add(uploadBean.getData().getUrl());
                            commentsGoodsAdapter.getImageAdapter().notifyDataSetChanged();
                            hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errrCode, String errorMsg) {
                        hideLoading();
                        ToastUtils.show(errorMsg);
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and request code 1 is treated as a photo result. The returned
        // intent must carry a file path under "TakePhotosActivity_image".
        if (resultCode == -1 && requestCode == 1) {
            showLoading();//先开启转圈圈
            String imageUrl = data.getStringExtra("TakePhotosActivity_image");
            File file = new File(imageUrl);
            uploadPhoto(file);
        }
    }
}
