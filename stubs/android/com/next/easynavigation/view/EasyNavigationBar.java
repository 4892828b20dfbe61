// Stand-in for EasyNavigationBar (com.next.easynavigation, not served by any registry): a bottom
// tab bar that shows one fragment per tab above a row of icon + title tabs.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Set up by a chain of setters ending in build(). The bar is a vertical layout: a content
 * container (generated id) filling the space, then one tab per title, each an icon with a red hint
 * dot above the title. Selecting a tab adds its fragment to the container through the given
 * FragmentManager the first time, shows it and hides the others, and swaps icons and title
 * colours. A tap on a tab asks the OnTabClickListener first; returning true cancels the switch.
 * Tab 0 is selected when build() runs, after which OnTabLoadListener is told.
 */
public class EasyNavigationBar extends LinearLayout {

    private String[] titleItems = {};
    private int[] normalIconItems = {};
    private int[] selectIconItems = {};
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private float iconSize = 20;
    private float tabTextSize = 12;
    private float tabTextTop = 2;
    private float hintPointLeft = -3;
    private float hintPointTop = -3;
    private float hintPointSize = 6;
    private int normalTextColor = 0xFF666666;
    private int selectTextColor = 0xFF333333;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
    private int navigationBackground = 0xFFFFFFFF;
    private float navigationHeight = 60;
    private OnTabLoadListener onTabLoadListener;
    private OnTabClickListener onTabClickListener;

    private final FrameLayout container;
    private final LinearLayout tabRow;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<View> hintPoints = new ArrayList<>();
    /** Fragments already given to the FragmentManager (their transactions may still be pending). */
    private final Set<Fragment> addedFragments = new HashSet<>();
    private int selected = -1;

    /** Told once build() has set up the tabs. */
    public interface OnTabLoadListener {
        void onTabLoadCompleteEvent();
    }

    /** Asked before a tapped tab is switched to; return true to cancel the switch. */
    public interface OnTabClickListener {
        /** A tap on a tab that is not selected. */
        boolean onTabSelectEvent(View view, int position);

        /** A tap on the tab already selected. */
        boolean onTabReSelectEvent(View view, int position);
    }

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** Icon width and height in dp. */
    public EasyNavigationBar iconSize(float iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    /** Title size in sp. */
    public EasyNavigationBar tabTextSize(float tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    /** Gap between icon and title in dp. */
    public EasyNavigationBar tabTextTop(float tabTextTop) {
        this.tabTextTop = tabTextTop;
        return this;
    }

    /** Hint dot's offset from the icon's right edge in dp (negative moves it onto the icon). */
    public EasyNavigationBar hintPointLeft(float hintPointLeft) {
        this.hintPointLeft = hintPointLeft;
        return this;
    }

    /** Hint dot's offset from the icon's top in dp. */
    public EasyNavigationBar hintPointTop(float hintPointTop) {
        this.hintPointTop = hintPointTop;
        return this;
    }

    /** Hint dot's diameter in dp. */
    public EasyNavigationBar hintPointSize(float hintPointSize) {
        this.hintPointSize = hintPointSize;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** Background colour of the tab row. */
    public EasyNavigationBar navigationBackground(int navigationBackground) {
        this.navigationBackground = navigationBackground;
        return this;
    }

    /** Kept for the real bar's ViewPager; the stand-in switches fragments without paging. */
    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        return this;
    }

    /** Kept for the real bar's ViewPager; the stand-in's content cannot be swiped. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    /** Kept for the real bar's layout modes; the stand-in has the plain mode only. */
    public EasyNavigationBar mode(int mode) {
        return this;
    }

    /** Height of the tab row in dp. */
    public EasyNavigationBar navigationHeight(float navigationHeight) {
        this.navigationHeight = navigationHeight;
        return this;
    }

    /** Kept for the real bar's centre button; the stand-in has none. */
    public EasyNavigationBar centerLayoutRule(int centerLayoutRule) {
        return this;
    }

    /** Kept for the real bar's padding option; the stand-in spreads the tabs evenly. */
    public EasyNavigationBar hasPadding(boolean hasPadding) {
        return this;
    }

    /** Kept for the real bar's text-size unit; the stand-in uses sp. */
    public EasyNavigationBar textSizeType(int textSizeType) {
        return this;
    }

    public EasyNavigationBar setOnTabLoadListener(OnTabLoadListener onTabLoadListener) {
        this.onTabLoadListener = onTabLoadListener;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    /** Creates the tabs from the settings, selects tab 0 and tells the OnTabLoadListener. */
    public void build() {
        tabRow.removeAllViews();
        icons.clear();
        titles.clear();
        hintPoints.clear();
        tabRow.setBackgroundColor(navigationBackground);
        tabRow.getLayoutParams().height = dp(navigationHeight);
        tabRow.requestLayout();
        for (int i = 0; i < titleItems.length; i++) {
            tabRow.addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        selected = -1;
        if (titleItems.length > 0) {
            switchTo(0);
        }
        if (onTabLoadListener != null) {
            onTabLoadListener.onTabLoadCompleteEvent();
        }
    }

    /**
     * Switches to the tab at position as if it were tapped, except that with showListener false
     * the OnTabClickListener is not asked.
     */
    public void selectTab(int position, boolean showListener) {
        if (showListener && !askListener(tabRow.getChildAt(position), position)) {
            return;
        }
        switchTo(position);
    }

    /** Shows or hides the red dot on the tab at position. */
    public void setHintPoint(int position, boolean isShow) {
        if (position >= 0 && position < hintPoints.size()) {
            hintPoints.get(position).setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public void clearAllHintPoint() {
        for (View hintPoint : hintPoints) {
            hintPoint.setVisibility(GONE);
        }
    }

    /** Test hook: the selected tab's position, -1 before build(). */
    public int getSelectedPosition() {
        return selected;
    }

    private View createTab(int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setContentDescription(titleItems[position]);

        FrameLayout iconFrame = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(scaleType);
        iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(iconSize), dp(iconSize)));
        View hintPoint = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF0000);
        hintPoint.setBackground(dot);
        hintPoint.setVisibility(GONE);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(hintPointSize), dp(hintPointSize));
        dotParams.leftMargin = dp(iconSize + hintPointLeft);
        dotParams.topMargin = dp(hintPointTop);
        iconFrame.addView(hintPoint, dotParams);
        iconFrame.setClipChildren(false);
        tab.setClipChildren(false);
        tab.addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(getContext());
        title.setText(titleItems[position]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(tabTextTop);
        tab.addView(title, titleParams);

        View.OnClickListener onClick = v -> {
            if (askListener(tab, position)) {
                switchTo(position);
            }
        };
        tab.setOnClickListener(onClick);
        icon.setOnClickListener(onClick);
        title.setOnClickListener(onClick);

        icons.add(icon);
        titles.add(title);
        hintPoints.add(hintPoint);
        return tab;
    }

    /** Returns true if the switch may go ahead. */
    private boolean askListener(View tab, int position) {
        if (onTabClickListener == null) {
            return true;
        }
        boolean cancel = position == selected
                ? onTabClickListener.onTabReSelectEvent(tab, position)
                : onTabClickListener.onTabSelectEvent(tab, position);
        return !cancel;
    }

    private void switchTo(int position) {
        for (int i = 0; i < icons.size(); i++) {
            boolean on = i == position;
            int[] iconItems = on ? selectIconItems : normalIconItems;
            if (i < iconItems.length) {
                icons.get(i).setImageResource(iconItems[i]);
            }
            titles.get(i).setTextColor(on ? selectTextColor : normalTextColor);
        }
        if (position != selected && fragmentManager != null && position < fragmentList.size()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment target = fragmentList.get(position);
            if (addedFragments.add(target)) {
                transaction.add(container.getId(), target);
            }
            for (Fragment fragment : addedFragments) {
                if (fragment == target) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        selected = position;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
