/*
 * Binds the view fields of a MainFragment to child views of a source view, and sends clicks on six
 * of them to the fragment's single onViewClicked method. The constructor looks up each id in
 * source and casts it to the field's type; if a required view is absent the ButterKnife Utils
 * lookup fails instead of leaving a null field. The six clickable views are also kept in private
 * fields so that unbind can later detach their listeners. Call unbind once, after which the
 * fragment's bound fields are all null.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.view.CircleImageView;
import com.qx.ymjy.view.WrapViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings were already cleared.
   */
  private MainFragment target;

  /**
   * Kept only so unbind can reach this view and remove its click listener; the six such fields
   * match the six listeners set in the constructor.
   */
  private View view7f090217;

  private View view7f090425;

  private View view7f0901f8;

  private View view7f0903b6;

  private View view7f090418;

  private View view7f0902c2;

  /**
   * Precondition: source must contain every id looked up below; the quoted descriptions name the
   * field, and the method too when one is wired, in any lookup error.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.srlFragmentMain = Utils.findRequiredViewAsType(source, R.id.srl_fragment_main, "field 'srlFragmentMain'", SmartRefreshLayout.class);
    target.civMainFragmentUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_main_fragment_user_photo, "field 'civMainFragmentUserPhoto'", CircleImageView.class);
    target.rivZyTb = Utils.findRequiredViewAsType(source, R.id.riv_zy_tb, "field 'rivZyTb'", ResizableImageView.class);
    target.rvFragmentMainFree = Utils.findRequiredViewAsType(source, R.id.rv_fragment_main_head, "field 'rvFragmentMainFree'", RecyclerView.class);
    target.rvFragmentMainGrid = Utils.findRequiredViewAsType(source, R.id.rv_fragment_main_head_grid, "field 'rvFragmentMainGrid'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", WrapViewPager.class);
    target.bannerFragmentMain = Utils.findRequiredViewAsType(source, R.id.banner_fragment_main, "field 'bannerFragmentMain'", Banner.class);
    // Clickable views are found once as plain Views, then cast for the field, so the same instance
    // serves as both the field value and the click source.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view7f090217 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each of the six listeners passes the clicked view through unchanged, so onViewClicked
        // must use that view, for example its id, to tell which one was tapped.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_xqpg, "field 'rivXqpg' and method 'onViewClicked'");
    target.rivXqpg = Utils.castView(view, R.id.riv_xqpg, "field 'rivXqpg'", ResizableImageView.class);
    view7f090425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStudyDay = Utils.findRequiredViewAsType(source, R.id.tv_study_day, "field 'tvStudyDay'", TextView.class);
    target.tvNowStudy = Utils.findRequiredViewAsType(source, R.id.tv_now_study, "field 'tvNowStudy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_gwc_main_fragment, "field 'ivGwcMainFragment' and method 'onViewClicked'");
    target.ivGwcMainFragment = Utils.castView(view, R.id.iv_gwc_main_fragment, "field 'ivGwcMainFragment'", ImageView.class);
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlHeadInfo = Utils.findRequiredViewAsType(source, R.id.rl_head_info, "field 'rlHeadInfo'", RelativeLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.riv_center_main_fragment, "field 'rivCenterMainFragment' and method 'onViewClicked'");
    target.rivCenterMainFragment = Utils.castView(view, R.id.riv_center_main_fragment, "field 'rivCenterMainFragment'", ResizableImageView.class);
    view7f0903b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_right_main_fragment, "field 'rivRightMainFragment' and method 'onViewClicked'");
    target.rivRightMainFragment = Utils.castView(view, R.id.riv_right_main_fragment, "field 'rivRightMainFragment'", ResizableImageView.class);
    view7f090418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View with no cast and no click handler.
    target.vKctj = Utils.findRequiredView(source, R.id.v_kctj, "field 'vKctj'");
    view = Utils.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend' and method 'onViewClicked'");
    target.llRecommend = Utils.castView(view, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the lines below can still
    // clear its view fields.
    MainFragment target = this.target;
    // A second call throws here, so unbind cannot safely be called more than once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views after its view hierarchy is
    // released.
    target.srlFragmentMain = null;
    target.civMainFragmentUserPhoto = null;
    target.rivZyTb = null;
    target.rvFragmentMainFree = null;
    target.rvFragmentMainGrid = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.bannerFragmentMain = null;
    target.ivSearch = null;
    target.rivXqpg = null;
    target.tvStudyDay = null;
    target.tvNowStudy = null;
    target.ivGwcMainFragment = null;
    target.rlHeadInfo = null;
    target.llBanner = null;
    target.rivCenterMainFragment = null;
    target.rivRightMainFragment = null;
    target.vKctj = null;
    target.llRecommend = null;

    // Each listener is removed before its field is nulled, because the field is the only way this
    // object reaches that view.
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f090425.setOnClickListener(null);
    view7f090425 = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f090418.setOnClickListener(null);
    view7f090418 = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
