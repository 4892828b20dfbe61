package com.qx.ymjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.next.easynavigation.view.EasyNavigationBar;
import com.qx.ymjy.activity.AgreementActivity;
import com.qx.ymjy.activity.AssessmentActivity;
import com.qx.ymjy.activity.EvaluateTheResultsActivity;
import com.qx.ymjy.activity.MySetActivity;
import com.qx.ymjy.activity.ParentQuestionActivity;
import com.qx.ymjy.activity.RegisterActivity;
import com.qx.ymjy.activity.XQPGActivity;
import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.utils.PreferUtils;

import org.greenrobot.eventbus.EventBus;
import razerdp.basepopup.BasePopupWindow;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 11's jobs from the start: the start and its configs, consent, customer service, the home
 * page, search and the needs assessment, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private static final String[] TABS = {"首页", "商城", "学习", "预约", "我的"};

    /** Job 1: five tabs with icons, the four start requests stored, the 我的 dot, go_main and login_out_base. */
    @Test
    public void startLoadsConfigsAndMarksNotices() throws Exception {
        BackendServer server = AppHarness.backend();
        MainActivity main = AppHarness.startMain();
        EasyNavigationBar bar = main.findViewById(R.id.enb_main);
        int[] normal = {R.mipmap.sy_n, R.mipmap.sc_n, R.mipmap.xx_n, R.mipmap.yy_n, R.mipmap.wd_n};
        for (int i = 0; i < TABS.length; i++) {
            ImageView icon = (ImageView) tabFrame(bar, i).getChildAt(0);
            int expected = i == 0 ? R.mipmap.sy_s : normal[i];
            assertEquals(TABS[i], main.getDrawable(expected).getConstantState(), icon.getDrawable().getConstantState());
        }
        assertEquals("400-800-1234", PreferUtils.getString(main, "home_chat"));
        assertEquals("https://service.example/chat", PreferUtils.getString(main, "online_service"));
        assertEquals("100", PreferUtils.getString(main, "score_to_amount"));
        assertTrue(PreferUtils.getString(main, "appointmentConfigBean").contains("accompany"));
        assertNull("same version: no update dialog", updateDialog());

        View dot = tabFrame(bar, 4).getChildAt(1);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(3, PreferUtils.getInt(main, "old_mark"));
        AppHarness.clickText(main, "我的");
        assertEquals(View.GONE, dot.getVisibility());
        AppHarness.clickText(main, "商城");
        assertEquals("nothing newer than old_mark", View.GONE, dot.getVisibility());
        ((JsonObject) server.collection("notice_mark")).addProperty("new_mark", 4);
        AppHarness.clickText(main, "学习");
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(4, PreferUtils.getInt(main, "old_mark"));

        EventBus.getDefault().post("go_main");
        AppHarness.settle();
        assertEquals(0, bar.getSelectedPosition());

        // A login the server no longer knows: the first refused request logs the app out.
        PreferUtils.putBoolean(main, "user_is_login", true);
        PreferUtils.putString(main, "token", "stale");
        click(main, R.id.riv_xqpg);
        Activity xqpg = AppHarness.started(main, XQPGActivity.class);
        AppHarness.clickText(xqpg, "立即测评");
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferUtils.getBoolean(main, "user_is_login"));
    }

    /** Job 1's rule: the update dialog shows only when the stand-in's version is newer, part by part (installed 1.0.0). */
    @Test
    public void updateDialogOnlyForNewerVersion() throws Exception {
        String[] newer = {"1.0.1", "1.1", "2", "1.0.0.1", "1.0.10"};
        String[] notNewer = {"1.0.0", "1.0", "1", "1.0.0.0", "0.9.9", "0.10"};
        for (String v : newer) assertTrue(v, updateShownFor(v));
        for (String v : notNewer) assertFalse(v, updateShownFor(v));
    }

    /** Job 2: the first start asks for consent; its link opens the agreement; 同意 is kept, 不同意 leaves. */
    @Test
    public void firstStartAsksConsent() throws Exception {
        AppHarness.backend();
        MainActivity main = AppHarness.startMain();
        DialogFragment consent = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DialogAgreement");
        assertTrue(consent.getDialog().isShowing());
        assertFalse(consent.isCancelable());
        View root = consent.getDialog().getWindow().getDecorView();
        clickIn(root, "《用户协议与隐私政策》");
        MerchantsInActivity page = AppHarness.started(main, MerchantsInActivity.class);
        WebView web = page.findViewById(R.id.wv_merchants_in);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("我们仅在提供服务所需的范围内"));
        clickIn(root, "同意");
        assertTrue(PreferUtils.getBoolean(main, "isAgreement"));
        assertNull(consent.getDialog());
        MainActivity again = AppHarness.startMain();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("DialogAgreement"));

        PreferUtils.putBoolean(main, "isAgreement", false);
        MainActivity refused = AppHarness.startMain();
        DialogFragment asked = (DialogFragment) refused.getSupportFragmentManager().findFragmentByTag("DialogAgreement");
        clickIn(asked.getDialog().getWindow().getDecorView(), "不同意");
        assertTrue(refused.isFinishing());
        assertFalse(PreferUtils.getBoolean(main, "isAgreement"));
    }

    /** Job 2: 我的 → 设置 → 隐私协议 shows Common/agreement. */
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
        assertTrue(shadowOf(web).getLastLoadData().data.contains("我们仅在提供服务所需的范围内"));
    }

    /** Job 13: 需求评估 → parent questionnaire (sent) → assessment → result; the next time straight to the assessment. */
    @Test
    public void needsAssessment() throws Exception {
        BackendServer server = AppHarness.backend();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        click(main, R.id.riv_xqpg);
        Activity xqpg = AppHarness.started(main, XQPGActivity.class);
        AppHarness.clickText(xqpg, "立即测评");
        Activity parent = AppHarness.started(xqpg, ParentQuestionActivity.class);
        assertTrue(xqpg.isFinishing());
        assertEquals("第一题：孩子的年龄段", text(parent, R.id.tv_question_num));
        AppHarness.clickText(parent, "下一题");
        assertEquals("请选择本题答案", ShadowToast.getTextOfLatestToast());
        AppHarness.clickText(parent, "3-6岁");
        AppHarness.clickText(parent, "下一题");
        assertEquals("第二题：希望提升的方面（可多选）", text(parent, R.id.tv_question_num));
        AppHarness.clickText(parent, "发音清晰");
        AppHarness.clickText(parent, "其它");
        AppHarness.clickText(parent, "下一题");
        JsonObject sent = ((JsonArray) server.collection("subject_answers")).get(0).getAsJsonObject();
        assertEquals(1, sent.get("member_id").getAsInt());
        assertEquals("[{\"title\":\"孩子的年龄段\",\"answer\":[\"3-6岁\"]},"
                + "{\"title\":\"希望提升的方面（可多选）\",\"answer\":[\"发音清晰\"]}]", sent.get("content").getAsString());

        AssessmentActivity assessment = AppHarness.started(parent, AssessmentActivity.class);
        BasePopupWindow popup = field(assessment, "selectTimePopuWindow");
        assertTrue(popup.isShowing());
        clickIn(popup.getContentView(), "30分钟标准评估");
        clickIn(popup.getContentView(), "确定");
        RecyclerView answers = assessment.findViewById(R.id.recyclerview_question);
        for (int question = 1; question <= 3; question++) {
            assertEquals(question + "/3", (question * 100 / 3) + "%", text(assessment, R.id.tv_progress_num));
            if (question == 1) {
                AppHarness.clickText(assessment, "下一题");
                assertEquals("请选择本题答案", ShadowToast.getTextOfLatestToast());
            }
            answers.getChildAt(0).performClick();
            AppHarness.clickText(assessment, "下一题");
        }
        EvaluateTheResultsActivity result = AppHarness.started(assessment, EvaluateTheResultsActivity.class);
        AppHarness.await(() -> AppHarness.findText(result.getWindow().getDecorView(), "语言表达直播课") != null);
        assertNotNull(AppHarness.findText(result.getWindow().getDecorView(), "儿童发音训练十二讲"));
        JsonObject kept = ((JsonArray) server.collection("assess_results")).get(0).getAsJsonObject();
        assertEquals("0,0,0", kept.get("answers").getAsString());
        assertEquals(66, kept.get("score").getAsInt());

        click(main, R.id.riv_xqpg);
        Activity second = AppHarness.started(main, XQPGActivity.class);
        AppHarness.clickText(second, "立即测评");
        AppHarness.started(second, AssessmentActivity.class);
    }

    /** Job 13: the teacher-run steps in RegisterActivity's graph, ending on the result screen. */
    @Test
    public void registerHostStepsThroughQuestions() throws Exception {
        AppHarness.backend();
        RegisterActivity host = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        NavController nav = Navigation.findNavController(host, R.id.my_nav_register_fragment);
        int[] steps = {R.id.questionFragmentParents, R.id.questionStudentFragment, R.id.questionTwoStudentFragment,
                R.id.questionThreeStudentFragment, R.id.questionFourStudentFragment};
        String[] next = {"下一步", "下一题", "下一题", "下一题"};
        for (int i = 0; i < steps.length; i++) {
            assertEquals(steps[i], nav.getCurrentDestination().getId());
            if (i < next.length) AppHarness.clickText(host, next[i]);
        }
        AppHarness.clickText(host, "查看评估结果");
        assertTrue(host.isFinishing());
        EvaluateTheResultsActivity result = AppHarness.started(host, EvaluateTheResultsActivity.class);
        AppHarness.await(() -> AppHarness.findText(result.getWindow().getDecorView(), "听觉辨音入门") != null);
    }

    // ---------------------------------------------------------------------------------------

    private static boolean updateShownFor(String version) throws Exception {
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
        return (ViewGroup) ((ViewGroup) title.getParent()).getChildAt(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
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
        view.performClick();
        AppHarness.settle();
    }
}
