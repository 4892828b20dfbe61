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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qx.ymjy.activity.AllHomeWorkActivity;
import com.qx.ymjy.activity.DDJActivity;
import com.qx.ymjy.activity.GoodQAActivity;
import com.qx.ymjy.activity.HomeworkCommitActivity;
import com.qx.ymjy.activity.HomeworkDetailActivity;
import com.qx.ymjy.activity.HomeworkRemarkActivity;
import com.qx.ymjy.activity.MyHomeworkDetailActivity;
import com.qx.ymjy.activity.MyTextBookActivity;
import com.qx.ymjy.activity.MyTextbookInfoActivity;
import com.qx.ymjy.activity.ReviewActivity;
import com.qx.ymjy.activity.TextBookActivity;
import com.qx.ymjy.activity.TextBookDetailActivity;
import com.qx.ymjy.activity.WordCardActivity;
import com.qx.ymjy.activity.YSJActivity;
import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.bean.GoodQAListBean;
import com.qx.ymjy.bean.TextBookBean;
import com.qx.ymjy.fragment.GoodQAImageFragment;
import com.qx.ymjy.fragment.TextBookFragment;
import com.qx.ymjy.utils.DpPxUtils;
import com.qx.ymjy.utils.FastJsonTools;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.TAIOralHelper;
import com.qx.ymjy.utils.anchorimageview.widget.AnchorImageView;
import com.qx.ymjy.view.QALineLayoutView;
import com.qx.ymjy.view.QALineView;
import com.qx.ymjy.view.ScoreView;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.xingliuhua.xlhratingbar.XLHRatingBar;
import com.zt.core.view.StandardVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Homework and remarks, the review hub, the reading book, textbook drama, word cards,
 * exercises, dubbing and my works, driven against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class HomeworkJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.backend();
        AppHarness.loginAs("13800000001");
    }

    /**
     * The chapter's homework (作业 on the course page opens it with the chapter id); 去提交
     * opens the answer screen, which refuses an empty answer, uploads a picked photo and hands in
     * text and photo; the answer is then listed under 我的 → 全部作业.
     */
    @Test
    public void doHomework() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkDetailActivity.class).putExtra("chapter_id", 102);
        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class, intent).setup().get();
        await(() -> "舌头操打卡".equals(text(detail, R.id.tv_homework_detail_title)) && detail.findViewById(R.id.tv_homework_commit).hasOnClickListeners());
        assertEquals(1, count(detail, R.id.rv_homework_detail_img));
        // A first run asks: refused, the code's message shows; granted, the answer screen opens.
        clickText(detail, "去提交");
        AppHarness.answerPermissions(detail, false);
        assertEquals("权限不通过!", ShadowToast.getTextOfLatestToast());
        clickText(detail, "去提交");
        AppHarness.answerPermissions(detail, true);
        HomeworkCommitActivity commit = started(detail, HomeworkCommitActivity.class);
        assertEquals("舌头操打卡", text(commit, R.id.et_commit_homework_title));
        click(commit.findViewById(R.id.tv_homework_commit));
        assertEquals("描述内容，图片，视频必须有一项填写才可提交", ShadowToast.getTextOfLatestToast());

        File photo = new File(commit.getCacheDir(), "tongue.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        EasyPhotos.setPickedForTest(Collections.singletonList(new Photo(photo.getPath())));
        RecyclerView images = commit.findViewById(R.id.rv_commit_homework_img);
        click(images.getChildAt(0));
        await(() -> images.getAdapter().getItemCount() == 2);
        ((EditText) commit.findViewById(R.id.et_commit_homework_content)).setText("舌头操做了三遍");
        click(commit.findViewById(R.id.tv_homework_commit));
        await(() -> server.collection("student_homeworks").getAsJsonArray().size() == 3);
        JsonObject answer = server.collection("student_homeworks").getAsJsonArray().get(2).getAsJsonObject();
        assertEquals(102, answer.get("chapter_id").getAsInt());
        assertEquals(1, answer.get("member_id").getAsInt());
        assertTrue(answer.get("image").getAsString().endsWith("tongue.jpg"));
        await(() -> ShadowDialog.getLatestDialog() != null);
        press(ShadowDialog.getLatestDialog(), "继续学习");
        assertTrue(commit.isFinishing());
        assertTrue(detail.isFinishing());

        MainActivity main = AppHarness.startMain();
        clickText(main, "我的");
        clickText(main, "全部作业");
        AllHomeWorkActivity all = started(main, AllHomeWorkActivity.class);
        await(() -> shows(all, "舌头操做了三遍"));
    }

    /**
     * 我的 → 全部作业 lists my answers by member and my students' by teacher; the detail shows
     * images, videos and the remark; a remark is refused empty, then added and the list shows it.
     */
    @Test
    public void myHomeworkAndRemarks() {
        MainActivity main = AppHarness.startMain();
        clickText(main, "我的");
        clickText(main, "全部作业");
        AllHomeWorkActivity all = started(main, AllHomeWorkActivity.class);
        await(() -> shows(all, "今天吹了十次纸巾，越吹越远。"));

        clickText(all, "今天吹了十次纸巾，越吹越远。");
        MyHomeworkDetailActivity detail = started(all, MyHomeworkDetailActivity.class);
        await(() -> shows(detail, "圆唇很标准，继续加油！"));
        assertNotNull(findText(root(detail), "儿童发音训练十二讲"));
        assertEquals(2, count(detail, R.id.rv_my_homework_detail_img));
        assertEquals(1, count(detail, R.id.rv_my_homework_detail_video));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_remark_commit).getVisibility());

        clickText(all, "学生作业");
        await(() -> shows(all, "老师请看我的舌头操。"));
        clickText(all, "点评");
        HomeworkRemarkActivity remark = started(all, HomeworkRemarkActivity.class);
        clickText(remark, "提交点评");
        assertEquals("请输入点评内容", ShadowToast.getTextOfLatestToast());
        ((EditText) remark.findViewById(R.id.et_remark_content)).setText("舌头再伸长一点会更好");
        clickText(remark, "提交点评");
        assertTrue(remark.isFinishing());
        JsonObject answer = server.collection("student_homeworks").getAsJsonArray().get(1).getAsJsonObject();
        assertEquals("舌头再伸长一点会更好", answer.getAsJsonObject("remark").get("content").getAsString());
        await(() -> shows(all, "已点评"));
    }

    /**
     * The review hub marks the chapter reviewed and enables only the tiles the chapter has
     * content for (chapter 103 has word cards only); a grey tile opens nothing, refused
     * permissions are told, and the word-card tile opens its screen.
     */
    @Test
    public void reviewHub() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ReviewActivity review = review(103);
        awaitTile(review, "dckCanClick");
        for (String word : new String[]{"点读机", "课本剧", "单词卡", "练习"}) {
            assertNotNull(word, findText(review.getWindow().getDecorView(), word));
        }
        await(() -> tile(review, R.id.riv_ddj) == R.mipmap.ddb_ddb_gray && tile(review, R.id.riv_kbj) == R.mipmap.ddb_kbj_gray
                && tile(review, R.id.riv_lx) == R.mipmap.ddb_lx_gray);
        assertEquals(1, server.collection("study_records").getAsJsonArray().get(1).getAsJsonObject().get("is_review").getAsInt());
        assertEquals(R.mipmap.ddb_dck, tile(review, R.id.riv_dck));
        for (int grey : new int[]{R.id.riv_ddj, R.id.riv_kbj, R.id.riv_lx}) {
            click(review.findViewById(grey));
            assertNull(shadowOf(review).getNextStartedActivity());
        }
        click(review.findViewById(R.id.riv_dck));
        AppHarness.answerPermissions(review, false);
        assertEquals("权限不通过!", ShadowToast.getTextOfLatestToast());

        grantAll();
        click(review.findViewById(R.id.riv_dck));
        assertEquals(103, startedByApp(WordCardActivity.class).getIntent().getIntExtra("chapter_id", 0));
    }

    /**
     * 点读机 shows the page image; a tap on an anchor shows its text and plays its audio;
     * 下一页 turns the page; 完成 gives the points once.
     */
    @Test
    public void readingBook() {
        List<ShadowMediaPlayer> players = players();
        grantAll();
        ReviewActivity review = review(102);
        awaitTile(review, "ddjCanClick");
        click(review.findViewById(R.id.riv_ddj));
        DDJActivity page = awaitStarted(review, DDJActivity.class);
        AnchorImageView image = page.findViewById(R.id.aiv_ddj);
        await(() -> image.getDrawable() != null && image.getWidth() > 0);
        assertEquals("1/2", text(page, R.id.tv_num));
        touch(image, image.getWidth() / 2f, image.getHeight() * 150f / 300);
        assertEquals("向左舔一舔，向右舔一舔。", text(page, R.id.tv_ddj_chinese));
        ShadowMediaPlayer played = last(players);
        assertEquals(DataSource.toDataSource(server.url() + "uploads/click_read/1-2.mp3"), played.getDataSource());
        assertTrue(played.isReallyPlaying());

        clickText(page, "下一页");
        DDJActivity next = awaitStarted(page, DDJActivity.class);
        assertTrue(page.isFinishing());
        assertEquals("2/2", text(next, R.id.tv_num));
        clickText(next, "完成");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("5", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_score));
        assertEquals(125, member().get("score").getAsInt());
    }

    /**
     * 课本剧 fetches the chapter's video to its MD5-named file and plays it; 开始跟读 pages
     * through the sentences, each recorded and scored; 保存 is refused until every sentence is
     * recorded, then the dubbed video is uploaded and handed in with the average score.
     */
    @Test
    public void textbookDrama() throws Exception {
        grantAll();
        ReviewActivity review = review(102);
        awaitTile(review, "kbjCanClick");
        click(review.findViewById(R.id.riv_kbj));
        TextBookActivity textbook = startedByApp(TextBookActivity.class);
        String url = server.url() + "uploads/textbook/lesson102.mp4";
        File video = new File(textbook.getExternalFilesDir("video"), md5(url));
        StandardVideoView player = textbook.findViewById(R.id.videoView);
        await(player::isPlaying);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/uploads/textbook/lesson102.mp4")), Files.readAllBytes(video.toPath()));

        String cache = TAIOralHelper.getAudioCacheDir(textbook) + "/textbook_cache_file1102";
        media(video.getPath(), cache + "1.mp3", cache + "2.mp3");
        clickText(textbook, "开始跟读");
        TextBookDetailActivity detail = started(textbook, TextBookDetailActivity.class);
        ViewPager sentences = detail.findViewById(R.id.viewpager);
        assertEquals("1/2", text(sentence(sentences), R.id.progress));
        assertEquals("Little tongue, come out.", text(sentence(sentences), R.id.eng_words));
        record(sentence(sentences), cache + "1");
        assertEquals("80", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvScore));
        ShadowDialog.getLatestDialog().dismiss();

        clickText(detail, "下一句");
        assertEquals("2/2", text(sentence(sentences), R.id.progress));
        click(sentence(sentences).findViewById(R.id.save));
        assertEquals("请先录音", ShadowToast.getTextOfLatestToast());
        record(sentence(sentences), cache + "2");
        ShadowDialog.getLatestDialog().dismiss();
        click(sentence(sentences).findViewById(R.id.save));
        await(() -> server.collection("member_textbooks").getAsJsonArray().size() == 2 || idle10s());
        JsonObject work = server.collection("member_textbooks").getAsJsonArray().get(1).getAsJsonObject();
        assertEquals(80.0, work.get("score").getAsDouble(), 0.001);
        assertTrue(work.get("work").getAsString().endsWith("_new.mp4"));
        await(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        assertEquals("10", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_score));
        press(ShadowDialog.getLatestDialog(), "确定");
        press(ShadowDialog.getLatestDialog(), "查看作品");
        Intent check = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyTextbookInfoActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(2, check.getIntExtra("member_text_book_id", 0));
    }

    /**
     * Word cards play the word, score a recording (refused while nothing was recorded),
     * move to the next card and give the points at the end.
     */
    @Test
    public void wordCards() throws Exception {
        List<ShadowMediaPlayer> players = players();
        grantAll();
        ReviewActivity review = review(102);
        awaitTile(review, "dckCanClick");
        click(review.findViewById(R.id.riv_dck));
        WordCardActivity cards = startedByApp(WordCardActivity.class);
        await(() -> "1/2".equals(text(cards, R.id.tv_num)));
        assertEquals("tongue", text(cards, R.id.eng_words));
        assertEquals(DataSource.toDataSource(server.url() + "uploads/word_card/tongue.mp3"), last(players).getDataSource());
        assertTrue(new URL(server.url() + "uploads/word_card/tongue.mp3").openStream().readAllBytes().length > 0);

        click(cards.findViewById(R.id.record));
        click(cards.findViewById(R.id.record));
        assertEquals("未检测到录音，请重新录制", ShadowToast.getTextOfLatestToast());
        click(cards.findViewById(R.id.record));
        recording(cards, "audio_cache_file11021");
        click(cards.findViewById(R.id.record));
        assertEquals("80分", text(cards, R.id.rate_text));

        clickText(cards, "下一个");
        assertEquals("lip", text(cards, R.id.eng_words));
        assertEquals("完成", text(cards, R.id.next));
        click(cards.findViewById(R.id.prev));
        assertEquals("下一个", text(cards, R.id.next));
        clickText(cards, "下一个");
        clickText(cards, "完成");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("5", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_score));
        assertEquals(125, member().get("score").getAsInt());
    }

    /**
     * 练习 pages through the chapter's audio, picture and line questions; 检查答案 opens once
     * the page is answered and shows the right answers, then moves on.
     */
    @Test
    public void exercises() {
        List<ShadowMediaPlayer> players = players();
        grantAll();
        ReviewActivity review = review(102);
        awaitTile(review, "lxCanClick");
        click(review.findViewById(R.id.riv_lx));
        GoodQAActivity qa = startedByApp(GoodQAActivity.class);
        await(() -> "1/3".equals(text(qa, R.id.tv_good_qa_num)));
        TextView check = qa.findViewById(R.id.tv_good_qa_check);
        assertFalse(check.isEnabled());

        click(qa.findViewById(R.id.play));
        assertEquals(DataSource.toDataSource(server.url() + "uploads/exercise/q1.mp3"), last(players).getDataSource());
        ViewGroup choices = (ViewGroup) ((ViewGroup) qa.findViewById(R.id.qa_record_layout)).getChildAt(0);
        click(choices.getChildAt(1));
        assertTrue(check.isEnabled());
        click(check);
        assertEquals(R.mipmap.ic_correct, mark(choices.getChildAt(0)));
        assertEquals(R.mipmap.ic_wrong, mark(choices.getChildAt(1)));
        assertEquals("下一题", check.getText().toString());
        click(check);

        assertEquals("2/3", text(qa, R.id.tv_good_qa_num));
        RecyclerView options = qa.findViewById(R.id.rv_good_qa_image);
        click(options.getChildAt(1).findViewById(R.id.rl_checked));
        click(check);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) options.getAdapter();
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1 ? 2 : 0, ((GoodQAListBean.DataBean.ContentBean.Bean) adapter.getItem(i)).getStatus());
        }
        click(check);

        assertEquals("3/3", text(qa, R.id.tv_good_qa_num));
        QALineLayoutView lines = find(root(qa), QALineLayoutView.class);
        pair(lines, 0, 1);
        pair(lines, 1, 0);
        click(check);
        assertNotNull(findText(root(qa), "正确答案"));
        assertEquals("完成", check.getText().toString());
        click(check);
        assertTrue(qa.isFinishing());
    }

    /**
     * The dubbing screen (nothing starts it) with the textbook it reads: the video is
     * fetched and cut into the lead-in, one clip per line and the tail, all written before the
     * lines show; each line's recording is muxed onto its clip, also when the page was swiped
     * while recording, and a recording that cannot be muxed leaves its line undubbed; saving is
     * refused until every line is dubbed, then joins them all.
     */
    @Test
    public void filmDubbing() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSJActivity.class).putExtra("textBookBean", textbook());
        YSJActivity ysj = Robolectric.buildActivity(YSJActivity.class, intent).setup().get();
        String dir = Environment.getExternalStorageDirectory().getPath() + "/download/1_1_102";
        ViewPager lines = ysj.findViewById(R.id.vp_ysj);
        AtomicBoolean cut = new AtomicBoolean();
        lines.addOnAdapterChangeListener((pager, before, after) -> cut.set(movie(dir + "crop_start.mp4")
                && movie(dir + "crop0.mp4") && movie(dir + "crop1.mp4") && movie(dir + "crop_end.mp4")));
        await(() -> lines.getAdapter() != null);
        assertTrue("every clip is written when the lines show", cut.get());
        assertEquals("小舌头，伸出来。", text(sentence(lines), R.id.tv_chinese));
        click(ysj.findViewById(R.id.riv_bf));
        assertEquals("请先录制您的配音", ShadowToast.getTextOfLatestToast());

        dub(ysj, dir + "0.aac");
        assertEquals("合成成功", ShadowToast.getTextOfLatestToast());
        click(ysj.findViewById(R.id.riv_save));
        assertEquals("您还有未录制片段", ShadowToast.getTextOfLatestToast());
        // line 1 recorded again, swiped to line 2 before the stop: the recording stays line 1's
        click(ysj.findViewById(R.id.riv_ly));
        lines.setCurrentItem(1);
        settle();
        assertEquals("舌头碰碰上嘴唇。", text(sentence(lines), R.id.tv_chinese));
        stopDub(ysj, dir + "0.aac");
        assertEquals("合成成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir + "1_new.mp4").exists());
        click(ysj.findViewById(R.id.riv_save));
        assertEquals("您还有未录制片段", ShadowToast.getTextOfLatestToast());
        // no sound file to mux: the loading closes and line 2 stays undubbed
        click(ysj.findViewById(R.id.riv_ly));
        click(ysj.findViewById(R.id.riv_ly));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(ysj.findViewById(R.id.riv_save));
        assertEquals("您还有未录制片段", ShadowToast.getTextOfLatestToast());
        dub(ysj, dir + "1.aac");
        click(ysj.findViewById(R.id.riv_save));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "作品已保存"));
        int frames = 0;
        for (String part : new String[]{"crop_start.mp4", "0_new.mp4", "1_new.mp4", "crop_end.mp4"}) {
            frames += MovieCreator.build(dir + part).getTracks().get(0).getSamples().size();
        }
        Movie dubbed = MovieCreator.build(dir + "_over.mp4");
        assertEquals("vide", dubbed.getTracks().get(0).getHandler());
        assertEquals("soun", dubbed.getTracks().get(1).getHandler());
        assertEquals(frames, dubbed.getTracks().get(0).getSamples().size());
        // the tail runs from the key frame at or before line 2's end (2.6 s, so 2.4 s) to a second
        // before the film's end (3 s): 15 frames at 25 fps
        assertEquals(15, MovieCreator.build(dir + "crop_end.mp4").getTracks().get(0).getSamples().size());
    }

    /**
     * 我的 → 作品管理 lists my works; a work plays, shows its score and stars, is shared to
     * WeChat (the served SDK, which does nothing here) or has its link copied, and 重读 opens the
     * textbook drama of its chapter.
     */
    @Test
    public void myWorks() {
        List<ShadowMediaPlayer> players = players();
        MainActivity main = AppHarness.startMain();
        clickText(main, "我的");
        clickText(main, "作品管理");
        MyTextBookActivity works = started(main, MyTextBookActivity.class);
        await(() -> shows(works, "第1课 舌头操"));
        clickText(works, "第1课 舌头操");
        MyTextbookInfoActivity work = started(works, MyTextbookInfoActivity.class);
        await(() -> "86分".equals(text(work, R.id.tv_my_textbook_info_score)));
        assertEquals("第1课 舌头操", text(work, R.id.tv_my_textbook_info_title));
        assertEquals(4.3f, ((XLHRatingBar) work.findViewById(R.id.star_my_textbook_info)).getRating(), 0.001f);
        assertEquals(DataSource.toDataSource(server.url() + "uploads/textbook/lesson102.mp4"), last(players).getDataSource());

        clickText(work, "分享");
        Dialog share = ShadowDialog.getLatestDialog();
        press(share, "微信好友");
        assertFalse(share.isShowing());
        clickText(work, "分享");
        press(ShadowDialog.getLatestDialog(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) work.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example/share/#/pages/detail/workDetail?id=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());

        clickText(work, "重读");
        Intent redo = shadowOf(work).getNextStartedActivity();
        assertEquals(TextBookActivity.class.getName(), redo.getComponent().getClassName());
        assertEquals(102, redo.getIntExtra("chapter_id", 0));
    }

    /**
     * The line question's rules: a tap on each side draws a pair, and a new pair takes a side
     * from its old one; checking opens once every left picture is paired, right or wrong; the
     * answer view pairs each left picture with the right one of the same solution.
     */
    @Test
    public void lineMatchingRules() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoodQAListBean.DataBean.ContentBean content = FastJsonTools.createJsonBean("{\"left\":[{\"item\":\"\",\"solution\":\"a\"},"
                + "{\"item\":\"\",\"solution\":\"b\"}],\"right\":[{\"item\":\"\",\"solution\":\"b\"},{\"item\":\"\",\"solution\":\"a\"}]}",
                GoodQAListBean.DataBean.ContentBean.class);
        boolean[] canCheck = {false};
        QALineLayoutView mine = new QALineLayoutView(host);
        mine.bindData(content, ok -> canCheck[0] = ok, false);
        pair(mine, 0, 0);
        assertFalse(canCheck[0]);
        pair(mine, 1, 1);
        assertTrue(canCheck[0]);
        assertArrayEquals(new int[]{0, 1}, pairs(mine));

        pair(mine, 0, 1);
        assertFalse(canCheck[0]);
        assertArrayEquals(new int[]{1, -1}, pairs(mine));
        pair(mine, 1, 0);
        assertTrue(canCheck[0]);

        QALineLayoutView answer = new QALineLayoutView(host);
        answer.bindData(content, null, true);
        assertArrayEquals(new int[]{1, 0}, pairs(answer));
        assertArrayEquals(pairs(answer), pairs(mine));
    }

    /**
     * The picture question's check: a wrong pick is marked wrong (1), the right choice right (2)
     * though not picked, an untouched wrong one stays unmarked (0); one right choice means one pick.
     */
    @Test
    public void pictureAnswerRules() {
        players();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoodQAListBean.DataBean question = FastJsonTools.createJsonToListBean(
                server.collection("exercises").toString(), GoodQAListBean.DataBean.class).get(1);
        GoodQAImageFragment fragment = GoodQAImageFragment.newInstance(question);
        boolean[] canCheck = {false};
        fragment.setGoodQaCallback(ok -> canCheck[0] = ok);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        RecyclerView options = host.findViewById(R.id.rv_good_qa_image);
        click(options.getChildAt(2).findViewById(R.id.rl_checked));
        click(options.getChildAt(0).findViewById(R.id.rl_checked));
        assertTrue(canCheck[0]);
        fragment.checkAnswer();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) options.getAdapter();
        int[] status = new int[3];
        for (int i = 0; i < 3; i++) status[i] = ((GoodQAListBean.DataBean.ContentBean.Bean) adapter.getItem(i)).getStatus();
        assertArrayEquals(new int[]{1, 2, 0}, status);
    }

    /**
     * A sentence's score as stars: one star from 0, one more above each 20 points; the score chart
     * puts each score that share of the way out along its axis.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scoreStarsRules() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextBookBean.DataBeanX.DataBean.FragmentBean sentence = GsonUtil.GsonToBean(
                server.collection("textbooks").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("fragment").get(0).toString(),
                TextBookBean.DataBeanX.DataBean.FragmentBean.class);
        TextBookFragment fragment = TextBookFragment.newInstance(1, 1, sentence, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        int[][] starsFor = {{0, 1}, {20, 1}, {21, 2}, {40, 2}, {41, 3}, {61, 4}, {80, 4}, {81, 5}, {100, 5}};
        for (int[] row : starsFor) {
            TAIOralEvaluationRet ret = new TAIOralEvaluationRet();
            ret.suggestedScore = row[0];
            fragment.onResult(ret);
            int light = 0;
            for (int star : new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5}) {
                if (shadowOf(((ImageView) host.findViewById(star)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_score_light) light++;
            }
            assertEquals("score " + row[0], row[1], light);
        }

        ScoreView chart = new ScoreView(host);
        int ring = DpPxUtils.dp2Px(host, 25) * 3;
        float[] full = new float[7];
        Arrays.fill(full, 100);
        assertEquals(300 - ring, chartTop(chart, full), 1f);
        float[] half = new float[7];
        Arrays.fill(half, 50);
        assertEquals(300 - ring / 2f, chartTop(chart, half), 1f);
    }

    /** The top of the score polygon the chart draws for the scores, on a 600 x 600 area. */

    private static float chartTop(ScoreView chart, float[] scores) {
        chart.setScores(scores);
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 600);
        Path[] last = new Path[1];
        chart.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                last[0] = new Path(path);
            }
        });
        RectF bounds = new RectF();
        last[0].computeBounds(bounds, true);
        return bounds.top;
    }

    /** Which right picture each left picture of a line question is paired with (-1: none). */

    private static int[] pairs(QALineLayoutView view) {
        QALineView lines = (QALineView) ((ViewGroup) view.getChildAt(0)).getChildAt(1);
        return new int[]{lines.getLeftConnected(0), lines.getLeftConnected(1)};
    }

    private ReviewActivity review(int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("course_id", 1).putExtra("chapter_id", chapter);
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        settle();
        return review;
    }

    /** Writes a recording where the app records the card or sentence, as the microphone would. */

    private static void recording(Context context, String name) throws Exception {
        File file = new File(TAIOralHelper.getAudioCacheDir(context), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
    }

    /**
     * What the device's media framework reads from the drama video and from the files the app makes
     * of it (its silent video, its sound, the mixed sound, the sentence recordings): Robolectric's
     * extractor knows only the tracks a test gives it.
     */
    private static void media(String videoPath, String... recordings) {
        MediaFormat picture = MediaFormat.createVideoFormat("video/avc", 16, 16);
        picture.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 64);
        picture.setInteger(MediaFormat.KEY_FRAME_RATE, 10);
        MediaFormat sound = MediaFormat.createAudioFormat("audio/mp4a-latm", 16000, 1);
        sound.setLong(MediaFormat.KEY_DURATION, 4_000_000L);
        sound.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 64);
        MediaFormat pcm = MediaFormat.createAudioFormat("audio/raw", 16000, 1);
        pcm.setLong(MediaFormat.KEY_DURATION, 4_000_000L);
        String cut = new File(videoPath).getParent() + "/textbookCache/" + new File(videoPath).getName();
        track(videoPath, picture);
        track(videoPath, sound);
        track(cut + "_video.mp4", picture);
        track(cut + "_audio.m4a", sound);
        track(cut + "_mix.wav", pcm);
        track(cut + "_mix.m4a", sound);
        for (String recording : recordings) track(recording, pcm);
    }

    private static void track(String path, MediaFormat format) {
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[32]);
    }

    /** The view of the sentence the drama pager shows. */

    private static View sentence(ViewPager pager) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Records the sentence: the recording is written as the microphone would, until the sentence's time is up. */

    private static void record(View sentence, String recording) throws Exception {
        click(sentence.findViewById(R.id.record));
        Files.write(Paths.get(recording), new byte[]{1, 2, 3, 4});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /** The first textbook of chapter 102 as the stand-in gives it (the dubbing screen's extra). */

    private TextBookBean.DataBeanX.DataBean textbook() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/Textbook/index").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("course_id=1&chapter_id=102".getBytes(StandardCharsets.UTF_8));
        String json = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return GsonUtil.GsonToBean(json, TextBookBean.class).getData().getData().get(0);
    }

    /** Whether the file is a whole mp4 yet (the clips are cut on their own threads). */

    private static boolean movie(String path) {
        try {
            return !MovieCreator.build(path).getTracks().isEmpty();
        } catch (Exception | Error e) {
            return false;
        }
    }

    /**
     * Dubs the dubbing screen's line: 录音 starts, the microphone's AAC (ADTS frames of AAC-LC,
     * 44.1 kHz mono, about a second) is written where the recorder writes, 录音 again stops it.
     */
    private static void dub(YSJActivity ysj, String aac) throws Exception {
        click(ysj.findViewById(R.id.riv_ly));
        stopDub(ysj, aac);
    }

    /** The second half of dub: the microphone's AAC is written, then 录音 stops the recording. */
    private static void stopDub(YSJActivity ysj, String aac) throws Exception {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (int i = 0; i < 43; i++) {
            frames.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x40, 0x01, 0x7F, (byte) 0xFC, 0x21, 0x10, 0x04, 0x60});
        }
        Files.write(Paths.get(aac), frames.toByteArray());
        click(ysj.findViewById(R.id.riv_ly));
    }

    /** Lets the main looper's clock run on by ten seconds (the drama screen waits so long). */

    private static boolean idle10s() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return false;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static ShadowMediaPlayer last(List<ShadowMediaPlayer> players) {
        return players.get(players.size() - 1);
    }

    /** The right or wrong mark shown on a choice of an audio question. */

    private static int mark(View choice) {
        ImageView mark = (ImageView) ((ViewGroup) ((ViewGroup) choice).getChildAt(1)).getChildAt(1);
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    /** Draws a line from the left picture to the right one. */

    private static void pair(QALineLayoutView lines, int left, int right) {
        ViewGroup columns = (ViewGroup) lines.getChildAt(0);
        ((ViewGroup) columns.getChildAt(0)).getChildAt(left).performClick();
        ((ViewGroup) columns.getChildAt(2)).getChildAt(right).performClick();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity the given one starts next, once a request in flight has started it. */

    private static <T extends Activity> T awaitStarted(Activity from, Class<T> expected) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, expected);
    }

    /** The activity started last through the application context (the review tiles start so). */

    private static <T extends Activity> T startedByApp(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Waits until the review hub's answer for a tile came in: the private flag the hub enables a
     * tile with (the enabled picture is the one the layout starts with, so it cannot be told).
     */
    private static void awaitTile(ReviewActivity review, String flag) {
        await(() -> {
            try {
                Field f = ReviewActivity.class.getDeclaredField(flag);
                f.setAccessible(true);
                return f.getBoolean(review);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static void press(Dialog dialog, String text) {
        press(dialog.getWindow().getDecorView(), text);
    }

    private static void press(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    private static void click(View view) {
        view.performClick();
        settle();
    }

    private static int tile(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK);
    }

    /** Every sound player made from now on, each playing its source as if it lasted a second. */

    private static List<ShadowMediaPlayer> players() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    private JsonObject member() {
        return server.collection("members").getAsJsonArray().get(0).getAsJsonObject();
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static String text(Activity activity, int id) {
        return text(root(activity), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(Activity activity, int recyclerId) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shows(Activity activity, String text) {
        return findText(root(activity), text) != null;
    }
}
