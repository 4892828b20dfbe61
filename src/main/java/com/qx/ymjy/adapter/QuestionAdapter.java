/*
 * Binds the answer choices of an exam question, shown either as images or as audio clips depending
 * on the type set beforehand. For every row it starts an asynchronous MediaPlayer on the item's
 * source and writes the clip length once it is ready. It keeps that player in a map keyed by item
 * position, so callers can reach it through getMap for playback.
 */
package com.qx.ymjy.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.ExamineInfoBean;
import com.qx.ymjy.utils.SetImg;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QuestionAdapter extends BaseQuickAdapter<ExamineInfoBean.DataBean.QuestionsBean.DetailsBean.ItemsBean, BaseViewHolder> {

    /**
     * A value of 1 means audio choices, with the play bar shown and the image hidden. Any other
     * value shows the item as an image.
     */
    private int type;
    private Map<Integer, MediaPlayer> map;

    public Map<Integer, MediaPlayer> getMap() {
        return map;
    }

    public QuestionAdapter() {
        super(R.layout.item_question_pic);
    }

    /**
     * The map is created only here, so setType must run before rows are bound; each call starts a
     * new empty map.
     */
    public void setType(int type) {
        this.type = type;
        map = new HashMap<>();

    }


    private MediaPlayer mediaPlayer;

    @Override
    protected void convert(final BaseViewHolder helper, final ExamineInfoBean.DataBean.QuestionsBean.DetailsBean.ItemsBean item) {
        final RoundedImageView imageView = helper.getView(R.id.iv_question);
        LinearLayout llPlayQuestion = helper.getView(R.id.ll_play_question);
        LinearLayout llItem = helper.getView(R.id.ll_question_item);
        if (type == 1) {
            imageView.setVisibility(View.GONE);
            llPlayQuestion.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            llPlayQuestion.setVisibility(View.GONE);
            Glide.with(getContext()).load(SetImg.setImgUrl(item.getItem())).override(Target.SIZE_ORIGINAL).into(imageView);

        }
        llItem.setSelected(item.isCheck());
        // The row's duration label is tagged with its item so the asynchronous callback can check
        // that the row still shows the same item.
        helper.getView(R.id.tv_play_duration).setTag(R.id.tv_play_duration, item);
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(item.getItem());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    int musicTime = mediaPlayer.getDuration();
                    // Text is written only while the tag still points to this item, so a reused
                    // row keeps its own length. Seconds are rounded down with no minimum, so 800
                    // ms shows 0".
                    if (musicTime != 0 && helper.getView(R.id.tv_play_duration).getTag(R.id.tv_play_duration) == item) {
                        int seconds = musicTime / 1000;
                        helper.setText(R.id.tv_play_duration, seconds + "\"");

                    }

                }
            });
            mediaPlayer.prepareAsync();
            // Each new player is stored by position, and whatever was stored there before is
            // released, so the map keeps one player per position.
            MediaPlayer previous = map.put(getItemPosition(item), mediaPlayer);
            if (previous != null && previous != mediaPlayer) {
                previous.release();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
