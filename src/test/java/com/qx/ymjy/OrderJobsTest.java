/*
 * Drives the order screens end to end under Robolectric and checks both what each screen shows and
 * what the server's records hold afterwards. Each test logs in as the parent or teacher account,
 * reaches a screen from MainActivity's 我的 tab or builds it directly, and taps rows, buttons and
 * dialogs. A list is reached by selecting a tab and taking the RecyclerView of that pager page. A
 * row is found by its order id, read from the adapter data through getId. The rule tests sum up
 * each order as a "status:actions" string built from the action buttons left visible. Taps and
 * screen openings settle pending work, and checks on loaded data poll with await.
 */
package com.qx.ymjy;

import static com.qx.ymjy.AppHarness.await;
import static com.qx.ymjy.AppHarness.findText;
import static com.qx.ymjy.AppHarness.settle;
import static com.qx.ymjy.AppHarness.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qx.ymjy.activity.AXXWOrderInfoActivity;
import com.qx.ymjy.activity.CanChangeTeacherActivity;
import com.qx.ymjy.activity.DialogBottomActivity;
import com.qx.ymjy.activity.DoctorOrderActivity;
import com.qx.ymjy.activity.DoctorOrderInfoActivity;
import com.qx.ymjy.activity.HZOrderActivity;
import com.qx.ymjy.activity.HZOrderInfoActivity;
import com.qx.ymjy.activity.HzCommentsActivity;
import com.qx.ymjy.activity.PDOrderActivity;
import com.qx.ymjy.activity.PDOrderInfoActivity;
import com.qx.ymjy.activity.PdCommentsActivity;
import com.qx.ymjy.activity.TeacherHZOrderActivity;
import com.qx.ymjy.activity.TeacherHZOrderInfoActivity;
import com.qx.ymjy.activity.TeacherPDOrderActivity;
import com.qx.ymjy.activity.TeacherPDOrderInfoActivity;
import com.qx.ymjy.activity.XWOrderActivity;
import com.qx.ymjy.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The parent's mutual-help, accompany, degree and expert orders under 我的, and the
 * teacher's side of the mutual-help and accompany orders, driven from MainActivity against the
 * backend stand-in; then which actions each order state offers. A tall screen keeps whole lists
 * laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class OrderJobsTest {
    /**
     * Phone numbers passed to AppHarness.loginAs; the same two accounts are switched between
     * inside a single test to see one order from both sides.
     */
    private static final String PARENT = "13800000001";
    private static final String TEACHER = "13800000004";
    /**
     * Action ids of a list row, in the order offered() joins their texts; changing this order
     * changes every expected "status:actions" string built from it.
     */
    private static final int[] HZ_BUTTONS = {R.id.tv_hz_order_cancel, R.id.tv_hz_order_back_money, R.id.tv_hz_order_no,
            R.id.tv_hz_order_ok, R.id.tv_hz_order_over, R.id.tv_hz_order_comment, R.id.tv_hz_order_pay};
    /**
     * Action ids looked up on the detail screens, both the parent's and the teacher's; order
     * matters to offered() just as for the list ids.
     */
    private static final int[] HZ_INFO_BUTTONS = {R.id.tv_hz_order_info_to_no, R.id.tv_hz_order_info_ok,
            R.id.tv_hz_order_info_back_money, R.id.tv_hz_order_info_cancel, R.id.tv_hz_order_info_comment,
            R.id.tv_hz_order_info_over, R.id.tv_pd_order_info_pay};
    /**
     * Row action ids for the accompany list, used by both the parent and teacher lists; the order
     * fixes the joined text, e.g. "申请退款,换陪学老师".
     */
    private static final int[] PD_BUTTONS = {R.id.tv_pd_order_cancel, R.id.tv_pd_order_back_money,
            R.id.tv_pd_order_change_teacher, R.id.tv_pd_order_go_on, R.id.tv_pd_order_over, R.id.tv_pd_order_comment,
            R.id.tv_pd_order_pay};
    /**
     * Detail action ids for the accompany screens, joined by offered() in this order.
     */
    private static final int[] PD_INFO_BUTTONS = {R.id.tv_pd_order_info_cancel, R.id.tv_pd_order_info_back_money,
            R.id.tv_pd_order_info_change_teacher, R.id.tv_pd_order_info_go_on, R.id.tv_pd_order_info_comment,
            R.id.tv_pd_order_info_over, R.id.tv_pd_order_info_pay};

    /**
     * Set in setUp and read by record() and field(), so assertions inspect the records the app's
     * requests changed, not just the screen.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.backend();
        // With the flag false, confirming a payment sends the pay request but the order stays
        // unpaid, which the pay steps below rely on when they still expect 待支付.
        PayTask.setPaidForTest(false);
    }

    @After
    public void tearDown() {
        // Resets the flag again so a test that changes it cannot leak a paid state into the next
        // test.
        PayTask.setPaidForTest(false);
    }

    /** 我的 → 互助流水: tabs, cancel and pay (unpaid) in the list, refund with a reason in the detail, comment. */
    @Test
    public void myHelpOrders() throws Exception {
        AppHarness.loginAs(PARENT);
        HZOrderActivity orders = fromMine(R.id.ll_mine_hzls, HZOrderActivity.class);
        RecyclerView all = page(orders, 0);
        // The 全部 tab must hold all five orders in this order before any action, so later row
        // lookups by id are meaningful.
        await(() -> ids(all).equals(Arrays.asList(1, 2, 3, 4, 5)));
        RecyclerView waiting = page(orders, 1);
        await(() -> ids(waiting).equals(Arrays.asList(1)));
        tap(row(waiting, 1).findViewById(R.id.tv_hz_order_cancel));
        // The cancel asks for confirmation; only tapping 确定 in that dialog sends the request.
        tapText(dialog(), "确定");
        await(() -> ids(waiting).isEmpty());
        // The row leaving the 待确认 tab is only the screen's view; this reads the server record to
        // prove the cancel reached it.
        assertEquals(7, field("help_orders", 1, "status").getAsInt());

        RecyclerView unpaid = page(orders, 2);
        tap(row(unpaid, 2).findViewById(R.id.tv_hz_order_pay));
        tapText(dialog(), "确认支付");
        // Waits until the pay endpoint has been called at all, since the response does not change
        // the row under the unpaid flag.
        await(() -> server.tokensSeen().get("help_order/pay") != null);
        settle();
        // Still 待支付 because the payment is not completed, and the server status stays 2 as well.
        assertEquals("待支付", text(row(unpaid, 2), R.id.tv_hz_order_status));
        assertEquals(2, field("help_orders", 2, "status").getAsInt());

        tap(row(page(orders, 3), 3));
        HZOrderInfoActivity detail = started(orders, HZOrderInfoActivity.class);
        await(() -> shows(detail, "第1课 舌头操"));
        assertTrue(shows(detail, "2030-06-05 09:00-10:00") && shows(detail, "广东省 深圳市 南山区 科技园路1号"));
        // Refund from the detail screen: 确定 with no reason chosen must only toast and leave the
        // dialog open, which is why the same dialog view is reused after the toast.
        AppHarness.clickText(detail, "申请退款");
        View refund = dialog();
        tapText(refund, "确定");
        assertEquals("请先选择退款原因", ShadowToast.getTextOfLatestToast());
        tapText(refund, "孩子身体不适");
        ((EditText) refund.findViewById(R.id.et_refund_remark)).setText("发烧了");
        tapText(refund, "确定");
        await(() -> shows(detail, "退款审核中"));
        // Once the refund is under review the detail hides its refund button, so a second request
        // cannot be made from here.
        assertFalse(shows(detail, "申请退款"));
        JsonObject refunded = record("help_orders", 3);
        assertEquals(2, refunded.get("refund_status").getAsInt());
        assertEquals("孩子身体不适", refunded.get("refund_reason").getAsString());
        assertEquals("发烧了", refunded.get("refund_remark").getAsString());

        RecyclerView toRate = page(orders, 4);
        tap(row(toRate, 4).findViewById(R.id.tv_hz_order_comment));
        HzCommentsActivity rate = started(orders, HzCommentsActivity.class);
        assertEquals("陈静老师", text(rate.getWindow().getDecorView(), R.id.tv_comments_teacher_name));
        ((EditText) rate.findViewById(R.id.et_comments)).setText("很专业");
        AppHarness.clickText(rate, "发表评价");
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        // Child 4 of the star bar is the fifth star, which the comment record later shows as score
        // 5; the first attempt without a star is refused with a toast.
        tap(((ViewGroup) rate.findViewById(R.id.star_comments)).getChildAt(4));
        AppHarness.clickText(rate, "发表评价");
        await(rate::isFinishing);
        assertEquals(5, field("help_orders", 4, "status").getAsInt());
        // The comment lands on the teacher record, not the order, and the first entry of its
        // comment data is the one just posted.
        JsonObject comment = record("teachers", 2).getAsJsonObject("comment").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("很专业", comment.get("content").getAsString());
        assertEquals(5, comment.get("score").getAsInt());
        // After rating, the status changes and the row drops out of the 待评价 tab.
        await(() -> ids(toRate).isEmpty());
    }

    /** 我的 → 陪读流水: pay (unpaid) and cancel, change teacher, refund, comment, renew. */
    @Test
    public void myAccompanyOrders() throws Exception {
        AppHarness.loginAs(PARENT);
        PDOrderActivity orders = fromMine(R.id.ll_mine_pdls, PDOrderActivity.class);
        RecyclerView all = page(orders, 0);
        // The list keeps the server's order, so 6 comes before 5; ids() returns adapter order and
        // equals() is order-sensitive.
        await(() -> ids(all).equals(Arrays.asList(1, 2, 3, 4, 6, 5)));

        RecyclerView booked = page(orders, 2);
        tap(row(booked, 2).findViewById(R.id.tv_pd_order_change_teacher));
        CanChangeTeacherActivity change = started(orders, CanChangeTeacherActivity.class);
        RecyclerView teachers = change.findViewById(R.id.rv_base_list);
        await(() -> shows(change, "张敏老师"));
        // Exactly one teacher is offered as a replacement; the tap on that name then needs a
        // confirm before the change is sent.
        assertEquals(1, teachers.getAdapter().getItemCount());
        tapText(change.getWindow().getDecorView(), "张敏老师");
        tapText(dialog(), "确定");
        await(change::isFinishing);
        // The change of teacher is checked on the server as the order's teacher_id.
        assertEquals(4, field("accompany_orders", 2, "teacher_id").getAsInt());

        tap(row(booked, 2).findViewById(R.id.tv_pd_order_back_money));
        View refund = dialog();
        tapText(refund, "不想学了");
        tapText(refund, "确定");
        // The same row in the 待上课 tab updates in place to 退款审核中 and keeps the newly chosen
        // teacher's name.
        await(() -> text(row(booked, 2), R.id.tv_pd_order_status).equals("退款审核中"));
        assertEquals("张敏老师", text(row(booked, 2), R.id.tv_pd_order_teacher_name));
        assertEquals(2, field("accompany_orders", 2, "refund_status").getAsInt());

        RecyclerView unpaid = page(orders, 1);
        tap(row(unpaid, 1).findViewById(R.id.tv_pd_order_pay));
        tapText(dialog(), "确认支付");
        // Payment attempt under the unpaid flag: the request is sent but the status stays 1, so
        // the cancel that follows still applies to an unpaid order.
        await(() -> server.tokensSeen().get("accompany_order/pay") != null);
        settle();
        assertEquals(1, field("accompany_orders", 1, "status").getAsInt());
        tap(row(unpaid, 1).findViewById(R.id.tv_pd_order_cancel));
        tapText(dialog(), "确定");
        await(() -> ids(unpaid).isEmpty());
        // Cancelling an unpaid accompany order stores status 11 on the server.
        assertEquals(11, field("accompany_orders", 1, "status").getAsInt());

        RecyclerView toRate = page(orders, 4);
        tap(row(toRate, 4).findViewById(R.id.tv_pd_order_comment));
        PdCommentsActivity rate = started(orders, PdCommentsActivity.class);
        // Child 3 is the fourth star; with a score but empty text the form is refused with
        // 请输入评价内容, showing that the score is checked first in this form.
        tap(((ViewGroup) rate.findViewById(R.id.star_comments)).getChildAt(3));
        AppHarness.clickText(rate, "发表评价");
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) rate.findViewById(R.id.et_comments)).setText("陪读很用心");
        AppHarness.clickText(rate, "发表评价");
        await(rate::isFinishing);
        assertEquals(9, field("accompany_orders", 4, "status").getAsInt());
        assertEquals("陪读很用心", record("teachers", 4).getAsJsonObject("comment").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("content").getAsString());

        // Renewal from the 待确认 tab opens DialogBottomActivity, which must show the renewal price.
        tap(row(page(orders, 3), 3).findViewById(R.id.tv_pd_order_go_on));
        DialogBottomActivity renew = started(orders, DialogBottomActivity.class);
        assertTrue(shows(renew, "¥1500.00"));
    }

    /** 我的 → 学位流水: tabs, the detail, pay there (unpaid), cancel in the list. */
    @Test
    public void myDegreeOrders() throws Exception {
        AppHarness.loginAs(PARENT);
        XWOrderActivity orders = fromMine(R.id.ll_mine_axxw, XWOrderActivity.class);
        RecyclerView all = page(orders, 0);
        await(() -> ids(all).equals(Arrays.asList(1, 2, 3)));
        // Tabs 2 and 3 each hold one order, while the unpaid tab holds order 1.
        await(() -> ids(page(orders, 2)).equals(Arrays.asList(2)));
        await(() -> ids(page(orders, 3)).equals(Arrays.asList(3)));
        RecyclerView unpaid = page(orders, 1);
        tap(row(unpaid, 1));
        AXXWOrderInfoActivity detail = started(orders, AXXWOrderInfoActivity.class);
        await(() -> shows(detail, "武汉育才幼儿园"));
        // The detail lists the chosen months joined by a comma and the total formatted with two
        // decimals.
        assertTrue(shows(detail, "2030年09月,2030年10月") && shows(detail, "¥2400.00") && shows(detail, "小明"));
        AppHarness.clickText(detail, "去支付");
        tapText(dialog(), "确认支付");
        await(() -> server.tokensSeen().get("degree_order/pay") != null);
        settle();
        assertEquals("待支付", text(detail.getWindow().getDecorView(), R.id.tv_xw_status));
        // Paying from the detail behaves like the list: request sent, status still 1.
        assertEquals(1, field("degree_orders", 1, "status").getAsInt());
        // The detail is closed so the list screen is the one being tapped next.
        detail.finish();

        tap(row(unpaid, 1).findViewById(R.id.tv_xw_order_cancel));
        tapText(dialog(), "确定");
        await(() -> ids(unpaid).isEmpty());
        // Cancelling from the list stores status 3 for the degree order.
        assertEquals(3, field("degree_orders", 1, "status").getAsInt());
    }

    /** 我的 → 专家预约: the tabs and a row's detail. */
    @Test
    public void myExpertAppointments() throws Exception {
        // Expert orders are added straight into the server collection before login so the list
        // loads them; order 1 has status 1 and order 2 status 2.
        server.collection("doctor_orders").getAsJsonArray().add(json("{'id': 1, 'member_id': 1, 'doctor_id': 1, 'status': 1,"
                + " 'parent_name': '小明妈妈', 'mobile': '13800000001', 'child_name': '小明', 'child_age': '8', 'child_sex': 1,"
                + " 'child_sex_text': '男', 'message': '听力复查', 'order_no': 'DR1', 'create_time': 1796000000,"
                + " 'doctor': {'name': '周敏医生', 'full_avatar': '', 'job_title': '儿童听力科主任医师', 'cost': '200.00', 'specialty_text': '听力评估,人工耳蜗'}}"));
        server.collection("doctor_orders").getAsJsonArray().add(json("{'id': 2, 'member_id': 1, 'doctor_id': 2, 'status': 2,"
                + " 'parent_name': '小明妈妈', 'mobile': '13800000001', 'child_name': '小红', 'child_age': '6', 'child_sex': 2,"
                + " 'child_sex_text': '女', 'message': '', 'order_no': 'DR2', 'create_time': 1790000000,"
                + " 'doctor': {'name': '吴刚医生', 'full_avatar': '', 'job_title': '言语治疗师', 'cost': '150.00', 'specialty_text': '言语治疗'}}"));
        AppHarness.loginAs(PARENT);
        DoctorOrderActivity orders = fromMine(R.id.ll_mine_zjyy, DoctorOrderActivity.class);
        RecyclerView all = page(orders, 0);
        await(() -> ids(all).equals(Arrays.asList(1, 2)));
        // Status 1 reads 待咨询 and status 2 reads 已完成 in the rows.
        assertEquals("待咨询", text(row(all, 1), R.id.tv_doctor_order_status));
        assertEquals("已完成", text(row(all, 2), R.id.tv_doctor_order_status));
        // Each status tab filters the same data: tab 2 holds only order 2, tab 1 only order 1.
        await(() -> ids(page(orders, 2)).equals(Arrays.asList(2)));
        RecyclerView waiting = page(orders, 1);
        await(() -> ids(waiting).equals(Arrays.asList(1)));
        tap(row(waiting, 1));
        DoctorOrderInfoActivity detail = started(orders, DoctorOrderInfoActivity.class);
        await(() -> shows(detail, "听力复查"));
        // The detail shows the age with a 岁 suffix and the doctor's specialty text, here built
        // from the nested doctor object of order 1.
        assertTrue(shows(detail, "周敏医生") && shows(detail, "8岁") && shows(detail, "人工耳蜗") && shows(detail, "待咨询"));
    }

    /**
     * The teacher (is_hz) sees the requests naming it, refuses one in the list, confirms
     * one in the detail (a cancelled dialog changes nothing) and marks a class over; the parent's
     * order follows.
     */
    @Test
    public void teacherHandlesHelpOrders() throws Exception {
        AppHarness.loginAs(TEACHER);
        TeacherHZOrderActivity orders = fromMine(R.id.riv_teacher_order, TeacherHZOrderActivity.class);
        RecyclerView all = page(orders, 0);
        // The teacher sees only orders naming it, listed 6, 1, 3, and waiting ones 6 and 1.
        await(() -> ids(all).equals(Arrays.asList(6, 1, 3)));
        RecyclerView waiting = page(orders, 1);
        await(() -> ids(waiting).equals(Arrays.asList(6, 1)));
        tap(row(waiting, 6).findViewById(R.id.tv_hz_order_no));
        // Refusing asks with this exact dialog text before anything is sent.
        assertEquals("是否确定要拒单？", text(dialog(), R.id.tv_dialog_content));
        tapText(dialog(), "确定");
        await(() -> ids(waiting).equals(Arrays.asList(1)));
        // A refused order is stored as status 6 and leaves the waiting tab, leaving only order 1.
        assertEquals(6, field("help_orders", 6, "status").getAsInt());

        tap(row(waiting, 1));
        TeacherHZOrderInfoActivity request = started(orders, TeacherHZOrderInfoActivity.class);
        await(() -> shows(request, "小明妈妈"));
        assertTrue(shows(request, "孩子怕生") && shows(request, "2030-06-03 10:00-11:00"));
        AppHarness.clickText(request, "确认");
        // Tapping 取消 in the confirm dialog must leave the server status at 1.
        tapText(dialog(), "取消");
        assertEquals(1, field("help_orders", 1, "status").getAsInt());
        AppHarness.clickText(request, "确认");
        tapText(dialog(), "确定");
        // Confirming moves the order to 待支付, status 2 on the server.
        await(() -> shows(request, "待支付"));
        assertEquals(2, field("help_orders", 1, "status").getAsInt());

        tap(row(page(orders, 3), 3));
        TeacherHZOrderInfoActivity lesson = started(orders, TeacherHZOrderInfoActivity.class);
        // The detail of order 3 offers 确认完成 only once loaded, so the await guards the click.
        await(() -> shows(lesson, "确认完成"));
        AppHarness.clickText(lesson, "确认完成");
        tapText(dialog(), "确定");
        await(() -> shows(lesson, "待评价"));
        // After completion the button is hidden and the server status is 4.
        assertFalse(shows(lesson, "确认完成"));
        assertEquals(4, field("help_orders", 3, "status").getAsInt());

        AppHarness.loginAs(PARENT);
        HZOrderActivity mine = fromMine(R.id.ll_mine_hzls, HZOrderActivity.class);
        RecyclerView unpaid = page(mine, 2);
        // The parent now sees order 1, confirmed by the teacher, beside order 2 in the unpaid tab,
        // offering cancel and pay.
        await(() -> ids(unpaid).equals(Arrays.asList(1, 2)));
        assertEquals("取消订单,立即支付", offered(row(unpaid, 1), HZ_BUTTONS));
        // Order 3, finished by the teacher, joins order 4 in the parent's 待评价 tab.
        await(() -> ids(page(mine, 4)).equals(Arrays.asList(3, 4)));
    }

    /** The teacher (is_pd) sees the accompany orders naming it and marks one over; the parent's order follows. */
    @Test
    public void teacherHandlesAccompanyOrders() throws Exception {
        AppHarness.loginAs(TEACHER);
        TeacherPDOrderActivity orders = fromMine(R.id.riv_pd_teacher_order, TeacherPDOrderActivity.class);
        RecyclerView all = page(orders, 0);
        // The accompany teacher's list holds 7, 3 and 4 in this order; tab 3 holds only order 3.
        await(() -> ids(all).equals(Arrays.asList(7, 3, 4)));
        RecyclerView waiting = page(orders, 3);
        await(() -> ids(waiting).equals(Arrays.asList(3)));
        tap(row(waiting, 3));
        TeacherPDOrderInfoActivity detail = started(orders, TeacherPDOrderInfoActivity.class);
        await(() -> shows(detail, "确认上完"));
        // The detail shows the months joined by a comma, the child's name and the parent's phone
        // number.
        assertTrue(shows(detail, "2024年03月,2024年04月") && shows(detail, "小明") && shows(detail, "13800000001"));
        AppHarness.clickText(detail, "确认上完");
        assertEquals("确定上完吗？", text(dialog(), R.id.tv_dialog_content));
        tapText(dialog(), "确定");
        await(() -> shows(detail, "待评价"));
        // Confirming the lessons over moves the order to 待评价 and stores status 7.
        assertEquals(7, field("accompany_orders", 3, "status").getAsInt());

        AppHarness.loginAs(PARENT);
        PDOrderActivity mine = fromMine(R.id.ll_mine_pdls, PDOrderActivity.class);
        RecyclerView toRate = page(mine, 4);
        await(() -> ids(toRate).equals(Arrays.asList(3, 4)));
        // The parent's row for order 3 now offers only 立即评价.
        assertEquals("立即评价", offered(row(toRate, 3), PD_BUTTONS));
    }

    /**
     * Rule: the actions each mutual-help order state offers, to the parent in the list and the
     * detail (a refund under review offers none; a refund within 12 hours of the class is refused)
     * and to the teacher; the teacher entry shows only for is_hz.
     */
    @Test
    public void helpOrderStateActions() throws Exception {
        // deepCopy makes an independent JSON tree, so the id and refund changes affect only the
        // new order 7, a copy of order 3 with a refund under review.
        JsonObject reviewing = record("help_orders", 3).deepCopy();
        reviewing.addProperty("id", 7);
        reviewing.addProperty("refund_status", 2);
        reviewing.addProperty("create_time", 1700000000);
        server.collection("help_orders").getAsJsonArray().add(reviewing);
        AppHarness.loginAs(PARENT);
        MainActivity main = mine();
        // For the parent account the teacher order entry is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.riv_teacher_order).getVisibility());
        // The tab screen ignores the id extra, so 0 is passed.
        HZOrderActivity orders = open(HZOrderActivity.class, 0);
        RecyclerView all = page(orders, 0);
        // Six rows: the five seeded orders plus the added order 7.
        await(() -> ids(all).size() == 6);
        // Indexed by order id; entries 0 and 6 are blank because neither id is among the parent's
        // rows, and any row carrying either id would fail the check.
        String[] expected = {"", "待确认:取消订单", "待支付:取消订单,立即支付", "待上课:申请退款", "待评价:立即评价",
                "已取消:", "", "退款审核中:"};
        for (int id : ids(all)) {
            // For order 2 this gives "待支付:取消订单,立即支付": the status text, a colon, then the visible
            // buttons joined by commas.
            assertEquals(expected[id], text(row(all, id), R.id.tv_hz_order_status) + ":" + offered(row(all, id), HZ_BUTTONS));
        }
        // The detail screen labels the same actions differently from the list, so only those two
        // entries are replaced before the detail loop.
        expected[2] = "待支付:取消订单,去支付";
        expected[4] = "待评价:去评价";
        for (int id : ids(all)) {
            HZOrderInfoActivity detail = open(HZOrderInfoActivity.class, id);
            // The status is filled in when the detail data arrives, so an empty status means the
            // screen is not loaded yet.
            await(() -> !text(detail.getWindow().getDecorView(), R.id.tv_pd_order_info_status).isEmpty());
            assertEquals(expected[id], text(detail.getWindow().getDecorView(), R.id.tv_pd_order_info_status) + ":"
                    + offered(detail.getWindow().getDecorView(), HZ_INFO_BUTTONS));
        }
        // record() returns the live server object, so setting start_time two hours ahead in epoch
        // seconds puts order 3 inside the 12-hour window for its next load.
        record("help_orders", 3).addProperty("start_time", System.currentTimeMillis() / 1000 + 2 * 3600);
        HZOrderInfoActivity soon = open(HZOrderInfoActivity.class, 3);
        await(() -> shows(soon, "申请退款"));
        // Clearing the dialog record first lets the null check below prove that the refund dialog
        // never opened.
        ShadowDialog.reset();
        AppHarness.clickText(soon, "申请退款");
        assertEquals("距离开课时间12小时或不足12小时不予退款", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        AppHarness.loginAs(TEACHER);
        TeacherHZOrderActivity teacher = open(TeacherHZOrderActivity.class, 0);
        RecyclerView mine = page(teacher, 0);
        // Order 7, copied from order 3 with the same teacher, now also appears in the teacher's
        // list, after 6, 1 and 3.
        await(() -> ids(mine).equals(Arrays.asList(6, 1, 3, 7)));
        assertEquals("待确认:拒单,接单", text(row(mine, 1), R.id.tv_hz_order_status) + ":" + offered(row(mine, 1), HZ_BUTTONS));
        assertEquals("待上课:", text(row(mine, 3), R.id.tv_hz_order_status) + ":" + offered(row(mine, 3), HZ_BUTTONS));
        // Indexed by id; only ids 1 and 3 are read by the loop below.
        String[] teacherSees = {"", "待确认:拒绝,确认", "", "待上课:确认完成"};
        for (int id : new int[]{1, 3}) {
            TeacherHZOrderInfoActivity detail = open(TeacherHZOrderInfoActivity.class, id);
            await(() -> !text(detail.getWindow().getDecorView(), R.id.tv_pd_order_info_status).isEmpty());
            assertEquals(teacherSees[id], text(detail.getWindow().getDecorView(), R.id.tv_pd_order_info_status) + ":"
                    + offered(detail.getWindow().getDecorView(), HZ_INFO_BUTTONS));
        }
    }

    /**
     * Rule: the actions each accompany order state offers to the parent in the list and the
     * detail (renewal within 15 days of the end, change of teacher 30 days or more before it; a
     * done order offers no payment) and to the teacher.
     */
    @Test
    public void accompanyOrderStateActions() throws Exception {
        // A copy of order 2 ending 20 days from now, as an ISO date string: too far off for
        // renewal within 15 days and too close for a change of teacher at 30 days or more.
        JsonObject ending = record("accompany_orders", 2).deepCopy();
        ending.addProperty("id", 8);
        ending.addProperty("end_date", java.time.LocalDate.now().plusDays(20).toString());
        ending.addProperty("create_time", 1600000000);
        server.collection("accompany_orders").getAsJsonArray().add(ending);
        AppHarness.loginAs(PARENT);
        PDOrderActivity orders = open(PDOrderActivity.class, 0);
        RecyclerView all = page(orders, 0);
        // Seven rows: ids 1 to 6 plus the added order 8.
        await(() -> ids(all).size() == 7);
        // Indexed by id, with 7 blank since it is not a parent row; entry 8 shows the 20-day case
        // offering only 申请退款, while order 2 also offers a change of teacher.
        String[] expected = {"", "待付款:取消订单,立即支付", "待上课:申请退款,换陪学老师", "待确认:续约", "待评价:立即评价",
                "已完成:", "已取消:", "", "待上课:申请退款"};
        for (int id : ids(all)) {
            assertEquals(expected[id], text(row(all, id), R.id.tv_pd_order_status) + ":" + offered(row(all, id), PD_BUTTONS));
        }
        // Detail labels for the same states; order 5, done, offers no payment here either.
        String[] detailed = {"", "待付款:取消订单,去支付", "待上课:申请退款,更换老师", "待确认:续费", "待评价:去评价",
                "已完成:", "已取消:", "", "待上课:申请退款"};
        for (int id : ids(all)) {
            PDOrderInfoActivity detail = open(PDOrderInfoActivity.class, id);
            await(() -> !text(detail.getWindow().getDecorView(), R.id.tv_pd_order_info_status).isEmpty());
            assertEquals(detailed[id], text(detail.getWindow().getDecorView(), R.id.tv_pd_order_info_status) + ":"
                    + offered(detail.getWindow().getDecorView(), PD_INFO_BUTTONS));
        }

        AppHarness.loginAs(TEACHER);
        TeacherPDOrderActivity teacher = open(TeacherPDOrderActivity.class, 0);
        RecyclerView mine = page(teacher, 0);
        await(() -> ids(mine).equals(Arrays.asList(7, 3, 4)));
        // The teacher's list row for a 待确认 order offers only 完成.
        assertEquals("待确认:完成", text(row(mine, 3), R.id.tv_pd_order_status) + ":" + offered(row(mine, 3), PD_BUTTONS));
        // Indexed by id for the loop over 7, 3 and 4; other entries are never read.
        String[] teacherSees = {"", "", "", "待确认:确认上完", "待评价:", "", "", "待上课:"};
        for (int id : new int[]{7, 3, 4}) {
            TeacherPDOrderInfoActivity detail = open(TeacherPDOrderInfoActivity.class, id);
            await(() -> !text(detail.getWindow().getDecorView(), R.id.tv_pd_order_info_status).isEmpty());
            assertEquals(teacherSees[id], text(detail.getWindow().getDecorView(), R.id.tv_pd_order_info_status) + ":"
                    + offered(detail.getWindow().getDecorView(), PD_INFO_BUTTONS));
        }
    }

    /** Rule: the actions each degree order state offers, in the list and the detail. */
    @Test
    public void degreeOrderStateActions() throws Exception {
        AppHarness.loginAs(PARENT);
        XWOrderActivity orders = open(XWOrderActivity.class, 0);
        RecyclerView all = page(orders, 0);
        await(() -> ids(all).size() == 3);
        // Indexed by degree order id; only order 1 offers actions, in both the list and the
        // detail.
        String[] expected = {"", "待支付:取消订单,去支付", "已支付:", "已关闭:"};
        // The list row and the detail share these two ids, so one array serves both checks.
        int[] buttons = {R.id.tv_xw_order_cancel, R.id.tv_xw_order_pay};
        for (int id : ids(all)) {
            assertEquals(expected[id], text(row(all, id), R.id.tv_xw_order_status) + ":" + offered(row(all, id), buttons));
            AXXWOrderInfoActivity detail = open(AXXWOrderInfoActivity.class, id);
            View screen = detail.getWindow().getDecorView();
            await(() -> !text(screen, R.id.tv_xw_status).isEmpty());
            assertEquals(expected[id], text(screen, R.id.tv_xw_status) + ":" + offered(screen, buttons));
            // The teacher name appears only in order 2's detail, and the date-time text below only
            // in order 3's.
            assertEquals(id == 2, shows(detail, "赵丽老师"));
            assertEquals(id == 3, shows(detail, "2026-10-05 09:30"));
        }
    }

    // ---- helpers ----

    /** Starts the app, opens 我的 and taps the entry, which starts the screen. */
    private static <T extends Activity> T fromMine(int entry, Class<T> screen) {
        MainActivity main = mine();
        // Waits until the entry is visible before tapping, since a hidden entry would make the tap
        // pointless.
        await(() -> main.findViewById(entry).getVisibility() == View.VISIBLE);
        tap(main.findViewById(entry));
        // started() returns the screen that the tap launched from MainActivity.
        return started(main, screen);
    }

    private static MainActivity mine() {
        // Starts MainActivity and switches to its 我的 tab, where the order entries live.
        MainActivity main = AppHarness.startMain();
        AppHarness.clickText(main, "我的");
        return main;
    }

    /** Builds the screen with the order id extra (for the order screens, a tab screen ignores it). */
    private static <T extends Activity> T open(Class<T> screen, int id) {
        // setup() runs the activity through its creation lifecycle with the id extra, and settle
        // then lets its first requests answer.
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
        settle();
        return activity;
    }

    /** Selects the tab and answers the list of its page. */
    private static RecyclerView page(Activity screen, int index) {
        ((TabLayout) screen.findViewById(R.id.tl_base_my_order)).getTabAt(index).select();
        // Settling after the tab selection lets the page create its view and load its list before
        // it is looked up.
        settle();
        ViewPager pager = screen.findViewById(R.id.vp_base_my_order);
        // Goes through the pager adapter's item at that index to its fragment view; the list id is
        // the same on every page.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rv_fragment_base_list);
    }

    /** The ids of the orders the list holds, in its order. */
    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        // No adapter yet yields an empty list, so awaits comparing ids simply keep polling instead
        // of failing.
        if (list.getAdapter() == null) return ids;
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            try {
                // Each screen's adapter holds its own bean type, so getId is called by reflection;
                // the value is cast to Integer.
                ids.add((Integer) item.getClass().getMethod("getId").invoke(item));
            } catch (ReflectiveOperationException e) {
                // Turns a missing or failing getId into a test failure.
                throw new AssertionError(e);
            }
        }
        return ids;
    }

    /** The laid-out row of the order with that id. */
    private static View row(RecyclerView list, int id) {
        // Waits until the id is in the data and its row is bound to a view holder; the tall screen
        // qualifier keeps whole lists laid out so the holder exists.
        await(() -> ids(list).contains(id) && list.findViewHolderForAdapterPosition(ids(list).indexOf(id)) != null);
        // The position is looked up again because the data can change between the await and this
        // line.
        return list.findViewHolderForAdapterPosition(ids(list).indexOf(id)).itemView;
    }

    /** The texts of the shown buttons among those ids, in that order. */
    private static String offered(View root, int... buttons) {
        List<String> shown = new ArrayList<>();
        for (int id : buttons) {
            View button = root.findViewById(id);
            // Only VISIBLE counts, so both GONE and INVISIBLE buttons are left out; with none
            // visible the result is the empty string.
            if (button.getVisibility() == View.VISIBLE) shown.add(((TextView) button).getText().toString());
        }
        return String.join(",", shown);
    }

    /** The content of the dialog shown last. */
    private static View dialog() {
        // Fails if the latest dialog was already dismissed, so a stale dialog is never used.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static boolean shows(Activity activity, String text) {
        // findText searches the whole window view tree, not just the visible part.
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tapText(View root, String text) {
        View view = findText(root, text);
        // The message names the missing text so a failing tap shows what was looked for.
        assertNotNull("no view shows \"" + text + "\"", view);
        tap(view);
    }

    /** Taps the view (or its clickable parent) and lets the answers come in. */
    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // The found view is often a plain label inside a clickable row, so the loop above climbs
        // to the first clickable ancestor before clicking.
        view.performClick();
        // Settling after each click lets dialogs, screens and responses appear before the next
        // step.
        settle();
    }

    private JsonObject record(String coll, int id) {
        // A linear scan by id over the server collection; the returned object is live, so changes
        // to it alter the server's data.
        for (JsonElement e : server.collection(coll).getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        // A missing record fails the test with the collection and id named.
        throw new AssertionError("no " + coll + " " + id);
    }

    private JsonElement field(String coll, int id, String name) {
        // Returns null if the record lacks that field, and the caller's getAsInt then throws.
        return record(coll, id).get(name);
    }

    private static JsonObject json(String text) {
        // Gson's parser is lenient here, which lets the fixtures above use single-quoted names and
        // values.
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
