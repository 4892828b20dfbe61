/*
 * Drives the home-side flows end to end: the start with its config requests and update check,
 * first-start consent, customer service, the home page, search and the needs assessment. Each test
 * gets the BackendServer from AppHarness, may edit its collections first, starts MainActivity or
 * another screen, then taps views found by text or id and checks the started intents, preference
 * values and server records. Taps go through clickIn and tap, which climb to a clickable parent
 * and, when a list row's click binding throws NoSuchMethodError, call the adapter's listener
 * directly. Each tap is followed by AppHarness.settle so queued work and server answers arrive
 * before the checks.
 */
package com.qx.ymjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.next.easynavigation.view.EasyNavigationBar;
import com.qx.ymjy.activity.AgreementActivity;
import com.qx.ymjy.activity.AssessmentActivity;
import com.qx.ymjy.activity.BannerImagerActivity;
import com.qx.ymjy.activity.CourseCateActivity;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.activity.DoctorYYActivity;
import com.qx.ymjy.activity.EvaluateTheResultsActivity;
import com.qx.ymjy.activity.ExpertsActivity;
import com.qx.ymjy.activity.GoodsDetailActivity;
import com.qx.ymjy.activity.HZTeacherActivity;
import com.qx.ymjy.activity.HomeSearchActivity;
import com.qx.ymjy.activity.MyCouponActivity;
import com.qx.ymjy.activity.MySetActivity;
import com.qx.ymjy.activity.ParentQuestionActivity;
import com.qx.ymjy.activity.PhotoViewActivity;
import com.qx.ymjy.activity.RegisterActivity;
import com.qx.ymjy.activity.SchoolActivity;
import com.qx.ymjy.activity.ShopCartActivity;
import com.qx.ymjy.activity.TeacherActivity;
import com.qx.ymjy.activity.XQPGActivity;
import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.bean.DegreeBean;
import com.qx.ymjy.utils.DownloadServise;
import com.qx.ymjy.utils.PreferUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import razerdp.basepopup.BasePopupWindow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs from the start: the start and its configs, consent, customer service, the home
 * page, search and the needs assessment, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Bottom tab titles in bar order; tabFrame uses the index as the tab position.
     */
    private static final String[] TABS = {"首页", "商城", "学习", "预约", "我的"};

    /** Five tabs with icons, the four start requests stored, the 我的 dot, go_main and login_out_base. */
    @Test
    public void startLoadsConfigsAndMarksNotices() throws Exception {
        BackendServer server = AppHarness.backend();
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        EasyNavigationBar bar = main.findViewById(R.id.enb_main);
        // Unselected icons by position; position 0 shows its selected icon sy_s instead, as 首页 is
        // selected at start.
        int[] normal = {R.mipmap.sy_n, R.mipmap.sc_n, R.mipmap.xx_n, R.mipmap.yy_n, R.mipmap.wd_n};
        for (int i = 0; i < TABS.length; i++) {
            ImageView icon = (ImageView) tabFrame(bar, i).getChildAt(0);
            int expected = i == 0 ? R.mipmap.sy_s : normal[i];
            // Drawables are separate instances, so their constant states are compared to tell
            // which resource each icon uses.
            assertEquals(TABS[i], main.getDrawable(expected).getConstantState(), icon.getDrawable().getConstantState());
        }
        // The four start requests store the hotline, the online-service URL, the score ratio and
        // the appointment config in preferences.
        assertEquals("400-800-1234", PreferUtils.getString(main, "home_chat"));
        assertEquals("https://service.example/chat", PreferUtils.getString(main, "online_service"));
        assertEquals("100", PreferUtils.getString(main, "score_to_amount"));
        assertTrue(PreferUtils.getString(main, "appointmentConfigBean").contains("accompany"));
        // The server reports the installed version here, so no update dialog may show.
        assertNull("same version: no update dialog", updateDialog());

        // Child 1 of the tab frame is the hint dot; child 0 is the icon.
        View dot = tabFrame(bar, 4).getChildAt(1);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // old_mark already holds the server's mark while the dot still shows; opening 我的 then
        // hides the dot.
        assertEquals(3, PreferUtils.getInt(main, "old_mark"));
        AppHarness.clickText(main, "我的");
        assertEquals(View.GONE, dot.getVisibility());
        // Switching tabs refetches the mark; with nothing newer than old_mark the dot stays
        // hidden.
        AppHarness.clickText(main, "商城");
        assertEquals("nothing newer than old_mark", View.GONE, dot.getVisibility());
        ((JsonObject) server.collection("notice_mark")).addProperty("new_mark", 4);
        // new_mark was just raised to 4 on the server, so this tab switch shows the dot again and
        // stores 4.
        AppHarness.clickText(main, "学习");
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(4, PreferUtils.getInt(main, "old_mark"));

        // 我的 → 优惠券 → 去使用 posts go_main: back on 首页.
        AppHarness.clickText(main, "我的");
        AppHarness.clickText(main, "优惠券");
        Activity coupons = AppHarness.started(main, MyCouponActivity.class);
        // The coupon screen finishes itself and the bar's selected position is checked at 0.
        clickIn(coupons, "去使用");
        assertTrue(coupons.isFinishing());
        assertEquals(0, bar.getSelectedPosition());

        // A login the server no longer knows: the first refused request logs the app out.
        PreferUtils.putString(main, "token", "stale");
        click(main, R.id.riv_xqpg);
        Activity xqpg = AppHarness.started(main, XQPGActivity.class);
        AppHarness.clickText(xqpg, "立即测评");
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferUtils.getBoolean(main, "user_is_login"));
    }

    /** The version rule: the update dialog shows only when the stand-in's version is newer, part by part (installed 1.0.0). */
    @Test
    public void updateDialogOnlyForNewerVersion() throws Exception {
        // Versions are compared part by part with the installed 1.0.0: 1.0.10 is newer because its
        // third part 10 beats 0, so parts compare as numbers, not text.
        String[] newer = {"1.0.1", "1.1", "2", "1.0.0.1", "1.0.10"};
        String[] notNewer = {"1.0.0", "1.0", "1", "1.0.0.0", "0.9.9", "0.10"};
        for (String v : newer) assertTrue(v, updateShownFor(v));
        for (String v : notNewer) assertFalse(v, updateShownFor(v));
    }

    /** 立即更新: with no store for the market link the APK downloads here; with one, the store opens. */
    @Test
    public void updateDownloadsOrOpensStore() throws Exception {
        BackendServer server = AppHarness.backend();
        ((JsonObject) server.collection("version")).getAsJsonObject("android").addProperty("newversion", "1.0.1");
        // The server's android version was set above the installed one, so this start shows the
        // update dialog.
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front so the download path does not stop at a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the download service as the system would bind it
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadServise.class),
                Robolectric.setupService(DownloadServise.class).new DownloadBinder());
        MainActivity main = AppHarness.startMain();
        // No market app resolves yet, so 立即更新 must take the download path.
        Dialog update = updateDialog();
        clickIn(update.getWindow().getDecorView(), "立即更新");
        // The download path shows the progress row, binds exactly one service connection and
        // starts no activity.
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertNull(shadowOf(main).getNextStartedActivity());
        update.dismiss();

        // A resolver entry for the market URI of this package makes the store intent resolvable.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.qx.ymjy"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.example.store";
        storeApp.activityInfo.name = "StoreActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        MainActivity again = AppHarness.startMain();
        clickIn(updateDialog().getWindow().getDecorView(), "立即更新");
        // With a resolver present, the dialog starts the market intent instead of downloading.
        assertEquals(store.getData(), shadowOf(again).getNextStartedActivity().getData());
    }

    /** The first start asks for consent; its link opens the agreement; 同意 is kept, 不同意 leaves. */
    @Test
    public void firstStartAsksConsent() throws Exception {
        AppHarness.backend();
        MainActivity main = AppHarness.startMain();
        // The consent prompt is a DialogFragment under the tag DialogAgreement and cannot be
        // cancelled.
        DialogFragment consent = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DialogAgreement");
        assertTrue(consent.getDialog().isShowing());
        assertFalse(consent.isCancelable());
        View root = consent.getDialog().getWindow().getDecorView();
        clickIn(root, "《用户协议与隐私政策》");
        // The link opens MerchantsInActivity, which loads the agreement text as data into its
        // WebView.
        MerchantsInActivity page = AppHarness.started(main, MerchantsInActivity.class);
        WebView web = page.findViewById(R.id.tv_about_us);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("我们仅在提供服务所需的范围内"));
        // 同意 stores isAgreement and dismisses the fragment, so its dialog is null and a later
        // start adds no prompt.
        clickIn(root, "同意");
        assertTrue(PreferUtils.getBoolean(main, "isAgreement"));
        assertNull(consent.getDialog());
        MainActivity again = AppHarness.startMain();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("DialogAgreement"));

        // turned while asking (the screen is made again): one prompt, and its 同意 closes it
        PreferUtils.putBoolean(main, "isAgreement", false);
        // A second screen built while consent is unset; recreate() then rebuilds it as a
        // configuration change would.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        AppHarness.settle();
        turned.recreate();
        AppHarness.settle();
        // Only showing dialogs with the confirm button count, so a duplicate prompt after
        // recreation would make two.
        List<Dialog> prompts = consentPrompts();
        assertEquals(1, prompts.size());
        clickIn(prompts.get(0).getWindow().getDecorView(), "同意");
        assertTrue(consentPrompts().isEmpty());

        // Unset again: 不同意 finishes the activity and leaves isAgreement false.
        PreferUtils.putBoolean(main, "isAgreement", false);
        MainActivity refused = AppHarness.startMain();
        DialogFragment asked = (DialogFragment) refused.getSupportFragmentManager().findFragmentByTag("DialogAgreement");
        clickIn(asked.getDialog().getWindow().getDecorView(), "不同意");
        assertTrue(refused.isFinishing());
        assertFalse(PreferUtils.getBoolean(main, "isAgreement"));
    }

    /** 我的 → 设置 → 隐私协议 shows Common/agreement. */
    @Test
    public void settingsShowAgreement() throws Exception {
        AppHarness.backend();
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        AppHarness.clickText(main, "我的");
        AppHarness.clickText(main, "设置");
        Activity set = AppHarness.started(main, MySetActivity.class);
        AppHarness.clickText(set, "隐私协议");
        AgreementActivity agreement = AppHarness.started(set, AgreementActivity.class);
        WebView web = agreement.findViewById(R.id.tv_about_us);
        // The same agreement text as the consent link, loaded as data into this screen's WebView.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("我们仅在提供服务所需的范围内"));
    }

    /** 需求评估 → parent questionnaire (sent) → assessment → result; the next time straight to the assessment. */
    @Test
    public void needsAssessment() throws Exception {
        BackendServer server = AppHarness.backend();
        // Every media source reports a 3000 ms duration and no preparation delay, so audio the
        // question screens play can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        click(main, R.id.riv_xqpg);
        Activity xqpg = AppHarness.started(main, XQPGActivity.class);
        AppHarness.clickText(xqpg, "立即测评");
        Activity parent = AppHarness.started(xqpg, ParentQuestionActivity.class);
        // 立即测评 finishes XQPGActivity and, with no questionnaire sent yet, opens the parent
        // questions first.
        assertTrue(xqpg.isFinishing());
        assertEquals("第一题：孩子的年龄段", text(parent, R.id.tv_question_num));
        AppHarness.clickText(parent, "下一题");
        // 下一题 with nothing chosen is refused with a toast and stays on the question.
        assertEquals("请选择本题答案", ShadowToast.getTextOfLatestToast());
        clickIn(parent, "3-6岁");
        AppHarness.clickText(parent, "下一题");
        assertEquals("第二题：希望提升的方面（可多选）", text(parent, R.id.tv_question_num));
        // Two choices are tapped on the multi-select question; the content expected below records
        // only 发音清晰.
        clickIn(parent, "发音清晰");
        clickIn(parent, "其它");
        AppHarness.clickText(parent, "下一题");
        // The last 下一题 sends the questionnaire to subject_answers, tagged with member 1 and the
        // answers as a JSON string.
        JsonObject sent = ((JsonArray) server.collection("subject_answers")).get(0).getAsJsonObject();
        assertEquals(1, sent.get("member_id").getAsInt());
        assertEquals("[{\"title\":\"孩子的年龄段\",\"answer\":[\"3-6岁\"]},"
                + "{\"title\":\"希望提升的方面（可多选）\",\"answer\":[\"发音清晰\"]}]", sent.get("content").getAsString());

        AssessmentActivity assessment = AppHarness.started(parent, AssessmentActivity.class);
        // The duration popup is a private field, read by reflection, and is already showing when
        // the screen opens.
        BasePopupWindow popup = field(assessment, "selectTimePopuWindow");
        assertTrue(popup.isShowing());
        clickIn(popup.getContentView(), "30分钟标准评估");
        clickIn(popup.getContentView(), "确定");
        RecyclerView answers = assessment.findViewById(R.id.recyclerview_question);
        for (int question = 1; question <= 3; question++) {
            // The progress label uses integer percent, question*100/3: 33%, 66% and 100% for
            // questions 1 to 3.
            assertEquals(question + "/3", (question * 100 / 3) + "%", text(assessment, R.id.tv_progress_num));
            if (question == 1) {
                AppHarness.clickText(assessment, "下一题");
                assertEquals("请选择本题答案", ShadowToast.getTextOfLatestToast());
            }
            // The first row on each page is chosen, which is why the stored answers read 0,0,0.
            tap(answers.getChildAt(0));
            AppHarness.clickText(assessment, "下一题");
        }
        EvaluateTheResultsActivity result = AppHarness.started(assessment, EvaluateTheResultsActivity.class);
        AppHarness.await(() -> AppHarness.findText(result.getWindow().getDecorView(), "语言表达直播课") != null);
        AppHarness.clickText(result, "儿童发音训练十二讲");
        // A recommended course on the result screen opens its detail with course_id 1.
        assertEquals(1, next(result, CourseDetailActivity.class).getIntExtra("course_id", 0));
        JsonObject kept = ((JsonArray) server.collection("assess_results")).get(0).getAsJsonObject();
        assertEquals("0,0,0", kept.get("answers").getAsString());
        // The server keeps the answer string and the score 66 for these answers.
        assertEquals(66, kept.get("score").getAsInt());

        // With the questionnaire already sent, 立即测评 now skips the parent questions and opens
        // AssessmentActivity.
        click(main, R.id.riv_xqpg);
        Activity second = AppHarness.started(main, XQPGActivity.class);
        AppHarness.clickText(second, "立即测评");
        AppHarness.started(second, AssessmentActivity.class);
    }

    /** The teacher-run steps in RegisterActivity's graph, ending on the result screen. */
    @Test
    public void registerHostStepsThroughQuestions() throws Exception {
        AppHarness.backend();
        RegisterActivity host = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        NavController nav = Navigation.findNavController(host, R.id.my_nav_register_fragment);
        // The five destinations in order; the four labels are the buttons that lead from each step
        // to the next.
        int[] steps = {R.id.questionFragmentParents, R.id.questionStudentFragment, R.id.questionTwoStudentFragment,
                R.id.questionThreeStudentFragment, R.id.questionFourStudentFragment};
        String[] next = {"下一步", "下一题", "下一题", "下一题"};
        for (int i = 0; i < steps.length; i++) {
            assertEquals(steps[i], nav.getCurrentDestination().getId());
            // The last step has no label here; it is left through 查看评估结果 below.
            if (i < next.length) AppHarness.clickText(host, next[i]);
        }
        AppHarness.clickText(host, "查看评估结果");
        assertTrue(host.isFinishing());
        EvaluateTheResultsActivity result = AppHarness.started(host, EvaluateTheResultsActivity.class);
        AppHarness.await(() -> AppHarness.findText(result.getWindow().getDecorView(), "听觉辨音入门") != null);
    }

    /** The online-service page from 首页 and 我的, and the hotline dialog from the home expert list. */
    @Test
    public void customerService() throws Exception {
        AppHarness.backend();
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        // The centre button on 首页 opens the H5 page with the online_service URL stored at start.
        click(main, R.id.riv_center_main_fragment);
        BaseH5Activity chat = AppHarness.started(main, BaseH5Activity.class);
        assertEquals("在线客服", text(chat, R.id.tv_base_title));
        assertEquals("https://service.example/chat", shadowOf((WebView) chat.findViewById(R.id.wv_base_h5)).getLastLoadedUrl());
        AppHarness.clickText(main, "我的");
        AppHarness.clickText(main, "在线客服");
        BaseH5Activity again = AppHarness.started(main, BaseH5Activity.class);
        assertEquals("https://service.example/chat", shadowOf((WebView) again.findViewById(R.id.wv_base_h5)).getLastLoadedUrl());

        AppHarness.clickText(main, "首页");
        AppHarness.clickText(main, "专家预约");
        // The phone button of that doctor's row in the expert list.
        View phone = row(main, "周敏医生").findViewById(R.id.iv_doctor_phone);
        tap(phone);
        clickIn(hotline(), "拨打");
        // Denying CALL_PHONE shows a toast and places no call.
        answerPermission(main, Manifest.permission.CALL_PHONE, false);
        assertEquals("请允许拨号权限后再试", ShadowToast.getTextOfLatestToast());
        assertNull(nextCall(main));
        tap(phone);
        clickIn(hotline(), "拨打");
        answerPermission(main, Manifest.permission.CALL_PHONE, true);
        // After a grant the call intent carries the number the hotline dialog showed.
        Intent call = nextCall(main);
        assertEquals("tel:027-87654321", call.getDataString());
    }

    /** Grids, study line, embedded tabs, every banner kind, the buttons and pull to refresh. */
    @Test
    public void homePage() throws Exception {
        BackendServer server = AppHarness.backend();
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        // The study line shows the days learned and the current course from the server.
        assertEquals("已学12天", text(main, R.id.tv_study_day));
        assertEquals("正在学《儿童发音训练十二讲》", text(main, R.id.tv_now_study));
        // Course grid entries open CourseDetailActivity with their own ids.
        clickIn(main, "听觉辨音入门");
        assertEquals(2, next(main, CourseDetailActivity.class).getIntExtra("course_id", 0));
        clickIn(main, "语言表达直播课");
        assertEquals(3, next(main, CourseDetailActivity.class).getIntExtra("course_id", 0));

        clickIn(main, "王晓老师");
        Intent teacher = next(main, HZTeacherActivity.class);
        assertEquals(1, teacher.getIntExtra("id", 0));
        // Each embedded tab is selected by its title before its list entry is tapped.
        AppHarness.clickText(main, "陪读老师");
        clickIn(main, "张敏老师");
        teacher = next(main, TeacherActivity.class);
        assertEquals(4, teacher.getIntExtra("id", 0));
        // The 陪读老师 entry passes type 1 along with the teacher id.
        assertEquals(1, teacher.getIntExtra("type", 0));
        AppHarness.clickText(main, "爱心学位");
        clickIn(main, "武汉育才幼儿园");
        // The school entry passes the whole bean as a serializable extra; only its id is checked.
        assertEquals(1, ((DegreeBean.DataBeanX.DataBean) next(main, SchoolActivity.class).getSerializableExtra("degreeBean")).getId());
        AppHarness.clickText(main, "专家预约");
        clickIn(main, "周敏医生");
        assertEquals(1, next(main, ExpertsActivity.class).getIntExtra("doctorId", 0));

        // Banner real positions 0 to 5 cover every kind: two courses, goods, an H5 link, an image
        // and a middle page.
        assertEquals(1, next(clickBanner(main, 0), CourseDetailActivity.class).getIntExtra("course_id", 0));
        assertEquals(3, next(clickBanner(main, 1), CourseDetailActivity.class).getIntExtra("course_id", 0));
        assertEquals(1, next(clickBanner(main, 2), GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        assertEquals("https://share.example/guide", next(clickBanner(main, 3), BaseH5Activity.class).getStringExtra("url"));
        assertEquals("/uploads/adv-5.png", next(clickBanner(main, 4), PhotoViewActivity.class).getStringExtra("imgUrl"));
        // The middle-page banner opens BannerImagerActivity, whose own button leads on to goods 1.
        BannerImagerActivity middle = AppHarness.started(clickBanner(main, 5), BannerImagerActivity.class);
        assertEquals("暑期活动", text(middle, R.id.tv_base_title));
        click(middle, R.id.riv_base);
        assertEquals(1, next(middle, GoodsDetailActivity.class).getIntExtra("goodsId", 0));

        // The right header button switches the bar to the 预约 tab, position 3.
        click(main, R.id.riv_right_main_fragment);
        assertEquals(3, ((EasyNavigationBar) main.findViewById(R.id.enb_main)).getSelectedPosition());
        AppHarness.clickText(main, "首页");
        click(main, R.id.iv_gwc_main_fragment);
        next(main, ShopCartActivity.class);
        AppHarness.clickText(main, "更多");
        // 更多 opens the category list for 推荐.
        assertEquals("推荐", next(main, CourseCateActivity.class).getStringExtra("cateName"));

        // A recommended course added after the page loaded must stay unseen until a refresh.
        JsonObject added = new JsonObject();
        added.addProperty("id", 99);
        added.addProperty("type", 1);
        added.addProperty("title", "新上线推荐课");
        added.addProperty("description", "家长好评");
        added.addProperty("cover_image", "");
        added.addProperty("current_price", "39.00");
        added.addProperty("source_price", "79.00");
        added.addProperty("buy_type", 1);
        added.addProperty("is_recommend", 1);
        ((JsonArray) server.collection("courses")).add(added);
        assertNull(AppHarness.findText(main.getWindow().getDecorView(), "新上线推荐课"));
        SmartRefreshLayout refresh = main.findViewById(R.id.srl_fragment_main);
        refresh.autoRefresh();
        AppHarness.await(() -> AppHarness.findText(main.getWindow().getDecorView(), "新上线推荐课") != null);
        // Settled once more so the refresh finishes before isRefreshing is checked.
        AppHarness.settle();
        assertFalse(refresh.isRefreshing());
    }

    /** History kept as tags (empty box ignored, no repeats, cleared), five result tabs, each result opening its detail. */
    @Test
    public void search() throws Exception {
        AppHarness.backend();
        MainActivity main = AppHarness.startMain();
        click(main, R.id.iv_search);
        HomeSearchActivity search = AppHarness.started(main, HomeSearchActivity.class);
        // An empty box is not searched: nothing is stored and the history area stays shown.
        clickIn(search, "搜索");
        assertEquals("", PreferUtils.getString(search, "searchHistory"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());

        search(search, "直播");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_result).getVisibility());
        // Tab 2's page shows its empty view for 直播, while tab 0 lists the live course.
        assertEquals(View.VISIBLE, resultPage(search, 2).findViewById(R.id.iv_empty).getVisibility());
        View live = row(resultPage(search, 0), "语言表达直播课");
        // The live row's status text begins with 直播·.
        assertTrue(((TextView) live.findViewById(R.id.tv_live_status)).getText().toString().startsWith("直播·"));
        tap(live);
        assertEquals(3, next(search, CourseDetailActivity.class).getIntExtra("course_id", 0));

        search(search, "发音");
        tab(search, 1);
        clickIn(search, "儿童发音训练十二讲");
        assertEquals(1, next(search, CourseDetailActivity.class).getIntExtra("course_id", 0));
        tab(search, 2);
        clickIn(search, "发音训练卡");
        assertEquals(3, next(search, GoodsDetailActivity.class).getIntExtra("goodsId", 0));

        search(search, "王晓");
        tab(search, 3);
        clickIn(search, "王晓老师");
        Intent teacher = next(search, HZTeacherActivity.class);
        // HZTeacherActivity receives type 0 from search, and the teacher id 1.
        assertEquals(0, teacher.getIntExtra("type", -1));
        assertEquals(1, teacher.getIntExtra("id", 0));

        search(search, "敏");
        clickIn(search, "张敏老师");
        teacher = next(search, TeacherActivity.class);
        assertEquals(1, teacher.getIntExtra("type", -1));
        assertEquals(4, teacher.getIntExtra("id", 0));
        tab(search, 4);
        clickIn(search, "周敏医生");
        assertEquals(1, next(search, ExpertsActivity.class).getIntExtra("doctorId", 0));
        // The row's appointment button opens DoctorYYActivity with the doctor id.
        tap(row(resultPage(search, 4), "周敏医生").findViewById(R.id.iv_doctor_msg_yy));
        assertEquals(1, next(search, DoctorYYActivity.class).getIntExtra("doctorId", 0));

        TagFlowLayout tags = search.findViewById(R.id.tagFlowLayout);
        // Four distinct searches made four tags; tapping the second fills the box with 发音.
        assertEquals(4, tags.getChildCount());
        tap(tags.getChildAt(1));
        assertEquals("发音", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        clickIn(search, "搜索");
        // Searching 发音 again adds no repeat; entries are stored in first-search order, each
        // followed by a comma.
        assertEquals("直播,发音,王晓,敏,", PreferUtils.getString(search, "searchHistory"));
        // iv_del clears both the tags and the stored string.
        click(search, R.id.iv_del);
        assertEquals(0, tags.getChildCount());
        assertEquals("", PreferUtils.getString(search, "searchHistory"));
    }

    // ---------------------------------------------------------------------------------------

    private static boolean updateShownFor(String version) throws Exception {
        // A new start for each version; the dialog, if shown, must list the release notes and
        // close on 以后再说.
        BackendServer server = AppHarness.backend();
        ((JsonObject) server.collection("version")).getAsJsonObject("android").addProperty("newversion", version);
        MainActivity main = AppHarness.startMain();
        Dialog dialog = updateDialog();
        if (dialog != null) {
            assertNotNull(AppHarness.findText(dialog.getWindow().getDecorView(), "修复已知问题"));
            clickIn(dialog.getWindow().getDecorView(), "以后再说");
            assertFalse(dialog.isShowing());
        }
        main.finish();
        return dialog != null;
    }

    /** The consent prompts showing now. */
    private static List<Dialog> consentPrompts() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs that hold the agreement confirm button count, so dismissed
            // prompts from earlier screens are ignored.
            if (d.isShowing() && d.findViewById(R.id.dialog_agreement_confirm) != null) shown.add(d);
        }
        return shown;
    }

    /** The shown update dialog (its title art is riv_updata), or null. */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.riv_updata) != null) return d;
        }
        return null;
    }

    /** The icon frame (icon, hint dot) of the tab with that position. */
    private static ViewGroup tabFrame(EasyNavigationBar bar, int position) {
        View title = AppHarness.findText(bar, TABS[position]);
        // Climbs from the title to its parent and takes the first child, the frame holding icon
        // and dot.
        return (ViewGroup) ((ViewGroup) title.getParent()).getChildAt(0);
    }

    private static void search(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        clickIn(search, "搜索");
    }

    /**
     * Taps the tab's own view so the tab listener runs as for a user, then settles.
     */
    private static void tab(Activity search, int position) {
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(position).view.performClick();
        AppHarness.settle();
    }

    /** The view of the search result page of that type (直播课 0 ... 专家 4). */
    private static View resultPage(HomeSearchActivity search, int type) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // Result pages are told apart by the type argument each fragment was given.
            if (f.getArguments() != null && f.getArguments().getInt("type") == type) return f.getView();
        }
        throw new AssertionError("no result page " + type);
    }

    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The list row under root that shows that text. */
    private static View row(View root, String text) {
        // The loop below climbs until the parent is a RecyclerView, so the returned view is the
        // whole row.
        View view = AppHarness.findText(root, text);
        if (view == null) throw new AssertionError("no row shows " + text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The shown hotline dialog. */
    private static View hotline() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_dialog_phone) != null) {
                // Also checks the number shown, so callers know they hold the doctor hotline
                // dialog.
                assertEquals("027-87654321", ((TextView) d.findViewById(R.id.tv_dialog_phone)).getText().toString());
                return d.getWindow().getDecorView();
            }
        }
        throw new AssertionError("no hotline dialog");
    }

    /** Taps the home banner entry at that real position, as its page would be tapped. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Activity clickBanner(MainActivity main, int real) {
        Banner banner = main.findViewById(R.id.banner_fragment_main);
        BannerAdapter adapter = banner.getAdapter();
        // The ViewPager2's first child is its inner RecyclerView, used only as the parent for a
        // new holder.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Several adapter positions can share one real position; the first match is used.
        for (int p = 0; p < adapter.getItemCount(); p++) {
            if (adapter.getRealPosition(p) != real) continue;
            // A holder is created and bound here instead of finding an on-screen page, so the tap
            // works whichever page is showing.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(pages, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            holder.itemView.performClick();
            AppHarness.settle();
            // Returns main so next() reads the intent the banner click started from it.
            return main;
        }
        throw new AssertionError("no banner " + real);
    }

    /** Answers the permission request the activity made, as the system's permission screen would. */
    private static void answerPermission(Activity activity, String permission, boolean granted) {
        // The first permission in the answered request must be the expected one.
        assertEquals(permission, AppHarness.answerPermissions(activity, granted)[0]);
    }

    /** The next call the activity placed (permission requests skipped), or null. */
    private static Intent nextCall(Activity activity) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Other intents, such as the permission request, are consumed and skipped.
            if (Intent.ACTION_CALL.equals(i.getAction())) return i;
        }
        return null;
    }

    /** The intent the activity started last, which must open that screen. */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // Compared by the class name of the intent's component.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class's own fields, not at its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** Taps the view with that id in the activity, then lets answers come in. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHarness.settle();
    }

    /** Taps the shown view with that text (or its clickable parent) under root, then lets answers come in. */
    private static void clickIn(View root, String text) {
        View view = AppHarness.findText(root, text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // The loop above climbed to the nearest clickable ancestor, since the text view itself may
        // carry no listener.
        tap(view);
    }

    /**
     * Taps the view. A list row or a registered row button whose adapter binding needs RecyclerView
     * 1.2's getBindingAdapterPosition (the class path has 1.1.0) goes to the adapter's listener
     * with the row's position, as that binding would.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void tap(View view) {
        try {
            view.performClick();
        } catch (NoSuchMethodError e) {
            // The fallback climbs to the row, the child whose parent is the RecyclerView.
            View row = view;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            RecyclerView list = (RecyclerView) row.getParent();
            BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
            // Child adapter positions count header views, so the header count is subtracted: with
            // one header, child position 3 gives data position 2.
            int position = list.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
            // The row itself goes to the item listener; any view inside it goes to the child
            // listener.
            if (view == row) adapter.getOnItemClickListener().onItemClick(adapter, view, position);
            else adapter.getOnItemChildClickListener().onItemChildClick(adapter, view, position);
        }
        // Runs after either path so answers to the listener's requests arrive before the caller
        // checks.
        AppHarness.settle();
    }

    private static void clickIn(Activity activity, String text) {
        clickIn(activity.getWindow().getDecorView(), text);
    }
}
