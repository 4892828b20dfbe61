/*
 * Binds each video URL to a JzvdStd player row and offers static helpers that pause or release
 * playback from outside the list. setPause and setDestroy act through Jzvd's global state and the
 * last bound player, not through any adapter instance.
 */
package com.qx.ymjy.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;

public class MyHomeworkVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public static JzvdStd jzvdStd;

    public MyHomeworkVideoAdapter(Context mContext) {
        super(R.layout.item_my_homework_video);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String url) {
        // The static field keeps only the most recently bound player; setPause prefers the player
        // that is currently active.
        jzvdStd = baseViewHolder.findView(R.id.jz_video);
        jzvdStd.setUp(url, null);
    }

    public static void setPause() {
        Jzvd current = Jzvd.CURRENT_JZVD != null ? Jzvd.CURRENT_JZVD : jzvdStd;
        if (current != null) {
            // A playing video is paused by simulating a tap on its start button; one still
            // preparing is stopped by releasing every player; other states are left alone.
            if (current.state == Jzvd.STATE_PLAYING) {
                current.startButton.performClick();
            } else if (current.state == Jzvd.STATE_PREPARING) {
                Jzvd.releaseAllVideos();
            }
        }
    }

    public static void setDestroy() {
        // Releases every Jzvd player, not only those bound by this adapter.
        Jzvd.releaseAllVideos();
    }
}
