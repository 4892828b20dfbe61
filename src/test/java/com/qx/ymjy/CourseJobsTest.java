/*
 * Robolectric tests that drive the app's course screens from MainActivity: the catalogue, course
 * detail, buying or claiming a course, and the course order list and order detail. Each test taps
 * views by their visible text through click, clickText and clickIn, which run settle after each
 * tap so replies arrive before the next check. The tests then read results two ways: from the
 * views, and from the BackendServer collections, whose records they look up with record, last and
 * favourite. Some steps depend on what the app did before, so they only make sense in order, and
 * tearDown resets the static Alipay flag that some tests turn on.
 */
package com.qx.ymjy;

import static com.qx.ymjy.AppHarness.await;
import static com.qx.ymjy.AppHarness.findText;
import static com.qx.ymjy.AppHarness.settle;
import static com.qx.ymjy.AppHarness.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qx.ymjy.activity.AllCourseToolsActivity;
import com.qx.ymjy.activity.ChooseAddressActivity;
import com.qx.ymjy.activity.CourseCateActivity;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.activity.CourseLiveActivity;
import com.qx.ymjy.activity.CourseOrderActivity;
import com.qx.ymjy.activity.CourseOrderInfoActivity;
import com.qx.ymjy.activity.CourseVideoDetailActivity;
import com.qx.ymjy.activity.EnterCourseOrderActivity;
import com.qx.ymjy.activity.LogisticsActivity;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.backend.BackendServer;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The course catalogue, a course's detail, buying a course and my course
 * orders, driven from MainActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CourseJobsTest {
    /**
     * The backend's data is shared by the app under test and the assertions, which read its JSON
     * collections directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test keeps orders, coupons and favourites made by one test out
        // of the next.
        server = AppHarness.backend();
    }

    @After
    public void tearDown() {
        // PayTask's paid flag is static, so a test that sets it to true would otherwise make later
        // tests' payments succeed.
        PayTask.setPaidForTest(false);
    }

    @Test
    public void catalogueShowsCategoriesGroupsAndOpensCategoryAndLiveScreens() {
        MainActivity main = shop();
        assertShows(main, "发音与表达");
        assertShows(main, "全部分类");
        assertShows(main, "免费领取");
        Banner banner = main.findViewById(R.id.banner_fragment_course);
        // The banner's ViewPager2 holds its pages in an inner RecyclerView, which is child 0, so
        // the current page's view holder is found there once it is bound.
        RecyclerView banners = (RecyclerView) banner.getViewPager2().getChildAt(0);
        await(() -> banners.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()) != null);
        click(banners.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView);
        // A missing course_id extra reads as 0, so a tap that opened no course shows up as a
        // mismatch here.
        assertEquals(1, started(main, CourseDetailActivity.class).getIntent().getIntExtra("course_id", 0));

        clickText(main, "听觉训练");
        CourseCateActivity cate = started(main, CourseCateActivity.class);
        ViewPager pager = cate.findViewById(R.id.vp_content);
        await(() -> pager.getAdapter() != null);
        // The category screen must open with the tapped category's tab already selected, not tab
        // 0.
        int chosen = tab(cate.findViewById(R.id.tl_center), "听觉训练");
        assertEquals(chosen, pager.getCurrentItem());
        View page = page(pager, chosen);
        await(() -> findText(page, "听觉辨音入门") != null);
        // The page filters by category, so a course from another category must be absent.
        assertNull(findText(page, "儿童发音训练十二讲"));
        clickText(cate, "认知启蒙");
        View empty = page(pager, tab(cate.findViewById(R.id.tl_center), "认知启蒙"));
        await(() -> findText(empty, "暂无相关课程") != null);
        // The earlier page view is still reachable after switching tabs, so its course row can
        // still be tapped.
        click(findText(page, "听觉辨音入门"));
        assertEquals(2, started(cate, CourseDetailActivity.class).getIntent().getIntExtra("course_id", 0));
        // Every grid entry opens its own category's tab with its courses.
        for (String[] entry : new String[][]{{"社交沟通", "轮流与等待游戏课"}, {"绘本阅读", "绘本讲述入门"}, {"家庭训练", "居家康复每日练"}}) {
            clickText(main, entry[0]);
            CourseCateActivity opened = started(main, CourseCateActivity.class);
            ViewPager tabs = opened.findViewById(R.id.vp_content);
            await(() -> tabs.getAdapter() != null);
            // The category name is the assert message, so a failure names which grid entry opened
            // the wrong tab.
            assertEquals(entry[0], tab(opened.findViewById(R.id.tl_center), entry[0]), tabs.getCurrentItem());
            View shown = page(tabs, tabs.getCurrentItem());
            await(() -> findText(shown, entry[1]) != null);
        }

        clickText(main, "直播课");
        CourseLiveActivity live = started(main, CourseLiveActivity.class);
        await(() -> findText(root(live), "语言表达直播课") != null);
        // The live screen's first tab is the featured-teacher tab.
        assertEquals(0, tab(live.findViewById(R.id.tl_course_live), "名师直播"));
        assertShows(live, "直播中...");
        assertShows(live, "立即报名");
    }

    @Test
    public void courseDetailShowsInfoToolsFavouriteShareServiceAndStudyPage() throws Exception {
        // Logging in first lets the detail screen show the member's enrolment and favourite state.
        AppHarness.loginAs("13800000001");
        MainActivity main = shop();
        clickText(main, "儿童发音训练十二讲");
        CourseDetailActivity detail = started(main, CourseDetailActivity.class);
        await(() -> shows(detail, "口肌训练套装"));
        assertShows(detail, "康复师主讲");
        assertShows(detail, "已报名");
        // Lessons stay hidden until their unit is expanded by the tap below.
        assertNull(findText(root(detail), "第1课 舌头操"));
        clickText(detail, "第一单元 口部运动");
        assertShows(detail, "第1课 舌头操");

        clickText(detail, "查看全部教具");
        AllCourseToolsActivity tools = started(detail, AllCourseToolsActivity.class);
        await(() -> shows(tools, "训练吹笛"));
        // Tapping a category tab on the tools screen swaps the list, so a tool from the other
        // category appears.
        clickText(tools, "发音卡片");
        await(() -> shows(tools, "发音图卡"));

        // The member starts with course 1 favourited, so the first tap removes the record and the
        // second adds it back.
        assertNotNull(favourite());
        click(detail.findViewById(R.id.ll_course_detail_sc));
        assertNull(favourite());
        click(detail.findViewById(R.id.ll_course_detail_sc));
        assertNotNull(favourite());

        click(detail.findViewById(R.id.riv_detail_share));
        clickIn(ShadowDialog.getLatestDialog(), "复制链接");
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the course id, here 1.
        assertEquals("https://share.example/share/#/pages/detail/courseDetail?id=1",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.riv_detail_share));
        clickIn(ShadowDialog.getLatestDialog(), "微信好友");
        Dialog loading = ShadowDialog.getLatestDialog();
        // The WeChat share shows a loading dialog, and the step waits until it closes.
        await(() -> !loading.isShowing());

        clickText(detail, "客服");
        // The customer-service button opens the in-app web screen, passing the chat address in the
        // url extra.
        assertEquals("https://service.example/chat",
                started(detail, BaseH5Activity.class).getIntent().getStringExtra("url"));

        clickText(detail, "已报名");
        // Tapping the enrolled label asks whether to study; confirming opens the video course page
        // for the same course.
        clickIn(ShadowDialog.getLatestDialog(), "去学习");
        assertEquals(1, started(detail, CourseVideoDetailActivity.class).getIntent().getIntExtra("course_id", 0));
    }

    @Test
    public void buyingACourseRerunsPreAddAndLeavesTheOrderUnpaid() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = shop();
        EnterCourseOrderActivity order = orderScreen(main);
        // The payable amount is the goods total plus freight: 101.5 + 10.00 = 111.5.
        await(() -> "111.5".equals(text(order, R.id.tv_enter_course_order_real_price)));
        assertEquals("101.5", text(order, R.id.tv_enter_course_order_total_price));
        assertEquals("10.00", text(order, R.id.tv_freight_amount));
        assertEquals("张丽", text(order, R.id.tv_enter_course_order_address_name));
        assertEquals("共2张优惠券可用", text(order, R.id.tv_enter_course_order_coupon));

        click(row(order, "共读手账").findViewById(R.id.riv_enter_course_order_tools_add));
        // Adding one more reading journal raises the payable amount from 111.5 to 124.
        await(() -> "124".equals(text(order, R.id.tv_enter_course_order_real_price)));
        click(row(order, "亲子绘本套装").findViewById(R.id.riv_enter_course_order_tools_sub));
        // Decreasing is refused at the lowest count, and a toast is shown instead of a change.
        assertEquals("已无法降低", ShadowToast.getTextOfLatestToast());

        click(order.findViewById(R.id.rl_enter_course_order_coupon));
        clickIn(ShadowDialog.getLatestDialog(), "8折");
        // The chosen coupon deducts 15.00, so 124 − 15.00 = 109.
        await(() -> "109".equals(text(order, R.id.tv_enter_course_order_real_price)));
        assertEquals("优惠券抵扣15.00元", text(order, R.id.tv_enter_course_order_coupon));
        // 120 points are worth 1.20, and switching them on gives 109 − 1.20 = 107.8.
        assertEquals("可用120积分抵扣1.20元", text(order, R.id.tv_score));
        click(order.findViewById(R.id.riv_enter_course_order_score));
        await(() -> "107.8".equals(text(order, R.id.tv_enter_course_order_real_price)));

        click(order.findViewById(R.id.rl_enter_course_order_location));
        ChooseAddressActivity choose = started(order, ChooseAddressActivity.class);
        await(() -> shows(choose, "李强"));
        clickText(choose, "李强");
        // Robolectric does not pass results back on its own, so the address screen's result intent
        // is handed to the order screen by hand.
        shadowOf(order).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("李强", text(order, R.id.tv_enter_course_order_address_name));

        clickText(order, "提交订单");
        await(order::isFinishing);
        // The newest record in course_orders is the order just placed, and the test keeps reading
        // it as the app updates it.
        JsonObject placed = last(server.collection("course_orders"));
        // pay_type is written by the pay request that follows order creation, so the test waits
        // for it before settling.
        await(() -> placed.has("pay_type"));
        settle();
        assertEquals(4, placed.get("course_id").getAsInt());
        // PayTask is not marked paid in this test, so the order stays at status 1, which the
        // unpaid tab lists.
        assertEquals(1, placed.get("status").getAsInt());
        // Amounts are stored with two decimals, matching the 107.8, 15 and 1.20 traced above.
        assertEquals("107.80", placed.get("total_amount").getAsString());
        assertEquals("15.00", placed.get("coupon_amount").getAsString());
        assertEquals("1.20", placed.get("score_amount").getAsString());
        assertEquals("李强", placed.getAsJsonObject("address").get("name").getAsString());
        // The second item has quantity 2, matching the one extra tap on the plus button.
        assertEquals(2, placed.getAsJsonArray("items").get(1).getAsJsonObject().get("number").getAsInt());
        assertEquals("alipay", placed.get("pay_type").getAsString());
        // Using coupon 12 and all 120 points changes the coupon's status to 3 and leaves the
        // member with a score of 0.
        assertEquals(3, record("member_coupon_ticket", 12).get("status").getAsInt());
        assertEquals(0, record("members", 1).get("score").getAsInt());
        // An unpaid result starts no follow-up screen; the order screen just finishes.
        assertNull(shadowOf(order).getNextStartedActivity());

        CourseOrderActivity orders = myCourseOrders(main);
        clickText(orders, "待付款");
        View unpaid = page(orders.findViewById(R.id.vp_base_my_order), 1);
        await(() -> findText(unpaid, "绘本共读方法") != null);
        assertNotNull(findText(unpaid, "107.80"));
    }

    @Test
    public void freeClaimOffersStudyAndPaidAlipayOpensCourseOrders() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = shop();
        clickText(main, "听觉辨音入门");
        CourseDetailActivity free = started(main, CourseDetailActivity.class);
        await(() -> shows(free, "免费领取"));
        click(free.findViewById(R.id.tv_course_detail_buy));
        EnterCourseOrderActivity claim = started(free, EnterCourseOrderActivity.class);
        await(() -> text(claim, R.id.tv_enter_course_time).startsWith("课程有效期至:"));
        clickText(claim, "提交订单");
        await(() -> shows(free, "已报名"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // A free claim is saved straight away with status 2, with no pay step.
        assertEquals(2, last(server.collection("course_orders")).get("status").getAsInt());

        // With PayTask reporting success, submitting opens the course order list instead of just
        // finishing.
        PayTask.setPaidForTest(true);
        clickText(main, "绘本共读方法");
        CourseDetailActivity paid = started(main, CourseDetailActivity.class);
        await(() -> shows(paid, "家长必学"));
        clickText(paid, "立即购买");
        EnterCourseOrderActivity order = started(paid, EnterCourseOrderActivity.class);
        await(() -> "59".equals(text(order, R.id.tv_enter_course_order_real_price)));
        clickText(order, "提交订单");
        await(() -> shadowOf(order).peekNextStartedActivity() != null);
        started(order, CourseOrderActivity.class);
        // The points switch is never touched in this flow, so score_amount stays 0.00.
        assertEquals("points count only when used", "0.00", last(server.collection("course_orders")).get("score_amount").getAsString());
    }

    @Test
    public void preAddRefusesWhileTheCourseHasAnUnpaidOrder() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = shop();
        clickText(main, "直播课");
        CourseLiveActivity live = started(main, CourseLiveActivity.class);
        await(() -> shows(live, "语言表达直播课"));
        clickText(live, "语言表达直播课");
        CourseDetailActivity detail = started(live, CourseDetailActivity.class);
        await(() -> shows(detail, "直播互动"));
        clickText(detail, "立即购买");
        EnterCourseOrderActivity order = started(detail, EnterCourseOrderActivity.class);
        // The live course already has an unpaid order, so the order screen closes at once, shows
        // the toast below and sends the user to the order list.
        await(order::isFinishing);
        assertEquals("您有该课程的待支付订单，请先完成支付", ShadowToast.getTextOfLatestToast());
        started(order, CourseOrderActivity.class);
    }

    @Test
    public void myCourseOrdersFilterByStateCancelAndPayUnpaid() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        CourseOrderActivity orders = myCourseOrders(main);
        ViewPager pager = orders.findViewById(R.id.vp_base_my_order);
        View all = page(pager, 0);
        await(() -> findText(all, "绘本共读方法") != null);
        assertNotNull(findText(all, "儿童发音训练十二讲"));
        // Each tab is selected before its page is read, so all four page fragments have views by
        // the combined wait below.
        clickText(orders, "待付款");
        View unpaid = page(pager, 1);
        clickText(orders, "已付款");
        View paid = page(pager, 2);
        clickText(orders, "已取消");
        View cancelled = page(pager, 3);
        // Pages are 0 all, 1 unpaid, 2 paid, 3 cancelled, and each must list only its state's
        // courses.
        await(() -> findText(unpaid, "语言表达直播课") != null && findText(paid, "儿童发音训练十二讲") != null
                && findText(cancelled, "绘本共读方法") != null);
        assertNull(findText(unpaid, "儿童发音训练十二讲"));
        assertNull(findText(paid, "绘本共读方法"));

        click(findText(unpaid, "语言表达直播课"));
        CourseOrderInfoActivity info = started(orders, CourseOrderInfoActivity.class);
        await(() -> shows(info, "待支付"));
        clickText(info, "去支付");
        clickIn(ShadowDialog.getLatestDialog(), "确认支付");
        // record returns the stored JSON object, so the awaits below see changes the app makes
        // through the backend.
        JsonObject order = record("course_orders", 2);
        await(() -> order.has("pay_type"));
        settle();
        assertEquals("alipay", order.get("pay_type").getAsString());
        // Without PayTask's paid flag the pay request leaves the order at status 1, and the detail
        // still reads pending.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("待支付", text(info, R.id.tv_course_order_info_status));

        // The unpaid page view is still attached after the detail screen opened, so its cancel
        // button can be tapped.
        click(findText(unpaid, "取消订单"));
        clickIn(ShadowDialog.getLatestDialog(), "确定");
        await(() -> findText(unpaid, "语言表达直播课") == null);
        // Cancelling sets status 3, and a freshly opened order list then shows the order under
        // cancelled.
        assertEquals(3, order.get("status").getAsInt());
        CourseOrderActivity again = myCourseOrders(main);
        clickText(again, "已取消");
        View nowCancelled = page(again.findViewById(R.id.vp_base_my_order), 3);
        await(() -> findText(nowCancelled, "语言表达直播课") != null);
    }

    @Test
    public void orderDetailRefundsOnlyStateTwoItemsAndOpensLogisticsAndCourse() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        CourseOrderActivity orders = myCourseOrders(main);
        clickText(orders, "已付款");
        View paid = page(orders.findViewById(R.id.vp_base_my_order), 2);
        await(() -> findText(paid, "儿童发音训练十二讲") != null);
        click(findText(paid, "儿童发音训练十二讲"));
        CourseOrderInfoActivity info = started(orders, CourseOrderInfoActivity.class);
        await(() -> shows(info, "已支付"));
        JsonObject order = record("course_orders", 1);

        assertEquals("154", text(info, R.id.tv_course_order_info_total_price));
        Dialog before = ShadowDialog.getLatestDialog();
        // This row's tool already shows refund under review, so tapping it opens no dialog, which
        // the assertSame below checks.
        click(row(info, "发音卡片").findViewById(R.id.tv_tools_back_money));
        assertEquals("退款审核中", ((TextView) row(info, "发音卡片").findViewById(R.id.tv_tools_back_money)).getText().toString());
        assertSame(before, ShadowDialog.getLatestDialog());
        click(row(info, "口肌训练套装").findViewById(R.id.tv_tools_back_money));
        Dialog refund = ShadowDialog.getLatestDialog();
        assertTrue(refund != before && refund.isShowing());
        clickIn(refund, "确定");
        // Confirming without a reason only shows a toast and keeps the dialog open.
        assertEquals("请先选择退款原因", ShadowToast.getTextOfLatestToast());
        clickIn(refund, "教具有损坏");
        clickIn(refund, "确定");
        JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
        // The first item in the order's items array is the one refunded, and it moves to state 3
        // with the chosen reason's code 12.
        await(() -> item.get("state").getAsInt() == 3);
        assertEquals(12, item.get("refund_reason").getAsInt());
        await(() -> "退款审核中".equals(((TextView) row(info, "口肌训练套装").findViewById(R.id.tv_tools_back_money)).getText().toString()));

        click(row(info, "口肌训练套装").findViewById(R.id.tv_tools_see_logistics));
        LogisticsActivity logistics = started(info, LogisticsActivity.class);
        await(() -> shows(logistics, "SF1234567890"));
        clickText(logistics, "确认收货");
        // Confirming receipt on the logistics screen sets the item's delivery_state to 3.
        await(() -> item.get("delivery_state").getAsInt() == 3);
        await(() -> shows(logistics, "已收货"));

        // Each listed view id is checked against a fixed constant, so the taps on these ids below
        // find the expected views.
        assertArrayEquals(new int[]{2131297765, 2131297766, 2131297772, 2131297251, 2131297713, 2131297800, 2131297339, 2131297746},
                new int[]{R.id.tv_course_order_info_back_money, R.id.tv_course_order_info_cancel, R.id.tv_course_order_info_pay,
                        R.id.riv_finish, R.id.tv_ckwl, R.id.tv_course_over, R.id.rl_choose_class, R.id.tv_course_back_money});
        click(info.findViewById(R.id.tv_ckwl));
        assertEquals("订单编号复制成功", ShadowToast.getTextOfLatestToast());
        // The order-number button copies the record's order_no to the clipboard.
        assertEquals(order.get("order_no").getAsString(), ((ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        click(info.findViewById(R.id.rl_choose_class));
        assertEquals(1, started(info, CourseDetailActivity.class).getIntent().getIntExtra("course_id", 0));
        click(info.findViewById(R.id.riv_finish));
        assertTrue(info.isFinishing());
    }

    @Test
    public void payTypeGoesBackToAlipayAfterAFailedPayRequest() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        CourseOrderActivity orders = myCourseOrders(main);
        clickText(orders, "待付款");
        View unpaid = page(orders.findViewById(R.id.vp_base_my_order), 1);
        await(() -> findText(unpaid, "语言表达直播课") != null);
        click(findText(unpaid, "语言表达直播课"));
        CourseOrderInfoActivity info = started(orders, CourseOrderInfoActivity.class);
        await(() -> shows(info, "待支付"));
        JsonObject order = record("course_orders", 2);

        // Choosing WeChat Pay in the dialog is stored as pay_type wechat.
        payWith(info, "微信支付");
        await(() -> order.has("pay_type"));
        assertEquals("wechat", order.get("pay_type").getAsString());

        // The stand-in starts over and forgets the login, so the next pay request is refused.
        server.reset();
        // After reset the earlier record objects are gone, so the order is looked up again.
        JsonObject again = record("course_orders", 2);
        payWith(info, "微信支付");
        await(() -> "请登录后操作".equals(ShadowToast.getTextOfLatestToast()));
        AppHarness.loginAs("13800000001");
        clickText(info, "去支付");
        clickIn(ShadowDialog.getLatestDialog(), "确认支付");
        await(() -> again.has("pay_type"));
        // After the refused request the dialog's choice is back at Alipay, since only confirm was
        // tapped this time.
        assertEquals("alipay", again.get("pay_type").getAsString());
    }

    /**
     * The same dialog object takes both taps: first the payment method, then the confirm button.
     */
    private void payWith(CourseOrderInfoActivity info, String method) {
        clickText(info, "去支付");
        Dialog pay = ShadowDialog.getLatestDialog();
        clickIn(pay, method);
        clickIn(pay, "确认支付");
    }

    /** Starts the app and opens 商城, whose first tab is 课程, once its lists are in. */
    private MainActivity shop() {
        MainActivity main = AppHarness.startMain();
        clickText(main, "商城");
        // Both texts must appear, so the course list and the live entry have loaded before the
        // test goes on.
        await(() -> shows(main, "儿童发音训练十二讲") && shows(main, "直播课"));
        return main;
    }

    /** 我的 → 我的课程. */
    private CourseOrderActivity myCourseOrders(MainActivity main) {
        clickText(main, "我的");
        // The button is found by id, not text, because the 我的 page is only reached by this tap.
        click(main.findViewById(R.id.riv_mine_class));
        return started(main, CourseOrderActivity.class);
    }

    /**
     * 绘本共读方法 with its tool 亲子绘本套装 picked on the course page and 共读手账 in all tools,
     * then 立即购买.
     */
    private EnterCourseOrderActivity orderScreen(MainActivity main) {
        clickText(main, "绘本共读方法");
        CourseDetailActivity detail = started(main, CourseDetailActivity.class);
        await(() -> shows(detail, "亲子绘本套装"));
        clickText(detail, "亲子绘本套装");
        clickText(detail, "查看全部教具");
        AllCourseToolsActivity tools = started(detail, AllCourseToolsActivity.class);
        await(() -> shows(tools, "好饿的毛毛虫"));
        click(row(tools, "共读手账").findViewById(R.id.riv_all_course_tools_choose_img));
        clickText(tools, "确定");
        // Confirming on the tools screen finishes it with a result, and the course page takes that
        // result below.
        assertTrue(tools.isFinishing());
        shadowOf(detail).receiveResult(tools.getIntent(), Activity.RESULT_OK, shadowOf(tools).getResultIntent());
        clickText(detail, "立即购买");
        return started(detail, EnterCourseOrderActivity.class);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shows(Activity activity, String text) {
        return findText(root(activity), text) != null;
    }

    private static void assertShows(Activity activity, String text) {
        assertNotNull("no view shows \"" + text + "\"", findText(root(activity), text));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the shown view with that text (or its clickable parent). */
    private static void clickText(Activity activity, String text) {
        click(findText(root(activity), text));
    }

    /** Taps the view, or its nearest clickable parent, and lets the answers come in. */
    private static void click(View view) {
        assertNotNull(view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // settle after each tap lets posted work and backend replies finish before the caller
        // checks anything.
        settle();
    }

    private static void clickIn(Dialog dialog, String text) {
        click(findText(dialog.getWindow().getDecorView(), text));
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    private static View row(Activity activity, String text) {
        View view = findText(root(activity), text);
        assertNotNull("no row shows \"" + text + "\"", view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The position of the tab with that title. */
    private static int tab(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares the tab's text as a CharSequence, so spans or other
            // CharSequence types still match.
            if (title.contentEquals(tabs.getTabAt(i).getText())) return i;
        }
        // Failing with an AssertionError names the missing title, where a -1 would only fail later
        // with less detail.
        throw new AssertionError("no tab " + title);
    }

    private static View page(ViewPager pager, int index) {
        // The adapter may arrive late and with fewer pages, so both are waited for before the
        // index is used.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        androidx.fragment.app.FragmentPagerAdapter adapter = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        // The fragment's view exists only after the pager has created it, which happens after its
        // tab is selected or next to the current page.
        await(() -> adapter.getItem(index).getView() != null);
        return adapter.getItem(index).getView();
    }

    private JsonObject record(String collection, int id) {
        for (JsonElement e : server.collection(collection).getAsJsonArray()) {
            // The id field is read as an int, and the first match is returned.
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + collection + " " + id);
    }

    private static JsonObject last(JsonElement collection) {
        // The newest record is the last in the array. An empty collection makes get throw, since
        // the index is −1.
        return collection.getAsJsonArray().get(collection.getAsJsonArray().size() - 1).getAsJsonObject();
    }

    /** The member's favourite of course 1 (a video course, type 2), or null. */
    private JsonObject favourite() {
        for (JsonElement e : server.collection("collects").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            // All three fields must match, so a favourite of another type or member is not
            // counted.
            if (r.get("member_id").getAsInt() == 1 && r.get("type").getAsInt() == 2 && r.get("collect_id").getAsInt() == 1) return r;
        }
        return null;
    }
}
