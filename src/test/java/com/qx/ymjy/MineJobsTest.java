/*
 * Drives the app's account screens end to end under Robolectric: each test logs in through
 * AppHarness, taps through real activities and dialogs, then checks both what is on screen and the
 * JSON collections held by the BackendServer. Answers arrive later on the main looper, so checks
 * that may lag go through expect, which polls with AppHarness.await and fails with a plain
 * assertEquals only once waiting gives up. The record, shows, gone and rows helpers are built on
 * expect, while tap, tapInDialog and tapRow click and then settle the looper. Tests that need the
 * 我的 tab call openMine first, which fills the shared main fields.
 */
package com.qx.ymjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qx.ymjy.activity.AddAddressActivity;
import com.qx.ymjy.activity.AddChildActivity;
import com.qx.ymjy.activity.ChildActivity;
import com.qx.ymjy.activity.ChoosePDTeacherActivity;
import com.qx.ymjy.activity.ChooseAddressActivity;
import com.qx.ymjy.activity.CollectActivity;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.activity.DDJChooseChapterActivity;
import com.qx.ymjy.activity.EditAddressActivity;
import com.qx.ymjy.activity.ExpertsActivity;
import com.qx.ymjy.activity.GoodsDetailActivity;
import com.qx.ymjy.activity.HZTeacherActivity;
import com.qx.ymjy.activity.HomeworkChooseActivity;
import com.qx.ymjy.activity.MyAXXWActivity;
import com.qx.ymjy.activity.MyAddressActivity;
import com.qx.ymjy.activity.MyHomeworkActivity;
import com.qx.ymjy.activity.MyNewsActivity;
import com.qx.ymjy.activity.ScoreActivity;
import com.qx.ymjy.activity.SetChildActivity;
import com.qx.ymjy.activity.TeacherActivity;
import com.qx.ymjy.activity.XWActivity;
import com.qx.ymjy.activity.YYXWActivity;
import com.qx.ymjy.activity.YYXWOrderActivity;
import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.bean.ChildBean;
import com.qx.ymjy.bean.MyAddressBean;
import com.qx.ymjy.fragment.LiveContentFragment;
import com.qx.ymjy.fragment.StudyCourseContentFragment;
import com.qx.ymjy.view.SingleLineZoomTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.function.Supplier;

/**
 * The mine side: children, addresses, points and sign-in, messages, favourites and
 * the screens nothing starts, driven from 我的 against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Kept as well as the activity so that a test can drive lifecycle steps such as pause and
     * resume after openMine.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    /**
     * The same server the app talks to; tests read its collections to see what a save or delete
     * really stored.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Fetched before loginAs so that server is set for tests that seed collections before
        // opening any screen.
        server = AppHarness.backend();
        AppHarness.loginAs("13800000001");
    }

    @Test
    public void childrenAreListedAddedEditedAndDeleted() {
        openMine();
        AppHarness.clickText(main, "孩子");
        // started checks that the tap on 孩子 launched ChildActivity and hands back that running
        // instance.
        ChildActivity list = AppHarness.started(main, ChildActivity.class);
        shows(list, "小明", "小红");

        AppHarness.clickText(list, "添加孩子");
        AddChildActivity add = AppHarness.started(list, AddChildActivity.class);
        type(add, R.id.et_child_name, "小刚");
        click(add, R.id.ll_child_sex);
        tapInDialog("男");
        tapInDialog("确定");
        click(add, R.id.ll_child_birthday);
        LocalDate lastYear = LocalDate.now().minusYears(1);
        // Only the year column is changed; the birthday assertion below therefore needs the
        // picker's month and day to stay at today's, for example 2 March of last year stored as
        // lastYear.toString() in yyyy-MM-dd form.
        tapInDialog(lastYear.getYear() + "年");
        tapInDialog("确定");
        type(add, R.id.et_child_remark, "三年级");
        AppHarness.clickText(add, "保存");
        JsonObject child = record("children", "name", "小刚");
        // Choosing 男 in the sex sheet must store sex as 1.
        assertEquals(1, child.get("sex").getAsInt());
        assertEquals(lastYear.toString(), child.get("birthday").getAsString());
        assertEquals("三年级", child.get("remark").getAsString());
        expect(true, add::isFinishing);
        // The list is expected to refresh by itself once the add screen finishes.
        shows(list, "小刚");

        tapInRow(list, R.id.rv_child, "小刚", R.id.riv_set_child);
        SetChildActivity edit = AppHarness.started(list, SetChildActivity.class);
        assertEquals("男", text(edit, R.id.tv_child_sex));
        type(edit, R.id.et_child_name, "小刚刚");
        AppHarness.clickText(edit, "保存");
        // The id must stay 3, the id the added child was given after the two seeded ones, which
        // proves the edit updated the same record and did not add a new one.
        assertEquals("3", record("children", "name", "小刚刚").get("id").getAsString());
        shows(list, "小刚刚");

        // The delete button sits inside the row, and the deletion only happens after the confirm
        // dialog's 确定.
        tapInRow(list, R.id.rv_child, "小刚刚", R.id.riv_remove_child);
        tapInDialog("确定");
        noRecord("children", "name", "小刚刚");
        gone(list, "小刚刚");
    }

    @Test
    public void addressesAreListedAddedEditedAndDeleted() {
        openMine();
        AppHarness.clickText(main, "地址管理");
        MyAddressActivity list = AppHarness.started(main, MyAddressActivity.class);
        shows(list, "张丽", "李强");

        AppHarness.clickText(list, "新增地址");
        AddAddressActivity add = AppHarness.started(list, AddAddressActivity.class);
        type(add, R.id.et_add_address_name, "王芳");
        type(add, R.id.et_add_address_phone, "13700000003");
        click(add, R.id.rl_add_address_choose_city);
        // The city picker is tapped level by level, province, then city, then district, before 确定
        // fills the label with the three names joined by spaces.
        tapInDialog("广东省");
        tapInDialog("深圳市");
        tapInDialog("福田区");
        tapInDialog("确定");
        assertEquals("广东省 深圳市 福田区", text(add, R.id.tv_add_address_choose_city));
        type(add, R.id.et_add_address_info, "福华路2号");
        // The switch marks the new address as the default one.
        click(add, R.id.switch_add_address);
        AppHarness.clickText(add, "保存");
        JsonObject added = record("addresses", "name", "王芳");
        assertEquals(440304, added.get("district_id").getAsInt());
        assertTrue(added.get("is_default_bool").getAsBoolean());
        // Only one default is kept: saving 王芳 as default must clear the flag on the address 张丽
        // had.
        assertFalse(record("addresses", "name", "张丽").get("is_default_bool").getAsBoolean());
        shows(list, "广东省 深圳市 福田区 福华路2号");

        tapInRow(list, R.id.rv_content, "王芳", R.id.tv_address_edit);
        EditAddressActivity edit = AppHarness.started(list, EditAddressActivity.class);
        assertEquals("13700000003", text(edit, R.id.et_add_address_phone));
        type(edit, R.id.et_add_address_info, "福华路3号");
        AppHarness.clickText(edit, "保存");
        // Waits because the edit screen's save reaches the server asynchronously; the field is
        // read again on each poll.
        expect("福华路3号", () -> record("addresses", "name", "王芳").get("address").getAsString());
        shows(list, "广东省 深圳市 福田区 福华路3号");

        // Deleting has no button in the list row; it is reached through the edit screen's 删除地址
        // button.
        tapInRow(list, R.id.rv_content, "李强", R.id.tv_address_edit);
        EditAddressActivity delete = AppHarness.started(list, EditAddressActivity.class);
        AppHarness.clickText(delete, "删除地址");
        tapInDialog("确定");
        noRecord("addresses", "name", "李强");
        gone(list, "李强");
    }

    @Test
    public void orderPickersReturnTheChosenChildAndAddress() {
        // The type extra of 1 opens the child list as a picker, so tapping a child returns it
        // instead of opening the edit screen.
        ChildActivity children = Robolectric.buildActivity(ChildActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        shows(children, "小红");
        AppHarness.clickText(children, "小红");
        // The picker sets RESULT_OK and puts the chosen bean under childBean before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(children).getResultCode());
        ChildBean.DataBeanX.DataBean child = (ChildBean.DataBeanX.DataBean) shadowOf(children)
                .getResultIntent().getSerializableExtra("childBean");
        assertEquals("女", child.getSex_text());

        // ChooseAddressActivity needs no extra and returns the tapped address under
        // chooseAddressBean.
        ChooseAddressActivity addresses = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        shows(addresses, "李强");
        AppHarness.clickText(addresses, "李强");
        MyAddressBean.DataBeanX.DataBean address = (MyAddressBean.DataBeanX.DataBean) shadowOf(addresses)
                .getResultIntent().getSerializableExtra("chooseAddressBean");
        assertEquals("建国路88号", address.getAddress());
        assertTrue(addresses.isFinishing());
    }

    @Test
    public void signInAddsTheConfiguredPointsAndTheLogShowsThem() {
        openMine();
        click(main, R.id.riv_mine_gift);
        // The three dialog values are polled because the dialog may fill them in after the sign-in
        // answer arrives.
        expect("1", () -> dialogText(R.id.tv_sign_day));
        expect("5", () -> dialogText(R.id.tv_sign_score));
        expect("5", () -> dialogText(R.id.tv_sign_next_score));
        assertEquals(125, member().get("score").getAsInt());
        // Passes only if a sign_ins record with today's date exists; the returned record itself is
        // not needed.
        record("sign_ins", "date", LocalDate.now().toString());
        // The mine screen's own score label must follow the new balance without reopening the tab.
        expect("125", () -> text(main, R.id.tv_score_num));

        AppHarness.clickText(main, "积分");
        ScoreActivity score = AppHarness.started(main, ScoreActivity.class);
        expect("125", () -> text(score, R.id.tv_can_use_score));
        // The accumulated total, 135, is 10 more than the usable 125 and matches the -10 row in
        // the log.
        assertEquals("135", text(score, R.id.tv_total_score));
        shows(score, "可用积分", "累计积分", "签到", "+5", "-10");
        AppHarness.clickText(score, "积分规则");
        // The rules open in a dialog, read here through the latest shown one.
        assertTrue(dialogText(R.id.tv_dialog_content).contains("每日签到"));
    }

    @Test
    public void signInDialogBranches() {
        // A third day in a row: the cycle's first bonus is added, and today's points show it too.
        JsonObject yesterday = new JsonObject();
        // Seeds a record for yesterday with days 2, so today's sign-in is read as the third day of
        // a run.
        yesterday.addProperty("member_id", 1);
        yesterday.addProperty("date", LocalDate.now().minusDays(1).toString());
        yesterday.addProperty("days", 2);
        server.collection("sign_ins").getAsJsonArray().add(yesterday);
        openMine();
        click(main, R.id.riv_mine_gift);
        expect("3", () -> dialogText(R.id.tv_sign_day));
        expect("15", () -> dialogText(R.id.tv_sign_next_score));
        assertEquals("5", dialogText(R.id.tv_sign_score));
        Dialog signed = ShadowDialog.getLatestDialog();
        // 135 is 10 more than the 125 a first-day sign-in reaches in
        // signInAddsTheConfiguredPointsAndTheLogShowsThem.
        assertEquals(135, member().get("score").getAsInt());
        tap(signed.findViewById(R.id.riv_close));
        // Closing must dismiss the dialog, so the second tap below can be checked for not opening
        // a new one.
        assertFalse(signed.isShowing());

        // Once a day: a second tap only tells why, no dialog opens and no points are added.
        click(main, R.id.riv_mine_gift);
        expect("今日已签到", ShadowToast::getTextOfLatestToast);
        // Any dialog shown since, other than the closed one, must lack tv_sign_day, meaning no
        // second sign-in dialog was built.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(shown == signed || shown.findViewById(R.id.tv_sign_day) == null);
        }
        assertEquals(135, member().get("score").getAsInt());
    }

    @Test
    public void messagesAreOpenedReadAllAndDeletedAndTheDotFollows() {
        openMine();
        // The red dot is expected before anything is read, since the seeded notices start with
        // read_time 0.
        expect(View.VISIBLE, () -> main.findViewById(R.id.iv_msg_red).getVisibility());
        click(main, R.id.riv_mine_msg);
        MyNewsActivity news = AppHarness.started(main, MyNewsActivity.class);
        shows(news, "订单发货通知", "课程开课提醒", "平台公告");

        // A plain tap opens a notice; the tap alone must set its read_time above zero while the
        // other notices keep 0.
        tapRow(news, R.id.rv_news, "订单发货通知", false);
        expect(true, () -> record("notices", "title", "订单发货通知").get("read_time").getAsInt() > 0);
        assertEquals(0, record("notices", "title", "课程开课提醒").get("read_time").getAsInt());
        AppHarness.clickText(news, "全部已读");
        expect(true, () -> record("notices", "title", "课程开课提醒").get("read_time").getAsInt() > 0);

        // A long press is what offers deletion, confirmed with 确定.
        tapRow(news, R.id.rv_news, "平台公告", true);
        tapInDialog("确定");
        noRecord("notices", "title", "平台公告");
        gone(news, "平台公告");

        // The dot is only checked after pause and resume of the kept controller, once all notices
        // are read and one is deleted.
        mainController.pause().resume();
        expect(View.GONE, () -> main.findViewById(R.id.iv_msg_red).getVisibility());
    }

    @Test
    public void favouritesOfEachTypeOpenTheirDetailAndFollowTheDetailToggle() {
        // 收藏 on the expert's page shows the state: a tap keeps 吴刚医生, a second drops him, a third keeps him again.
        ExpertsActivity expert = Robolectric.buildActivity(ExpertsActivity.class,
                new Intent().putExtra("doctorId", 2)).setup().get();
        AppHarness.settle();
        // The star's drawable is identified by the resource it was created from, so each tap's
        // state shows without reading pixels.
        ImageView star = expert.findViewById(R.id.riv_collect);
        assertEquals(R.mipmap.live_gc_no, shadowOf(star.getDrawable()).getCreatedFromResId());
        click(expert, R.id.riv_collect);
        assertEquals(R.mipmap.live_gc, shadowOf(star.getDrawable()).getCreatedFromResId());
        click(expert, R.id.riv_collect);
        assertEquals(R.mipmap.live_gc_no, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The third tap leaves the expert collected, which the 专家 tab below relies on.
        click(expert, R.id.riv_collect);

        // Toggled in the goods detail screen (the shop's path leads there): 助听器电池 joins 数字助听器.
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", 2)).setup().get();
        click(goods, R.id.ll_goods_detail_sc);
        // Waits until the goods id is stored in collects; collect_id is compared as a string.
        record("collects", "collect_id", "2");

        openMine();
        AppHarness.clickText(main, "收藏");
        CollectActivity collect = AppHarness.started(main, CollectActivity.class);
        shows(collect, "数字助听器", "助听器电池");
        // Each row holds the tab label, the title shown in it, the detail activity expected, the
        // int extra it reads and the id that extra must carry.
        Object[][] tabs = {
                {"课程", "儿童发音训练十二讲", CourseDetailActivity.class, "course_id", 1},
                {"直播课", "语言表达直播课", CourseDetailActivity.class, "course_id", 3},
                {"专家", "吴刚医生", ExpertsActivity.class, "doctorId", 2},
                {"互助老师", "王晓老师", HZTeacherActivity.class, "id", 1},
                {"陪读老师", "张敏老师", TeacherActivity.class, "id", 4},
                {"商品", "助听器电池", GoodsDetailActivity.class, "goodsId", 2}};
        for (Object[] tab : tabs) {
            AppHarness.clickText(collect, (String) tab[0]);
            shows(collect, (String) tab[1]);
            AppHarness.clickText(collect, (String) tab[1]);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // start caused by its own tap.
            Intent opened = shadowOf(collect).getNextStartedActivity();
            assertEquals(((Class<?>) tab[2]).getName(), opened.getComponent().getClassName());
            // tab[4] is a boxed Integer, so it compares equal to the boxed getIntExtra value; a
            // missing extra gives the default 0 and fails.
            assertEquals(tab[4], opened.getIntExtra((String) tab[3], 0));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screensNothingStartsOpenWithWhatTheyRead() {
        // The YYXW screen is started straight away, with no extras, since no screen in the app
        // starts it.
        YYXWActivity yyxw = Robolectric.buildActivity(YYXWActivity.class).setup().get();
        AppHarness.clickText(yyxw, "选择陪读老师");
        rows(AppHarness.started(yyxw, ChoosePDTeacherActivity.class), R.id.rv_only, 6);
        AppHarness.clickText(yyxw, "立即预约");
        shows(AppHarness.started(yyxw, YYXWOrderActivity.class), "预约信息");
        rows(Robolectric.buildActivity(XWActivity.class).setup().get(), R.id.rv_xw, 6);
        MyAXXWActivity axxw = Robolectric.buildActivity(MyAXXWActivity.class).setup().get();
        shows(axxw, "待付款");
        rows(axxw, R.id.rv_base_order, 5);

        MyHomeworkActivity mine = Robolectric.buildActivity(MyHomeworkActivity.class).setup().get();
        shows(mine, "吹纸巾练习");
        HomeworkChooseActivity homework = Robolectric.buildActivity(HomeworkChooseActivity.class, new Intent()
                .putExtra("course_id", 1).putExtra("chapter_id", 103).putExtra("teacher_id", 2)).setup().get();
        shows(homework, "吹纸巾练习");
        DDJChooseChapterActivity ddj = Robolectric.buildActivity(DDJChooseChapterActivity.class,
                new Intent().putExtra("course_id", 1).putExtra("chapter_id", 102)).setup().get();
        rows(ddj, R.id.rv_base_list, 2);

        // A bare FragmentActivity hosts both fragments in android.R.id.content; commitNow makes
        // their views exist before the row counts are polled.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveContentFragment())
                .add(android.R.id.content, new StudyCourseContentFragment()).commitNow();
        rows(host, R.id.rv_fragment_live_content, 4);
        rows(host, R.id.rv_fragment_study_course_content, 4);

        // Native graphics, set on this test, give real text measurement, which the shrink checks
        // below need.
        SingleLineZoomTextView zoom = new SingleLineZoomTextView(host);
        zoom.setText("语航园儿童听力言语康复课程");
        zoom.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        // A 200 by 60 box is far narrower than the text at 40px; drawing it is what gives the view
        // the chance to shrink its text size.
        zoom.layout(0, 0, 200, 60);
        zoom.draw(new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)));
        assertTrue(zoom.getTextSize() < 40);
        // The text must now fit: its measured width at the reduced size is at most the 200px
        // width.
        assertTrue(zoom.getPaint().measureText("语航园儿童听力言语康复课程") <= 200);
    }

    @Test
    public void childFormChecks() {
        AddChildActivity add = Robolectric.buildActivity(AddChildActivity.class).setup().get();
        AppHarness.clickText(add, "保存");
        // The toasts come in a fixed order, name, then sex, then birthday, so each step fixes one
        // field and expects the next message.
        assertEquals("请填写孩子姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_child_name, "小刚");
        AppHarness.clickText(add, "保存");
        assertEquals("请选择孩子性别", ShadowToast.getTextOfLatestToast());
        click(add, R.id.ll_child_sex);
        // Confirming the sex sheet with nothing chosen only toasts; the sheet stays open, which is
        // why 女 can be tapped in the same dialog next.
        tapInDialog("确定");
        assertEquals("您还没有选择性别", ShadowToast.getTextOfLatestToast());
        tapInDialog("女");
        tapInDialog("确定");
        AppHarness.clickText(add, "保存");
        assertEquals("请选择孩子生日", ShadowToast.getTextOfLatestToast());
        // Cancelling the sex sheet clears the choice though the label still shows it.
        click(add, R.id.ll_child_sex);
        tapInDialog("取消");
        assertEquals("女", text(add, R.id.tv_child_sex));
        AppHarness.clickText(add, "保存");
        assertEquals("请选择孩子性别", ShadowToast.getTextOfLatestToast());

        // The edit screen is given the extras the picker returns, the same way the order screens
        // pass a child on.
        SetChildActivity edit = Robolectric.buildActivity(SetChildActivity.class, pickedChild()).setup().get();
        type(edit, R.id.et_child_name, "");
        AppHarness.clickText(edit, "保存");
        assertEquals("请填写孩子姓名", ShadowToast.getTextOfLatestToast());
        // Nothing is saved after the rejected save: still two children, and 小明 keeps its name.
        assertEquals(2, server.collection("children").getAsJsonArray().size());
        assertEquals("小明", record("children", "id", "1").get("name").getAsString());
        // The back arrow closes the screen without saving.
        click(edit, R.id.ll_finish);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void addressFormChecks() {
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        AppHarness.clickText(add, "保存");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_add_address_name, "王芳");
        // Seven digits are rejected as a phone number; the eleven-digit number on the next try
        // passes.
        type(add, R.id.et_add_address_phone, "1370000");
        AppHarness.clickText(add, "保存");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_add_address_phone, "13700000003");
        AppHarness.clickText(add, "保存");
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        click(add, R.id.rl_add_address_choose_city);
        // Confirming the city picker untouched still fills a region, so the next missing field is
        // the detailed address.
        tapInDialog("确定");
        assertEquals("北京市 北京市 朝阳区", text(add, R.id.tv_add_address_choose_city));
        AppHarness.clickText(add, "保存");
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // None of the rejected saves reaches the server: the two seeded addresses remain the only
        // ones.
        assertEquals(2, server.collection("addresses").getAsJsonArray().size());
    }

    /** Starts the app logged in and opens the 我的 tab, keeping the controller for resuming. */
    private void openMine() {
        // setup() takes the activity through create, start and resume before the tab is tapped.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        AppHarness.settle();
        AppHarness.clickText(main, "我的");
    }

    /** The child the order screens pass to the edit screen: the first seeded one. */
    private Intent pickedChild() {
        ChildActivity children = Robolectric.buildActivity(ChildActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        shows(children, "小明");
        AppHarness.clickText(children, "小明");
        // Copies the picker's result extras into a fresh intent that carries nothing else.
        return new Intent().putExtras(shadowOf(children).getResultIntent());
    }

    private JsonObject member() {
        // Assumes the logged-in member is the first stored member.
        return server.collection("members").getAsJsonArray().get(0).getAsJsonObject();
    }

    /** Waits for the stored record whose field has that value, and returns it. */
    private JsonObject record(String collection, String field, String value) {
        // While no record matches, find returns null and the lambda throws; valueOf turns that
        // into text so the wait goes on instead of failing at once.
        expect(value, () -> find(collection, field, value).get(field).getAsString());
        // The lookup is repeated to return the record the wait has just confirmed.
        return find(collection, field, value);
    }

    private void noRecord(String collection, String field, String value) {
        // The value is mapped to fixed strings so that a timed-out wait reports "still stored"
        // against the expected "none".
        expect("none", () -> find(collection, field, value) == null ? "none" : "still stored");
    }

    private JsonObject find(String collection, String field, String value) {
        for (JsonElement e : server.collection(collection).getAsJsonArray()) {
            // Values are compared as strings, so numeric fields match their decimal text, for
            // example id 3 as "3".
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Waits until the value is the expected one: answers come in on the main looper. */
    private static void expect(Object expected, Supplier<Object> actual) {
        // If await times out with an AssertionError, the final assertEquals re-reads the value so
        // the failure shows the expected and actual values.
        try {
            AppHarness.await(() -> expected.equals(valueOf(actual)));
        } catch (AssertionError timedOut) {
            assertEquals(expected, valueOf(actual));
        }
    }

    private static Object valueOf(Supplier<Object> actual) {
        try {
            return actual.get();
        } catch (RuntimeException e) {
            // A view or record not there yet usually surfaces as an exception; its text counts as
            // a mismatch and polling goes on.
            return e.toString();
        }
    }

    private static void shows(Activity activity, String... texts) {
        for (String text : texts) {
            // Each text is waited for in turn anywhere in the window's views, not just in one
            // list.
            expect(text, () -> AppHarness.findText(activity.getWindow().getDecorView(), text) != null ? text : "not shown");
        }
    }

    private static void gone(Activity activity, String text) {
        expect("gone", () -> AppHarness.findText(activity.getWindow().getDecorView(), text) == null ? "gone" : "shown");
    }

    private static void rows(Activity activity, int list, int count) {
        // Counts adapter items, so rows that are off screen count too.
        expect(count, () -> ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(View view) {
        view.performClick();
        AppHarness.settle();
    }

    /** Taps the view showing that text in the dialog opened last (or its clickable parent). */
    private static void tapInDialog(String text) {
        // Waits for the text to appear in the latest dialog, since dialogs may fill their content
        // later.
        expect(text, () -> AppHarness.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null
                ? text : "not in the dialog");
        View view = AppHarness.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        tap(view);
    }

    /** The list row showing that text. */
    private static View row(Activity activity, int list, String text) {
        // Waits first, because the loop below only sees rows that are already laid out as children
        // of the RecyclerView.
        shows(activity, text);
        RecyclerView rv = activity.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppHarness.findText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        // Reached if the text is shown somewhere in the window but in no row of this list.
        throw new AssertionError("no row shows " + text);
    }

    private static void tapInRow(Activity activity, int list, String text, int button) {
        tap(row(activity, list, text).findViewById(button));
    }

    private static void tapRow(Activity activity, int list, String text, boolean longPress) {
        View row = row(activity, list, text);
        // A long press goes through performLongClick; either way the looper is settled after.
        if (longPress) row.performLongClick();
        else row.performClick();
        AppHarness.settle();
    }
}
