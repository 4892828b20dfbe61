/*
 * Drives the 学习 screens under Robolectric against the BackendServer that AppHarness.backend
 * returns. It taps views and polls with await until the asynchronously loaded lists and pages show
 * the expected text, then checks started intents, toasts, dialogs and the server's JSON
 * collections. The helpers at the bottom find things: row climbs from a text view to its
 * RecyclerView child, button picks a view inside that row, page and shows read the ViewPager's
 * current fragment, and record, studyRecord, pointsFor and favourites read the server's
 * collections. scheduleToday edits chapters before a screen loads them. resetSdk clears the live
 * SDK's static login, user and IM room after each test, so nothing carries into the next.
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

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.pelvador.business.NewH5ImManager;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.business.impl.PelvadorNetApiFactory;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.watch.VWatchActivity;
import com.pelvador.vhss.TokenManger;
import com.pelvador.vhss.data.UserStateListData;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.activity.CourseLiveDetailActivity;
import com.qx.ymjy.activity.CourseVideoDetailActivity;
import com.qx.ymjy.activity.DateCourseActivity;
import com.qx.ymjy.activity.EnterCourseOrderActivity;
import com.qx.ymjy.activity.HomeworkDetailActivity;
import com.qx.ymjy.activity.NowStudyActivity;
import com.qx.ymjy.activity.PreviewActivity;
import com.qx.ymjy.activity.ReviewActivity;
import com.qx.ymjy.activity.StudyActivity;
import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.utils.PreferUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 学习 (my courses, the study pages, live classes and the schedule) against the backend
 * stand-in, and the live SDK's own path: a scheduled class entering its room
 * through InterActive, and VHProxyHandler's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {
    /**
     * Phone number used by every login in this class. The collection helpers below filter on
     * member id 1.
     */
    private static final String MEMBER = "13800000001";
    /**
     * Kept so tests can read and edit the backend's collections directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.backend();
    }

    @After
    public void resetSdk() {
        // The live SDK holds its token, user and room in static state, which would otherwise
        // survive into the next test in the same JVM.
        TokenManger.liveOutByUser();
        PelvadorSDK.user = null;
        NewH5ImManager.getInstance().leaveRoom();
    }

    /** 学习 → 课程 lists my courses by category tab and study state; a course opens its page. */
    @Test
    public void myCoursesByCategoryAndStateOpenTheirStudyPage() throws Exception {
        AppHarness.loginAs(MEMBER);
        MainActivity main = study();
        // The video tab's pager. Both titles are awaited because the list loads asynchronously.
        // The first course's progress is shown as 33%.
        ViewPager pager = main.findViewById(R.id.vp_study_video_fragment);
        await(() -> shows(pager, "儿童发音训练十二讲") && shows(pager, "家庭聆听游戏"));
        assertNotNull(findText(page(pager), "33%"));

        // Choosing the 听觉训练 category narrows the list to 家庭聆听游戏 alone.
        tap(findText(main.findViewById(R.id.tl_study_video_fragment), "听觉训练"));
        await(() -> shows(pager, "家庭聆听游戏"));
        assertTrue(!shows(pager, "儿童发音训练十二讲"));

        // 已学习 on this tab: nothing finished yet, so the empty view offers 去选课 (the shop tab).
        chooseState(main, "已学习");
        // The empty view appears for 已学习 on this category.
        await(() -> shows(pager, "还没有课程哦"));
        tap(findText(page(pager), "去选课"));
        // 去选课 switches the bottom navigation to position 1. Clicking 学习 brings the study tab back
        // so the rest of the test can use it.
        assertEquals(1, ((com.next.easynavigation.view.EasyNavigationBar) main.findViewById(R.id.enb_main)).getSelectedPosition());
        clickText(main, "学习");

        // Back on 全部, the 未学习 filter leaves only the unstudied course, and the chooser label shows
        // the chosen state.
        tap(findText(main.findViewById(R.id.tl_study_video_fragment), "全部"));
        chooseState(main, "未学习");
        await(() -> shows(pager, "家庭聆听游戏") && !shows(pager, "儿童发音训练十二讲"));
        assertEquals("未学习", text(main, R.id.tv_choose_show));

        // Tapping the course starts its detail page, which is ready once its title has loaded.
        tap(findText(page(pager), "家庭聆听游戏"));
        CourseVideoDetailActivity detail = started(main, CourseVideoDetailActivity.class);
        await(() -> "家庭聆听游戏".equals(text(detail, R.id.tv_course_detail_title)));
    }

    /** The course page: trailer, recent homework, chapters' four buttons, 正在学习, favourite, share. */
    @Test
    public void videoCoursePageOffersChaptersHomeworkFavouriteAndShare() throws Exception {
        AppHarness.loginAs(MEMBER);
        CourseVideoDetailActivity detail = videoCourse(study(), "儿童发音训练十二讲");
        // The trailer URL is set on the JZ player's data source.
        assertEquals("https://media.example/course/1/trailer.mp4",
                ((cn.jzvd.JzvdStd) detail.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl());
        // Count of members studying this course now.
        assertEquals("2人正在学习", text(detail, R.id.tv_study_study_num));

        RecyclerView training = detail.findViewById(R.id.rv_training);
        // Two recent homework items. The first one opens CourseDetailActivity for course 1.
        await(() -> training.getAdapter().getItemCount() == 2);
        tap(training.getChildAt(0));
        assertEquals(1, next(detail, CourseDetailActivity.class).getIntExtra("course_id", 0));

        // Lesson rows live in collapsed sections, so the section title is tapped before button()
        // looks a lesson up.
        expand(detail, "第一单元 口部运动");
        // Each of the four buttons starts a different screen, and each start is taken off the
        // queue by next() before the following tap.
        tap(button(detail, "第1课 舌头操", R.id.tv_live_preview));
        assertEquals(102, next(detail, PreviewActivity.class).getIntExtra("chapter_id", 0));
        tap(button(detail, "第1课 舌头操", R.id.tv_live_learning));
        Intent study = next(detail, StudyActivity.class);
        assertEquals(102, study.getIntExtra("chapter_id", 0));
        assertEquals(1, study.getIntExtra("is_review", 0));
        tap(button(detail, "第1课 舌头操", R.id.tv_live_review));
        assertEquals(1, next(detail, ReviewActivity.class).getIntExtra("course_id", 0));
        tap(button(detail, "第1课 舌头操", R.id.tv_live_homework));
        assertEquals(102, next(detail, HomeworkDetailActivity.class).getIntExtra("chapter_id", 0));
        // 正在学习 opens NowStudyActivity for course 1.
        tap(detail.findViewById(R.id.ll_now_study));
        assertEquals(1, next(detail, NowStudyActivity.class).getIntExtra("course_id", 0));

        // Already a favourite: a tap removes it, the next adds it again.
        assertEquals(1, favourites().size());
        // favourites() reads the server directly, so these waits check the server state, not just
        // the icon.
        tap(detail.findViewById(R.id.riv_detail_gc));
        await(() -> favourites().isEmpty());
        tap(detail.findViewById(R.id.riv_detail_gc));
        await(() -> favourites().size() == 1);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // The share dialog's link option copies a URL that carries course id 1 and confirms with a
        // toast.
        tap(detail.findViewById(R.id.riv_detail_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_url));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example/share/#/pages/detail/courseDetail?id=1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A chapter's lesson and the watch-time rule: a chapter plays through the served player with its detail
     * and homework; at 29 s nothing is asked, at 30 s the points come and the chapter is studied,
     * which the course page and the course list then show.
     */
    @Test
    public void thirtySecondsOfAChapterEarnPointsAndMarkItStudied() throws Exception {
        AppHarness.loginAs(MEMBER);
        MainActivity main = study();
        CourseVideoDetailActivity detail = videoCourse(main, "儿童发音训练十二讲");
        expand(detail, "第一单元 口部运动");
        // 学习 on lesson 2 opens StudyActivity, which is ready once the chapter title has loaded.
        tap(button(detail, "第2课 唇部练习", R.id.tv_live_learning));
        StudyActivity study = started(detail, StudyActivity.class);
        await(() -> "第2课 唇部练习".equals(text(study, R.id.tv_study_title)));
        // The chapter's own video URL, not the course trailer.
        assertEquals("https://media.example/course/1/103.mp4",
                ((cn.jzvd.JzvdStd) study.findViewById(R.id.video_study)).jzDataSource.getCurrentUrl());
        assertEquals("吹纸巾练习", text(study, R.id.tv_homework_detail_title));
        // Not reviewed yet: the homework button says so and leads nowhere.
        assertEquals("请复习后提交作业", text(study, R.id.tv_homework_commit));
        // Tapping the homework button here starts nothing.
        tap(study.findViewById(R.id.tv_homework_commit));
        assertNull(shadowOf(study).getNextStartedActivity());

        // idleFor moves the main looper's clock 29 s and runs tasks that are due, and settle
        // drains the rest. At this point chapter 103 has no points entry and its study record is
        // still state 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        settle();
        assertNull(pointsFor(103));
        assertEquals(3, studyRecord(103).get("state").getAsInt());

        // One more second reaches 30 s. The type-17 points entry of 10 appears, the record moves
        // to state 5, member 1's total reads 130, and a dialog shows the 10 points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> pointsFor(103) != null && studyRecord(103).get("state").getAsInt() == 5);
        assertEquals(10, pointsFor(103).get("score").getAsInt());
        assertEquals(130, record("members", 1).get("score").getAsInt());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_score)).getText().toString());

        // The course list in MainActivity updates, and the first course's progress changes from
        // 33% to 67%.
        ViewPager pager = main.findViewById(R.id.vp_study_video_fragment);
        await(() -> shows(pager, "67%"));
        // "video_study_over" reloads the detail too, which folds its sections up again.
        await(() -> findText(root(detail), "第2课 唇部练习") == null);
        // Expanded again after the reload. 回顾 on lesson 2 now starts ReviewActivity, where before
        // the watch time it started nothing.
        expand(detail, "第一单元 口部运动");
        tap(button(detail, "第2课 唇部练习", R.id.tv_live_review));
        assertEquals(103, next(detail, ReviewActivity.class).getIntExtra("chapter_id", 0));
    }

    /** 预习 shows the chapter's preview, or the empty view for a chapter without one. */
    @Test
    public void previewShowsTheChapterPreviewOrNothingToPreview() throws Exception {
        AppHarness.loginAs(MEMBER);
        CourseVideoDetailActivity detail = videoCourse(study(), "儿童发音训练十二讲");
        expand(detail, "第一单元 口部运动");
        // Lesson 1 has a preview with teacher, study count, text and a visible video.
        tap(button(detail, "第1课 舌头操", R.id.tv_live_preview));
        PreviewActivity preview = started(detail, PreviewActivity.class);
        await(() -> "舌头操预习".equals(text(preview, R.id.tv_preview_title)));
        assertEquals("王老师", text(preview, R.id.tv_preview_teacher_name));
        assertEquals("3人正在学习", text(preview, R.id.tv_preview_study_num));
        assertTrue(text(preview, R.id.tv_preview_content).contains("对着镜子观察舌头的位置"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.video_preview).getVisibility());

        // Lesson 3 has no preview: the empty view shows and the content is gone. The section
        // expanded above is still open on the detail page.
        tap(button(detail, "第3课 气息控制", R.id.tv_live_preview));
        PreviewActivity none = started(detail, PreviewActivity.class);
        await(() -> none.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.ll_content).getVisibility());
    }

    /** 正在学习 lists who is studying the course now and who just finished. */
    @Test
    public void classmatesStudyingNowAndJustFinished() throws Exception {
        AppHarness.loginAs(MEMBER);
        CourseVideoDetailActivity detail = videoCourse(study(), "儿童发音训练十二讲");
        tap(detail.findViewById(R.id.ll_now_study));
        NowStudyActivity now = started(detail, NowStudyActivity.class);
        ViewPager pager = now.findViewById(R.id.vp_now_study);
        // 小明妈妈 appears on both tabs, 乐乐 only under 正在学习, and 朵朵 only under 已完成.
        await(() -> shows(pager, "乐乐") && shows(pager, "小明妈妈"));
        assertNotNull(findText(page(pager), "正在学习中"));
        assertTrue(!shows(pager, "朵朵"));

        tap(findText(now.findViewById(R.id.tl_now_study), "已完成"));
        await(() -> shows(pager, "朵朵") && shows(pager, "小明妈妈"));
        assertNotNull(findText(page(pager), "刚刚完成学习"));
        assertTrue(!shows(pager, "乐乐"));
    }

    /** 学习 → 直播 by category; the list reloads on login (is_login) and on a course added. */
    @Test
    public void liveCoursesByCategoryReloadOnLoginAndOnACourseAdded() throws Exception {
        // Without a login the live list stays empty and the 401 message from the request path
        // shows as a toast.
        MainActivity main = study();
        tap(findText(main.findViewById(R.id.tl_study_fragment), "直播"));
        ViewPager pager = main.findViewById(R.id.vp_study_live_fragment);
        await(() -> shows(pager, "还没有课程哦"));
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());

        AppHarness.loginAs(MEMBER);
        // After loginAs the test posts is_login itself, and the list reloads to show 家长沟通直播课.
        EventBus.getDefault().post("is_login");
        await(() -> shows(pager, "家长沟通直播课"));
        // The 家长课堂 category is empty before the claim.
        tap(findText(main.findViewById(R.id.tl_study_live_fragment), "家长课堂"));
        await(() -> shows(pager, "还没有课程哦"));

        // Claiming the free live course (CourseDetail → 免费领取 → 提交订单) posts course_add.
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(main, CourseDetailActivity.class).putExtra("course_id", 7)).setup().get();
        await(() -> "免费领取".equals(text(course, R.id.tv_course_detail_buy)));
        tap(course.findViewById(R.id.tv_course_detail_buy));
        EnterCourseOrderActivity claim = started(course, EnterCourseOrderActivity.class);
        await(() -> findText(root(claim), "提交订单") != null);
        clickText(claim, "提交订单");
        await(() -> shows(pager, "入园适应公开课"));
        assertTrue(!shows(pager, "家长沟通直播课"));
    }

    /**
     * A live course page stores the live credentials, shows its lessons by state, and
     * 学习 opens the H5 live page; 预习, 回顾 and 作业 open theirs.
     */
    @Test
    public void liveCoursePageStoresCredentialsAndOpensItsLessons() throws Exception {
        AppHarness.loginAs(MEMBER);
        // Opening the live course page writes liveUserId and liveUserPass into PreferUtils.
        CourseLiveDetailActivity live = liveCourse(study());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("ymjy_1", PreferUtils.getString(app, "liveUserId"));
        assertEquals("live-pass-1", PreferUtils.getString(app, "liveUserPass"));
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_live_btn).getVisibility());

        // The three lessons show 已结束, 直播中 and 未开始 labels.
        expand(live, "第一讲 在家怎么说");
        assertEquals("已结束", text(row(live, "听懂孩子的表达"), R.id.tv_live_type));
        assertEquals("直播中", text(row(live, "游戏中练说话"), R.id.tv_live_type));
        assertEquals("未开始", text(row(live, "绘本里的对话"), R.id.tv_live_type));
        // The start is awaited with peek, then taken by next(). The H5 URL ends in the lesson's
        // watch id, and chapter_id is 603.
        tap(button(live, "游戏中练说话", R.id.tv_live_learning));
        await(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent h5 = next(live, BaseH5Activity.class);
        assertEquals("https://live.example/watch/672000603", h5.getStringExtra("url"));
        assertEquals(603, h5.getIntExtra("chapter_id", 0));

        // The lesson that has ended opens preview and homework for chapter 602, and review for
        // course 6.
        tap(button(live, "听懂孩子的表达", R.id.tv_live_preview));
        assertEquals(602, next(live, PreviewActivity.class).getIntExtra("chapter_id", 0));
        tap(button(live, "听懂孩子的表达", R.id.tv_live_review));
        assertEquals(6, next(live, ReviewActivity.class).getIntExtra("course_id", 0));
        tap(button(live, "听懂孩子的表达", R.id.tv_live_homework));
        assertEquals(602, next(live, HomeworkDetailActivity.class).getIntExtra("chapter_id", 0));
    }

    /** Rule: what a lesson offers by its state (回顾 needs it studied, 作业 needs it reviewed). */
    @Test
    public void aLessonOffersReviewAndHomeworkByItsState() throws Exception {
        AppHarness.loginAs(MEMBER);
        MainActivity main = study();
        CourseVideoDetailActivity detail = videoCourse(main, "儿童发音训练十二讲");
        expand(detail, "第一单元 口部运动");
        // Lesson 1 shows the orange 回顾 and red 作业 backgrounds, and lesson 2 shows a gray 作业.
        assertEquals(R.drawable.round_study_orange, background(button(detail, "第1课 舌头操", R.id.tv_live_review)));
        assertEquals(R.drawable.round_study_red, background(button(detail, "第1课 舌头操", R.id.tv_live_homework)));
        assertEquals(R.drawable.round_study_gray, background(button(detail, "第2课 唇部练习", R.id.tv_live_homework)));
        // Lesson 2 is not yet studied, so both taps start nothing, and the single null check
        // covers both.
        tap(button(detail, "第2课 唇部练习", R.id.tv_live_review));
        tap(button(detail, "第2课 唇部练习", R.id.tv_live_homework));
        assertNull(shadowOf(detail).getNextStartedActivity());

        // A live lesson never attended (state 0) offers neither.
        CourseLiveDetailActivity live = liveCourse(main);
        expand(live, "第一讲 在家怎么说");
        tap(button(live, "绘本里的对话", R.id.tv_live_review));
        tap(button(live, "绘本里的对话", R.id.tv_live_homework));
        assertNull(shadowOf(live).getNextStartedActivity());
    }

    /**
     * The schedule and the reminder rule: the calendar marks the days the stand-in schedules, a day lists
     * its lessons, the reminder toggles on and off through study/switchNotice and stays as set.
     */
    @Test
    public void scheduleMarksDaysListsLessonsAndTogglesReminders() throws Exception {
        AppHarness.loginAs(MEMBER);
        // Done before the schedule opens, so the calendar marks today.
        scheduleToday(603, 604);
        MainActivity main = study();
        DateCourseActivity schedule = schedule(main);
        CalendarDate today = new CalendarDate();
        assertEquals(View.VISIBLE, day(schedule, today).findViewById(R.id.v_custom_day_mark).getVisibility());
        // The neighbour cell is the day after when getDayOfWeek returns 1, and the day before
        // otherwise. day() fails if that cell is not shown.
        DayView other = day(schedule, today.getDayOfWeek() == 1 ? today.plusDays(1) : today.plusDays(-1));
        assertEquals(View.INVISIBLE, other.findViewById(R.id.v_custom_day_mark).getVisibility());

        // Today's list shows the lesson as 未开播 with 开播提醒. Tapping the row only gives a toast and
        // starts nothing.
        tap(day(schedule, today));
        await(() -> findText(root(schedule), "绘本里的对话") != null);
        View lesson = row(schedule, "绘本里的对话");
        assertEquals("未开播", text(lesson, R.id.tv_course_status));
        assertEquals("开播提醒", text(lesson, R.id.tv_type));
        tap(lesson);
        assertEquals("该课程尚未开始", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(schedule).getNextStartedActivity());

        // The toggle adds one entry to live_notices, and the label turns to 取消提醒.
        tap(lesson.findViewById(R.id.tv_type));
        await(() -> "取消提醒".equals(text(row(schedule, "绘本里的对话"), R.id.tv_type)));
        assertEquals(1, server.collection("live_notices").getAsJsonArray().size());

        // A freshly opened schedule reads the reminder back from the server, and toggling again
        // empties live_notices.
        DateCourseActivity again = schedule(main);
        tap(day(again, today));
        await(() -> findText(root(again), "绘本里的对话") != null);
        assertEquals("取消提醒", text(row(again, "绘本里的对话"), R.id.tv_type));
        tap(row(again, "绘本里的对话").findViewById(R.id.tv_type));
        await(() -> "开播提醒".equals(text(row(again, "绘本里的对话"), R.id.tv_type)));
        assertEquals(0, server.collection("live_notices").getAsJsonArray().size());
    }

    /**
     * Entering a class: with the credentials the live course page stored, a
     * lesson live today opens VWatchActivity with its extras, which enters the room through
     * InterActive.
     */
    @Test
    public void aScheduledLiveLessonEntersItsRoomThroughInterActive() throws Exception {
        AppHarness.loginAs(MEMBER);
        scheduleToday(603);
        MainActivity main = study();
        // Opening the live course page stores the live credentials that the schedule later passes
        // as extras. The page is then closed.
        liveCourse(main).finish();
        DateCourseActivity schedule = schedule(main);
        tap(day(schedule, new CalendarDate()));
        await(() -> findText(root(schedule), "游戏中练说话") != null);
        // This lesson is labelled 正在直播, and tapping its row starts the watch screen.
        assertEquals("正在直播", text(row(schedule, "游戏中练说话"), R.id.tv_type));
        tap(row(schedule, "游戏中练说话"));
        await(() -> shadowOf(schedule).peekNextStartedActivity() != null);

        // peek leaves the intent queued, so started() can still build VWatchActivity from it.
        Intent intent = shadowOf(schedule).peekNextStartedActivity();
        // The Param carries the watch id and its key, and the extras carry title, teacher, stored
        // credentials and type 1.
        Param param = (Param) intent.getSerializableExtra("param");
        assertEquals("672000603", param.watchId);
        assertEquals("key-672000603", param.key);
        assertEquals("游戏中练说话", intent.getStringExtra("liveTitle"));
        assertEquals("陈老师", intent.getStringExtra("liveTeacherName"));
        assertEquals("ymjy_1", intent.getStringExtra("liveUserId"));
        assertEquals("live-pass-1", intent.getStringExtra("pass"));
        assertEquals(1, intent.getIntExtra("type", 0));

        // Camera and audio permissions are granted before the watch screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VWatchActivity watch = started(schedule, VWatchActivity.class);
        // The room entry ends with the status text 已进入房间, and the SDK's user id matches the stored
        // credential.
        await(() -> "已进入房间".equals(text(watch, R.id.pelvador_watch_status)));
        assertEquals("ymjy_1", PelvadorSDK.getUserId());
    }

    /** VHProxyHandler refuses a room call without its room id, or without a login. */
    @Test
    public void proxyRefusesACallWithoutItsRoomIdOrLogin() {
        // The first call runs before any login, and the second runs after login with an empty room
        // id.
        PelvadorSDK.init(RuntimeEnvironment.getApplication());
        List<String> errors = new ArrayList<>();
        RequestDataCallbackV2<UserStateListData> callback = new RequestDataCallbackV2<UserStateListData>() {
            @Override
            public void onSuccess(UserStateListData data) {
                errors.add("ok");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                errors.add(errorCode + " " + errorMsg);
            }
        };
        // Callbacks arrive through the main looper, so idle() delivers both before the check. The
        // list order proves the login check answered the first call (20001) and the parameter
        // check answered the second (20003).
        PelvadorNetApiFactory.createInteractiveApi().getOnlineUserList("672000603", 1, 20, callback);
        // Logged in with a null callback, and only the later call is checked.
        PelvadorSDK.login("ymjy_1", "live-pass-1", null);
        PelvadorNetApiFactory.createInteractiveApi().getOnlineUserList("", 1, 20, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("20001 请先登录", "20003 参数错误"), errors);
    }

    // ---- helpers ----

    /** Starts the app and opens the 学习 tab. */
    private static MainActivity study() {
        MainActivity main = AppHarness.startMain();
        clickText(main, "学习");
        return main;
    }

    private static CourseVideoDetailActivity videoCourse(MainActivity main, String title) {
        // Waits for the title in the video tab, taps it, and returns once the detail page has
        // loaded that title.
        ViewPager pager = main.findViewById(R.id.vp_study_video_fragment);
        await(() -> shows(pager, title));
        tap(findText(page(pager), title));
        CourseVideoDetailActivity detail = started(main, CourseVideoDetailActivity.class);
        await(() -> title.equals(text(detail, R.id.tv_course_detail_title)));
        return detail;
    }

    private static CourseLiveDetailActivity liveCourse(MainActivity main) {
        // Switches to the 直播 tab and always opens 家长沟通直播课, the course the live tests use.
        tap(findText(main.findViewById(R.id.tl_study_fragment), "直播"));
        ViewPager pager = main.findViewById(R.id.vp_study_live_fragment);
        await(() -> shows(pager, "家长沟通直播课"));
        tap(findText(page(pager), "家长沟通直播课"));
        CourseLiveDetailActivity live = started(main, CourseLiveDetailActivity.class);
        await(() -> "家长沟通直播课".equals(text(live, R.id.tv_course_detail_title)));
        return live;
    }

    private static DateCourseActivity schedule(MainActivity main) {
        // Waits until today's cell is marked, so callers schedule a lesson today before calling
        // this.
        tap(main.findViewById(R.id.riv_date_course));
        DateCourseActivity schedule = started(main, DateCourseActivity.class);
        await(() -> day(schedule, new CalendarDate()).findViewById(R.id.v_custom_day_mark).getVisibility() == View.VISIBLE);
        return schedule;
    }

    /** Moves the lessons' start (and end an hour later) to today, as the stand-in's schedule. */
    private void scheduleToday(int... chapters) {
        // Noon today in the JVM's default zone, in epoch seconds. Each listed chapter gets
        // start_time at noon and end_time at noon + 3600, one hour later.
        long noon = java.time.LocalDate.now().atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        for (int id : chapters) {
            JsonObject chapter = record("chapters", id);
            chapter.addProperty("start_time", noon);
            chapter.addProperty("end_time", noon + 3600);
        }
    }

    /** The shown cell of that date in the schedule's calendar. */
    private static DayView day(Activity schedule, CalendarDate date) {
        // Collects every DayView under the calendar. Only shown cells with a day set count, so a
        // hidden cell for the same date is passed over, and no match throws.
        List<DayView> cells = new ArrayList<>();
        collect(schedule.findViewById(R.id.calendar_view), cells);
        for (DayView cell : cells) {
            if (cell.isShown() && cell.getDay() != null && cell.getDay().getDate().equals(date)) return cell;
        }
        throw new AssertionError("no cell shows " + date);
    }

    /**
     * Depth-first walk that stops descending at a DayView and recurses into every ViewGroup child.
     */
    private static void collect(View view, List<DayView> cells) {
        if (view instanceof DayView) cells.add((DayView) view);
        else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    private static void chooseState(MainActivity main, String state) {
        // Opens the state chooser, then taps the option in the latest popup window's content view.
        tap(main.findViewById(R.id.ll_choose));
        tap(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), state));
    }

    private static void expand(Activity activity, String section) {
        // Tapping a section title expands it, which creates the lesson rows.
        tap(findText(root(activity), section));
    }

    /** The list row showing that title. */
    private static View row(Activity activity, String title) {
        // Climbs from the matched text view until its parent is a RecyclerView, so the result is
        // the whole row. No match throws.
        View view = findText(root(activity), title);
        if (view == null) throw new AssertionError("no row shows " + title);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View button(Activity activity, String lesson, int id) {
        // A button inside the lesson's row, found by id.
        return row(activity, lesson).findViewById(id);
    }

    /** The intent of the activity started last, checked to start the expected screen. */
    private static Intent next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the recorded start, so each tap's start must be checked
        // before another is read.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Taps the view (or its clickable parent). A list row or a row button the adapter registered
     * goes to the adapter's listener with the row's position, as the adapter library's own click
     * binding does; that binding calls RecyclerView 1.2's getBindingAdapterPosition, which the
     * RecyclerView 1.1.0 on the class path lacks.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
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
            if (view == row) adapter.getOnItemClickListener().onItemClick(adapter, view, position);
            else adapter.getOnItemChildClickListener().onItemChildClick(adapter, view, position);
        }
        // Runs what the click queued before the caller checks results.
        settle();
    }

    /** The view of the pager's current page. */
    private static View page(ViewPager pager) {
        // getItem(current).getView() is null until the fragment's view exists.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static boolean shows(ViewPager pager, String text) {
        // Guards the adapter and the page view, so await can poll before the pager is set up.
        return pager.getAdapter() != null && page(pager) != null && findText(page(pager), text) != null;
    }

    private static View root(Activity activity) {
        // The decor view, so text searches cover the whole window.
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return text(root(activity), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int background(View view) {
        // Resource id the background drawable was created from, compared with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private JsonObject record(String collection, int id) {
        // Linear scan by "id". Throws when absent, so a missing record fails the test.
        for (JsonElement e : server.collection(collection).getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + collection + " " + id);
    }

    /** The member's study record of a lesson. */
    private JsonObject studyRecord(int chapter) {
        // Member 1's record for the chapter, or null. The watch-time test reads state from it
        // directly.
        for (JsonElement e : server.collection("study_records").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("member_id").getAsInt() == 1 && r.get("chapter_id").getAsInt() == chapter) return r;
        }
        return null;
    }

    /** The points-log entry of studying a lesson (type 17), or null. */
    private JsonObject pointsFor(int chapter) {
        for (JsonElement e : server.collection("score_logs").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            // Entries without chapter_id are skipped, and only type 17 counts.
            if (r.has("chapter_id") && r.get("chapter_id").getAsInt() == chapter && r.get("type").getAsInt() == 17) return r;
        }
        return null;
    }

    private List<JsonObject> favourites() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.collection("collects").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            // Member 1's favourites of course 1 with type 2. Every match is kept, so a duplicate
            // would make the size larger than 1.
            if (r.get("member_id").getAsInt() == 1 && r.get("collect_id").getAsInt() == 1 && r.get("type").getAsInt() == 2) found.add(r);
        }
        return found;
    }
}
