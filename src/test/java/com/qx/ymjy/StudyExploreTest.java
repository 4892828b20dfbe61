package com.qx.ymjy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.qx.ymjy.activity.CourseVideoDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class StudyExploreTest {
    @Test
    public void explore() throws Exception {
        AppHarness.backend();
        AppHarness.loginAs("13800000001");
        MainActivity main = AppHarness.startMain();
        AppHarness.clickText(main, "学习");
        dump(main.getWindow().getDecorView(), "");
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        tap(AppHarness.findText(main.getWindow().getDecorView(), "儿童发音训练十二讲"));
        CourseVideoDetailActivity d = AppHarness.started(main, CourseVideoDetailActivity.class);
        System.out.println("=== detail");
        dump(d.getWindow().getDecorView(), "");
        tap(AppHarness.findText(d.getWindow().getDecorView(), "第一单元 口部运动"));
        System.out.println("=== expanded");
        dump(d.getWindow().getDecorView(), "");
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        View study = AppHarness.findText(d.getWindow().getDecorView(), "第1课 舌头操");
        View row = (View) study.getParent().getParent();
        tap(row.findViewById(R.id.tv_live_learning));
        com.qx.ymjy.activity.StudyActivity sa = AppHarness.started(d, com.qx.ymjy.activity.StudyActivity.class);
        System.out.println("=== study");
        dump(sa.getWindow().getDecorView(), "");
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        AppHarness.settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println(AppHarness.backend().collection("study_records"));
    }

    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        try {
            view.performClick();
        } catch (NoSuchMethodError e) {
            View row = view;
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) row.getParent();
            com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter();
            int position = list.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
            if (view == row) adapter.getOnItemClickListener().onItemClick(adapter, view, position);
            else adapter.getOnItemChildClickListener().onItemChildClick(adapter, view, position);
        }
        AppHarness.settle();
    }

    static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { if (view.getId() != View.NO_ID) id = "#" + view.getResources().getResourceEntryName(view.getId()); } catch (Exception e) { }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 || !id.isEmpty())
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + " ");
    }
}
