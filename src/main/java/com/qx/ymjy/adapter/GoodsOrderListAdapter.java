/*
 * Shows one card per goods order in the order list. convert turns the order status into a label, a
 * label color and a set of visible action buttons. It formats the creation time and total amount,
 * then builds a nested list of the order's products with GoodsOrderListGoodsAdapter. Tapping any
 * product in that nested list opens GoodsOrderInfoActivity for that product's order.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.GoodsOrderInfoActivity;
import com.qx.ymjy.bean.GoodsOrderListBean;
import com.qx.ymjy.bean.ProductOrderItemBean;
import com.qx.ymjy.utils.DateUtils;

public class GoodsOrderListAdapter extends BaseQuickAdapter<GoodsOrderListBean.DataBeanX.DataBean, BaseViewHolder> {

    private Context mContext;

    public GoodsOrderListAdapter(Context context) {
        super(R.layout.item_goods_order);
        mContext = context;
    }

    /**
     * This field is reassigned on every convert call, so it only points to the nested adapter of
     * the row bound most recently.
     */
    private GoodsOrderListGoodsAdapter adapter;

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderListBean.DataBeanX.DataBean bean) {
        //status订单状态 1待支付 2待发货 3待收货 4待评价 5已完成


        if (bean.getStatus() == 1) {
            //待支付
            helper.setText(R.id.tv_goods_order_list_status, "待支付");
            // Status 1 (awaiting payment) shows only the cancel and pay buttons.
            helper.setGone(R.id.tv_goods_order_list_cancel, false); //取消订单
            helper.setGone(R.id.tv_goods_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_goods_order_list_pay, false); //立即支付
            helper.setGone(R.id.tv_goods_order_over, true); //完成
            helper.setGone(R.id.tv_goods_order_ckwl, true); //物流状态
            helper.setGone(R.id.tv_goods_order_comments, true); //评价
            helper.setTextColor(R.id.tv_goods_order_list_status, Color.parseColor("#FF3826"));
        } else if (bean.getStatus() == 2) {
            //待发货
            helper.setText(R.id.tv_goods_order_list_status, "待发货");
            // Status 2 (awaiting shipment) hides all six buttons.
            helper.setGone(R.id.tv_goods_order_list_cancel, true); //取消订单
            helper.setGone(R.id.tv_goods_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_goods_order_list_pay, true); //立即支付
            helper.setGone(R.id.tv_goods_order_over, true); //完成
            helper.setGone(R.id.tv_goods_order_ckwl, true); //物流状态
            helper.setGone(R.id.tv_goods_order_comments, true); //评价
            helper.setTextColor(R.id.tv_goods_order_list_status, Color.parseColor("#FF3826"));
        } else if (bean.getStatus() == 3) {
            //待收货
            helper.setText(R.id.tv_goods_order_list_status, "待收货");
            // Status 3 (awaiting receipt) shows the complete and logistics buttons.
            helper.setGone(R.id.tv_goods_order_list_cancel, true); //取消订单
            helper.setGone(R.id.tv_goods_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_goods_order_list_pay, true); //立即支付
            helper.setGone(R.id.tv_goods_order_over, false); //完成
            helper.setGone(R.id.tv_goods_order_ckwl, false); //物流状态
            helper.setGone(R.id.tv_goods_order_comments, true); //评价
            helper.setTextColor(R.id.tv_goods_order_list_status, Color.parseColor("#FF3826"));
        } else if (bean.getStatus() == 4) {
            //待评价
            helper.setText(R.id.tv_goods_order_list_status, "待评价");
            // Status 4 (awaiting review) shows the logistics and review buttons.
            helper.setGone(R.id.tv_goods_order_list_cancel, true); //取消订单
            helper.setGone(R.id.tv_goods_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_goods_order_list_pay, true); //立即支付
            helper.setGone(R.id.tv_goods_order_over, true); //完成
            helper.setGone(R.id.tv_goods_order_ckwl, false); //物流状态
            helper.setGone(R.id.tv_goods_order_comments, false); //评价
            helper.setTextColor(R.id.tv_goods_order_list_status, Color.parseColor("#FF3826"));
        } else if (bean.getStatus() == 5) {
            //完成
            helper.setText(R.id.tv_goods_order_list_status, "已完成");
            // Status 5 (completed) hides all six buttons.
            helper.setGone(R.id.tv_goods_order_list_cancel, true); //取消订单
            helper.setGone(R.id.tv_goods_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_goods_order_list_pay, true); //立即支付
            helper.setGone(R.id.tv_goods_order_over, true); //完成
            helper.setGone(R.id.tv_goods_order_ckwl, true); //物流状态
            helper.setGone(R.id.tv_goods_order_comments, true); //评价
            helper.setTextColor(R.id.tv_goods_order_list_status, Color.parseColor("#FF3826"));
        } else {
            // Any status outside 1–5, including 0 or a negative value, is labelled cancelled. It
            // hides every button and is the only case drawn in grey instead of red.
            helper.setText(R.id.tv_goods_order_list_status, "已取消");
            //其他状态没有任何按钮
            helper.setGone(R.id.tv_goods_order_list_cancel, true); //取消订单
            helper.setGone(R.id.tv_goods_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_goods_order_list_pay, true); //立即支付
            helper.setGone(R.id.tv_goods_order_over, true); //完成
            helper.setGone(R.id.tv_goods_order_ckwl, true); //物流状态
            helper.setGone(R.id.tv_goods_order_comments, true); //评价
            helper.setTextColor(R.id.tv_goods_order_list_status, Color.parseColor("#999999"));
        }

        // create_time is in seconds. Multiplying by 1000L makes the product a long, so a value
        // such as 1,700,000,000 becomes 1,700,000,000,000 ms without int overflow.
        helper.setText(R.id.tv_goods_order_list_time, DateUtils.getTimeYearType(bean.getCreate_time() * 1000L));
        //总价
        helper.setText(R.id.tv_goods_order_list_total_price, bean.getTotal_amount());
        //商品
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        // A new layout manager and nested adapter are created on every bind. This way a recycled
        // row never shows the previous order's products.
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsOrderListGoodsAdapter(mContext);
        rvGoods.setAdapter(adapter);
        // All nested adapters share one listener instance, so every product row opens the detail
        // screen the same way.
        adapter.setOnItemClickListener(onItemClickListener);
        // setNewInstance makes the order's product list the nested adapter's data.
        adapter.setNewInstance(bean.getProduct_order_item());
    }

    //跳转到订单详情
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        // The adapter argument is the nested product adapter, so getItem returns the tapped
        // ProductOrderItemBean.
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            Intent intent = new Intent(mContext, GoodsOrderInfoActivity.class);
            // The extra "id" carries the tapped item's product_order_id. Products from the same
            // order carry the same value, so they all open the same detail screen.
            intent.putExtra("id", ((ProductOrderItemBean) adapter.getItem(position)).getProduct_order_id());
            mContext.startActivity(intent);
        }
    };

}
