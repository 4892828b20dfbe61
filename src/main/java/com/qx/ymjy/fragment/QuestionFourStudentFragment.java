/*
 * Shows the fourth assessment question on the student side, with views to record, play and pause
 * an answer and a button that moves on to the results screen. ButterKnife binds the view fields in
 * onCreateView and sends clicks on five views to onViewClicked, which picks the action by view id.
 * The MediaPlayer is created in onCreate, before any view exists, and released in onDestroy.
 * Playback resets the player, sets a fixed remote audio address and prepares it in the background.
 * The record button only swaps which views are visible and sets isRecord.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qx.ymjy.R;
import com.qx.ymjy.activity.EvaluateTheResultsActivity;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.utils.ResizableImageView;

import java.io.IOException;

/**
 * 教师-评估-第四题---学员端界面
 */
public class QuestionFourStudentFragment extends LazyBaseFragment {
    /**
     * Holds the binding made in onCreateView; onDestroy uses it to clear the view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_progress_num)
    TextView tvProgressNum;
    @BindView(R.id.tv_on_a_topic)
    TextView tvOnATopic;
    @BindView(R.id.pb_show)
    ProgressBar pbShow;
    @BindView(R.id.ll_question_title)
    LinearLayout llQuestionTitle;
    @BindView(R.id.tv_pc_student_next)
    TextView tvPcStudentNext;
    @BindView(R.id.riv_question_two_img)
    ResizableImageView rivQuestionTwoImg;
    @BindView(R.id.riv_record_start)
    ResizableImageView rivRecordStart;
    @BindView(R.id.riv_record_play)
    ResizableImageView rivRecordPlay;
    @BindView(R.id.riv_record_parse)
    ResizableImageView rivRecordParse;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.riv_record_show)
    ResizableImageView rivRecordShow;
    private MediaRecorder mMediaRecorder;
    private boolean isPlay = false;
    /**
     * Set on the first press of the record button and never reset in this class, so later presses
     * change nothing.
     */
    private boolean isRecord = false;
    /**
     * Created in onCreate and released in onDestroy; every click handler that touches it relies on
     * onCreate having run first.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by the base class is bound here, so the @BindView fields and click
        // wiring exist only after this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_four_student;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initMediaPlayer();
    }

    private void init() {
        mediaPlayer = new MediaPlayer();
    }

    private void initMediaPlayer() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bound views are cleared before the player is released; after release() the
        // MediaPlayer cannot be used again.
        unbinder.unbind();
        mediaPlayer.release();
    }

    private void play() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource("https://img.tukuppt.com/newpreview_music/08/99/49/5c897788e421b53181.mp3");
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_on_a_topic, R.id.tv_pc_student_next, R.id.riv_record_start, R.id.riv_record_play, R.id.riv_record_parse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pc_student_next:
                //这是按钮跳转的方法
                intent = new Intent(mContext, EvaluateTheResultsActivity.class);
                // Finishing the host activity removes it from the back stack, so pressing back
                // from the results screen does not return to this question.
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.riv_record_start:
                //录音开始
                if (!isRecord) {
                    // Hides the record controls and shows rivRecordShow in their place.
                    llRecord.setVisibility(View.GONE);
                    rivRecordShow.setVisibility(View.VISIBLE);
                    isRecord = true;

                }
                break;
            case R.id.riv_record_play:

                //开始播放录音
                try {
                    // reset() puts the player back in its idle state, so a new source can be set
                    // even while it is playing or prepared. prepareAsync() then loads in the
                    // background, and the listener starts playback once loading is done.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource("https://img.tukuppt.com/newpreview_music/08/99/49/5c897788e421b53181.mp3");
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    // setDataSource can throw IOException; the failure is only logged and nothing
                    // plays.
                    e.printStackTrace();
                }

                break;
            case R.id.riv_record_parse:
                //暂停播放录音
                if (mediaPlayer.isPlaying()) {
                    // The isPlaying check means pause() is called only while audio is actually
                    // playing.
                    mediaPlayer.pause();
                }
                break;
            // Clicks on tv_on_a_topic reach this branch and do nothing.
            default:
                break;
        }
    }

}
