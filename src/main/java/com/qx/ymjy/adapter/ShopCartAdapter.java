/*
 * Shows cart rows and keeps a checked flag on each row that drives both the row highlight and the
 * cart totals. multipleChoose changes the flags for all rows or for one row, recounts the public
 * num field and redraws the list. getNum and getTotalPrice recompute from the current flags on
 * each call, so they reflect any toggle made before them. Because setNum zeroes num before each
 * recount, calling a counting method twice gives the same value instead of doubling it.
 */
package com.qx.ymjy.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.ShopCartBean;
import com.qx.ymjy.utils.BigDecimalUtils;
import com.qx.ymjy.utils.SetImg;

import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends BaseQuickAdapter<ShopCartBean.DataBeanX.DataBean, BaseViewHolder> {
    private List<String> nameIdList = new ArrayList<>();

    /**
     * Holds the sum of getNumber over checked rows, not the number of checked rows, and keeps the
     * last recount until multipleChoose or getNum runs again.
     */
    public int num = 0;

    public ShopCartAdapter() {
        super(R.layout.item_shop_cart);
    }

    /**
     * Binds one cart row; the SKU may be null, in which case the placeholder icon is shown and
     * spec and price are cleared.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopCartBean.DataBeanX.DataBean s) {
        if (s.getProduct_sku() != null) {
            Glide.with(getContext())
                    .load(SetImg.setImgUrl(s.getProduct_sku().getFull_image()))
                    .override(Target.SIZE_ORIGINAL)
                    .into((ImageView) helper.getView(R.id.iv_goods));
        } else {
            Glide.with(getContext())
                    .load(R.mipmap.ym_icon)
                    .override(Target.SIZE_ORIGINAL)
                    .into((ImageView) helper.getView(R.id.iv_goods));
        }

        // Assumes every row has a product; only the SKU is optional.
        helper.setText(R.id.tv_goods_name, s.getProduct().getTitle());

        // Without a SKU, tv_desc and tv_price are cleared, so a recycled view does not keep the
        // previous row's text.
        if (s.getProduct_sku() != null){
            helper.setText(R.id.tv_desc, s.getProduct_sku().getSpec());
            helper.setText(R.id.tv_price, "¥" + s.getProduct_sku().getPrice());
        } else {
            helper.setText(R.id.tv_desc, "");
            helper.setText(R.id.tv_price, "");
        }
        // The quantity is turned into text by concatenation because setText with a bare int would
        // be read as a string resource id.
        helper.setText(R.id.tv_goods_num, s.getNumber() +"");
        ((RelativeLayout) helper.getView(R.id.rl_item)).setSelected(s.isChecked());
    }


    /**
     * -1 全选，-2 全不选，其他值切换该位置的选中状态
     */
    public void multipleChoose(int pos) {
        if (pos == -1){
            for (ShopCartBean.DataBeanX.DataBean item : this.getData()) {
                item.setChecked(true);
            }
        } else if (pos == -2){
            for (ShopCartBean.DataBeanX.DataBean item : this.getData()) {
                item.setChecked(false);
            }
        } else {
            // Any other pos is used directly as an index into the data, so it must be a valid
            // adapter position.
            ShopCartBean.DataBeanX.DataBean item = this.getItem(pos);
            item.setChecked(!item.isChecked());
        }


        //重新计算选中数量
        setNum();
        // Example: rows with quantities 2 (checked), 3 (unchecked) and 1 (checked) leave num at 3.
        for (int i = 0; i < this.getData().size(); i++) {
            if (this.getData().get(i).isChecked()) {
                num += this.getData().get(i).getNumber();
            }
        }
        // Redraws every row, since select-all or clear-all changes many rows at once.
        this.notifyDataSetChanged();
    }

    public int getNum() {
        //重新计算选中数量
        setNum();
        for (int i = 0; i < this.getData().size(); i++) {
            if (this.getData().get(i).isChecked()) {
                num += this.getData().get(i).getNumber();
            }
        }
        return num;
    }

    /**
     * Only zeroes num; code that reads num directly after this sees 0 until a recount runs.
     */
    public void setNum() {
        this.num = 0;
    }

    public String getTotalPrice() {
        String totalPrice = "0";
        try {
            List<ShopCartBean.DataBeanX.DataBean> modelList = this.getData();
            for (int i = 0; i < modelList.size(); i++) {
                // Rows with no SKU or an empty price string are skipped, whether checked or not.
                if (modelList.get(i).getProduct_sku() != null
                        && !TextUtils.isEmpty(modelList.get(i).getProduct_sku().getPrice())) {
                    if (modelList.get(i).isChecked()) {
                        // Example: checked rows priced "12.5" with quantity 2 and "3" with
                        // quantity 1 give add(add("0", mul("12.5","2")), mul("3","1")).
                        totalPrice = BigDecimalUtils.add(totalPrice,
                                BigDecimalUtils.mul(modelList.get(i).getProduct_sku().getPrice(),
                                        String.valueOf(modelList.get(i).getNumber())));
                    }
                }
            }
            return totalPrice;
        } catch (Exception e) {
            // On any exception, the total built up before the failing row is returned, or "0" if
            // the first row fails.
            return totalPrice;
        }
    }


}
