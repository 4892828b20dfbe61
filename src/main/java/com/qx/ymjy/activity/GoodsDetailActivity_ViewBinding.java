/*
 * Wires the goods detail screen's views into the activity's fields and attaches click handlers.
 * The constructor looks up each view by id under the source root, fails if a view is missing or of
 * the wrong type, and stores it in the matching field. Nine views get a debounced listener that
 * hands the tapped view to the same onViewClicked method, so the view passed in is the only thing
 * that tells which one was tapped. Each of those nine is also kept in a field here, so unbind can
 * remove its listener after clearing the activity's fields.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.view.CircleImageView;
import com.xingliuhua.xlhratingbar.XLHRatingBar;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value here marks the bindings as already
     * cleared.
     */
    private GoodsDetailActivity target;

    /**
     * Each of these nine fields keeps a view that has a click listener, so unbind can detach the
     * listener after the activity's field for that view is null. ll_goods_address has no activity
     * field at all and is reachable only through one of these.
     */
    private View view7f0903e9;
    private View view7f0903ec;
    private View view7f090280;
    private View view7f090454;
    private View view7f09027f;
    private View view7f090281;
    private View view7f09067d;
    private View view7f09067f;
    private View view7f09027c;

    /**
     * The one-argument form binds against the window's decor view, so ids anywhere in the
     * activity's content are found.
     */
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it in order to call
     * onViewClicked.
     */
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once, cast into the activity field,
        // kept in its own view field, then given a listener.
        View view;
        // If the id is not found, this description goes into the exception message and names both
        // the field and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.riv_goods_detail_back, "field 'rivGoodsDetailBack' and method 'onViewClicked'");
        // castView checks the found view against ResizableImageView and fails with the field
        // description if the type differs.
        target.rivGoodsDetailBack = Utils.castView(view, R.id.riv_goods_detail_back, "field 'rivGoodsDetailBack'", ResizableImageView.class);
        view7f0903e9 = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread has run its queued re-enable step. A fast double tap therefore calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_goods_detail_share, "field 'rivGoodsDetailShare' and method 'onViewClicked'");
        target.rivGoodsDetailShare = Utils.castView(view, R.id.riv_goods_detail_share, "field 'rivGoodsDetailShare'", ResizableImageView.class);
        view7f0903ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one step; they get no listener and no view
        // field.
        target.tvGoodsDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_price, "field 'tvGoodsDetailPrice'", TextView.class);
        target.tvGoodsDetailSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_sales, "field 'tvGoodsDetailSales'", TextView.class);
        target.tvGoodsDetailName = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_name, "field 'tvGoodsDetailName'", TextView.class);
        target.tvGoodsDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_address, "field 'tvGoodsDetailAddress'", TextView.class);
        target.tvGoodsDetailMail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_mail, "field 'tvGoodsDetailMail'", TextView.class);
        target.tvGoodsDetailCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_comments_num, "field 'tvGoodsDetailCommentsNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_goods_detail_more_comments, "field 'llGoodsDetailMoreComments' and method 'onViewClicked'");
        target.llGoodsDetailMoreComments = Utils.castView(view, R.id.ll_goods_detail_more_comments, "field 'llGoodsDetailMoreComments'", LinearLayout.class);
        view7f090280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rivGoodsDetailCommentsPhoto = Utils.findRequiredViewAsType(source, R.id.riv_goods_detail_comments_photo, "field 'rivGoodsDetailCommentsPhoto'", CircleImageView.class);
        target.tvGoodsDetailCommentsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_comments_name, "field 'tvGoodsDetailCommentsName'", TextView.class);
        target.starGoodsDetail = Utils.findRequiredViewAsType(source, R.id.star_goods_detail, "field 'starGoodsDetail'", XLHRatingBar.class);
        target.tvGoodsDetailCommentsContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_comments_content, "field 'tvGoodsDetailCommentsContent'", TextView.class);
        target.rvGoodsDetailComments = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail_comments, "field 'rvGoodsDetailComments'", RecyclerView.class);
        // The cast requires the tv_goods_info element in the layout to be a WebView.
        target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tvGoodsInfo'", WebView.class);
        view = Utils.findRequiredView(source, R.id.rl_goods_detail_gwc, "field 'rlGoodsDetailGwc' and method 'onViewClicked'");
        target.rlGoodsDetailGwc = Utils.castView(view, R.id.rl_goods_detail_gwc, "field 'rlGoodsDetailGwc'", RelativeLayout.class);
        view7f090454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_goods_detail_kf, "field 'llGoodsDetailKf' and method 'onViewClicked'");
        target.llGoodsDetailKf = Utils.castView(view, R.id.ll_goods_detail_kf, "field 'llGoodsDetailKf'", LinearLayout.class);
        view7f09027f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rivGoodsDetailSc gets no listener; taps in this area reach onViewClicked through
        // llGoodsDetailSc, bound next.
        target.rivGoodsDetailSc = Utils.findRequiredViewAsType(source, R.id.riv_goods_detail_sc, "field 'rivGoodsDetailSc'", ResizableImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_goods_detail_sc, "field 'llGoodsDetailSc' and method 'onViewClicked'");
        target.llGoodsDetailSc = Utils.castView(view, R.id.ll_goods_detail_sc, "field 'llGoodsDetailSc'", LinearLayout.class);
        view7f090281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_detail_add_gwc, "field 'tvGoodsDetailAddGwc' and method 'onViewClicked'");
        target.tvGoodsDetailAddGwc = Utils.castView(view, R.id.tv_goods_detail_add_gwc, "field 'tvGoodsDetailAddGwc'", TextView.class);
        view7f09067d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_detail_buy, "field 'tvGoodsDetailBuy' and method 'onViewClicked'");
        target.tvGoodsDetailBuy = Utils.castView(view, R.id.tv_goods_detail_buy, "field 'tvGoodsDetailBuy'", TextView.class);
        view7f09067f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llGoodsDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_bottom, "field 'llGoodsDetailBottom'", LinearLayout.class);
        target.bannerGoodsDetail = Utils.findRequiredViewAsType(source, R.id.banner_goods_detail, "field 'bannerGoodsDetail'", Banner.class);
        target.rivGwc = Utils.findRequiredViewAsType(source, R.id.riv_gwc, "field 'rivGwc'", ResizableImageView.class);
        target.tvGwcLabel = Utils.findRequiredViewAsType(source, R.id.tv_gwc_label, "field 'tvGwcLabel'", TextView.class);
        target.llGwcLabel = Utils.findRequiredViewAsType(source, R.id.ll_gwc_label, "field 'llGwcLabel'", LinearLayout.class);
        // Bound only for its click: the description names no field, and view7f09027c is the only
        // reference this class keeps.
        view = Utils.findRequiredView(source, R.id.ll_goods_address, "method 'onViewClicked'");
        view7f09027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reverses the constructor: the activity's fields are cleared first, then the nine listeners;
     * after this the activity's bound fields are null.
     */
    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A repeat call fails here instead of clearing the listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivGoodsDetailBack = null;
        target.rivGoodsDetailShare = null;
        target.tvGoodsDetailPrice = null;
        target.tvGoodsDetailSales = null;
        target.tvGoodsDetailName = null;
        target.tvGoodsDetailAddress = null;
        target.tvGoodsDetailMail = null;
        target.tvGoodsDetailCommentsNum = null;
        target.llGoodsDetailMoreComments = null;
        target.rivGoodsDetailCommentsPhoto = null;
        target.tvGoodsDetailCommentsName = null;
        target.starGoodsDetail = null;
        target.tvGoodsDetailCommentsContent = null;
        target.rvGoodsDetailComments = null;
        target.tvGoodsInfo = null;
        target.rlGoodsDetailGwc = null;
        target.llGoodsDetailKf = null;
        target.rivGoodsDetailSc = null;
        target.llGoodsDetailSc = null;
        target.tvGoodsDetailAddGwc = null;
        target.tvGoodsDetailBuy = null;
        target.llGoodsDetailBottom = null;
        target.bannerGoodsDetail = null;
        target.rivGwc = null;
        target.tvGwcLabel = null;
        target.llGwcLabel = null;

        // Removing each listener drops the view's reference to the activity, which the listener
        // held through the captured target.
        view7f0903e9.setOnClickListener(null);
        view7f0903e9 = null;
        view7f0903ec.setOnClickListener(null);
        view7f0903ec = null;
        view7f090280.setOnClickListener(null);
        view7f090280 = null;
        view7f090454.setOnClickListener(null);
        view7f090454 = null;
        view7f09027f.setOnClickListener(null);
        view7f09027f = null;
        view7f090281.setOnClickListener(null);
        view7f090281 = null;
        view7f09067d.setOnClickListener(null);
        view7f09067d = null;
        view7f09067f.setOnClickListener(null);
        view7f09067f = null;
        view7f09027c.setOnClickListener(null);
        view7f09027c = null;
    }
}
