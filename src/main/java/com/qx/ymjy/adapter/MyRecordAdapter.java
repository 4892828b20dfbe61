/*
 * Binds each recorded-answer row in two steps. First it picks the check-mark background and icon
 * from the item's flags. Then it reads the recording's length by preparing a one-off MediaPlayer
 * asynchronously and writes whole seconds into the duration label. The row's look has two modes
 * chosen by isSetCheck: listening mode marks only the correct answer, and review mode marks the
 * row by status.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.media.MediaPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.GoodQAListBean;

import java.io.IOException;

public class MyRecordAdapter extends BaseQuickAdapter<GoodQAListBean.DataBean.ContentBean.Bean, BaseViewHolder> {
    private Context mContext;


    public MyRecordAdapter(Context context) {
        super(R.layout.item_my_record);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodQAListBean.DataBean.ContentBean.Bean item) {
        if (!item.isSetCheck()) {//说明是进去听录音
            if (item.isCheck()) {//是不是正确答案
                helper.setBackgroundResource(R.id.iv_checked_bg, R.drawable.shape_good_qa_right_answer_solid);
                helper.setBackgroundResource(R.id.iv_checked, R.mipmap.ic_correct);
            } else {
                helper.setBackgroundResource(R.id.iv_checked_bg, R.drawable.selector_shop_cart);
                // Resource id 0 clears the icon background, so a row reused from a marked answer
                // comes back unmarked.
                helper.setBackgroundResource(R.id.iv_checked, 0);
            }
        } else {//看答案把
            // Status 0 shows the plain unmarked look, 1 the wrong-answer look, and any other value
            // the correct-answer look.
            if (item.getStatus() == 0) {
                helper.setBackgroundResource(R.id.iv_checked_bg, R.drawable.selector_shop_cart);
                helper.setBackgroundResource(R.id.iv_checked, 0);

            } else if (item.getStatus() == 1) {
                helper.setBackgroundResource(R.id.iv_checked_bg, R.drawable.shape_good_qa_wrong_answer_solid);
                helper.setBackgroundResource(R.id.iv_checked, R.mipmap.ic_wrong);

            } else {//正确答案
                helper.setBackgroundResource(R.id.iv_checked_bg, R.drawable.shape_good_qa_right_answer_solid);
                helper.setBackgroundResource(R.id.iv_checked, R.mipmap.ic_correct);
            }
        }
        // A new player is made on every bind. It is released by whichever path ends it: after the
        // duration is read, on a playback error, or when setting the source throws.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(item.getItem());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    int musicTime = mediaPlayer.getDuration();
                    if (musicTime != 0) {
                        // Milliseconds are cut down to whole seconds with a floor of one, so an
                        // 800 ms clip shows 1" rather than 0". A duration of 0 leaves the label
                        // untouched.
                        int seconds = musicTime / 1000;
                        if (seconds == 0){
                            seconds = 1;
                        }
                        helper.setText(R.id.tv_play_duration, seconds+"\"");

                    }
                    mediaPlayer.release();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }

    }
}
