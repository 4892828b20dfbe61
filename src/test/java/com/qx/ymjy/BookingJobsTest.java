/*
 * Drives the app's booking flows end to end under Robolectric. Each test resets the BackendServer
 * through AppHarness.backend, may log in, starts MainActivity or a single screen, and taps through
 * views and dialogs. It then reads the records the server stored to check what was sent. The tap
 * helpers settle the main looper after each tap, so server answers land before the next assertion.
 * Robolectric records started intents without launching them, so started builds each next screen
 * and returnResult hands results back by hand.
 */
package com.qx.ymjy;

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
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qx.ymjy.activity.ChildActivity;
import com.qx.ymjy.activity.ChooseAddressActivity;
import com.qx.ymjy.activity.ChooseDegreeActivity;
import com.qx.ymjy.activity.DialogBottomActivity;
import com.qx.ymjy.activity.EnterPDYYOrderActivity;
import com.qx.ymjy.activity.EnterXWOrderActivity;
import com.qx.ymjy.activity.PDTeacherChooseActivity;
import com.qx.ymjy.activity.XWDateChooseActivity;
import com.qx.ymjy.activity.ClassChooseActivity;
import com.qx.ymjy.activity.ConfirmOrderActivity;
import com.qx.ymjy.activity.DoctorYYActivity;
import com.qx.ymjy.activity.ExpertsActivity;
import com.qx.ymjy.activity.HZTeacherActivity;
import com.qx.ymjy.activity.IntroduceInfoActivity;
import com.qx.ymjy.activity.SchoolActivity;
import com.qx.ymjy.activity.TeacherActivity;
import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.activity.DoctorOrderActivity;
import com.qx.ymjy.activity.HZOrderActivity;
import com.qx.ymjy.bean.DegreeBean;
import com.qx.ymjy.bean.DoctorOrderListBean;
import com.qx.ymjy.bean.HZOrderListBean;
import com.qx.ymjy.bean.DoctorBean;
import com.qx.ymjy.bean.TeacherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browsing teachers, degrees and experts by city, and booking each of them, driven
 * from MainActivity against the backend stand-in; then the time-slot rule of the booking screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    /** The four 预约 lists follow the city and the filters; intro pages; rows open details; the home copies. */
    @Test
    public void browseByCity() throws Exception {
        // This runs before startMain, so the screens' first requests reach the freshly reset
        // server.
        AppHarness.backend();
        MainActivity main = AppHarness.startMain();
        // The home screen has four lists that share one id, and lists collects them in view-tree
        // order, so indexes 0 to 3 follow that order.
        List<RecyclerView> home = lists(root(main), R.id.recyclerview);
        assertEquals(Arrays.asList("王晓老师", "陈静老师", "刘洋老师"), names(home.get(0)));
        assertEquals(Arrays.asList("张敏老师", "赵丽老师", "孙悦老师"), names(home.get(1)));
        assertEquals(Arrays.asList("武汉育才幼儿园", "武汉实验小学", "杭州西湖小学"), names(home.get(2)));
        assertEquals(Arrays.asList("周敏医生", "吴刚医生", "郑华医生"), names(home.get(3)));
        // Row 2 of the second home list is 孙悦老师, and it opens TeacherActivity with the record id
        // 6.
        tapRow(home.get(1), 2);
        assertEquals(6, started(main, TeacherActivity.class).getIntent().getIntExtra("id", 0));

        // The 预约 tab's lists show only the current city's rows: two each for 武汉, against the home
        // lists' three.
        AppHarness.clickText(main, "预约");
        List<RecyclerView> tabs = lists(root(main), R.id.rv_fragment_appointment_content);
        assertEquals(Arrays.asList("王晓老师", "陈静老师"), names(tabs.get(0)));
        assertEquals(Arrays.asList("张敏老师", "赵丽老师"), names(tabs.get(1)));
        assertEquals(Arrays.asList("武汉育才幼儿园", "武汉实验小学"), names(tabs.get(2)));
        assertEquals(Arrays.asList("周敏医生", "吴刚医生"), names(tabs.get(3)));

        AppHarness.clickText(main, "武汉市");
        pickCity("杭州");
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(Arrays.asList("刘洋老师"), names(tabs.get(0)));
        assertEquals(Arrays.asList("孙悦老师"), names(tabs.get(1)));
        assertEquals(Arrays.asList("杭州西湖小学"), names(tabs.get(2)));
        assertEquals(Arrays.asList("郑华医生"), names(tabs.get(3)));
        // After a pick the city button shows the bare name, so 杭州 is tapped here. The
        // current-location row brings back 武汉 and its two rows.
        AppHarness.clickText(main, "杭州");
        pickCity("当前定位：武汉");
        assertEquals(Arrays.asList("王晓老师", "陈静老师"), names(tabs.get(0)));

        // Filters: a tag tapped then 取消 changes nothing; 确定 asks the stand-in again.
        tap(findText(tabs.get(0), "筛选"));
        tap(findText(dialog(), "高级教师"));
        tap(findText(dialog(), "取消"));
        assertEquals(Arrays.asList("王晓老师", "陈静老师"), names(tabs.get(0)));
        tap(findText(tabs.get(0), "筛选"));
        tap(findText(dialog(), "高级教师"));
        // A second tap on a tag unpicks it, so this single-row result also shows that 取消 dropped
        // the first pick.
        tap(findText(dialog(), "确定"));
        assertEquals(Arrays.asList("王晓老师"), names(tabs.get(0)));
        assertNotNull(findText(tabs.get(0), "高级教师"));
        // A district tapped twice is unpicked again, so 确定 filters by no district.
        tap(findText(tabs.get(0), "筛选"));
        tap(findText(dialog(), "武昌区"));
        tap(findText(dialog(), "武昌区"));
        tap(findText(dialog(), "确定"));
        // After 确定 the 高级教师 pick stays in force, so the list still has one row; only the district
        // was toggled on and off.
        assertEquals(Arrays.asList("王晓老师"), names(tabs.get(0)));
        // Each tab has its own filter dialog: the 陪读老师 list is filtered here by district alone,
        // and the 爱心学位 list by grade.
        AppHarness.clickText(main, "陪读老师");
        tap(findText(tabs.get(1), "筛选"));
        tap(findText(dialog(), "武昌区"));
        tap(findText(dialog(), "确定"));
        assertEquals(Arrays.asList("赵丽老师"), names(tabs.get(1)));
        AppHarness.clickText(main, "爱心学位");
        tap(findText(tabs.get(2), "筛选"));
        tap(findText(dialog(), "一年级"));
        tap(findText(dialog(), "确定"));
        assertEquals(Arrays.asList("武汉实验小学"), names(tabs.get(2)));

        // The image view at the top of the first tab's list opens IntroduceInfoActivity rather
        // than a filter.
        tap(tabs.get(0).findViewById(R.id.iv_screening_top));
        IntroduceInfoActivity intro = started(main, IntroduceInfoActivity.class);
        assertEquals("互助介绍", ((TextView) intro.findViewById(R.id.tv_base_title)).getText().toString());
        assertTrue(text(intro, R.id.tv_introduce_info).contains("互助老师一对一辅导"));

        // Row 0 of each tab is the row left after the filters above: 王晓老师 gives id 1 and 赵丽老师
        // gives id 5. The doctors tab is unfiltered, so its row 1, 吴刚医生, gives doctorId 2.
        tapRow(tabs.get(0), 0);
        assertEquals(1, started(main, HZTeacherActivity.class).getIntent().getIntExtra("id", 0));
        tapRow(tabs.get(1), 0);
        assertEquals(5, started(main, TeacherActivity.class).getIntent().getIntExtra("id", 0));
        tapRow(tabs.get(2), 0);
        SchoolActivity school = started(main, SchoolActivity.class);
        assertEquals(1710, school.getIntent().getIntExtra("cityId", 0));
        tapRow(tabs.get(3), 1);
        assertEquals(2, started(main, ExpertsActivity.class).getIntent().getIntExtra("doctorId", 0));
        // getChildAt picks a laid-out child by its index in the view tree, not by adapter position
        // as tapRow does. The button inside the row goes to the adapter's child-click listener.
        tap(tabs.get(3).getChildAt(1).findViewById(R.id.iv_doctor_msg_yy));
        assertEquals(1, started(main, DoctorYYActivity.class).getIntent().getIntExtra("doctorId", 0));
    }

    /** 王晓老师's profile, two slots on two days, place and class type, then courses, address and coupon; the request waits for the teacher. */
    @Test
    public void bookMutualHelpTeacher() throws Exception {
        BackendServer server = AppHarness.backend();
        // loginAs runs after backend(), which starts and resets the server the login is made
        // against, and before startMain, so the token is already stored when the screens start.
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        AppHarness.clickText(main, "预约");
        tapRow(lists(root(main), R.id.rv_fragment_appointment_content).get(0), 0);
        HZTeacherActivity teacher = started(main, HZTeacherActivity.class);
        View profile = root(teacher);
        assertNotNull(findText(profile, "王晓老师"));
        assertEquals(View.GONE, profile.findViewById(R.id.ll_empty).getVisibility());
        // The first comment is read from the adapter's data, so it does not depend on the row
        // being laid out.
        assertEquals("讲解耐心，孩子很喜欢", ((com.qx.ymjy.bean.HZTeacherBean.DataBeanX.CommentBean.DataBean)
                rows(teacher.findViewById(R.id.rv_teacher_comments)).get(0)).getContent());
        assertNotNull(findText(profile, "构音训练"));

        AppHarness.clickText(teacher, "立即预约");
        View sheet = dialog();
        // pickSlot selects the day tab before tapping the slot, so the two slots come from two
        // different days.
        pickSlot(sheet, 0, "09:00-10:00");
        pickSlot(sheet, 1, "10:00-11:00");
        // Two one-hour slots give ¥160, twice the ¥80 that one slot shows in timeSlotChoice.
        assertEquals("¥160", text(sheet, R.id.tv_dialog_price));
        tap(findText(sheet, "学员家中"));
        tap(findText(sheet, "语言康复"));
        tap(findText(sheet, "立即预约"));
        // The confirm screen starts with the default address 张丽 and one usable coupon, and it
        // carries over the sheet's total.
        ConfirmOrderActivity confirm = started(teacher, ConfirmOrderActivity.class);
        View order = root(confirm);
        assertEquals("¥160", text(confirm, R.id.tv_confirm_total_price));
        assertEquals("张丽", text(confirm, R.id.tv_confirm_address_name));
        assertEquals("共1张优惠券可用", text(confirm, R.id.tv_coupon_num));

        // Submitting before a course is chosen only shows a toast, so nothing is sent until the
        // second 提交订单.
        AppHarness.clickText(confirm, "提交订单");
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
        AppHarness.clickText(confirm, "请选择课程");
        // Two chapters fit the two slots picked; timeSlotChoice shows a second chapter refused
        // when only one slot is held.
        ClassChooseActivity courses = startedForResult(confirm, ClassChooseActivity.class);
        tapRow(courses.findViewById(R.id.rv_base_list), 0);
        View chapters = dialog();
        tap(findText(chapters, "第2课 唇部练习"));
        tap(findText(chapters, "第3课 气息控制"));
        tap(findText(chapters, "确定"));
        // The chapter dialog's 确定 and then the screen's 确定 both run first, because returnResult
        // asserts that the course screen is finishing.
        AppHarness.clickText(courses, "确定");
        returnResult(confirm, courses);
        assertNotNull(findText(order, "儿童发音训练十二讲"));

        tap(confirm.findViewById(R.id.rl_have_address));
        ChooseAddressActivity addresses = startedForResult(confirm, ChooseAddressActivity.class);
        // Row 1 is the second saved address, 李强, which replaces the default 张丽.
        tapRow(addresses.findViewById(R.id.rv_content), 1);
        returnResult(confirm, addresses);
        assertEquals("李强", text(confirm, R.id.tv_confirm_address_name));

        tap(confirm.findViewById(R.id.rl_choose_coupon));
        tapRow(dialog().findViewById(R.id.rv_coupon), 0);
        // The coupon takes ¥30 off ¥160, leaving ¥130, which the server later stores as "130.00".
        assertEquals("¥130", text(confirm, R.id.tv_real_price));
        AppHarness.clickText(confirm, "提交订单");
        // The screen finishing after submit is the sign that the order was accepted, so the last
        // help_orders record is this order.
        assertTrue(confirm.isFinishing());

        JsonObject request = last(server, "help_orders");
        // Status 1 is what the order list below shows as 待确认. time_period has two entries,
        // matching the two slot picks.
        assertEquals(1, request.get("status").getAsInt());
        assertEquals("130.00", request.get("total_amount").getAsString());
        assertEquals("李强", request.getAsJsonObject("address").get("name").getAsString());
        assertEquals(2, request.getAsJsonArray("time_period").size());
        assertEquals("第2课 唇部练习", request.getAsJsonArray("course_info").get(0).getAsJsonObject()
                .getAsJsonArray("chapters").get(0).getAsJsonObject().get("title").getAsString());
        // The used coupon is checked on the server by its record id, 41, not through the app.
        assertEquals(3, find(server, "member_coupon_ticket", 41).get("status").getAsInt());

        // fromMine opens HZOrderActivity from the 我的 tab. Page 1 is its second tab, where the new
        // order shows up with its id.
        HZOrderActivity mine = fromMine(main, R.id.ll_mine_hzls, HZOrderActivity.class);
        View row = row(page(mine, 1), request.get("id").getAsInt());
        assertEquals("待确认", text(row, R.id.tv_hz_order_status));
        assertEquals("王晓老师", text(row, R.id.tv_hz_order_teacher_name));
    }

    /** 张敏老师 for two months with a degree, another child and the coupon; the order stays unpaid after the billing stand-in. */
    @Test
    public void bookAccompanyTeacher() throws Exception {
        BackendServer server = AppHarness.backend();
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        AppHarness.clickText(main, "预约");
        AppHarness.clickText(main, "陪读老师");
        tapRow(lists(root(main), R.id.rv_fragment_appointment_content).get(1), 0);
        TeacherActivity teacher = started(main, TeacherActivity.class);
        assertNotNull(findText(root(teacher), "张敏老师"));
        AppHarness.clickText(teacher, "立即预约");
        DialogBottomActivity months = started(teacher, DialogBottomActivity.class);
        // The sheet shows the price as ¥1500.00. After two months and a degree the order screen
        // totals ¥5400, and the coupon takes ¥200 off, leaving ¥5200.
        assertEquals("¥1500.00", text(months, R.id.tv_teacher_price));
        // Tapping the degree row before any month is picked only shows a toast, so the months have
        // to be picked first.
        tap(months.findViewById(R.id.rl_xwxz));
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        // pickTwoMonths returns the "yyyyMM,yyyyMM" text that the stored order's ym field is
        // compared with below.
        String ym = pickTwoMonths(months, R.id.rv_teacher_time, R.id.iv_teacher_next);
        tap(months.findViewById(R.id.rl_xwxz));
        // The first row of the degree list fills in the school shown on the months sheet once the
        // result is handed back.
        ChooseDegreeActivity degrees = started(months, ChooseDegreeActivity.class);
        tapRow(degrees.findViewById(R.id.rv_base_list), 0);
        returnResult(months, degrees);
        assertEquals("武汉育才幼儿园", text(months, R.id.tv_xwxz_school));
        AppHarness.clickText(months, "确定");
        EnterPDYYOrderActivity enter = started(months, EnterPDYYOrderActivity.class);
        assertEquals("张敏老师", text(enter, R.id.tv_enter_pdyy_order_teacher_name));
        assertEquals("小明", text(enter, R.id.tv_enter_pdyy_order_child_name));
        assertEquals("¥5400", text(enter, R.id.tv_enter_pdyy_order_pay_money));
        tap(enter.findViewById(R.id.rl_choose_coupon));
        tapRow(dialog().findViewById(R.id.rv_coupon), 0);
        assertEquals("¥5200", text(enter, R.id.tv_enter_pdyy_order_pay_money));
        // The child defaults to 小明. Row 1 of the child list, 小红, replaces it and ends up in
        // child_name.
        tap(enter.findViewById(R.id.riv_enter_pdyy_order_child_more));
        ChildActivity children = started(enter, ChildActivity.class);
        tapRow(children.findViewById(R.id.rv_child), 1);
        returnResult(enter, children);
        assertEquals("小红", text(enter, R.id.tv_enter_pdyy_order_child_name));
        AppHarness.clickText(enter, "提交订单");
        assertTrue(enter.isFinishing());

        JsonObject order = last(server, "accompany_orders");
        assertEquals(ym, order.get("ym").getAsString());
        assertEquals("5200.00", order.get("total_amount").getAsString());
        assertEquals("小红", order.get("child_name").getAsString());
        assertEquals("武汉育才幼儿园", order.getAsJsonObject("degree").get("school_name").getAsString());
        assertEquals("unpaid: the order waits for payment", 1, order.get("status").getAsInt());
        assertEquals(3, find(server, "member_coupon_ticket", 42).get("status").getAsInt());
    }

    /** 首页 → 爱心学位 → 武汉实验小学 for a month with 赵丽老师 accompanying; the order stays unpaid. */
    @Test
    public void bookLoveDegree() throws Exception {
        BackendServer server = AppHarness.backend();
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        AppHarness.clickText(main, "爱心学位");
        // On the home screen, list 2 holds the schools. Its row 1, 武汉实验小学, loads a page URL ending
        // in id=2, which matches degree_id 2 in the stored order.
        tapRow(lists(root(main), R.id.recyclerview).get(2), 1);
        SchoolActivity school = started(main, SchoolActivity.class);
        assertTrue(shadowOf((WebView) school.findViewById(R.id.wv_school)).getLastLoadedUrl().endsWith("id=2"));
        AppHarness.clickText(school, "立即预约");
        XWDateChooseActivity date = started(school, XWDateChooseActivity.class);
        // 确定 with no date chosen is refused. Row 0 of the date list is picked next, then an
        // accompanying teacher is chosen for a result.
        AppHarness.clickText(date, "确定");
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        tapRow(date.findViewById(R.id.rv_xw_date), 0);
        tap(date.findViewById(R.id.rl_pd_choose));
        PDTeacherChooseActivity teachers = started(date, PDTeacherChooseActivity.class);
        assertEquals(Arrays.asList("张敏老师", "赵丽老师"), names(teachers.findViewById(R.id.rv_base_list)));
        tapRow(teachers.findViewById(R.id.rv_base_list), 1);
        returnResult(date, teachers);
        assertEquals("赵丽老师", text(date, R.id.tv_xw_teacher));
        AppHarness.clickText(date, "确定");
        EnterXWOrderActivity enter = started(date, EnterXWOrderActivity.class);
        assertEquals("武汉实验小学", text(enter, R.id.tv_enter_pdyy_order_school_name));
        assertEquals("赵丽老师", text(enter, R.id.tv_enter_pdyy_order_teacher_name));
        assertEquals("小明", text(enter, R.id.tv_enter_pdyy_order_child_name));
        // No coupon is applied here, so the ¥3800 total is stored unchanged as "3800.00".
        assertEquals("¥3800", text(enter, R.id.tv_enter_pdyy_order_pay_money));
        AppHarness.clickText(enter, "提交订单");
        assertTrue(enter.isFinishing());

        JsonObject order = last(server, "degree_orders");
        assertEquals(2, order.get("degree_id").getAsInt());
        assertEquals("3800.00", order.get("total_amount").getAsString());
        assertEquals("赵丽老师", order.getAsJsonObject("accompany_order_info").getAsJsonObject("teacher").get("name").getAsString());
        assertEquals("小明", order.get("child_name").getAsString());
        assertEquals("unpaid: the order waits for payment", 1, order.get("status").getAsInt());
    }

    /** 周敏医生's page, the form refused with the child's age empty, then sent. */
    @Test
    public void bookExpert() throws Exception {
        BackendServer server = AppHarness.backend();
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        AppHarness.clickText(main, "预约");
        AppHarness.clickText(main, "专家预约");
        tapRow(lists(root(main), R.id.rv_fragment_appointment_content).get(3), 0);
        ExpertsActivity expert = started(main, ExpertsActivity.class);
        assertEquals("周敏医生", text(expert, R.id.tv_experts_name));
        assertNotNull(findText(root(expert), "人工耳蜗"));
        assertTrue(text(expert, R.id.tv_experts_introduction).contains("儿童听力诊治"));
        AppHarness.clickText(expert, "立即预约");
        DoctorYYActivity form = started(expert, DoctorYYActivity.class);
        // Counting the doctor_orders before submitting lets the test show that the refused form
        // stored nothing.
        int before = server.collection("doctor_orders").getAsJsonArray().size();
        type(form, R.id.et_msg_yy_parents_name, "张丽");
        type(form, R.id.et_msg_yy_parents_phone, "13800000001");
        type(form, R.id.et_msg_yy_child_name, "小明");
        // The sex is picked by its label 男, and the same text is stored as child_sex_text.
        AppHarness.clickText(form, "男");
        AppHarness.clickText(form, "提交");
        assertEquals("请输入孩子年龄", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.collection("doctor_orders").getAsJsonArray().size());
        // With the age filled in, every field the form checked is set, so the second 提交 goes
        // through and finishes the screen.
        type(form, R.id.et_msg_yy_child_age, "6");
        type(form, R.id.et_msg_yy_remark, "说话不清楚");
        AppHarness.clickText(form, "提交");
        assertTrue(form.isFinishing());

        JsonObject order = last(server, "doctor_orders");
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("周敏医生", order.getAsJsonObject("doctor").get("name").getAsString());
        assertEquals("男", order.get("child_sex_text").getAsString());
        assertEquals("说话不清楚", order.get("message").getAsString());

        DoctorOrderActivity mine = fromMine(main, R.id.ll_mine_zjyy, DoctorOrderActivity.class);
        View row = row(page(mine, 1), order.get("id").getAsInt());
        assertEquals("待咨询", text(row, R.id.tv_doctor_order_status));
    }

    /**
     * Rule: the time-slot choice. A slot the teacher does not give or a pending request holds
     * cannot be picked (a cancelled one holds nothing), a tap again drops a slot, and the sheet
     * wants a slot, a place and a class type; the chapters may not outnumber the slots. A month an
     * open accompany order holds, and a month with no degree place left, cannot be picked either.
     */
    @Test
    public void timeSlotChoice() throws Exception {
        BackendServer server = AppHarness.backend();
        AppHarness.loginAs("13800000001");
        // The seeds are dated tomorrow by the device clock, and their slots are the ones tapped on
        // the sheet below.
        String tomorrow = java.time.LocalDate.now().plusDays(1).toString();
        JsonArray requests = server.collection("help_orders").getAsJsonArray();
        // Record 90 has status 1 and holds 09:00-10:00 for teacher 1. Record 91 has status 7,
        // which the rule treats as cancelled, so 10:00-11:00 stays pickable below.
        requests.add(json("{'id': 90, 'member_id': 2, 'teacher_id': 1, 'status': 1, 'time_period': [{'date': '" + tomorrow + "', 'time': ['09:00-10:00']}]}"));
        requests.add(json("{'id': 91, 'member_id': 2, 'teacher_id': 1, 'status': 7, 'time_period': [{'date': '" + tomorrow + "', 'time': ['10:00-11:00']}]}"));
        // open builds the screen straight from an intent instead of navigating from MainActivity;
        // the seeds are in place before it is built.
        HZTeacherActivity hz = open(HZTeacherActivity.class, new Intent().putExtra("id", 1));
        AppHarness.clickText(hz, "立即预约");
        View sheet = dialog();
        // No seed holds 16:00-17:00, so its refusal shows it is a slot the teacher does not give.
        for (String held : new String[]{"09:00-10:00", "16:00-17:00"}) {
            // Resetting first means the assertion sees a toast from this tap, not the one left by
            // the previous slot.
            ShadowToast.reset();
            tap(findText(sheet, held));
            assertEquals(held, "此时间无法选择", ShadowToast.getTextOfLatestToast());
        }
        tap(findText(sheet, "立即预约"));
        assertEquals("您还没有选择预约时间段", ShadowToast.getTextOfLatestToast());
        // One tap picks the slot and shows ¥80, a second drops it and shows ¥0, and a third picks
        // it back for the rest of the test.
        tap(findText(sheet, "10:00-11:00"));
        assertEquals("¥80", text(sheet, R.id.tv_dialog_price));
        tap(findText(sheet, "10:00-11:00"));
        assertEquals("¥0", text(sheet, R.id.tv_dialog_price));
        tap(findText(sheet, "10:00-11:00"));
        tap(findText(sheet, "立即预约"));
        assertEquals("您还没有选择上课方式", ShadowToast.getTextOfLatestToast());
        // The sheet checks in order: the slot, then 上课方式, then 上课类型. Each 立即预约 names the first one
        // still missing.
        tap(findText(sheet, "机构"));
        tap(findText(sheet, "立即预约"));
        assertEquals("您还没有选择上课类型", ShadowToast.getTextOfLatestToast());
        tap(findText(sheet, "语言康复"));
        tap(findText(sheet, "立即预约"));
        ConfirmOrderActivity confirm = started(hz, ConfirmOrderActivity.class);
        // With 机构 as the place, the address name field shows 育苗教育 instead of the user's 张丽 seen
        // with 学员家中.
        assertEquals("育苗教育", text(confirm, R.id.tv_confirm_address_name));
        AppHarness.clickText(confirm, "请选择课程");
        // started is used directly here; startedForResult only forwards to it.
        ClassChooseActivity courses = started(confirm, ClassChooseActivity.class);
        tapRow(courses.findViewById(R.id.rv_base_list), 0);
        tap(findText(dialog(), "第2课 唇部练习"));
        tap(findText(dialog(), "第3课 气息控制"));
        // One slot allows one chapter, so the second chapter tap is refused with this toast.
        assertEquals("您选择的时间段只能选择1个章节", ShadowToast.getTextOfLatestToast());
        // 取消 drops the dialog's picks, so the place is free again in the next one.
        tap(findText(dialog(), "取消"));
        tapRow(courses.findViewById(R.id.rv_base_list), 0);
        ShadowToast.reset();
        tap(findText(dialog(), "第3课 气息控制"));
        // No toast after the reset shows the lone chapter is accepted once the earlier picks were
        // dropped.
        assertNull(ShadowToast.getTextOfLatestToast());

        // ym is next month as yyyyMM; %02d pads the month, so month 3 gives "03".
        java.time.YearMonth next = java.time.YearMonth.now().plusMonths(1);
        String ym = String.format("%d%02d", next.getYear(), next.getMonthValue());
        // An accompany order of teacher 4 with status 3 holds next month. Row 0 of the grid is
        // that month, so picking it and tapping 确定 still asks for a time.
        server.collection("accompany_orders").getAsJsonArray()
                .add(json("{'id': 90, 'member_id': 2, 'teacher_id': 4, 'status': 3, 'ym': '" + ym + "'}"));
        TeacherActivity pd = open(TeacherActivity.class, new Intent().putExtra("id", 4).putExtra("type", 1));
        AppHarness.clickText(pd, "立即预约");
        DialogBottomActivity months = started(pd, DialogBottomActivity.class);
        tapRow(months.findViewById(R.id.rv_teacher_time), 0);
        AppHarness.clickText(months, "确定");
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());

        // Two degree orders with status 2 for degree 1 in that month take its places, so the date
        // list shows 已满 and row 0 cannot be picked.
        for (int i = 90; i < 92; i++) {
            server.collection("degree_orders").getAsJsonArray()
                    .add(json("{'id': " + i + ", 'member_id': 2, 'degree_id': 1, 'status': 2, 'ym': '" + ym + "'}"));
        }
        // The school screen gets its degree as a parsed DegreeBean extra holding only id and
        // school_id, not from a list tap.
        SchoolActivity school = open(SchoolActivity.class, new Intent().putExtra("degreeBean",
                com.qx.ymjy.utils.GsonUtil.GsonToBean("{'id': 1, 'school_id': 1}", DegreeBean.DataBeanX.DataBean.class)));
        AppHarness.clickText(school, "立即预约");
        XWDateChooseActivity date = started(school, XWDateChooseActivity.class);
        assertNotNull(findText(root(date), "已满"));
        tapRow(date.findViewById(R.id.rv_xw_date), 0);
        AppHarness.clickText(date, "确定");
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * setup takes the activity through create, start and resume, and settle then lets its first
     * requests answer.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Gson's parser reads leniently, which is what lets the single-quoted seed texts parse.
     */
    private static JsonObject json(String text) {
        return com.google.gson.JsonParser.parseString(text).getAsJsonObject();
    }

    private static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the first two months of the grid (the second after the next-year arrow when the year has one) and answers their "yyyyMM,yyyyMM". */
    private static String pickTwoMonths(Activity activity, int grid, int nextYear) {
        // If it is now November, first is December and second is January of the next year. So
        // after row 0 the next-year arrow is tapped, and row 0 of the new grid is the second pick.
        java.time.YearMonth first = java.time.YearMonth.now().plusMonths(1);
        java.time.YearMonth second = first.plusMonths(1);
        tapRow(activity.findViewById(grid), 0);
        if (second.getYear() != first.getYear()) tap(activity.findViewById(nextYear));
        tapRow(activity.findViewById(grid), second.getYear() != first.getYear() ? 0 : 1);
        return String.format("%d%02d,%d%02d", first.getYear(), first.getMonthValue(), second.getYear(), second.getMonthValue());
    }

    /** The content of the dialog shown last. */
    private static View dialog() {
        // ShadowDialog still returns the latest dialog after it is dismissed, so isShowing makes
        // sure a closed one is not read.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Taps the row of the city picker that shows the name. */
    private static void pickCity(String name) {
        // The picker is the first ListView found in the dialog, and each adapter item is compared
        // with the name as a string.
        ListView list = (ListView) find(dialog(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // The position is passed as both the position and the item id.
                list.performItemClick(list.getChildAt(i), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }

    /** Picks the day tab of the booking sheet, then taps the slot. */
    private static void pickSlot(View sheet, int day, String slot) {
        ((com.google.android.material.tabs.TabLayout) sheet.findViewById(R.id.tl_yy)).getTabAt(day).select();
        settle();
        tap(findText(sheet, slot));
    }

    /**
     * Searches depth first and counts the root itself, so a root of that type is returned at once;
     * it returns null when nothing matches.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every view with that id under root, in tree order. */
    private static List<RecyclerView> lists(View root, int id) {
        // Unlike find, it keeps searching below a match, and it casts every match to RecyclerView.
        List<RecyclerView> found = new ArrayList<>();
        if (root.getId() == id) found.add((RecyclerView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(lists(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /**
     * Reads the adapter's data list, which also holds rows that are not laid out.
     */
    private static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The names of the rows a list holds. */
    private static List<String> names(RecyclerView list) {
        // Rows of any other bean type are skipped, so the result can be shorter than the adapter's
        // data.
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof TeacherBean.DataBeanX.DataBean) names.add(((TeacherBean.DataBeanX.DataBean) item).getName());
            else if (item instanceof DegreeBean.DataBeanX.DataBean) names.add(((DegreeBean.DataBeanX.DataBean) item).getSchool_name());
            else if (item instanceof DoctorBean.DataBeanX.DataBean) names.add(((DoctorBean.DataBeanX.DataBean) item).getName());
        }
        return names;
    }

    /** Taps the row at that position of the list (headers not counted). */
    private static void tapRow(RecyclerView list, int position) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Headers sit before the data rows, so the header count is added to find the row's holder.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());
        View row = holder == null ? list : holder.itemView;
        // The listener is called directly with the data position. When the row is not laid out,
        // the list itself stands in as the clicked view.
        adapter.getOnItemClickListener().onItemClick(adapter, row, position);
        settle();
    }

    /**
     * Taps the view (or its clickable parent). A tap on a list row or on a row button that the
     * adapter registered goes to the adapter's listener with the row's position, as the adapter
     * library's own click binding does; that binding calls RecyclerView 1.2's
     * getBindingAdapterPosition, which the RecyclerView 1.1.0 on the class path lacks.
     */
    private static void tap(View view) {
        if (view == null) throw new AssertionError("no such view");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        try {
            // When performClick goes through the adapter library's binding and throws
            // NoSuchMethodError, the catch below calls the adapter's listener itself.
            view.performClick();
        } catch (NoSuchMethodError e) {
            // Climbs to the row, the ancestor whose parent is the RecyclerView.
            View row = view;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            RecyclerView list = (RecyclerView) row.getParent();
            BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
            // The child's adapter position minus the headers gives the data position, the reverse
            // of the shift tapRow adds.
            int position = list.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
            // If the clickable view is the row itself, it is an item click; anything inside the
            // row, like the doctor row's button in browseByCity, is a child click.
            if (view == row) {
                adapter.getOnItemClickListener().onItemClick(adapter, view, position);
            } else {
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, view, position);
            }
        }
        settle();
    }

    /** Builds the activity the given one started for a result. */
    private static <T extends Activity> T startedForResult(Activity from, Class<T> expected) {
        // Forwards to started; the result comes back later through returnResult.
        return started(from, expected);
    }

    /** Opens 我的 and taps the entry, which starts the screen. */
    private static <T extends Activity> T fromMine(MainActivity main, int entry, Class<T> screen) {
        AppHarness.clickText(main, "我的");
        // settle can stop before the 我的 entries show, so await keeps idling the main looper until
        // the entry is visible.
        AppHarness.await(() -> main.findViewById(entry).getVisibility() == View.VISIBLE);
        tap(main.findViewById(entry));
        return started(main, screen);
    }

    /** Selects the tab of an order screen and answers the list of its page. */
    private static RecyclerView page(Activity screen, int index) {
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tl_base_my_order)).getTabAt(index).select();
        settle();
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.vp_base_my_order);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
                .findViewById(R.id.rv_fragment_base_list);
    }

    /** The laid-out row of the order with that id. */
    private static View row(RecyclerView list, int id) {
        // Waits until the order is both in the adapter's data and laid out. position is recomputed
        // on each check because the rows may arrive after settle returns.
        AppHarness.await(() -> position(list, id) >= 0 && list.findViewHolderForAdapterPosition(position(list, id)) != null);
        return list.findViewHolderForAdapterPosition(position(list, id)).itemView;
    }

    private static int position(RecyclerView list, int id) {
        // A list with no adapter yet counts as empty, so the wait above keeps going instead of
        // failing.
        List<?> rows = list.getAdapter() == null ? new ArrayList<>() : rows(list);
        for (int i = 0; i < rows.size(); i++) {
            Object o = rows.get(i);
            int rowId = o instanceof HZOrderListBean.DataBeanX.DataBean ? ((HZOrderListBean.DataBeanX.DataBean) o).getId()
                    : ((DoctorOrderListBean.DataBeanX.DataBean) o).getId();
            if (rowId == id) return i;
        }
        return -1;
    }

    /** Hands the finished activity's result back to the one that started it. */
    private static void returnResult(Activity to, Activity finished) {
        // The finished screen's own intent is the one it was started with, which receiveResult
        // matches to the request before it delivers the result code and data.
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    private static JsonObject last(BackendServer server, String coll) {
        JsonArray all = server.collection(coll).getAsJsonArray();
        // The newest record is the last one in the collection. On an empty collection the index is
        // -1 and get throws.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private static JsonObject find(BackendServer server, String coll, int id) {
        for (com.google.gson.JsonElement e : server.collection(coll).getAsJsonArray()) {
            // Returns null when no record has that id, and callers then call get on it directly.
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }
}
