/*
 * Links HomeSearchActivity's annotated fields to views in its layout, and routes clicks on the
 * finish, search and delete views to onViewClicked. unbind undoes this: it nulls every field and
 * detaches the three click listeners. A second unbind throws IllegalStateException.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already gone.
     */
    private HomeSearchActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View llFinishView;
    private View tvSearchView;
    private View ivDelView;

    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        // Searches the activity's whole window decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the description string names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
        target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
        llFinishView = view;
        // The debouncing wrapper drops clicks that come in quick succession, so a fast double tap
        // on search does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llTitle has no click handler, so it is only looked up and cast.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        ivDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeSearchActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFinish = null;
        target.tvSearch = null;
        target.llTitle = null;
        target.ivDel = null;
        target.tagFlowLayout = null;
        target.llHistory = null;
        target.etSearch = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.llSearchResult = null;

        // Removes the listeners so the views no longer hold a reference to the activity.
        llFinishView.setOnClickListener(null);
        llFinishView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ivDelView.setOnClickListener(null);
        ivDelView = null;
    }
}
