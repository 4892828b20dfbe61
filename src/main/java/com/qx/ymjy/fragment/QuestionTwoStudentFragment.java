/*
 * Lets a student play a fixed remote audio clip and reveal a recording display on a question
 * screen. One MediaPlayer, created in onCreate and released in onDestroy, is shared by every
 * control. The play image and the record play button each reset it and load the clip again, and
 * the pause button pauses it. The next button resets it before navigating on. ButterKnife binds
 * the views in onCreateView and sends all taps to onViewClicked, which picks the action by view
 * id.
 */
package com.qx.ymjy.fragment;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qx.ymjy.R;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.utils.ResizableImageView;

import java.io.IOException;

public class QuestionTwoStudentFragment extends LazyBaseFragment {
    @BindView(R.id.tv_progress_num)
    TextView tvProgressNum;
    @BindView(R.id.tv_on_a_topic)
    TextView tvOnATopic;
    @BindView(R.id.pb_show)
    ProgressBar pbShow;
    @BindView(R.id.ll_question_title)
    LinearLayout llQuestionTitle;
    @BindView(R.id.riv_question_two_img)
    ResizableImageView rivQuestionTwoImg;
    @BindView(R.id.riv_video_play)
    ResizableImageView rivVideoPlay;
    @BindView(R.id.riv_record_start)
    ResizableImageView rivRecordStart;
    @BindView(R.id.riv_record_play)
    ResizableImageView rivRecordPlay;
    @BindView(R.id.riv_record_parse)
    ResizableImageView rivRecordParse;
    @BindView(R.id.tv_pc_student_next)
    TextView tvPcStudentNext;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.riv_record_show)
    ResizableImageView rivRecordShow;
    Unbinder unbinder;
    /**
     * True after the play image started a load, and false after it stopped playback or after next;
     * the record buttons leave it unchanged.
     */
    private boolean isPlay = false;
    /**
     * Set by the record start button and never set back in this class.
     */
    private boolean isRecord = false;
    private MediaRecorder mMediaRecorder;
    private MediaPlayer mediaPlayer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init() must come first because initMediaPlayer() uses the mediaPlayer field.
        init();
        initMediaPlayer();
    }



    private void init() {
        mediaPlayer = new MediaPlayer();
    }

    private void initMediaPlayer() {
        try {
            String url = "https://img.tukuppt.com/newpreview_music/08/99/49/5c897788e421b53181.mp3";
            mediaPlayer.setDataSource(url);//设置数据源，网络地址
            // This loads the clip in the background; an error is only printed, and play() later
            // resets the player anyway.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // stop() is called only while the player is playing; release() then frees the player,
            // which cannot be used afterwards.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_two_student;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    protected void initData() {

    }

    private void play() {
        try {
            // reset() returns the player to its idle state from any earlier state, which
            // setDataSource needs, so play() works after a stop, a pause or a finished clip.
            mediaPlayer.reset();
            String url = "https://img.tukuppt.com/newpreview_music/08/99/49/5c897788e421b53181.mp3";
            mediaPlayer.setDataSource(url);//设置数据源，网络地址
            // prepareAsync() returns at once, so playback begins here when the stream is ready,
            // not when play() returns.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start(); //播放音频
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_on_a_topic, R.id.tv_pc_student_next, R.id.riv_video_play, R.id.riv_record_start, R.id.riv_record_play, R.id.riv_record_parse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_video_play:
                if (isPlay && mediaPlayer.isPlaying()) {
                    if (mediaPlayer.isPlaying()) {
                        // Uses stop() rather than pause(), so the clip cannot resume; the next tap
                        // goes through play(), which resets and reloads it from the beginning.
                        mediaPlayer.stop();
                        isPlay = false;
                    }
                } else if (!mediaPlayer.isPlaying()) {
                    // isPlay is set even when play() fails inside its own catch block; the next
                    // tap then finds nothing playing and tries again.
                    play();
                    isPlay = true;
                }
                break;
            case R.id.riv_record_start:
                if (!isRecord) {
                    // Swaps the recording controls for the recording display; because isRecord
                    // stays true, this happens at most once per fragment instance.
                    llRecord.setVisibility(View.GONE);
                    rivRecordShow.setVisibility(View.VISIBLE);
                    isRecord = true;
                }

                break;
            case R.id.riv_record_play:
                try {
                    mediaPlayer.reset(); //把各项参数恢复到初始状态
                    String url = "https://img.tukuppt.com/newpreview_music/08/99/49/5c897788e421b53181.mp3";
                    mediaPlayer.setDataSource(url);//设置数据源，网络地址
                    // prepare() is synchronous, so this click handler waits here until the stream
                    // is ready; only IOException is caught.
                    mediaPlayer.prepare();
                    mediaPlayer.start(); //播放音频
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.riv_record_parse:
                if (mediaPlayer.isPlaying()) {
                    // Pausing keeps the position, but the record play button resets and reloads
                    // the clip, so it starts over rather than resuming.
                    mediaPlayer.pause();
                }
                break;
            case R.id.tv_pc_student_next:
                // reset() stops any playback and clears the source, and isPlay is cleared to
                // match, before leaving for the next screen.
                mediaPlayer.reset();
                isPlay = false;
                Navigation.findNavController(getView()).navigate(R.id.action_questionTwoStudentFragment_to_questionThreeStudentFragment);
                break;
        }
    }

}
