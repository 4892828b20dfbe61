package com.qx.ymjy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.TakePhotosActivity;
import com.qx.ymjy.bean.ProductOrderItemBean;
import com.qx.ymjy.utils.SetImg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentsGoodsAdapter extends BaseQuickAdapter<ProductOrderItemBean, BaseViewHolder> {
  private Context mContext;
  /**
   * The image list and grid adapter of the row whose add tile was tapped last, where the picked
   * image goes once uploaded.
   */
  private List<String> baseImgs;
  private CommentsGoodsImageAdapter imageAdapter;
  private RecyclerView rvCommentsGoods;
  /** Each goods line's uploaded images; kept across rebinds. */
  private final Map<ProductOrderItemBean, List<String>> lineImgs = new HashMap<>();

  public CommentsGoodsAdapter(Context context) {
    super(R.layout.item_comments_goods);
    this.mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, ProductOrderItemBean item) {
    // The product image goes through SetImg.setImgUrl and is loaded at its original size.
    Glide.with(mContext).load(SetImg.setImgUrl(item.getProduct_details().getFull_image())).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.iv_comments_goods_img));
    helper.setText(R.id.tv_comments_goods_title, item.getProduct_details().getTitle());
    helper.setText(R.id.tv_comments_goods_describe, item.getProduct_details().getDescription());
    // The price is prefixed with the ¥ sign, e.g. 12.5 shows as ¥12.5.
    helper.setText(R.id.tv_comments_goods_price, "¥" + item.getPrice());

    rvCommentsGoods = helper.getView(R.id.rv_comments_img);
    // Picked images are laid out three per line.
    rvCommentsGoods.setLayoutManager(new GridLayoutManager(mContext, 3));
    // Each goods line keeps its own image list for this row's grid.
    final List<String> rowImgs = lineImgs.computeIfAbsent(item, line -> new ArrayList<>());
    final CommentsGoodsImageAdapter rowAdapter = new CommentsGoodsImageAdapter(rowImgs, mContext);
    rowAdapter.setOnItemClickListener(new CommentsGoodsImageAdapter.OnItemClickListener() {
      @Override
      public void onTakePhotoClick() {
        baseImgs = rowImgs;
        imageAdapter = rowAdapter;
        Intent intent = new Intent(mContext, TakePhotosActivity.class);
        // TakePhoto_type 2 and request code 1 are what the result handler of the hosting screen
        // must match. mContext must be an Activity, or the cast fails.
        intent.putExtra("TakePhoto_type",2);
        ((Activity) mContext).startActivityForResult(intent, 1);

      }

      @Override
      public void onItemLongClick(View view, int position) {
        // The position is the one captured at bind time. The full refresh afterwards rebinds every
        // cell so that later positions match again.
        rowImgs.remove(position);
        rowAdapter.notifyDataSetChanged();

      }
    });
    rvCommentsGoods.setAdapter(rowAdapter);
  }

  /**
   * The image list of the goods line at that position.
   */
  public List<String> getBaseImg(int position) {
    return lineImgs.computeIfAbsent(getItem(position), line -> new ArrayList<>());
  }

  /**
   * The image list of the row whose add tile was tapped last.
   */
  public List<String> getBaseImg() {
    return baseImgs;
  }

  public CommentsGoodsImageAdapter getImageAdapter() {
    return imageAdapter;
  }
}
