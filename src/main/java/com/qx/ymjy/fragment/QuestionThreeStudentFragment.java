/*
 * Plays a fixed remote audio clip on a question screen. onCreate creates the MediaPlayer and
 * starts loading the clip before any view exists. onCreateView lets ButterKnife fill the annotated
 * fields and route taps to onViewClicked. onDestroy stops and releases the player, then unbinds
 * the views. Taps on the play image switch between start and pause, and the next button moves on
 * through the navigation graph.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qx.ymjy.R;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.utils.ResizableImageView;

public class QuestionThreeStudentFragment extends LazyBaseFragment {
    @BindView(R.id.tv_progress_num)
    TextView tvProgressNum;
    @BindView(R.id.tv_on_a_topic)
    TextView tvOnATopic;
    @BindView(R.id.pb_show)
    ProgressBar pbShow;
    @BindView(R.id.ll_question_title)
    LinearLayout llQuestionTitle;
    @BindView(R.id.rv_question_parents)
    RecyclerView rvQuestionParents;
    @BindView(R.id.riv_video_play)
    ResizableImageView rivVideoPlay;
    @BindView(R.id.tv_pc_student_next)
    TextView tvPcStudentNext;
    /**
     * Returned by ButterKnife.bind and kept until onDestroy; a second unbind() on it throws,
     * because the binding clears its target on the first call.
     */
    Unbinder unbinder;
    /**
     * Records whether the user last chose to play. It is read together with isPlaying(), so a clip
     * that has ended on its own is started again on the next tap.
     */
    private boolean isPlay = false;
    private MediaPlayer mediaPlayer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the inflated view, so it happens here rather than in onCreate; it fills
        // the @BindView fields and attaches the click listeners.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init() must run first, since initMediaPlayer() calls into mediaPlayer and would throw a
        // NullPointerException on a null field.
        init();
        initMediaPlayer();
    }


    private void init() {
        mediaPlayer = new MediaPlayer();
    }

    private void initMediaPlayer() {
        // prepareAsync() fetches the clip without blocking onCreate; the length is read once it is
        // ready, and any setup failure is only printed, leaving the player unprepared.
        try {
            String url = "https://img.tukuppt.com/newpreview_music/08/99/49/5c897788e421b53181.mp3";
            mediaPlayer.setDataSource(url);//设置数据源，网络地址
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 获得歌曲长度
                    int duration = mp.getDuration();
                    if (duration != 0) {
                        // 计算分和秒
                        duration = duration / 1000;
                        int minute = duration / 60;// 分

                        int second = duration % 60;// 秒

                    }
                }
            });
            mediaPlayer.prepareAsync();  //让mediaPlayer装备
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        // Runs after the player is released, clearing the bound view fields and removing the click
        // listeners.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_three_student;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_pc_student_next, R.id.rv_question_parents, R.id.riv_video_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_video_play:
                // Pauses only when the flag and the player agree; pause() keeps the position, so
                // the next start() resumes from there.
                if (isPlay && mediaPlayer.isPlaying()) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        isPlay = false;
                    }
                } else if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    isPlay = true;
                }
                break;

            case R.id.tv_pc_student_next:
                // getView() must be non-null here, which holds while the fragment's view is
                // attached and receiving clicks.
                Navigation.findNavController(getView()).navigate(R.id.action_questionThreeStudentFragment_to_questionFourStudentFragment);
                break;
        }
    }
}
