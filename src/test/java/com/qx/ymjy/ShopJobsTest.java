package com.qx.ymjy;

import static com.qx.ymjy.AppHarness.await;
import static com.qx.ymjy.AppHarness.clickText;
import static com.qx.ymjy.AppHarness.findText;
import static com.qx.ymjy.AppHarness.settle;
import static com.qx.ymjy.AppHarness.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.qx.ymjy.activity.CouponCenterActivity;
import com.qx.ymjy.activity.GoodsCateActivity;
import com.qx.ymjy.activity.GoodsDetailActivity;
import com.qx.ymjy.activity.HotGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 17-22, 47 and 48: the goods shop, goods detail, cart, buying goods, coupons, goods orders
 * and reviews, driven from MainActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class ShopJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.backend();
    }

    /** Job 17: 商城 → 辅具 shows banner, categories, hot strip, sections and the product grid. */
    @Test
    public void goodsShop() {
        MainActivity main = AppHarness.startMain();
        clickText(main, "商城");
        clickText(main, "辅具");
        View goods = main.findViewById(R.id.rv_fragment_goods);
        await(() -> findText(goods, "唇读镜") != null);
        // three server categories and the local 全部分类; the hot strip (prices) is category 30
        for (String text : new String[]{"听力辅具", "语言训练", "感统训练", "全部分类", "89.00", "25.00", "推荐", "猜你喜欢"}) {
            assertNotNull(text, findText(goods, text));
        }
        assertNull(findText(goods, "康复读物"));
        tap(findText(goods, "听力"));
        await(() -> findText(goods, "蓝牙助听伴侣") != null);
        assertNull(findText(goods, "唇读镜"));

        tap(findText(goods, "全部分类"));
        GoodsCateActivity cate = started(main, GoodsCateActivity.class);
        await(() -> shows(cate, "数字助听器") && shows(cate, "康复读物"));
        tap(cate, "感统训练");
        await(() -> !shows(cate, "数字助听器"));
        assertNotNull(findText(root(cate), "平衡踏板"));
        tap(cate, "平衡踏板");
        assertEquals(4, started(cate, GoodsDetailActivity.class).getIntent().getIntExtra("goodsId", 0));

        main.findViewById(R.id.ll_hot_more).performClick();
        HotGoodsActivity hot = started(main, HotGoodsActivity.class);
        await(() -> shows(hot, "降噪耳罩") && shows(hot, "感统触觉球"));

        main.findViewById(R.id.riv_go_coupon).performClick();
        started(main, CouponCenterActivity.class);
        tap(findText(goods, "蓝牙助听伴侣"));
        assertEquals(10, started(main, GoodsDetailActivity.class).getIntent().getIntExtra("goodsId", 0));
    }

    /** Taps the shown view with that text as AppHarness.clickText does, also inside a list row. */
    private static void tap(Activity activity, String text) {
        View view = findText(root(activity), text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        tap(view);
    }

    /**
     * Taps the view (or its clickable parent). A tap on a list row or on a row button that the
     * adapter registered goes to the adapter's listener with the row's position, as the adapter
     * library's own click binding does; that binding calls RecyclerView 1.2's
     * getBindingAdapterPosition, which the RecyclerView 1.1.0 on the class path lacks.
     */
    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        try {
            view.performClick();
        } catch (NoSuchMethodError e) {
            View row = view;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            RecyclerView list = (RecyclerView) row.getParent();
            BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
            int position = list.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
            if (view == row) {
                adapter.getOnItemClickListener().onItemClick(adapter, view, position);
            } else {
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, view, position);
            }
        }
        settle();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shows(Activity activity, String text) {
        return findText(root(activity), text) != null;
    }
}
