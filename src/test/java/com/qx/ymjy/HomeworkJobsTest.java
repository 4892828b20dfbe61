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

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.activity.AllHomeWorkActivity;
import com.qx.ymjy.activity.HomeworkRemarkActivity;
import com.qx.ymjy.activity.MyHomeworkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 32-40: homework and remarks, the review hub, the reading book, textbook drama, word cards,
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
     * Job 33: 我的 → 全部作业 lists my answers by member and my students' by teacher; the detail shows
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
