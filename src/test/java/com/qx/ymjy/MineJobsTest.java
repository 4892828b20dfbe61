package com.qx.ymjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qx.ymjy.activity.AddAddressActivity;
import com.qx.ymjy.activity.AddChildActivity;
import com.qx.ymjy.activity.ChildActivity;
import com.qx.ymjy.activity.ChooseAddressActivity;
import com.qx.ymjy.activity.EditAddressActivity;
import com.qx.ymjy.activity.MyAddressActivity;
import com.qx.ymjy.activity.MyNewsActivity;
import com.qx.ymjy.activity.ScoreActivity;
import com.qx.ymjy.activity.SetChildActivity;
import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.bean.ChildBean;
import com.qx.ymjy.bean.MyAddressBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * Jobs 55-60 of the mine side: children, addresses, points and sign-in, messages, favourites and
 * the screens nothing starts, driven from 我的 against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.backend();
        AppHarness.loginAs("13800000001");
    }

    @Test
    public void childrenAreListedAddedEditedAndDeleted() {
        openMine();
        AppHarness.clickText(main, "孩子");
        ChildActivity list = AppHarness.started(main, ChildActivity.class);
        assertTrue(shows(list, "小明") && shows(list, "小红"));

        AppHarness.clickText(list, "添加孩子");
        AddChildActivity add = AppHarness.started(list, AddChildActivity.class);
        type(add, R.id.et_child_name, "小刚");
        click(add, R.id.ll_child_sex);
        tapInDialog("男");
        tapInDialog("确定");
        click(add, R.id.ll_child_birthday);
        LocalDate lastYear = LocalDate.now().minusYears(1);
        tapInDialog(lastYear.getYear() + "年");
        tapInDialog("确定");
        type(add, R.id.et_child_remark, "三年级");
        AppHarness.clickText(add, "保存");
        JsonObject child = record("children", "name", "小刚");
        assertEquals(1, child.get("sex").getAsInt());
        assertEquals(lastYear.toString(), child.get("birthday").getAsString());
        assertEquals("三年级", child.get("remark").getAsString());
        assertTrue(add.isFinishing());
        assertTrue(shows(list, "小刚"));

        tapInRow(list, R.id.rv_child, "小刚", R.id.riv_set_child);
        SetChildActivity edit = AppHarness.started(list, SetChildActivity.class);
        assertEquals("男", text(edit, R.id.tv_child_sex));
        type(edit, R.id.et_child_name, "小刚刚");
        AppHarness.clickText(edit, "保存");
        assertEquals("小刚刚", server.collection("children").getAsJsonArray().get(2)
                .getAsJsonObject().get("name").getAsString());
        assertTrue(shows(list, "小刚刚"));

        tapInRow(list, R.id.rv_child, "小刚刚", R.id.riv_remove_child);
        tapInDialog("确定");
        assertNull(record("children", "name", "小刚刚"));
        assertFalse(shows(list, "小刚刚"));
    }

    @Test
    public void addressesAreListedAddedEditedAndDeleted() {
        openMine();
        AppHarness.clickText(main, "地址管理");
        MyAddressActivity list = AppHarness.started(main, MyAddressActivity.class);
        assertTrue(shows(list, "张丽") && shows(list, "李强"));

        AppHarness.clickText(list, "新增地址");
        AddAddressActivity add = AppHarness.started(list, AddAddressActivity.class);
        type(add, R.id.et_add_address_name, "王芳");
        type(add, R.id.et_add_address_phone, "13700000003");
        click(add, R.id.rl_add_address_choose_city);
        tapInDialog("广东省");
        tapInDialog("深圳市");
        tapInDialog("福田区");
        tapInDialog("确定");
        assertEquals("广东省 深圳市 福田区", text(add, R.id.tv_add_address_choose_city));
        type(add, R.id.et_add_address_info, "福华路2号");
        click(add, R.id.switch_add_address);
        AppHarness.clickText(add, "保存");
        JsonObject added = record("addresses", "name", "王芳");
        assertEquals(440304, added.get("district_id").getAsInt());
        assertTrue(added.get("is_default_bool").getAsBoolean());
        assertFalse(record("addresses", "name", "张丽").get("is_default_bool").getAsBoolean());
        assertTrue(shows(list, "广东省 深圳市 福田区 福华路2号"));

        tapInRow(list, R.id.rv_content, "王芳", R.id.tv_address_edit);
        EditAddressActivity edit = AppHarness.started(list, EditAddressActivity.class);
        assertEquals("13700000003", text(edit, R.id.et_add_address_phone));
        type(edit, R.id.et_add_address_info, "福华路3号");
        AppHarness.clickText(edit, "保存");
        assertEquals("福华路3号", record("addresses", "name", "王芳").get("address").getAsString());
        assertTrue(shows(list, "广东省 深圳市 福田区 福华路3号"));

        tapInRow(list, R.id.rv_content, "李强", R.id.tv_address_edit);
        EditAddressActivity delete = AppHarness.started(list, EditAddressActivity.class);
        AppHarness.clickText(delete, "删除地址");
        tapInDialog("确定");
        assertNull(record("addresses", "name", "李强"));
        assertFalse(shows(list, "李强"));
    }

    @Test
    public void orderPickersReturnTheChosenChildAndAddress() {
        ChildActivity children = Robolectric.buildActivity(ChildActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        AppHarness.settle();
        AppHarness.clickText(children, "小红");
        assertEquals(Activity.RESULT_OK, shadowOf(children).getResultCode());
        ChildBean.DataBeanX.DataBean child = (ChildBean.DataBeanX.DataBean) shadowOf(children)
                .getResultIntent().getSerializableExtra("childBean");
        assertEquals("女", child.getSex_text());

        ChooseAddressActivity addresses = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        AppHarness.settle();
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
        assertEquals("1", dialogText(R.id.tv_sign_day));
        assertEquals("5", dialogText(R.id.tv_sign_score));
        assertEquals("5", dialogText(R.id.tv_sign_next_score));
        assertEquals(125, member().get("score").getAsInt());
        assertEquals(LocalDate.now().toString(), server.collection("sign_ins")
                .getAsJsonArray().get(0).getAsJsonObject().get("date").getAsString());
        assertEquals("125", text(main, R.id.tv_score_num));

        AppHarness.clickText(main, "积分");
        ScoreActivity score = AppHarness.started(main, ScoreActivity.class);
        assertEquals("125", text(score, R.id.tv_can_use_score));
        assertEquals("135", text(score, R.id.tv_total_score));
        assertTrue(shows(score, "签到") && shows(score, "+5") && shows(score, "-10"));
        AppHarness.clickText(score, "积分规则");
        assertTrue(dialogText(R.id.tv_dialog_content).contains("每日签到"));
    }

    @Test
    public void signInDialogBranches() {
        // A seventh day in a row: the cycle's bonus is added, and the next-score line shows it too.
        JsonObject yesterday = new JsonObject();
        yesterday.addProperty("member_id", 1);
        yesterday.addProperty("date", LocalDate.now().minusDays(1).toString());
        yesterday.addProperty("days", 6);
        server.collection("sign_ins").getAsJsonArray().add(yesterday);
        openMine();
        click(main, R.id.riv_mine_gift);
        Dialog signed = ShadowDialog.getLatestDialog();
        assertEquals("7", dialogText(R.id.tv_sign_day));
        assertEquals("35", dialogText(R.id.tv_sign_next_score));
        assertEquals(155, member().get("score").getAsInt());
        tap(signed.findViewById(R.id.riv_close));
        assertFalse(signed.isShowing());

        // Once a day: a second tap only tells why, no dialog opens and no points are added.
        click(main, R.id.riv_mine_gift);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(signed, ShadowDialog.getLatestDialog());
        assertFalse(signed.isShowing());
        assertEquals(155, member().get("score").getAsInt());
    }

    @Test
    public void messagesAreOpenedReadAllAndDeletedAndTheDotFollows() {
        openMine();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_msg_red).getVisibility());
        click(main, R.id.riv_mine_msg);
        MyNewsActivity news = AppHarness.started(main, MyNewsActivity.class);
        assertTrue(shows(news, "订单发货通知") && shows(news, "课程开课提醒") && shows(news, "平台公告"));

        tapRow(news, R.id.rv_news, "订单发货通知", false);
        assertTrue(record("notices", "title", "订单发货通知").get("read_time").getAsInt() > 0);
        assertEquals(0, record("notices", "title", "课程开课提醒").get("read_time").getAsInt());
        AppHarness.clickText(news, "全部已读");
        assertTrue(record("notices", "title", "课程开课提醒").get("read_time").getAsInt() > 0);

        tapRow(news, R.id.rv_news, "平台公告", true);
        tapInDialog("确定");
        assertNull(record("notices", "title", "平台公告"));
        assertFalse(shows(news, "平台公告"));

        mainController.pause().resume();
        AppHarness.settle();
        assertEquals(View.GONE, main.findViewById(R.id.iv_msg_red).getVisibility());
    }

    @Test
    public void childFormChecks() {
        AddChildActivity add = Robolectric.buildActivity(AddChildActivity.class).setup().get();
        AppHarness.clickText(add, "保存");
        assertEquals("请填写孩子姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_child_name, "小刚");
        AppHarness.clickText(add, "保存");
        assertEquals("请选择孩子性别", ShadowToast.getTextOfLatestToast());
        click(add, R.id.ll_child_sex);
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

        SetChildActivity edit = Robolectric.buildActivity(SetChildActivity.class, pickedChild()).setup().get();
        type(edit, R.id.et_child_name, "");
        AppHarness.clickText(edit, "保存");
        assertEquals("请填写孩子姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.collection("children").getAsJsonArray().size());
        assertEquals("小明", record("children", "id", "1").get("name").getAsString());
    }

    @Test
    public void addressFormChecks() {
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        AppHarness.clickText(add, "保存");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_add_address_name, "王芳");
        type(add, R.id.et_add_address_phone, "1370000");
        AppHarness.clickText(add, "保存");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_add_address_phone, "13700000003");
        AppHarness.clickText(add, "保存");
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        click(add, R.id.rl_add_address_choose_city);
        tapInDialog("确定");
        assertEquals("北京市 北京市 朝阳区", text(add, R.id.tv_add_address_choose_city));
        AppHarness.clickText(add, "保存");
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(2, server.collection("addresses").getAsJsonArray().size());
    }

    /** Starts the app logged in and opens the 我的 tab, keeping the controller for resuming. */
    private void openMine() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        AppHarness.settle();
        AppHarness.clickText(main, "我的");
    }

    /** The child the order screens pass to the edit screen: the first seeded one. */
    private Intent pickedChild() {
        ChildActivity children = Robolectric.buildActivity(ChildActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        AppHarness.settle();
        AppHarness.clickText(children, "小明");
        return new Intent().putExtras(shadowOf(children).getResultIntent());
    }

    private JsonObject member() {
        return server.collection("members").getAsJsonArray().get(0).getAsJsonObject();
    }

    /** The stored record whose field has that value, or null. */
    private JsonObject record(String collection, String field, String value) {
        for (JsonElement e : server.collection(collection).getAsJsonArray()) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        AppHarness.settle();
        return AppHarness.findText(activity.getWindow().getDecorView(), text) != null;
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
        View view = AppHarness.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no dialog view shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        tap(view);
    }

    /** The list row showing that text. */
    private static View row(Activity activity, int list, String text) {
        RecyclerView rv = activity.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppHarness.findText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void tapInRow(Activity activity, int list, String text, int button) {
        tap(row(activity, list, text).findViewById(button));
    }

    private static void tapRow(Activity activity, int list, String text, boolean longPress) {
        View row = row(activity, list, text);
        if (longPress) row.performLongClick();
        else row.performClick();
        AppHarness.settle();
    }
}
