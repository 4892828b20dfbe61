/*
 * Binds the views of a CourseDetailActivity by id and routes clicks on ten of them to its one
 * onViewClicked. Those ten are the back and share icons, the tools link, the outline and info
 * tabs, and the bottom bar. The clickable views are kept in private fields so unbind can remove
 * their listeners, while the rest get only the activity's field. Lookups through the decor view
 * need the layout already set, and they throw on a missing id or a view of the wrong type. unbind
 * clears the activity's 25 fields, detaches the ten listeners, and may run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;
import com.youth.banner.Banner;

/**
 * Binds CourseDetailActivity's views and routes the title, tab and bottom-bar clicks to
 * onViewClicked.
 */
public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. The check at the top of unbind relies on this.
     */
    private CourseDetailActivity target;

    /**
     * One saved View per clickable id, kept apart from the activity's fields so the listeners can
     * still be removed after those fields are nulled.
     */
    private View rivDetailBackView;

    private View rivDetailShareView;

    private View llCourseDetailAllToolsView;

    private View tvCourseDetailOutlineView;

    private View tvCourseDetailInfoView;

    private View llCourseDetailGwcView;

    private View llCourseDetailKfView;

    private View llCourseDetailScView;

    private View tvCourseDetailAddGwcView;

    private View tvCourseDetailBuyView;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // The decor view covers the whole window, so the banner, the tabs and the bottom bar can
        // all be found from one root.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every listener below captures it.
     */
    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are separate steps so the plain View can be saved. The message string
        // names the field and the method and is used only if the id is missing or the cast fails.
        view = Utils.findRequiredView(source, R.id.riv_detail_back, "field 'rivDetailBack' and method 'onViewClicked'");
        target.rivDetailBack = Utils.castView(view, R.id.riv_detail_back, "field 'rivDetailBack'", ResizableImageView.class);
        rivDetailBackView = view;
        // The debouncing listener ignores clicks until its reset has run on the main thread. A
        // fast double tap on back or share therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_detail_share, "field 'rivDetailShare' and method 'onViewClicked'");
        target.rivDetailShare = Utils.castView(view, R.id.riv_detail_share, "field 'rivDetailShare'", ResizableImageView.class);
        rivDetailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The banner, the texts and the tools list are display-only. They get fields but no
        // listener.
        target.bannerCourseDetail = Utils.findRequiredViewAsType(source, R.id.banner_course_detail, "field 'bannerCourseDetail'", Banner.class);
        target.tvCourseDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_title, "field 'tvCourseDetailTitle'", TextView.class);
        target.tvCourseDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_content, "field 'tvCourseDetailContent'", TextView.class);
        target.tvCourseDetailOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_old_price, "field 'tvCourseDetailOldPrice'", TextView.class);
        target.tvCourseDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_price, "field 'tvCourseDetailPrice'", TextView.class);
        target.tvCourseDetailSale = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_sale, "field 'tvCourseDetailSale'", TextView.class);
        target.rvCourseDetailTools = Utils.findRequiredViewAsType(source, R.id.rv_course_detail_tools, "field 'rvCourseDetailTools'", RecyclerView.class);
        // The tools link sits beside rvCourseDetailTools but has its own click, sent to the same
        // onViewClicked as the other clickable views.
        view = Utils.findRequiredView(source, R.id.ll_course_detail_all_tools, "field 'llCourseDetailAllTools' and method 'onViewClicked'");
        target.llCourseDetailAllTools = Utils.castView(view, R.id.ll_course_detail_all_tools, "field 'llCourseDetailAllTools'", LinearLayout.class);
        llCourseDetailAllToolsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The outline and info tabs are both clickable and share onViewClicked. Their indicator
        // views, vCourseDetailOutline and vCourseDetailInfo, are bound without listeners, so the
        // activity decides which one shows.
        view = Utils.findRequiredView(source, R.id.tv_course_detail_outline, "field 'tvCourseDetailOutline' and method 'onViewClicked'");
        target.tvCourseDetailOutline = Utils.castView(view, R.id.tv_course_detail_outline, "field 'tvCourseDetailOutline'", TextView.class);
        tvCourseDetailOutlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vCourseDetailOutline = Utils.findRequiredViewAsType(source, R.id.v_course_detail_outline, "field 'vCourseDetailOutline'", View.class);
        view = Utils.findRequiredView(source, R.id.tv_course_detail_info, "field 'tvCourseDetailInfo' and method 'onViewClicked'");
        target.tvCourseDetailInfo = Utils.castView(view, R.id.tv_course_detail_info, "field 'tvCourseDetailInfo'", TextView.class);
        tvCourseDetailInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vCourseDetailInfo = Utils.findRequiredViewAsType(source, R.id.v_course_detail_info, "field 'vCourseDetailInfo'", View.class);
        target.rvCourseDetailOutline = Utils.findRequiredViewAsType(source, R.id.rv_course_detail_outline, "field 'rvCourseDetailOutline'", RecyclerView.class);
        // This field is bound as a WebView, so the view at that id must be a WebView despite the
        // tv prefix, or the cast throws.
        target.tvCourseDetailInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_info_content, "field 'tvCourseDetailInfoContent'", WebView.class);
        // The bottom-bar items from here to the buy button all land in onViewClicked, which must
        // tell them apart by id.
        view = Utils.findRequiredView(source, R.id.ll_course_detail_kf, "field 'llCourseDetailKf' and method 'onViewClicked'");
        target.llCourseDetailKf = Utils.castView(view, R.id.ll_course_detail_kf, "field 'llCourseDetailKf'", LinearLayout.class);
        llCourseDetailKfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_course_detail_sc, "field 'llCourseDetailSc' and method 'onViewClicked'");
        target.llCourseDetailSc = Utils.castView(view, R.id.ll_course_detail_sc, "field 'llCourseDetailSc'", LinearLayout.class);
        llCourseDetailScView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The add button and the llCourseDetailGwc item are separate views with separate
        // listeners, even though both reach the same handler.
        view = Utils.findRequiredView(source, R.id.tv_course_detail_add_gwc, "field 'tvCourseDetailAddGwc' and method 'onViewClicked'");
        target.tvCourseDetailAddGwc = Utils.castView(view, R.id.tv_course_detail_add_gwc, "field 'tvCourseDetailAddGwc'", TextView.class);
        tvCourseDetailAddGwcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_course_detail_gwc, "field 'llCourseDetailGwc' and method 'onViewClicked'");
        target.llCourseDetailGwc = Utils.castView(view, R.id.ll_course_detail_gwc, "field 'llCourseDetailGwc'", LinearLayout.class);
        llCourseDetailGwcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_course_detail_buy, "field 'tvCourseDetailBuy' and method 'onViewClicked'");
        target.tvCourseDetailBuy = Utils.castView(view, R.id.tv_course_detail_buy, "field 'tvCourseDetailBuy'", TextView.class);
        tvCourseDetailBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are display-only. They get fields but no listener and no saved View,
        // so unbind only nulls them.
        target.llCourseDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_course_detail_bottom, "field 'llCourseDetailBottom'", LinearLayout.class);
        target.rivCourseDetailSc = Utils.findRequiredViewAsType(source, R.id.riv_course_detail_sc, "field 'rivCourseDetailSc'", ResizableImageView.class);
        target.llCourseDetailTools = Utils.findRequiredViewAsType(source, R.id.ll_course_detail_tools, "field 'llCourseDetailTools'", LinearLayout.class);
        target.tvCourseDetailPriceLeft = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_price_left, "field 'tvCourseDetailPriceLeft'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads target once, then nulls it before clearing anything, so a second unbind throws
        // instead of clearing again.
        CourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all 25 fields lets the activity drop its views. Any later use of them in the
        // activity will find null.
        target.rivDetailBack = null;
        target.rivDetailShare = null;
        target.bannerCourseDetail = null;
        target.tvCourseDetailTitle = null;
        target.tvCourseDetailContent = null;
        target.tvCourseDetailOldPrice = null;
        target.tvCourseDetailPrice = null;
        target.tvCourseDetailSale = null;
        target.rvCourseDetailTools = null;
        target.llCourseDetailAllTools = null;
        target.tvCourseDetailOutline = null;
        target.vCourseDetailOutline = null;
        target.tvCourseDetailInfo = null;
        target.vCourseDetailInfo = null;
        target.rvCourseDetailOutline = null;
        target.tvCourseDetailInfoContent = null;
        target.llCourseDetailKf = null;
        target.llCourseDetailSc = null;
        target.tvCourseDetailAddGwc = null;
        target.llCourseDetailGwc = null;
        target.tvCourseDetailBuy = null;
        target.llCourseDetailBottom = null;
        target.rivCourseDetailSc = null;
        target.llCourseDetailTools = null;
        target.tvCourseDetailPriceLeft = null;

        // Each listener captures target, so removing it stops a view that is still alive from
        // reaching the activity. The saved field is then cleared as well.
        rivDetailBackView.setOnClickListener(null);
        rivDetailBackView = null;
        rivDetailShareView.setOnClickListener(null);
        rivDetailShareView = null;
        llCourseDetailAllToolsView.setOnClickListener(null);
        llCourseDetailAllToolsView = null;
        tvCourseDetailOutlineView.setOnClickListener(null);
        tvCourseDetailOutlineView = null;
        tvCourseDetailInfoView.setOnClickListener(null);
        tvCourseDetailInfoView = null;
        llCourseDetailGwcView.setOnClickListener(null);
        llCourseDetailGwcView = null;
        llCourseDetailKfView.setOnClickListener(null);
        llCourseDetailKfView = null;
        llCourseDetailScView.setOnClickListener(null);
        llCourseDetailScView = null;
        tvCourseDetailAddGwcView.setOnClickListener(null);
        tvCourseDetailAddGwcView = null;
        tvCourseDetailBuyView.setOnClickListener(null);
        tvCourseDetailBuyView = null;
    }
}
