/*
 * Shows one audio question-and-answer item: the item comes from the arguments, its content JSON is
 * parsed into entries for QARecordLayoutView, and the play button starts the full sound through
 * AudioHelper. The MediaPlayer prepared and completion callbacks switch the play icon to a looping
 * ring animation while audio plays and back to a still icon when it ends or the fragment is
 * destroyed. The host drives it through GoodQAInterface: checkAnswer reveals the answer and stop
 * halts playback. setGoodQaCallback must run before onViewCreated for the layout to receive the
 * callback.
 */
package com.qx.ymjy.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qx.ymjy.R;
import com.qx.ymjy.bean.GoodQAListBean;
import com.qx.ymjy.interf.GoodQACallback;
import com.qx.ymjy.interf.GoodQAInterface;
import com.qx.ymjy.utils.AudioHelper;
import com.qx.ymjy.utils.FastJsonTools;
import com.qx.ymjy.view.QARecordLayoutView;

import java.util.ArrayList;

public class GoodQAAudioFragment extends Fragment implements GoodQAInterface, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {


    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.qa_record_layout)
    QARecordLayoutView qaRecordLayout;
    private AudioHelper audioHelper;
    private GoodQAListBean.DataBean dataBean;
    private GoodQACallback callback;


    /**
     * Stores the item as a Serializable argument so that afterViewInit can read it back.
     */
    public static GoodQAAudioFragment newInstance(GoodQAListBean.DataBean contentBean) {
        GoodQAAudioFragment fragment = new GoodQAAudioFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("contentBean", contentBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void checkAnswer() {
        qaRecordLayout.showAnswer();

    }

    @Override
    public void stop() {
        audioHelper.stop();
    }

    @OnClick({R.id.play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                play();
                break;
        }
    }

    private void play() {
        // Only starts playback; the animation begins later in onPrepared, once the player is
        // ready.
        audioHelper.startAudio(dataBean.getFull_sound());
    }

    private void startAnimation() {
        play.setImageResource(R.drawable.anim_play_ring);
        // The cast expects anim_play_ring to inflate to an AnimationDrawable, and
        // setOneShot(false) makes it loop until stopAnimation runs.
        AnimationDrawable animationDrawable = (AnimationDrawable) play.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }

    private void stopAnimation() {
        Drawable d = play.getDrawable();
        // The check is needed because the image may already be the still icon, e.g. when the
        // fragment is destroyed without having played.
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
        }
        play.setImageResource(R.mipmap.ic_ring_03);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created in onCreate and reports to this fragment's onPrepared and
        // onCompletion, which drive the animation.
        audioHelper = new AudioHelper(getContext());
        audioHelper.setOnPreparedListener(this);
        audioHelper.setOnCompletionListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_good_qa_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewInit();
    }

    private void afterViewInit() {
        dataBean = (GoodQAListBean.DataBean) getArguments().getSerializable("contentBean");
        // The item's content field is a JSON string, parsed here into a list of entries.
        ArrayList<GoodQAListBean.DataBean.ContentBean.Bean> parseArray = FastJsonTools.createJsonToListBean(dataBean.getContent(), GoodQAListBean.DataBean.ContentBean.Bean.class);
        // Passes whatever callback is set at this point, which is null if setGoodQaCallback has
        // not been called yet.
        qaRecordLayout.bindData(parseArray, callback);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The icon is reset before the audio helper is shut down.
        stopAnimation();
        audioHelper.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        startAnimation();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stopAnimation();
    }

    @Override
    public void setGoodQaCallback(GoodQACallback callback) {
        this.callback = callback;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

}
