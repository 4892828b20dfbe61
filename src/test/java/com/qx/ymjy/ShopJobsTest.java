/*
 * Robolectric tests run the shop screens from MainActivity against the in-process BackendServer
 * and check both what the screens show and what the backend holds afterwards. Each test taps views
 * found by their text, waits with await for asynchronous answers, then reads backend collections
 * as Gson objects through collection, record and held. The tap helpers climb to a clickable
 * ancestor and settle after each click, while row and orderRow climb to the list item a view sits
 * in. Payment results and photo picks come from the PayTask and EasyPhotos test switches, and
 * tearDown resets the paid switch between tests.
 */
package com.qx.ymjy;

import static com.qx.ymjy.AppHarness.await;
import static com.qx.ymjy.AppHarness.clickText;
import static com.qx.ymjy.AppHarness.findText;
import static com.qx.ymjy.AppHarness.settle;
import static com.qx.ymjy.AppHarness.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lzy.ninegrid.NineGridView;
import com.qx.ymjy.activity.ChooseAddressActivity;
import com.qx.ymjy.activity.CommentsActivity;
import com.qx.ymjy.activity.CouponCenterActivity;
import com.qx.ymjy.activity.EnterGoodsOrderActivity;
import com.qx.ymjy.activity.GoodsCateActivity;
import com.qx.ymjy.activity.GoodsCommentsActivity;
import com.qx.ymjy.activity.GoodsDetailActivity;
import com.qx.ymjy.activity.GoodsOrderActivity;
import com.qx.ymjy.activity.GoodsOrderInfoActivity;
import com.qx.ymjy.activity.HotGoodsActivity;
import com.qx.ymjy.activity.MyCouponActivity;
import com.qx.ymjy.activity.ShopCartActivity;
import com.qx.ymjy.activity.TakePhotosActivity;
import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.utils.PreferUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xingliuhua.xlhratingbar.XLHRatingBar;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * The goods shop, goods detail, cart, buying goods, coupons, goods orders
 * and reviews, driven from MainActivity against the backend stand-in; then the client's own rules
 * these jobs rest on. A tall screen keeps whole lists laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class ShopJobsTest {

    /**
     * Runs before every test, so the backend is prepared and the agreement flag is stored before
     * any test builds MainActivity.
     */
    @Before
    public void setUp() throws Exception {
        AppHarness.backend();
        // the user agreement was accepted on an earlier start
        PreferUtils.putBoolean(RuntimeEnvironment.getApplication(), "isAgreement", true);
    }

    @After
    public void tearDown() {
        // Sets the paid switch back to false after each test, so shopCart setting it true cannot
        // make payments answer paid in later tests; goodsOrderPayUnpaid depends on it being false.
        PayTask.setPaidForTest(false);
    }

    /** 商城 → 辅具 shows banner, categories, hot strip, sections and the product grid. */
    @Test
    public void goodsShop() {
        MainActivity main = AppHarness.startMain();
        View goods = goodsTab(main);
        // Two banner items must be bound from the backend's home data.
        assertEquals(2, ((Banner) main.findViewById(R.id.banner_fragment_goods)).getRealCount());
        // three server categories and the local 全部分类; the hot strip (prices) is category 30
        for (String text : new String[]{"听力辅具", "语言训练", "感统训练", "全部分类", "89.00", "25.00", "推荐", "猜你喜欢"}) {
            // The expected text is passed as the failure message, so a failed check names the
            // missing label.
            assertNotNull(text, findText(goods, text));
        }
        // The goods tab must not show 康复读物, although the all-categories screen lists it further
        // down.
        assertNull(findText(goods, "康复读物"));
        // Choosing a category reloads the grid: once 蓝牙助听伴侣 appears, the first grid's 数字助听器 must
        // be gone.
        tap(findText(goods, "听力"));
        await(() -> findText(goods, "蓝牙助听伴侣") != null);
        assertNull(findText(goods, "数字助听器"));

        tap(findText(goods, "全部分类"));
        // started returns the activity that main launched, which lets its own views be searched.
        GoodsCateActivity cate = started(main, GoodsCateActivity.class);
        await(() -> shows(cate, "数字助听器") && shows(cate, "康复读物"));
        tap(cate, "感统训练");
        // Choosing 感统训练 filters the category's goods, so the unrelated 数字助听器 leaves the list.
        await(() -> !shows(cate, "数字助听器"));
        tap(cate, "平衡踏板");
        // The tapped goods travels to the detail screen as the goodsId extra; the default of 0
        // makes a missing extra fail the check.
        assertEquals(4, started(cate, GoodsDetailActivity.class).getIntent().getIntExtra("goodsId", 0));

        // The hot strip's "more" opens its own list, which shows goods of the hot category.
        tap(main.findViewById(R.id.ll_hot_more));
        HotGoodsActivity hot = started(main, HotGoodsActivity.class);
        await(() -> shows(hot, "降噪耳罩") && shows(hot, "感统触觉球"));

        tap(main.findViewById(R.id.riv_go_coupon));
        started(main, CouponCenterActivity.class);
        tap(findText(goods, "蓝牙助听伴侣"));
        // The grid still opens the detail for 蓝牙助听伴侣, with id 10, after the coupon centre was
        // opened over main.
        assertEquals(10, started(main, GoodsDetailActivity.class).getIntent().getIntExtra("goodsId", 0));
    }

    /** Detail, reviews, favourite, share, ship-to address, add to cart, buy now. */
    @Test
    public void goodsDetail() throws Exception {
        // Logs in as the seeded member, whose favourites, addresses and cart the later checks rely
        // on.
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        tap(findText(goodsTab(main), "数字助听器"));
        GoodsDetailActivity detail = started(main, GoodsDetailActivity.class);
        // "评论2" appears once the two seeded reviews have loaded, so the detail's later checks see
        // a bound screen.
        await(() -> shows(detail, "评论2"));
        assertTrue(shows(detail, "1299.00") && shows(detail, "豆豆爸") && shows(detail, "广东省 深圳市 南山区 科技园路1号"));

        // Edits the record that record returns, so review 1 comes back with two images when the
        // comments list loads next.
        record("comments", "id", 1).addProperty("full_images", "a.png,b.png");
        tap(detail.findViewById(R.id.ll_goods_detail_more_comments));
        CommentsActivity comments = started(detail, CommentsActivity.class);
        await(() -> shows(comments, "音质清楚，孩子戴着很舒服") && shows(comments, "续航不错，客服耐心"));
        NineGridView photos = row(findText(root(comments), "音质清楚，孩子戴着很舒服")).findViewById(R.id.ngv_comments);
        // The nine-grid shows one child per image in full_images: a.png and b.png give 2.
        assertEquals(2, photos.getChildCount());
        // the first review gone, a refresh binds the photo-less one to that row: it shows none
        collection("comments").remove(0);
        ((SmartRefreshLayout) comments.findViewById(R.id.srl_comments)).autoRefresh();
        await(() -> !shows(comments, "音质清楚，孩子戴着很舒服"));
        // The row that showed two images is rebound to the photo-less review, and it must be left
        // with no image children.
        assertEquals(0, ((NineGridView) row(findText(root(comments), "续航不错，客服耐心")).findViewById(R.id.ngv_comments)).getChildCount());

        // the seeded member has this goods among the favourites: the tap takes it off, another puts it back
        tap(detail.findViewById(R.id.ll_goods_detail_sc));
        // Looks up the favourite by type and collect_id together; null means the backend removed
        // it.
        await(() -> record("collects", "type", 1, "collect_id", 1) == null);
        tap(detail.findViewById(R.id.ll_goods_detail_sc));
        await(() -> record("collects", "type", 1, "collect_id", 1) != null);

        tap(detail.findViewById(R.id.riv_goods_detail_share));
        settle();
        // The share dialog's URL option copies the goods link to the clipboard; the link ends with
        // the goods id 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_url));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("goodsDetail?id=1"));

        tap(detail.findViewById(R.id.ll_goods_address));
        ChooseAddressActivity choose = started(detail, ChooseAddressActivity.class);
        await(() -> shows(choose, "李强"));
        tap(choose, "李强");
        // Robolectric does not deliver results between activities, so the chooser's result code
        // and intent are handed to the detail by hand.
        shadowOf(detail).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(shows(detail, "北京市 北京市 朝阳区 建国路88号"));

        // add to cart: spec 双耳一对, two of them; the badge counts the cart's lines
        tap(detail.findViewById(R.id.tv_goods_detail_add_gwc));
        // The spec picker dialog opened by the add-to-cart tap is the newest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(findText(picker.getWindow().getDecorView(), "双耳一对"));
        // One tap on add raises the number from 1 to 2, the number the cart line must store.
        tap(picker.findViewById(R.id.riv_dialog_buy_add));
        tap(picker.findViewById(R.id.tv_buy_bottom_enter));
        await(() -> detail.findViewById(R.id.ll_gwc_label).getVisibility() == View.VISIBLE);
        // The badge counts lines, not items: the seeded cart holds two lines
        // (detailSpecPickerRules finds 2), and the new line for sku 102 makes three.
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_gwc_label)).getText().toString());
        assertEquals(2, record("shop_cart", "product_sku_id", 102).get("number").getAsInt());

        tap(detail.findViewById(R.id.tv_goods_detail_buy));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_bottom_enter));
        EnterGoodsOrderActivity order = started(detail, EnterGoodsOrderActivity.class);
        // The order screen receives the address picked above (李强, id 2), not the member's default.
        assertEquals(2, order.getIntent().getIntExtra("addressId", -1));
        // The detail stays open under the order screen, so its cart icon can still be tapped.
        tap(detail.findViewById(R.id.rl_goods_detail_gwc));
        started(detail, ShopCartActivity.class);
    }

    /** The cart lists, edits numbers, deletes, and checks out; bought lines leave it. */
    @Test
    public void shopCart() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        clickText(main, "我的");
        tap(main.findViewById(R.id.ll_shop_cart));
        ShopCartActivity cart = started(main, ShopCartActivity.class);
        await(() -> shows(cart, "助听器电池") && shows(cart, "降噪耳罩"));

        // The battery row is held so that its number view can be read after each server answer.
        View battery = row(findText(root(cart), "助听器电池"));
        TextView number = battery.findViewById(R.id.tv_goods_num);
        tap(battery.findViewById(R.id.riv_goods_add));
        // The seeded line holds 2 batteries, so add shows 3, and the backend record must follow.
        await(() -> number.getText().toString().equals("3"));
        assertEquals(3, record("shop_cart", "id", 1).get("number").getAsInt());
        tap(battery.findViewById(R.id.riv_goods_sub));
        await(() -> number.getText().toString().equals("2"));
        assertEquals(2, record("shop_cart", "id", 1).get("number").getAsInt());

        // Tapping a goods name checks that line before 管理 switches the cart to delete mode.
        tap(cart, "降噪耳罩");
        clickText(cart, "管理");
        clickText(cart, "删除");
        // Deletion asks for confirmation first; only the dialog's confirm sends it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        await(() -> !shows(cart, "降噪耳罩"));
        assertNull(record("shop_cart", "id", 2));

        clickText(cart, "完成");
        tap(cart, "助听器电池");
        // With 2 batteries checked the cart shows ¥79.8 and 结算(2), the count of items.
        assertTrue(shows(cart, "¥79.8") && shows(cart, "结算(2)"));
        clickText(cart, "结算(2)");
        EnterGoodsOrderActivity order = started(cart, EnterGoodsOrderActivity.class);
        // The order screen repeats the 2 items and shows 87.80, the figure the placed order is
        // later found by.
        await(() -> shows(order, "共2件") && shows(order, "87.80"));
        // only this test's own call makes the billing stand-in answer paid: the paid lines leave the cart
        PayTask.setPaidForTest(true);
        clickText(order, "提交订单");
        await(() -> !shows(cart, "助听器电池"));
        assertNull(record("shop_cart", "id", 1));
        JsonObject placed = record("product_order", "total_amount", "87.80");
        assertEquals(1, placed.get("status").getAsInt());
        // The points switch was never tapped, so score_amount is stored as 0.00.
        assertEquals("points count only when used", "0.00", placed.get("score_amount").getAsString());
    }

    /** Buy now with the default address, a coupon and points; the order stays unpaid. */
    @Test
    public void buyGoods() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        tap(findText(goodsTab(main), "数字助听器"));
        GoodsDetailActivity detail = started(main, GoodsDetailActivity.class);
        await(() -> shows(detail, "评论2"));
        tap(detail.findViewById(R.id.tv_goods_detail_buy));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_bottom_enter));
        EnterGoodsOrderActivity order = started(detail, EnterGoodsOrderActivity.class);
        // "共1张优惠券可用" marks that the order screen has loaded the member's coupons.
        await(() -> shows(order, "共1张优惠券可用"));
        // The line offers 120 points for 1.20 yuan, so 100 points count as one yuan.
        assertTrue(shows(order, "张丽") && shows(order, "1299.00") && shows(order, "可用120积分抵扣1.20元"));

        tap(order.findViewById(R.id.rl_enter_order_coupon));
        Dialog coupons = ShadowDialog.getLatestDialog();
        View dialog = coupons.getWindow().getDecorView();
        // The coupon dialog splits coupons into one usable and one unusable.
        assertNotNull(findText(dialog, "可用优惠券(1)"));
        assertNotNull(findText(dialog, "不可用优惠券(1)"));
        tap(findText(dialog, "满100减20"));
        // Taking 满100减20: 1299.00 − 20.00 = 1279.00.
        await(() -> shows(order, "1279.00"));
        assertTrue(shows(order, "优惠券抵扣20.00元"));
        tap(order.findViewById(R.id.riv_enter_course_order_score));
        // Turning points on takes a further 1.20: 1279.00 − 1.20 = 1277.80.
        await(() -> shows(order, "1277.80"));
        ((EditText) order.findViewById(R.id.et_enter_order_remark)).setText("周末送");
        clickText(order, "提交订单");
        // The order screen finishes once the submit answer arrives.
        await(order::isFinishing);

        JsonObject placed = record("product_order", "remark", "周末送");
        // The latest toast is the failure message, so a refused submit shows the server's text.
        assertNotNull(ShadowToast.getTextOfLatestToast(), placed);
        assertEquals(1, placed.get("status").getAsInt());
        assertEquals("1277.80", placed.get("total_amount").getAsString());
        assertEquals("张丽", placed.getAsJsonObject("address").get("name").getAsString());
        // The coupon used on this order is stored with status 3.
        assertEquals(3, record("member_coupon_ticket", "id", 1).get("status").getAsInt());
        // All 120 points were spent, so the member's score falls to 0.
        assertEquals(0, record("members", "id", 1).get("score").getAsInt());
    }

    /** The coupon centre lists claimable coupons; one claimed shows in my coupons. */
    @Test
    public void couponCentre() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        goodsTab(main);
        tap(main.findViewById(R.id.riv_go_coupon));
        CouponCenterActivity centre = started(main, CouponCenterActivity.class);
        await(() -> shows(centre, "满200使用") && shows(centre, "满300减50") && shows(centre, "满100减20"));
        // Claiming goes through the text button on the coupon's own row, not a tap on the row.
        tap(row(findText(root(centre), "满200使用")).findViewById(R.id.tv_item_coupon_text));
        await(() -> record("member_coupon_ticket", "coupon_ticket_id", 2) != null);
        // The claimed coupon is stored for the member with status 1, the usable state that held(1)
        // counts.
        assertEquals(1, record("member_coupon_ticket", "coupon_ticket_id", 2).get("status").getAsInt());
        // one already held (can_take 0) sends no claim
        int before = collection("member_coupon_ticket").size();
        tap(row(findText(root(centre), "满100减20")).findViewById(R.id.tv_item_coupon_text));
        assertEquals(before, collection("member_coupon_ticket").size());

        clickText(centre, "查看我的优惠券");
        MyCouponActivity mine = started(centre, MyCouponActivity.class);
        await(() -> shows(mine, "满200使用"));
        assertTrue(shows(mine, "满100减20"));
    }

    /** My coupons, usable and expired tabs; a coupon's range; 去使用 goes to the app. */
    @Test
    public void myCoupons() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        clickText(main, "我的");
        tap(main.findViewById(R.id.ll_mine_coupon));
        MyCouponActivity mine = started(main, MyCouponActivity.class);
        // Shows the 过期 page before its list is fetched, since listOfPage reads that page
        // fragment's view.
        clickText(mine, "过期");
        RecyclerView usable = listOfPage(mine, 0);
        RecyclerView expired = listOfPage(mine, 1);
        // Counts are taken from the backend, so the list sizes follow the seeded data: status 1
        // usable, status 3 expired.
        int held = held(1);
        int over = held(3);
        // Waits for both pages: the usable list has its coupon and the expired list has one row
        // per expired coupon.
        await(() -> findText(usable, "满100减20") != null && expired.getChildCount() == over);
        // an expired coupon's row shows its own amount and date on the grey card
        assertNotNull(findText(expired, "满50减5"));
        assertNotNull(findText(expired, "有效期：2024-01-31 前可用"));
        clickText(mine, "可用");
        assertEquals(held, usable.getChildCount());
        assertNull(findText(usable, "满50减5"));
        // Tapping a coupon row opens a dialog that shows the coupon's range.
        tap(expired.getChildAt(0));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "限辅具商品使用"));

        tap(findText(usable, "满100减20"));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "限辅具商品使用"));
        // 去使用 on a usable coupon finishes MyCouponActivity, leaving the app's earlier screen
        // showing.
        tap(row(findText(usable, "满100减20")).findViewById(R.id.tv_item_coupon_text));
        assertTrue(mine.isFinishing());
    }

    /** Seven state tabs; cancel from the list; pay, confirm receipt, refund in the detail. */
    @Test
    public void goodsOrders() throws Exception {
        GoodsOrderActivity orders = openGoodsOrders();
        String[] tabs = {"全部", "待支付", "待发货", "待收货", "待评价", "已完成", "已取消"};
        String[] goods = {"发音训练卡", "康复绘本套装", "平衡踏板", "降噪耳罩", "唇读镜", "数字助听器"};
        // Starts at tab 1 and skips 全部; goods[i] belongs only to tab i + 1. For example, tab 3
        // (待收货) must show 平衡踏板 (goods[2]) and none of the others.
        for (int tab = 1; tab < tabs.length; tab++) {
            clickText(orders, tabs[tab]);
            RecyclerView list = listOfPage(orders, tab);
            // Each page loads on its own, so its list is awaited before it is searched.
            await(() -> list.getChildCount() > 0);
            for (int i = 0; i < goods.length; i++) {
                assertEquals(tabs[tab] + " " + goods[i], i + 1 == tab, findText(list, goods[i]) != null);
            }
        }

        clickText(orders, "待支付");
        RecyclerView unpaid = listOfPage(orders, 1);
        // The cancel button belongs to the order row, so the search climbs past the goods row
        // nested inside it.
        tap(orderRow(findText(unpaid, "发音训练卡")).findViewById(R.id.tv_goods_order_list_cancel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        await(() -> findText(unpaid, "发音训练卡") == null);
        // A cancelled order is stored with status 6, the same status goodsOrderPayUnpaid checks
        // after 已取消.
        assertEquals(6, record("product_order", "id", 1).get("status").getAsInt());

        // detail of the 待收货 order: confirm receipt
        clickText(orders, "待收货");
        tap(findText(listOfPage(orders, 3), "平衡踏板"));
        GoodsOrderInfoActivity received = started(orders, GoodsOrderInfoActivity.class);
        await(() -> shows(received, "确认收货"));
        clickText(received, "确认收货");
        await(() -> shows(received, "评价"));
        // Receipt moves order 3 to status 4 (待评价), and the screen shows the receipt time text the
        // backend stored.
        assertEquals(4, record("product_order", "id", 3).get("status").getAsInt());
        assertEquals(record("product_order", "id", 3).get("receipt_time_text").getAsString(),
                ((TextView) received.findViewById(R.id.tv_receipt_time)).getText().toString());
        clickText(received, "评价");
        // 评价 on the detail hands the order id 3 to the review screen.
        assertEquals(3, started(received, GoodsCommentsActivity.class).getIntent().getIntExtra("orderId", 0));

        // detail of the 待发货 order: refund one line with a reason
        clickText(orders, "待发货");
        tap(findText(listOfPage(orders, 2), "康复绘本套装"));
        GoodsOrderInfoActivity paid = started(orders, GoodsOrderInfoActivity.class);
        await(() -> shows(paid, "申请退款"));
        tap(paid, "申请退款");
        Dialog refund = ShadowDialog.getLatestDialog();
        tap(refund.findViewById(R.id.tv_refund_sure));
        // Confirming without a reason is refused with a toast and sends nothing.
        assertEquals("请先选择退款原因", ShadowToast.getTextOfLatestToast());
        tap(findText(refund.getWindow().getDecorView(), "商品质量问题"));
        ((EditText) refund.findViewById(R.id.et_refund_remark)).setText("封面破损");
        tap(refund.findViewById(R.id.tv_refund_sure));
        await(() -> shows(paid, "退款审核中"));
        JsonObject line = record("product_order", "id", 2).getAsJsonArray("product_order_item").get(0).getAsJsonObject();
        // The chosen 商品质量问题 is stored as reason "2", with the typed remark beside it.
        assertEquals("2", line.getAsJsonObject("refund_detail").get("reason").getAsString());
        assertEquals("封面破损", line.getAsJsonObject("refund_detail").get("remark").getAsString());
    }

    /**
     * A 待支付 order paid from its detail goes to the billing stand-in, which answers
     * unpaid, so it stays 待支付; then it is cancelled there.
     */
    @Test
    public void goodsOrderPayUnpaid() throws Exception {
        GoodsOrderActivity orders = openGoodsOrders();
        clickText(orders, "待支付");
        await(() -> findText(listOfPage(orders, 1), "发音训练卡") != null);
        // 立即支付 in the list has no handler of its own: the tap opens the order
        tap(findText(listOfPage(orders, 1), "立即支付"));
        GoodsOrderInfoActivity info = started(orders, GoodsOrderInfoActivity.class);
        await(() -> shows(info, "去支付"));
        clickText(info, "去支付");
        // Confirms the pay dialog; the paid switch is false here, so the payment answers unpaid.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_sure));
        settle();
        // An unpaid answer leaves the detail showing its pay and cancel buttons, and the backend
        // status stays 1.
        assertTrue(shows(info, "去支付") && shows(info, "取消订单"));
        assertEquals(1, record("product_order", "id", 1).get("status").getAsInt());
        clickText(info, "取消订单");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        await(() -> shows(info, "已取消"));
        // Cancelling from the detail stores status 6, and the screen shows 已取消.
        assertEquals(6, record("product_order", "id", 1).get("status").getAsInt());
    }

    /** A rating, text and a photo per line, sent as product_order/comment, more lines than the screen holds; then 已完成. */
    @Test
    public void reviewGoods() throws Exception {
        // Order 4's lines are enlarged in the backend before any screen loads them.
        JsonArray lines = record("product_order", "id", 4).getAsJsonArray("product_order_item");
        for (int id = 81; id <= 86; id++) {
            // deepCopy gives each added line its own object; without it every added line would be
            // one object ending with id 86.
            JsonObject line = lines.get(1).getAsJsonObject().deepCopy();
            line.addProperty("id", id);
            lines.add(line);
        }
        GoodsOrderActivity orders = openGoodsOrders();
        clickText(orders, "待评价");
        RecyclerView toReview = listOfPage(orders, 4);
        await(() -> findText(toReview, "降噪耳罩") != null);
        tap(findText(toReview, "评价"));
        GoodsCommentsActivity review = started(orders, GoodsCommentsActivity.class);
        View muffs = row(findText(root(review), "降噪耳罩"));
        // The fourth star (index 3) gives a score of 4; the fifth gives 5 below.
        tap(((XLHRatingBar) muffs.findViewById(R.id.star_comments)).getChildAt(3));
        ((EditText) muffs.findViewById(R.id.et_comments)).setText("隔音效果好");
        View balls = row(findText(root(review), "感统触觉球"));
        tap(((XLHRatingBar) balls.findViewById(R.id.star_comments)).getChildAt(4));
        ((EditText) balls.findViewById(R.id.et_comments)).setText("孩子很喜欢");

        pickPhoto(review, muffs, "muffs.jpg");
        // The photo tile list holds the picked photo plus the add tile: 2. The untouched row keeps
        // only the add tile: 1.
        await(() -> ((RecyclerView) muffs.findViewById(R.id.rv_comments_img)).getAdapter().getItemCount() == 2);
        assertEquals(1, ((RecyclerView) balls.findViewById(R.id.rv_comments_img)).getAdapter().getItemCount());

        tap(review.findViewById(R.id.tv_comments_commit));
        // Submitting the reviews moves order 4 to status 5 (已完成).
        await(() -> record("product_order", "id", 4).get("status").getAsInt() == 5);
        JsonObject first = record("comments", "content", "隔音效果好");
        assertEquals(4, first.get("score").getAsInt());
        assertEquals(6, first.get("relation_id").getAsInt());
        // The stored full_images ends with the picked file's name.
        assertTrue(first.get("full_images").getAsString().endsWith("muffs.jpg"));
        JsonObject second = record("comments", "content", "孩子很喜欢");
        assertEquals(5, second.get("score").getAsInt());
        // A line with no photo is sent with an empty full_images.
        assertEquals("", second.get("full_images").getAsString());
        // The last copied line, id 86, lies beyond the screen yet is still sent.
        assertNotNull(record("comments", "product_order_item_id", 86));

        // The success dialog arrives after the reviews are answered; its button closes the review
        // screen.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_success) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_success));
        assertTrue(review.isFinishing());
        clickText(orders, "已完成");
        await(() -> findText(listOfPage(orders, 5), "降噪耳罩") != null);
        // The reviewed order has left the 待评价 list.
        assertNull(findText(toReview, "降噪耳罩"));
    }

    /**
     * The detail's spec picker: with the spec unselected, neither the number nor the confirm
     * goes on; the number stays within 1 and the spec's stock; a spec out of stock is not bought;
     * logged out, adding to the cart is refused.
     */
    @Test
    public void detailSpecPickerRules() throws Exception {
        // Nobody is logged in here, which the last cart check depends on.
        MainActivity main = AppHarness.startMain();
        tap(findText(goodsTab(main), "数字助听器"));
        GoodsDetailActivity detail = started(main, GoodsDetailActivity.class);
        await(() -> shows(detail, "评论2"));
        tap(detail.findViewById(R.id.tv_goods_detail_add_gwc));
        Dialog picker = ShadowDialog.getLatestDialog();
        View sub = picker.findViewById(R.id.riv_dialog_buy_sub);
        View add = picker.findViewById(R.id.riv_dialog_buy_add);
        TextView number = picker.findViewById(R.id.tv_dialog_buy_num);
        tap(sub);
        // Without a chosen spec, decreasing is refused with 已无法减少.
        assertEquals("已无法减少", ShadowToast.getTextOfLatestToast());
        tap(findText(picker.getWindow().getDecorView(), "双耳一对"));
        // The number starts at 1, so four taps reach the stock of 5 and the fifth is refused with
        // the stock toast.
        for (int i = 0; i < 5; i++) tap(add);
        assertEquals("5", number.getText().toString());
        assertEquals("当前商品库存为5\n已无法继续增加", ShadowToast.getTextOfLatestToast());

        // Tapping the chosen spec again deselects it.
        tap(findText(picker.getWindow().getDecorView(), "双耳一对"));
        // Clears the earlier toasts, so the next check sees only the toast from this tap.
        ShadowToast.reset();
        tap(add);
        assertEquals("请先选择产品", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(picker.findViewById(R.id.tv_buy_bottom_enter));
        assertEquals("请先选择产品", ShadowToast.getTextOfLatestToast());
        // A refused confirm leaves the picker open.
        assertTrue(picker.isShowing());

        tap(findText(picker.getWindow().getDecorView(), "左耳单只"));
        tap(picker.findViewById(R.id.tv_buy_bottom_enter));
        await(() -> "请登录后操作".equals(ShadowToast.getTextOfLatestToast()));
        // The logged-out add is refused, so the cart keeps its two seeded lines.
        assertEquals(2, collection("shop_cart").size());

        tap(detail.findViewById(R.id.riv_goods_detail_back));
        tap(findText(goodsTab(main), "全部分类"));
        GoodsCateActivity cate = started(main, GoodsCateActivity.class);
        await(() -> shows(cate, "助听器电池"));
        tap(cate, "助听器电池");
        GoodsDetailActivity battery = started(cate, GoodsDetailActivity.class);
        await(() -> shows(battery, "助听器电池"));
        tap(battery.findViewById(R.id.tv_goods_detail_buy));
        Dialog buy = ShadowDialog.getLatestDialog();
        tap(findText(buy.getWindow().getDecorView(), "100粒装"));
        tap(buy.findViewById(R.id.tv_buy_bottom_enter));
        // The 100粒装 spec has no stock, so buying is refused and no order screen starts.
        assertEquals("很抱歉，当前商品没有库存了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(battery).getNextStartedActivity());
    }

    /**
     * The cart and the order screen: nothing checked is not checked out; a number stops at 1; an
     * order without a ship-to address is not placed.
     */
    @Test
    public void cartAndOrderRules() throws Exception {
        AppHarness.loginAs("13800000001");
        // Clears every address's default flag, so the order screen has no ship-to address to fill
        // in.
        for (JsonElement a : collection("addresses")) a.getAsJsonObject().addProperty("is_default_bool", false);
        MainActivity main = AppHarness.startMain();
        clickText(main, "我的");
        tap(main.findViewById(R.id.ll_shop_cart));
        ShopCartActivity cart = started(main, ShopCartActivity.class);
        await(() -> shows(cart, "降噪耳罩"));
        clickText(cart, "结算(0)");
        // With no line checked, 结算(0) is refused and nothing starts.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
        tap(row(findText(root(cart), "降噪耳罩")).findViewById(R.id.riv_goods_sub));
        // The line holds 1 already; decreasing is refused and the backend keeps 1.
        assertEquals("已不能减少", ShadowToast.getTextOfLatestToast());
        assertEquals(1, record("shop_cart", "id", 2).get("number").getAsInt());

        tap(cart, "降噪耳罩");
        clickText(cart, "结算(1)");
        EnterGoodsOrderActivity order = started(cart, EnterGoodsOrderActivity.class);
        // "共0张优惠券可用" marks that the order screen has loaded; no coupon fits this order.
        await(() -> shows(order, "共0张优惠券可用"));
        // With no default address, the no-address block shows.
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_no_address).getVisibility());
        clickText(order, "提交订单");
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The submit is refused, so the backend still holds only its six orders.
        assertEquals(6, collection("product_order").size());
    }

    /**
     * What each order row offers by state, as the list adapter has it: 待支付 cancel and pay,
     * 待收货 logistics and receipt, 待评价 logistics and review, the others nothing.
     */
    @Test
    public void orderListOffersByState() throws Exception {
        GoodsOrderActivity orders = openGoodsOrders();
        RecyclerView all = listOfPage(orders, 0);
        await(() -> findText(all, "数字助听器") != null);
        // Each entry gives the goods name, the state label and then the buttons that row must
        // offer.
        String[][] offers = {
                {"发音训练卡", "待支付", "取消订单", "立即支付"},
                {"康复绘本套装", "待发货"},
                {"平衡踏板", "待收货", "物流单号", "确认收货"},
                {"降噪耳罩", "待评价", "物流单号", "评价"},
                {"唇读镜", "已完成"},
                {"数字助听器", "已取消"}};
        String[] buttons = {"取消订单", "申请退款", "立即支付", "确认收货", "物流单号", "评价"};
        for (String[] offer : offers) {
            View order = orderRow(findText(all, offer[0]));
            assertNotNull(offer[0], findText(order, offer[1]));
            for (String button : buttons) {
                // A button must show exactly when the entry lists it. For example, 降噪耳罩 shows 物流单号
                // and 评价 but not 取消订单.
                boolean offered = Arrays.asList(offer).contains(button);
                assertEquals(offer[0] + " " + button, offered, findText(order, button) != null);
            }
        }
    }

    /** The review screen takes no photo when none is picked, and at most nine per line. */
    @Test
    public void reviewPhotoRules() throws Exception {
        GoodsOrderActivity orders = openGoodsOrders();
        clickText(orders, "待评价");
        await(() -> findText(listOfPage(orders, 4), "评价") != null);
        tap(findText(listOfPage(orders, 4), "评价"));
        GoodsCommentsActivity review = started(orders, GoodsCommentsActivity.class);
        View muffs = row(findText(root(review), "降噪耳罩"));
        RecyclerView images = muffs.findViewById(R.id.rv_comments_img);
        // With no photo yet, the only tile is the add tile.
        tap(images.getChildAt(0));
        Intent request = shadowOf(review).getNextStartedActivity();
        // An empty pick makes TakePhotosActivity finish without a photo.
        EasyPhotos.setPickedForTest(Collections.emptyList());
        TakePhotosActivity picker = Robolectric.buildActivity(TakePhotosActivity.class, request).setup().get();
        settle();
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the result itself, so it is handed to the review screen.
        shadowOf(review).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        // The empty result adds nothing, leaving the add tile alone.
        assertEquals(1, images.getAdapter().getItemCount());

        for (int i = 1; i <= 9; i++) {
            pickPhoto(review, muffs, "p" + i + ".jpg");
            final int picked = i;
            // After i photos the list holds min(i + 1, 9) tiles: 8 photos and the add tile make 9,
            // and the ninth photo replaces the tile.
            await(() -> images.getAdapter().getItemCount() == Math.min(picked + 1, 9));
        }
        // nine photos and no add tile left
        assertEquals(9, images.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** 商城 → 辅具: the goods tab's list, once its first grid has come. */
    /** Logged in, 我的 → 商品订单. */
    private static GoodsOrderActivity openGoodsOrders() throws Exception {
        // Opening the order list needs a logged-in member; the orders belong to 13800000001.
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        clickText(main, "我的");
        tap(main.findViewById(R.id.riv_mine_shop));
        return started(main, GoodsOrderActivity.class);
    }

    /**
     * Opens 商城 and then 辅具, and returns only after the first grid shows 数字助听器, so callers search a
     * bound list.
     */
    private static View goodsTab(MainActivity main) {
        clickText(main, "商城");
        clickText(main, "辅具");
        View goods = main.findViewById(R.id.rv_fragment_goods);
        await(() -> findText(goods, "数字助听器") != null);
        return goods;
    }

    /** The list of the pager's page at that index (the order and coupon tab screens). */
    private static RecyclerView listOfPage(Activity activity, int page) {
        // Both the order screen and the coupon screen use this pager id, and each page keeps its
        // list under the same id.
        ViewPager pager = activity.findViewById(R.id.vp_base_my_order);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.rv_fragment_base_list);
    }

    /** Picks a photo (a real file) through the row's add tile, TakePhotosActivity and the picker. */
    private static void pickPhoto(GoodsCommentsActivity review, View row, String name) throws Exception {
        // Writes a real three-byte file, so the picked photo's path exists on disk.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        RecyclerView images = row.findViewById(R.id.rv_comments_img);
        // The add tile is always the last child of the row's photo list.
        tap(images.getChildAt(images.getChildCount() - 1));
        // Robolectric only records the intent, so the picker is built by hand from that same
        // intent.
        Intent request = shadowOf(review).getNextStartedActivity();
        Photo photo = new Photo(file.getAbsolutePath());
        // The picked photo is set before the picker is built, so the picker returns it.
        EasyPhotos.setPickedForTest(Collections.singletonList(photo));
        TakePhotosActivity picker = Robolectric.buildActivity(TakePhotosActivity.class, request).setup().get();
        settle();
        // Hands the picker's result back to the review screen, which then adds the photo tile.
        shadowOf(review).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** Taps the shown view with that text as AppHarness.clickText does, also inside a list row. */
    private static void tap(Activity activity, String text) {
        View view = findText(root(activity), text);
        // A missing text fails the test with that text named, rather than with a null tap.
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        tap(view);
    }

    /** Taps the view (or its clickable parent) and lets the answers come in. */
    private static void tap(View view) {
        // A null view fails the test with a clear message.
        if (view == null) throw new AssertionError("nothing to tap");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Runs pending work after the click, so server answers and screen updates are in place
        // before the next check.
        settle();
    }

    /** The list row the view is in. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The view returned is the RecyclerView's direct child, the item view the adapter bound.
        return view;
    }

    /** The order row of the order list (not the goods row nested in it). */
    private static View orderRow(View view) {
        // row stops at the goods row inside the order's inner list.
        View row = row(view);
        // Climbs once more from that goods row's list to the outer order row; a row without a
        // parent view is passed on as it is.
        return row(row.getParent() instanceof View ? (View) row.getParent() : row);
    }

    private static View root(Activity activity) {
        // Searches the activity's decor view, so every view in its window is found.
        return activity.getWindow().getDecorView();
    }

    private static boolean shows(Activity activity, String text) {
        return findText(root(activity), text) != null;
    }

    private static JsonArray collection(String name) {
        try {
            // IOException is rethrown as AssertionError, so await lambdas can call this without
            // declaring exceptions.
            return BackendServer.start().collection(name).getAsJsonArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's record of that collection whose field has that value, or null. */
    private static JsonObject record(String coll, String field, Object value) {
        for (JsonElement e : collection(coll)) {
            JsonObject r = e.getAsJsonObject();
            // Values are compared as strings, so a number like 1 and text like "87.80" are matched
            // alike; records without the field are skipped.
            if (r.has(field) && r.get(field).getAsString().equals(String.valueOf(value))) return r;
        }
        // The first match is returned, and null means no record matched.
        return null;
    }

    /** How many coupons of that status the seeded member holds in the stand-in. */
    private static int held(int status) {
        int n = 0;
        for (JsonElement e : collection("member_coupon_ticket")) {
            JsonObject c = e.getAsJsonObject();
            // Counts only member 1's coupons in the given status.
            if (c.get("member_id").getAsInt() == 1 && c.get("status").getAsInt() == status) n++;
        }
        return n;
    }

    /** The stand-in's record of that collection with both field values, or null. */
    private static JsonObject record(String coll, String field, Object value, String field2, Object value2) {
        for (JsonElement e : collection(coll)) {
            JsonObject r = e.getAsJsonObject();
            if (r.has(field) && r.get(field).getAsString().equals(String.valueOf(value))
                    && r.has(field2) && r.get(field2).getAsString().equals(String.valueOf(value2))) return r;
        }
        // Both fields must match in the same record, otherwise the result is null.
        return null;
    }
}
