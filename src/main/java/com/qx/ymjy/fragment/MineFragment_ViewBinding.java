/*
 * Connects MineFragment's fields to views in its layout and sends taps on 24 views to the
 * fragment's onViewClicked, passing the tapped view. The constructor looks up each id in source
 * with the ButterKnife Utils helpers and stores the result in the fragment's field. For a
 * clickable view it also keeps the View here and attaches a debouncing listener. unbind reverses
 * all of this exactly once: it clears the fragment fields, removes each listener and drops the
 * kept references, and a second call throws.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageHeightView;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.view.CircleImageView;

/**
 * Binds MineFragment's views and routes clicks on its rows, avatar and name to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind. Its being null is how unbind detects
   * a repeat call.
   */
  private MineFragment target;

  /**
   * Each xxxView field keeps a clickable View so unbind can still reach it to remove the listener
   * after the fragment's own field has been nulled.
   */
  private View civUserPhotoView;

  private View tvUserNameView;

  private View rivMineMsgView;

  private View rivMineGiftView;

  private View rivMineShopView;

  private View rivMineClassView;

  private View llMineHzlsView;

  private View llMineAxxwView;

  private View llMinePdlsView;

  private View llMineZjyyView;

  private View llScoreView;

  private View llShopCartView;

  private View llMineCouponView;

  private View llMineCollectionView;

  private View llMineWorksView;

  private View llMineKfView;

  private View llMineLocationView;

  private View llMineSetView;

  private View rivTeacherOrderView;

  private View rivPdTeacherOrderView;

  private View llMineHomeworkView;

  private View llMineChildView;

  private View llMineAboutView;

  private View rivMinePhoneView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup. Each result is copied into its own xxxView field before
    // the next lookup overwrites it.
    View view;
    // Display-only views use findRequiredViewAsType, which finds and checks the type in one call
    // and gets no listener.
    target.rivPhotoBg = Utils.findRequiredViewAsType(source, R.id.riv_photo_bg, "field 'rivPhotoBg'", ResizableImageView.class);
    // Clickable views are first fetched as plain View, so that same object can take the listener.
    // The description string names both field and method for the failure message.
    view = Utils.findRequiredView(source, R.id.civ_user_photo, "field 'civUserPhoto' and method 'onViewClicked'");
    // castView fails if the view is not a CircleImageView, so changing the layout's view type
    // means changing this class argument too.
    target.civUserPhoto = Utils.castView(view, R.id.civ_user_photo, "field 'civUserPhoto'", CircleImageView.class);
    civUserPhotoView = view;
    // The debouncing listener ignores a click that arrives too soon after one it already handled,
    // so a fast double tap calls onViewClicked once instead of opening a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler calls this same method with the tapped view, so onViewClicked can only
        // tell the rows apart by p0. Adding a clickable row means handling it there as well.
        target.onViewClicked(p0);
      }
    });
    // The name text is both shown and clickable, so like the avatar it gets a field, a kept View
    // and a listener.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_user_phone, tv_score_num, tv_coupon_num and tv_gwc_num are display-only and get no
    // listener, so unbind only nulls their fields.
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvGwcNum = Utils.findRequiredViewAsType(source, R.id.tv_gwc_num, "field 'tvGwcNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.riv_mine_msg, "field 'rivMineMsg' and method 'onViewClicked'");
    target.rivMineMsg = Utils.castView(view, R.id.riv_mine_msg, "field 'rivMineMsg'", ResizableImageView.class);
    rivMineMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_mine_gift, "field 'rivMineGift' and method 'onViewClicked'");
    target.rivMineGift = Utils.castView(view, R.id.riv_mine_gift, "field 'rivMineGift'", ResizableImageView.class);
    rivMineGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each id is searched in source on its own, so the order of these lookups does not matter.
    view = Utils.findRequiredView(source, R.id.riv_mine_phone, "field 'rivMinePhone' and method 'onViewClicked'");
    // Cast to ResizableImageHeightView, unlike the ResizableImageView rows around it. The class
    // argument must match the layout's view type.
    target.rivMinePhone = Utils.castView(view, R.id.riv_mine_phone, "field 'rivMinePhone'", ResizableImageHeightView.class);
    rivMinePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_mine_shop, "field 'rivMineShop' and method 'onViewClicked'");
    target.rivMineShop = Utils.castView(view, R.id.riv_mine_shop, "field 'rivMineShop'", ResizableImageView.class);
    rivMineShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_mine_class, "field 'rivMineClass' and method 'onViewClicked'");
    target.rivMineClass = Utils.castView(view, R.id.riv_mine_class, "field 'rivMineClass'", ResizableImageView.class);
    rivMineClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the LinearLayout rows follow one pattern: find, cast, keep the View, attach a
    // listener. A new row copies all four steps and adds matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_mine_hzls, "field 'llMineHzls' and method 'onViewClicked'");
    target.llMineHzls = Utils.castView(view, R.id.ll_mine_hzls, "field 'llMineHzls'", LinearLayout.class);
    llMineHzlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_axxw, "field 'llMineAxxw' and method 'onViewClicked'");
    target.llMineAxxw = Utils.castView(view, R.id.ll_mine_axxw, "field 'llMineAxxw'", LinearLayout.class);
    llMineAxxwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_pdls, "field 'llMinePdls' and method 'onViewClicked'");
    target.llMinePdls = Utils.castView(view, R.id.ll_mine_pdls, "field 'llMinePdls'", LinearLayout.class);
    llMinePdlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_zjyy, "field 'llMineZjyy' and method 'onViewClicked'");
    target.llMineZjyy = Utils.castView(view, R.id.ll_mine_zjyy, "field 'llMineZjyy'", LinearLayout.class);
    llMineZjyyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onViewClicked'");
    target.llScore = Utils.castView(view, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_cart, "field 'llShopCart' and method 'onViewClicked'");
    target.llShopCart = Utils.castView(view, R.id.ll_shop_cart, "field 'llShopCart'", LinearLayout.class);
    llShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_coupon, "field 'llMineCoupon' and method 'onViewClicked'");
    target.llMineCoupon = Utils.castView(view, R.id.ll_mine_coupon, "field 'llMineCoupon'", LinearLayout.class);
    llMineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_collection, "field 'llMineCollection' and method 'onViewClicked'");
    target.llMineCollection = Utils.castView(view, R.id.ll_mine_collection, "field 'llMineCollection'", LinearLayout.class);
    llMineCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_works, "field 'llMineWorks' and method 'onViewClicked'");
    target.llMineWorks = Utils.castView(view, R.id.ll_mine_works, "field 'llMineWorks'", LinearLayout.class);
    llMineWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_kf, "field 'llMineKf' and method 'onViewClicked'");
    target.llMineKf = Utils.castView(view, R.id.ll_mine_kf, "field 'llMineKf'", LinearLayout.class);
    llMineKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_location, "field 'llMineLocation' and method 'onViewClicked'");
    target.llMineLocation = Utils.castView(view, R.id.ll_mine_location, "field 'llMineLocation'", LinearLayout.class);
    llMineLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_set, "field 'llMineSet' and method 'onViewClicked'");
    target.llMineSet = Utils.castView(view, R.id.ll_mine_set, "field 'llMineSet'", LinearLayout.class);
    llMineSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two teacher-order images are clickable like the rows and need the same four steps.
    view = Utils.findRequiredView(source, R.id.riv_teacher_order, "field 'rivTeacherOrder' and method 'onViewClicked'");
    target.rivTeacherOrder = Utils.castView(view, R.id.riv_teacher_order, "field 'rivTeacherOrder'", ResizableImageView.class);
    rivTeacherOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_pd_teacher_order, "field 'rivPdTeacherOrder' and method 'onViewClicked'");
    target.rivPdTeacherOrder = Utils.castView(view, R.id.riv_pd_teacher_order, "field 'rivPdTeacherOrder'", ResizableImageView.class);
    rivPdTeacherOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivMsgRed is display-only, bound as a RoundedImageView among the clickable rows, and gets no
    // listener.
    target.ivMsgRed = Utils.findRequiredViewAsType(source, R.id.iv_msg_red, "field 'ivMsgRed'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_homework, "field 'llMineHomework' and method 'onViewClicked'");
    target.llMineHomework = Utils.castView(view, R.id.ll_mine_homework, "field 'llMineHomework'", LinearLayout.class);
    llMineHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_child, "field 'llMineChild' and method 'onViewClicked'");
    target.llMineChild = Utils.castView(view, R.id.ll_mine_child, "field 'llMineChild'", LinearLayout.class);
    llMineChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_mine_about only carries a click handler and has no field.
    view = Utils.findRequiredView(source, R.id.ll_mine_about, "method 'onViewClicked'");
    // Keeping this View is the only way unbind can remove its listener, because the fragment has
    // no field for it.
    llMineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be nulled first. Any later unbind then fails fast
    // while this one still clears the fields.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after its view is gone.
    // Fragment code that runs after unbind sees null here.
    target.rivPhotoBg = null;
    target.civUserPhoto = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvScoreNum = null;
    target.tvCouponNum = null;
    target.tvGwcNum = null;
    target.rivMineMsg = null;
    target.rivMineGift = null;
    target.rivMinePhone = null;
    target.rivMineShop = null;
    target.rivMineClass = null;
    target.llMineHzls = null;
    target.llMineAxxw = null;
    target.llMinePdls = null;
    target.llMineZjyy = null;
    target.llScore = null;
    target.llShopCart = null;
    target.llMineCoupon = null;
    target.llMineCollection = null;
    target.llMineWorks = null;
    target.llMineKf = null;
    target.llMineLocation = null;
    target.llMineSet = null;
    target.rivTeacherOrder = null;
    target.rivPdTeacherOrder = null;
    target.ivMsgRed = null;
    target.llMineHomework = null;
    target.llMineChild = null;

    // Listeners are removed because each anonymous DebouncingOnClickListener captures target. Left
    // attached, they would keep the fragment reachable through its views.
    civUserPhotoView.setOnClickListener(null);
    // Each kept reference is dropped right after its listener. A new clickable view without these
    // two lines would keep its listener and the fragment alive.
    civUserPhotoView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    rivMineMsgView.setOnClickListener(null);
    rivMineMsgView = null;
    rivMineGiftView.setOnClickListener(null);
    rivMineGiftView = null;
    rivMineShopView.setOnClickListener(null);
    rivMineShopView = null;
    rivMineClassView.setOnClickListener(null);
    rivMineClassView = null;
    llMineHzlsView.setOnClickListener(null);
    llMineHzlsView = null;
    llMineAxxwView.setOnClickListener(null);
    llMineAxxwView = null;
    llMinePdlsView.setOnClickListener(null);
    llMinePdlsView = null;
    llMineZjyyView.setOnClickListener(null);
    llMineZjyyView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    llShopCartView.setOnClickListener(null);
    llShopCartView = null;
    llMineCouponView.setOnClickListener(null);
    llMineCouponView = null;
    llMineCollectionView.setOnClickListener(null);
    llMineCollectionView = null;
    llMineWorksView.setOnClickListener(null);
    llMineWorksView = null;
    llMineKfView.setOnClickListener(null);
    llMineKfView = null;
    llMineLocationView.setOnClickListener(null);
    llMineLocationView = null;
    llMineSetView.setOnClickListener(null);
    llMineSetView = null;
    rivTeacherOrderView.setOnClickListener(null);
    rivTeacherOrderView = null;
    rivPdTeacherOrderView.setOnClickListener(null);
    rivPdTeacherOrderView = null;
    llMineHomeworkView.setOnClickListener(null);
    llMineHomeworkView = null;
    llMineChildView.setOnClickListener(null);
    llMineChildView = null;
    // ll_mine_about is cleared only here, since it has no fragment field to null above.
    llMineAboutView.setOnClickListener(null);
    llMineAboutView = null;
    // rivMinePhone comes last, out of lookup order. The order of these pairs has no effect, only
    // that every kept View appears once.
    rivMinePhoneView.setOnClickListener(null);
    rivMinePhoneView = null;
  }
}
