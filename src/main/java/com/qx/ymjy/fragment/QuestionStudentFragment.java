/*
 * Shows the student-side assessment question with one audio clip the user can play and pause, plus
 * a button that moves on to the next question. The player's prepared listener sets isPrepared. The
 * play view's click handler checks isPrepared together with isPlay to choose between start and
 * pause. onDestroy stops and releases the player, then unbinds the views.
 */
package com.qx.ymjy.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qx.ymjy.R;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.utils.ResizableImageView;

public class QuestionStudentFragment extends LazyBaseFragment {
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
    @BindView(R.id.rv_question_parents)
    RecyclerView rvQuestionParents;
    @BindView(R.id.riv_video_play)
    ResizableImageView rivVideoPlay;
    private boolean isPlay = false;
    /**
     * Becomes true only in the prepared callback; until then a click on the play view does
     * nothing.
     */
    private boolean isPrepared = false;
    private MediaPlayer mediaPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_student;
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
        // The player is created and starts preparing in onCreate, before the view exists.
        init();
        initMediaPlayer();
    }

    private void init() {
        mediaPlayer = new MediaPlayer();
    }

    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource("https://img.tukuppt.com/newpreview_music/08/99/49/5c897788e421b53181.mp3");
            // prepareAsync() loads the remote file in the background; on failure the exception is
            // only logged and the player stays unprepared.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    // getDuration() returns milliseconds. For 125000 ms, allSecond is 125, minute
                    // is 2 and second is 5; a duration of 0 skips the split.
                    int duration = mp.getDuration();
                    if (duration != 0) {
                        int allSecond = duration / 1000;
                        int minute = allSecond / 60;
                        int second = allSecond % 60;
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // stop() ends any playback before release() frees the player. The null check lets this
            // run only when a player was created.
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.tv_pc_student_next, R.id.rv_question_parents, R.id.riv_video_play})
    public void onViewClicked(View view) {
        // Clicks on the RecyclerView match no case in the switch, so they do nothing.
        switch (view.getId()) {
            case R.id.tv_pc_student_next:
                //这是按钮跳转的方法
                Navigation.findNavController(getView()).navigate(R.id.action_questionStudentFragment_to_questionTwoStudentFragment);
                break;
            case R.id.riv_video_play:
                // isPlay tracks the user's intent; a finished clip counts as not playing so it can
                // be started again.
                if (isPlay && mediaPlayer.isPlaying()) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        isPlay = false;
                    }
                } else {
                    // Example: the first tap after loading sees isPlay false, so it starts
                    // playback and sets isPlay. The next tap while the clip plays pauses it and
                    // clears isPlay. A tap before loading ends changes nothing.
                    if (isPrepared && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        isPlay = true;
                    }
                }
                break;
        }
    }

}
