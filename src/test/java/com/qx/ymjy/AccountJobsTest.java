/*
 * Drives the account screens end to end under Robolectric. Each test starts MainActivity through
 * AppHarness, taps views by text or id, then checks what the screens show and what the
 * BackendServer collections hold afterwards. The server is the shared state between screen and
 * test: tests read SMS codes from lastCode, look members up by mobile, count member 1's records,
 * and edit collections before a screen loads them. Login state lives in PreferUtils under token
 * and user_is_login; AppHarness.loginAs sets it and the logout flows clear it. The private helpers
 * at the end wrap the steps that repeat: opening 我的 and 设置, typing, reading text and reaching the
 * latest dialog.
 */
package com.qx.ymjy;

import static com.qx.ymjy.AppHarness.await;
import static com.qx.ymjy.AppHarness.clickText;
import static com.qx.ymjy.AppHarness.findText;
import static com.qx.ymjy.AppHarness.settle;
import static com.qx.ymjy.AppHarness.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qx.ymjy.activity.AboutUsActivity;
import com.qx.ymjy.activity.AgreementActivity;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.activity.CourseLiveDetailActivity;
import com.qx.ymjy.activity.EnterCourseOrderActivity;
import com.qx.ymjy.activity.LoginActivity;
import com.qx.ymjy.activity.MySetActivity;
import com.qx.ymjy.activity.ResetPasswordActivity;
import com.qx.ymjy.activity.SetPasswordActivity;
import com.qx.ymjy.activity.SetPhoneActivity;
import com.qx.ymjy.activity.SetUserInfoActivity;
import com.qx.ymjy.activity.TakePhotosActivity;
import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.utils.PreferUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

/**
 * Log in, register, reset password, the mine tab, settings, profile and account
 * security, driven from MainActivity against the backend stand-in; then the login gate, the SMS
 * resend countdown and the token header.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Application context used only to read the preferences the screens write, so the checks see
     * the same store as the app.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Fetched before every test, since each test reads codes, members or request tokens from
        // it.
        backend = AppHarness.backend();
    }

    /**
     * A logged-out tap on 我的 opens the login; a malformed phone is refused, a new
     * phone gets a code, a wrong code shows the stand-in's message, the right one logs in and
     * registers the new member, and 我的 shows the user.
     */
    @Test
    public void logInWithSmsCodeRegistersNewPhone() {
        // Logged out at this point, so 设置 on 我的 opens LoginActivity instead of the settings
        // screen.
        MainActivity main = mine();
        clickText(main, "设置");
        LoginActivity login = started(main, LoginActivity.class);
        // Seven digits: the phone check refuses it before any request is made, which is why
        // lastCode stays null for it.
        type(login, R.id.et_phone, "1391234");
        clickText(login, "获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastCode("1391234"));

        type(login, R.id.et_phone, "13912345678");
        clickText(login, "获取验证码");
        // The issued code is read from the server, as a user would read the SMS; tv_phone then
        // echoes the phone the code went to.
        String code = backend.lastCode("13912345678");
        assertEquals("13912345678", text(login, R.id.tv_phone));
        // A code taken to differ from the one issued, so the login answer's error message comes
        // back as a toast.
        type(login, R.id.et_code, "0000");
        tap(login, R.id.tv_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_code, code);
        tap(login, R.id.tv_login);
        // Login ends by finishing the screen; waiting for that means the token and login flag are
        // already stored.
        await(login::isFinishing);

        assertFalse(PreferUtils.getString(app, "token").isEmpty());
        assertTrue(PreferUtils.getBoolean(app, "user_is_login"));
        // The phone had no member before, so finding one now shows that the code login also
        // registered it.
        assertNotNull(member("13912345678"));
        await(() -> "13912345678".equals(text(main, R.id.tv_user_phone)));
        // The default name is 用户 followed by the phone's last four digits: 13912345678 gives
        // 用户5678.
        assertEquals("用户5678", text(main, R.id.tv_user_name));

        // The new member, with no points and no live account yet, claims the free live course and opens its page.
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(main, CourseDetailActivity.class).putExtra("course_id", 7)).setup().get();
        // The buy label is set from a server answer, so it is awaited rather than read at once.
        await(() -> "免费领取".equals(text(course, R.id.tv_course_detail_buy)));
        tap(course, R.id.tv_course_detail_buy);
        EnterCourseOrderActivity claim = started(course, EnterCourseOrderActivity.class);
        // Submitting waits for the validity line, which appears once the order screen has loaded
        // its data.
        await(() -> text(claim, R.id.tv_enter_course_time).startsWith("课程有效期至:"));
        clickText(claim, "提交订单");
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Built directly with the same course id to check that the claimed course now opens its
        // live page and loads its title.
        CourseLiveDetailActivity live = Robolectric.buildActivity(CourseLiveDetailActivity.class,
                new Intent(main, CourseLiveDetailActivity.class).putExtra("course_id", 7)).setup().get();
        await(() -> "入园适应公开课".equals(text(live, R.id.tv_course_detail_title)));
    }

    /** 登录 → 忘记密码; a wrong code is refused, the right one sets the new password. */
    @Test
    public void resetPasswordWithCode() {
        MainActivity main = mine();
        clickText(main, "设置");
        LoginActivity login = started(main, LoginActivity.class);
        clickText(login, "忘记密码");
        ResetPasswordActivity reset = started(login, ResetPasswordActivity.class);
        // Five digits; this screen's refusal message is worded differently from the login
        // screen's.
        type(reset, R.id.et_phone, "12345");
        clickText(reset, "获取验证码");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.et_phone, "13800000001");
        clickText(reset, "获取验证码");
        type(reset, R.id.et_pwd, "newpass1");
        type(reset, R.id.et_code, "0000");
        clickText(reset, "确定");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The refused code left the other fields as typed, so only the code is replaced before
        // confirming again.
        type(reset, R.id.et_code, backend.lastCode("13800000001"));
        clickText(reset, "确定");
        await(reset::isFinishing);
        // The server stores the new password on the member record, and the app is still logged out
        // afterwards.
        assertEquals("newpass1", member("13800000001").get("password").getAsString());
        assertFalse(PreferUtils.getBoolean(app, "user_is_login"));
    }

    /**
     * 我的 shows the member's name, phone, points, usable coupons, cart lines and the unread
     * dot as the stand-in has them, the teacher rows only for a teacher, and the hotline dialog
     * dials the configured number.
     */
    @Test
    public void mineDashboard() throws Exception {
        // 13800000001 is member id 1 in the server data, which is why count() filters on member_id
        // 1.
        AppHarness.loginAs("13800000001");
        MainActivity main = mine();
        await(() -> "小明妈妈".equals(text(main, R.id.tv_user_name)));
        assertEquals("13800000001", text(main, R.id.tv_user_phone));
        assertEquals("120", text(main, R.id.tv_score_num));
        // Expected counts are worked out from the server collections at run time, so editing the
        // seed data keeps these checks in step.
        assertEquals(String.valueOf(count("member_coupon_ticket", "status", "1")), text(main, R.id.tv_coupon_num));
        assertEquals(String.valueOf(count("shop_cart", null, null)), text(main, R.id.tv_gwc_num));
        // The unread dot must show exactly when member 1 has at least one notice whose read_time
        // is 0.
        assertEquals(count("notices", "read_time", "0") > 0, main.findViewById(R.id.iv_msg_red).isShown());
        // A parent account, so both teacher-order rows stay hidden.
        assertFalse(main.findViewById(R.id.riv_teacher_order).isShown());
        assertFalse(main.findViewById(R.id.riv_pd_teacher_order).isShown());

        main.findViewById(R.id.riv_mine_phone).performClick();
        settle();
        // The hotline dialog is the latest one shown; its number is the same one the start stores
        // as home_chat.
        View kf = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(kf, "400-800-1234"));
        // Tapping 拨打 asks for the call permission first, so the next started intent is the
        // permission request, not a call.
        findText(kf, "拨打").performClick();
        // Cancelled at the prompt, so the answer holds no result: nothing is dialled.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.riv_mine_phone).performClick();
        settle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打").performClick();
        // Granted at the prompt: the answer reaches the fragment, which dials.
        assertEquals(Manifest.permission.CALL_PHONE, AppHarness.answerPermissions(main, true)[0]);
        // After the grant the next started intent is the call itself, with a tel: URI built from
        // the shown number.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        // 13800000004 is a teacher account, so a fresh MainActivity must show both teacher rows.
        AppHarness.loginAs("13800000004");
        MainActivity teacher = mine();
        await(() -> "王老师".equals(text(teacher, R.id.tv_user_name)));
        assertTrue(teacher.findViewById(R.id.riv_teacher_order).isShown());
        assertTrue(teacher.findViewById(R.id.riv_pd_teacher_order).isShown());
    }

    /** 关于我们 shows the page; each 设置 row opens its screen; 退出登录 logs out. */
    @Test
    public void settingsAboutAndLogOut() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = mine();
        clickText(main, "关于我们");
        AboutUsActivity about = started(main, AboutUsActivity.class);
        // The about page is rendered into a WebView through loadDataWithBaseURL, so the shadow's
        // last loaded data is searched instead of a TextView.
        WebView page = about.findViewById(R.id.tv_about_us);
        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("用户协议"));

        MySetActivity set = settings(main);
        await(() -> "13800000001".equals(text(set, R.id.tv_user_phone)));
        // Each settings row paired with the activity class it must start; the row text doubles as
        // the failure message.
        String[][] rows = {{"编辑资料", SetUserInfoActivity.class.getName()}, {"手机号", SetPhoneActivity.class.getName()},
                {"修改密码", SetPasswordActivity.class.getName()}, {"隐私协议", AgreementActivity.class.getName()}};
        for (String[] row : rows) {
            clickText(set, row[0]);
            // getNextStartedActivity removes the intent it returns, so each row's check sees only
            // the start its own tap caused.
            assertEquals(row[0], row[1], shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        }
        // Logging out stores an empty token, clears the login flag, finishes settings and resets
        // 我的 to its logged-out texts.
        clickText(set, "退出登录");
        await(set::isFinishing);
        assertEquals("", PreferUtils.getString(app, "token"));
        assertFalse(PreferUtils.getBoolean(app, "user_is_login"));
        assertEquals("未登录", text(main, R.id.tv_user_name));
        assertEquals("", text(main, R.id.tv_user_phone));
        assertEquals("0", text(main, R.id.tv_score_num));
    }

    /**
     * 设置 → 编辑资料: a new name, a birthday two years back from the picker, a city from the
     * area list and a picked photo uploaded, saved, then shown again when the screen reopens.
     */
    @Test
    public void editProfile() throws Exception {
        AppHarness.loginAs("13800000001");
        MainActivity main = mine();
        MySetActivity set = settings(main);
        clickText(set, "编辑资料");
        SetUserInfoActivity edit = started(set, SetUserInfoActivity.class);
        await(() -> "小明妈妈".equals(text(edit, R.id.et_name)));
        type(edit, R.id.et_name, "小明爸爸");

        edit.findViewById(R.id.tv_birthday).performClick();
        // The picker year two back is tapped and confirmed; et_year holds the age derived from the
        // birthday, so it reads 2.
        LocalDate born = LocalDate.now().minusYears(2);
        tapInDialog(born.getYear() + "年");
        tapInDialog("确定");
        assertEquals(born.toString(), text(edit, R.id.tv_birthday));
        assertEquals("2", text(edit, R.id.et_year));

        edit.findViewById(R.id.tv_city).performClick();
        assertNotNull(findText(dialog(), "城市选择"));
        // Only the province is tapped before confirming, and the picker fills in a city and
        // district, giving the three names checked below.
        tapInDialog("广东省");
        tapInDialog("确定");
        assertEquals("广东省 广州市 天河区", text(edit, R.id.tv_city));

        // A real file is needed because the upload reads its bytes; the same bytes are compared
        // later with what the server serves back.
        File photo = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xFF, '\r', '\n'};
        Files.write(photo.toPath(), bytes);
        // Queues the photo list the EasyPhotos picker will return, so no gallery screen has to be
        // driven.
        EasyPhotos.setPickedForTest(Collections.singletonList(new Photo(photo.getPath())));
        edit.findViewById(R.id.civ_user_photo).performClick();
        TakePhotosActivity picker = started(edit, TakePhotosActivity.class);
        // Robolectric does not deliver activity results by itself, so the picker's result code and
        // intent are handed back to the editor here.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        // Saving sends name, birthday, region and the uploaded avatar path; the editor finishes
        // once the server accepts.
        clickText(edit, "保存");
        await(edit::isFinishing);

        JsonObject me = member("13800000001");
        assertEquals("小明爸爸", me.get("name").getAsString());
        assertEquals(born.toString(), me.get("birthday").getAsString());
        assertEquals("广东省 广州市 天河区", me.get("region").getAsString());
        assertTrue(me.get("avatar").getAsString().endsWith(photo.getName()));
        // substring(1) drops the leading character of the stored avatar path before appending it
        // to the server URL; the download must equal the written bytes.
        assertArrayEquals(bytes, new URL(backend.url() + me.get("avatar").getAsString().substring(1)).openStream().readAllBytes());
        // Reopening from settings shows the editor reloads the saved profile from the server
        // rather than keeping its own field values.
        clickText(set, "编辑资料");
        SetUserInfoActivity again = started(set, SetUserInfoActivity.class);
        await(() -> "小明爸爸".equals(text(again, R.id.et_name)));
        assertEquals(born.toString(), text(again, R.id.tv_birthday));
        assertEquals("广东省 广州市 天河区", text(again, R.id.tv_city));
    }

    /** 设置 → 手机号: the old phone's code, then the new phone's, then logged out. */
    @Test
    public void changePhone() throws Exception {
        AppHarness.loginAs("13800000001");
        SetPhoneActivity phone = (SetPhoneActivity) open("手机号", SetPhoneActivity.class);
        // 下一步 before any code was requested is refused on the screen itself.
        clickText(phone, "下一步");
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_phone, "13800000001");
        // The code buttons are tapped by id and then settled so the code request completes before
        // lastCode is read.
        phone.findViewById(R.id.tv_set_pwd_get_code).performClick();
        settle();
        type(phone, R.id.et_code, backend.lastCode("13800000001"));
        clickText(phone, "下一步");
        type(phone, R.id.et_new_phone, "13911112222");
        phone.findViewById(R.id.tv_set_phone_get_new_code).performClick();
        settle();
        type(phone, R.id.et_new_code, "0000");
        clickText(phone, "下一步");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_new_code, backend.lastCode("13911112222"));
        clickText(phone, "下一步");
        assertNotNull(findText(root(phone), "手机号修改成功"));
        // The member keeps id 1 under the new phone, and no record remains for the old one.
        assertEquals(1, member("13911112222").get("id").getAsInt());
        assertNull(member("13800000001"));
        // 重新登录 finishes the screen and leaves the app logged out.
        clickText(phone, "重新登录");
        await(phone::isFinishing);
        assertFalse(PreferUtils.getBoolean(app, "user_is_login"));
    }

    /** 设置 → 修改密码: the code, two matching passwords, then logged out; another phone's code sets nothing. */
    @Test
    public void changePassword() throws Exception {
        AppHarness.loginAs("13800000001");
        // A code for a phone other than the logged-in member's is refused with 手机号不正确, and no
        // password field is written.
        SetPasswordActivity other = setPassword("13900000099", "abc123");
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(member("13800000001").has("password"));
        other.finish();

        // The repeat abc124 differs from abc123, so the last 下一步 is refused; retyping the repeat
        // and tapping again succeeds without a new code.
        SetPasswordActivity pwd = setPassword("13800000001", "abc124");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_new_pwd_again, "abc123");
        clickText(pwd, "下一步");
        assertNotNull(findText(root(pwd), "密码修改成功"));
        assertEquals("abc123", member("13800000001").get("password").getAsString());
        clickText(pwd, "重新登录");
        await(pwd::isFinishing);
        assertFalse(PreferUtils.getBoolean(app, "user_is_login"));
    }

    /**
     * 编辑资料's city picker confirmed on a city without districts, and on an area list that
     * came empty: the picked names show, and nothing more.
     */
    @Test
    public void cityPickerWithoutDistricts() throws Exception {
        AppHarness.loginAs("13800000001");
        // A city whose children array is empty, so the picker has no district to offer for it.
        JsonObject dongguan = new JsonObject();
        dongguan.addProperty("value", 441900);
        dongguan.addProperty("label", "东莞市");
        dongguan.add("children", new JsonArray());
        JsonArray areas = backend.collection("areas").getAsJsonArray();
        // Appended under the second entry of the areas list, which must be the province tapped
        // next.
        areas.get(1).getAsJsonObject().getAsJsonArray("children").add(dongguan);
        SetUserInfoActivity edit = (SetUserInfoActivity) open("编辑资料", SetUserInfoActivity.class);
        await(() -> "小明妈妈".equals(text(edit, R.id.et_name)));
        edit.findViewById(R.id.tv_city).performClick();
        tapInDialog("广东省");
        tapInDialog("东莞市");
        tapInDialog("确定");
        // With no district the third name is empty, so the joined text ends in a single space.
        assertEquals("广东省 东莞市 ", text(edit, R.id.tv_city));
        edit.finish();

        while (areas.size() > 0) areas.remove(0);
        // The area list was emptied in place just above, so this screen loads an empty list.
        SetUserInfoActivity empty = (SetUserInfoActivity) open("编辑资料", SetUserInfoActivity.class);
        await(() -> "小明妈妈".equals(text(empty, R.id.et_name)));
        empty.findViewById(R.id.tv_city).performClick();
        tapInDialog("确定");
        // Three empty names joined by spaces leave exactly two spaces.
        assertEquals("  ", text(empty, R.id.tv_city));
    }

    /** The login gate: logged out, every shown target on 我的 opens LoginActivity. */
    @Test
    public void loggedOutMineTapsOpenLogin() {
        MainActivity main = mine();
        // Every tap target on 我的; each must be shown while logged out.
        int[] targets = {R.id.civ_user_photo, R.id.tv_user_name, R.id.riv_mine_msg, R.id.riv_mine_gift,
                R.id.ll_score, R.id.ll_mine_coupon, R.id.ll_shop_cart, R.id.riv_mine_class, R.id.riv_mine_shop,
                R.id.ll_mine_hzls, R.id.ll_mine_pdls, R.id.ll_mine_axxw, R.id.ll_mine_zjyy, R.id.ll_mine_homework,
                R.id.ll_mine_works, R.id.ll_mine_collection, R.id.ll_mine_child, R.id.ll_mine_location,
                R.id.ll_mine_kf, R.id.riv_mine_phone, R.id.ll_mine_set, R.id.ll_mine_about};
        for (int id : targets) {
            View target = main.findViewById(id);
            assertTrue(target.isShown());
            target.performClick();
            // Runs the posted click work so the started intent is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            // The view's resource entry name is the failure message, naming the target that did
            // not lead to login.
            assertEquals(app.getResources().getResourceEntryName(id), LoginActivity.class.getName(),
                    next.getComponent().getClassName());
        }
    }

    /** The SMS resend countdown keeps 重新获取 unclickable for 60 s, then a tap sends a new code. */
    @Test
    public void resendCountdown() {
        MainActivity main = mine();
        clickText(main, "设置");
        LoginActivity login = started(main, LoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        clickText(login, "获取验证码");
        // tv_get_code_again carries the countdown text and is unclickable while counting.
        TextView again = login.findViewById(R.id.tv_get_code_again);
        assertTrue(again.getText().toString().endsWith("秒后可重新获取"));
        assertFalse(again.isClickable());
        // Thirty seconds in, the countdown is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(again.getText().toString().endsWith("秒后可重新获取"));
        assertFalse(again.isClickable());
        // 61 seconds in all is past the 60 second countdown, so the label resets and the view
        // becomes clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取", again.getText().toString());
        assertTrue(again.isClickable());
        // A tap after the reset sends another code and restarts the countdown.
        again.performClick();
        settle();
        assertTrue(again.getText().toString().endsWith("秒后可重新获取"));
        assertFalse(again.isClickable());
    }

    /** The token header goes with a request only when a token is stored. */
    @Test
    public void tokenHeaderOnlyWhenStored() throws Exception {
        mine();
        // Maps each request path to the token header it carried, with null when the request had
        // none.
        Map<String, String> seen = backend.tokensSeen();
        assertTrue(seen.containsKey("Notice/new"));
        // The key being present with a null value means Notice/new was sent, but without the
        // header.
        assertNull(seen.get("Notice/new"));

        AppHarness.loginAs("13800000001");
        mine();
        String token = PreferUtils.getString(app, "token");
        // Once a token is stored, both the user-info and the notice requests carry it unchanged.
        assertEquals(token, backend.tokensSeen().get("Member/getUserInfo"));
        assertEquals(token, backend.tokensSeen().get("Notice/new"));
    }

    /**
     * Each call starts a new MainActivity and selects 我的; the other helpers build on it.
     */
    private MainActivity mine() {
        MainActivity main = AppHarness.startMain();
        clickText(main, "我的");
        return main;
    }

    /**
     * Reaches MySetActivity only when logged in; logged out, 设置 opens LoginActivity instead.
     */
    private MySetActivity settings(MainActivity main) {
        clickText(main, "设置");
        return started(main, MySetActivity.class);
    }

    /**
     * Goes through a new MainActivity, 我的 and 设置, then taps the row and returns the screen it
     * started.
     */
    private Activity open(String row, Class<? extends Activity> screen) {
        MySetActivity set = settings(mine());
        clickText(set, row);
        return started(set, screen);
    }

    /** 修改密码 opened; the phone's code taken and typed, then abc123 and the given repeat sent. */
    private SetPasswordActivity setPassword(String phone, String again) {
        SetPasswordActivity pwd = (SetPasswordActivity) open("修改密码", SetPasswordActivity.class);
        type(pwd, R.id.et_phone, phone);
        clickText(pwd, "获取验证码");
        // lastCode is read after 获取验证码 so it holds the code just sent to that phone.
        type(pwd, R.id.et_code, backend.lastCode(phone));
        clickText(pwd, "下一步");
        type(pwd, R.id.et_new_pwd, "abc123");
        type(pwd, R.id.et_new_pwd_again, again);
        clickText(pwd, "下一步");
        return pwd;
    }

    /**
     * Sets the field's text directly; no settle follows, so callers tap or settle afterwards.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view by id, for a button whose text the title bar shows too. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * The most recently created dialog Robolectric recorded, whether or not it is still showing.
     */
    private static View dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest.getWindow().getDecorView();
    }

    private static void tapInDialog(String text) {
        View view = findText(dialog(), text);
        // The text is the failure message, so a missing dialog entry is named.
        assertNotNull(text, view);
        view.performClick();
        settle();
    }

    /**
     * Scans the members collection by mobile and returns the first match, or null when no record
     * has that phone.
     */
    private JsonObject member(String mobile) {
        for (JsonElement e : backend.collection("members").getAsJsonArray()) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Member 1's records in a collection, those whose field has the value when one is given. */
    private int count(String coll, String field, String value) {
        int n = 0;
        for (JsonElement e : backend.collection(coll).getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            // Records without member_id are skipped; with a null field every record of member 1
            // counts, as the cart count uses.
            if (r.has("member_id") && r.get("member_id").getAsInt() == 1
                    && (field == null || r.get(field).getAsString().equals(value))) n++;
        }
        return n;
    }
}
