/*
 * Shows one textbook sentence, records the learner reading it, scores the reading and plays the
 * recording back. Arguments from newInstance supply the sentence bean, its position in the lesson
 * and the recording format. onCreate builds the audio helpers and onViewCreated fills the views.
 * The record click then starts two recorders plus a timer that stops them after the clip length.
 * The scoring helper calls back through onResult or onError, and the player through onPrepared and
 * onCompletion. Three flags shared by these paths decide which buttons are enabled.
 */
package com.qx.ymjy.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.TextBookBean;
import com.qx.ymjy.utils.AudioHelper;
import com.qx.ymjy.utils.DpPxUtils;
import com.qx.ymjy.utils.ScreenUtils;
import com.qx.ymjy.utils.TAIOralHelper;
import com.qx.ymjy.utils.media.AudioInfo;
import com.qx.ymjy.utils.media.RecordHelper;
import com.qx.ymjy.view.ScoreView;
import com.tencent.taisdk.TAIOralEvaluationRet;

import java.io.File;

public class TextBookFragment extends Fragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, TAIOralHelper.TAIOralEvaluationRetListener {

    /**
     * Created with the fragment, so it posts the auto-stop runnable to the thread that built the
     * fragment.
     */
    private Handler handler = new Handler();
    private TAIOralHelper taiOralHelper;
    private AudioHelper audioHelper;
    /**
     * isPlaying, isRecording and isRating are the busy flags read by updatePlayStatus, and the
     * play and record buttons are enabled only when all three are false.
     */
    private boolean isPlaying = false;
    private boolean isRecording = false;
    private boolean isRating = false;

    /**
     * Set by the host through setCallback and may be null, so each use checks it first.
     */
    private Callback callback;
    @BindView(R.id.progress)
    TextView progress;
    @BindView(R.id.eng_words)
    TextView engWords;
    @BindView(R.id.ch_words)
    TextView chWords;

    @BindView(R.id.play)
    ImageView play;

    @BindView(R.id.play_anim)
    ImageView playAnim;

    @BindView(R.id.record)
    ImageView record;

    @BindView(R.id.record_anim)
    ImageView recordAnim;

    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.score_layout)
    LinearLayout scoreLayout;

    @BindView(R.id.save)
    ImageView save;
    @BindView(R.id.save_layout)
    LinearLayout saveLayout;

    /**
     * Filled in afterViewInit, so it is null until onViewCreated has run, and every path that
     * reads it starts from a click or a later callback.
     */
    private TextBookBean.DataBeanX.DataBean.FragmentBean bean;

    /**
     * Holds the last suggested score from onResult and stays 0.0 until a result arrives.
     */
    private double currentScore;

    /**
     * current and total become the progress label, for example 3 and 10 give "3/10". When they are
     * equal the save button is shown. audioInfo may be null, and onCreate then uses default
     * recording settings.
     */
    public static TextBookFragment newInstance(int current, int total, TextBookBean.DataBeanX.DataBean.FragmentBean bean, AudioInfo audioInfo) {
        TextBookFragment fragment = new TextBookFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("current", current);
        bundle.putInt("total", total);
        bundle.putSerializable("audioInfo", audioInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioHelper = new AudioHelper(getContext());
        audioHelper.setOnCompletionListener(this);
        audioHelper.setOnPreparedListener(this);
        taiOralHelper = new TAIOralHelper(getContext());
        taiOralHelper.setTaiOralEvaluationRetListener(this);

        AudioInfo audioInfo = (AudioInfo) getArguments().getSerializable("audioInfo");
        this.audioInfo = audioInfo;

        // With no audioInfo the recorder uses 44100 Hz, mono, 16 bit. A channel count of 1 gives
        // mono and any other count, such as 2, gives stereo.
        int simpleRate = audioInfo == null ? 44100 : audioInfo.getSampleRate();
        int channel = audioInfo == null || audioInfo.getChannel() == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // When audioInfo is null, bit is AudioFormat.ENCODING_PCM_16BIT.
        // Otherwise 32 maps to float, 8 to 8 bit, and any other value to 16 bit PCM.
        int bit = audioInfo == null ? AudioFormat.ENCODING_PCM_16BIT : audioInfo.getBitNum() == 32 ? AudioFormat.ENCODING_PCM_FLOAT : audioInfo.getBitNum() == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        recordHelper = new RecordHelper(simpleRate, channel, bit);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_textbook, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewInit();
    }

    /**
     * stopPlay is called just before recording starts, and saveAndUpload when the save button is
     * clicked.
     */
    public interface Callback {
        void stopPlay();

        void saveAndUpload();
    }

    @OnClick({R.id.record, R.id.play, R.id.save})
    public void onClick(View view) {
        if (view.getId() == R.id.record) {
            startRecord();
        } else if (view.getId() == R.id.play) {
            playRecordAudio();
        } else if (view.getId() == R.id.save) {
            if (callback != null) callback.saveAndUpload();
        }
    }

    /**
     * Returns true while the system permission prompt is shown, so startRecord stops there.
     * onRequestPermissionsResult restarts it once RECORD_AUDIO is granted.
     */
    private boolean needCheckPerm() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 100);
            return true;
        }
        return false;
    }

    /**
     * The play icon reflects whether the .mp3 recording exists. Enabling is judged separately from
     * the busy flags, so the icon can look enabled while the button is disabled.
     */
    private void updatePlayStatus() {
        File outFile = getAudioCacheWavFile();
        if (outFile.exists()) {
            play.setImageResource(isPlaying ? R.mipmap.ic_playing : R.mipmap.ic_play_enable);
        } else {
            play.setImageResource(R.mipmap.ic_play_disable);
        }
        play.setEnabled(!isPlaying && !isRecording && !isRating);
        record.setEnabled(!isPlaying && !isRating && !isRecording);
    }

    /**
     * The flags are set before stopPlayRecordAudio so that its updatePlayStatus call already
     * disables both buttons. The scoring helper records to the extensionless cache file and
     * RecordHelper records to the .mp3 file, both for this same sentence.
     */
    private void startRecord() {
        if (needCheckPerm()) return;
        if (callback != null) callback.stopPlay();
        isRecording = true;
        isRating = true;
        stopPlayRecordAudio();
        File file = getAudioCacheFile();
        taiOralHelper.startRecord(bean.getChinese(), file.getAbsolutePath());

        recordHelper.startRecord(getAudioCacheWavFile(getContext(), bean).getAbsolutePath());
        startRecordAnim();
        updatePlayStatus();
        waitToStopRecord();
    }

    /**
     * Removing any pending stop first means a second recording restarts the countdown instead of
     * adding a second stop.
     */
    private void waitToStopRecord() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, getVoiceLength());
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopRecord();
        }
    };

    /**
     * Treats the start and end points as seconds. For example, 1.5 and 4.0 give (4.0 - 1.5) * 1000
     * = 2500 ms before stopRecord runs.
     */
    private int getVoiceLength() {
        return (int) ((bean.getEnd_point() - bean.getStart_point()) * 1000.0F);
    }

    /**
     * Runs only from the timer. isRating is cleared here as well as in onResult and onError, so
     * the buttons unlock when recording ends without waiting for the score.
     */
    private void stopRecord() {
        isRecording = false;
        taiOralHelper.stopRecord();

        isRating = false;
        recordHelper.stopRecord();
        stopRecordAnim();
        updatePlayStatus();
    }

    private void startRecordAnim() {
        recordAnim.setVisibility(View.VISIBLE);
        recordAnim.setImageResource(R.drawable.ly_anim);
        AnimationDrawable anim = (AnimationDrawable) recordAnim.getDrawable();
        anim.setOneShot(false);
        anim.start();
    }

    private void stopRecordAnim() {
        Drawable d = recordAnim.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
        }
        recordAnim.setVisibility(View.INVISIBLE);
    }

    /**
     * Plays the file the scoring helper recorded, not the .mp3. The play animation starts only in
     * onPrepared, once the player is ready.
     */
    private void playRecordAudio() {
        isPlaying = true;
        audioHelper.startAudio(getAudioCacheFile().getAbsolutePath());
        updatePlayStatus();
    }

    /**
     * Joins the ids with no separator. For example, course 1, chapter 2 and id 3 give
     * "textbook_cache_file123" in the helper's cache directory.
     */
    private File getAudioCacheFile() {
        String filePath = TAIOralHelper.getAudioCacheDir(getContext()) + "/" + "textbook_cache_file" + bean.getCourse_id() + bean.getChapter_id() + bean.getId();
        return new File(filePath);
    }

    public File getAudioCacheWavFile() {
        return getAudioCacheWavFile(getContext(), bean);
    }

    /**
     * Static so other code can find a sentence's recording from a context and bean without a
     * fragment instance.
     */
    public static File getAudioCacheWavFile(Context context, TextBookBean.DataBeanX.DataBean.FragmentBean bean) {
        String filePath = TAIOralHelper.getAudioCacheDir(context) + "/" + "textbook_cache_file" + bean.getCourse_id() + bean.getChapter_id() + bean.getId() + ".mp3";
        return new File(filePath);
    }

    /**
     * Also runs from onCompletion, so it serves both a manual stop and the natural end of
     * playback.
     */
    private void stopPlayRecordAudio() {
        isPlaying = false;
        stopPlayRecordAudioAnim();
        audioHelper.pause();
        updatePlayStatus();
    }

    private void startPlayRecordAudioAnim() {
        playAnim.setVisibility(View.VISIBLE);
        playAnim.setImageResource(R.drawable.ly_anim);
        AnimationDrawable anim = (AnimationDrawable) playAnim.getDrawable();
        anim.setOneShot(false);
        anim.start();
    }

    private void stopPlayRecordAudioAnim() {
        Drawable d = playAnim.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
        }
        playAnim.setVisibility(View.INVISIBLE);
    }

    /**
     * Every star is reset to grey first, then lit by threshold. Any score of 0 or more lights one
     * star, and each further star needs more than 20, 40, 60 and 80. For example, 45 lights three
     * stars and a negative score lights none.
     */
    private void updateScore(int score) {
        scoreLayout.setVisibility(View.VISIBLE);
        tvScore.setText(String.format(getString(R.string.score), score));
        star1.setImageResource(R.mipmap.ic_score_grey);
        star2.setImageResource(R.mipmap.ic_score_grey);
        star3.setImageResource(R.mipmap.ic_score_grey);
        star4.setImageResource(R.mipmap.ic_score_grey);
        star5.setImageResource(R.mipmap.ic_score_grey);
        if (score >= 0) {
            star1.setImageResource(R.mipmap.ic_score_light);
        }
        if (score > 20) {
            star2.setImageResource(R.mipmap.ic_score_light);
        }
        if (score > 40) {
            star3.setImageResource(R.mipmap.ic_score_light);
        }
        if (score > 60) {
            star4.setImageResource(R.mipmap.ic_score_light);
        }
        if (score > 80) {
            star5.setImageResource(R.mipmap.ic_score_light);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayRecordAudio();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        startPlayRecordAudioAnim();
    }

    /**
     * The full score is stored and the truncated integer is shown. The array passed to the dialog
     * holds the suggested score at index 3, which is the value the dialog displays.
     */
    @Override
    public void onResult(TAIOralEvaluationRet result) {
        isRating = false;
        currentScore = result.suggestedScore;
        updateScore((int) result.suggestedScore);
        updatePlayStatus();
        showScoreDialog(new float[]{(float) result.pronFluency * 100, (float) result.pronAccuracy, (float) result.pronFluency * 100, (float) result.suggestedScore, (float) result.pronAccuracy, (float) result.pronCompletion * 100, (float) result.pronFluency * 100});
    }

    /**
     * Scores below 60 take the descriptions from score_desc2 and others from score_desc1, and each
     * array must hold at least three strings.
     */
    private void showScoreDialog(float[] scores) {
        Dialog dialog = new Dialog(getContext(), R.style.dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_textbook_score, null);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        root.setGravity(Gravity.CENTER);
        root.setClipChildren(false);

        float score = scores[3];
        ((TextView) root.findViewById(R.id.tvScore)).setText((int) score + "");
        ((ScoreView) root.findViewById(R.id.scoreView)).setScores(scores);
        TextView tv1 = root.findViewById(R.id.desc1);
        TextView tv2 = root.findViewById(R.id.desc2);
        TextView tv3 = root.findViewById(R.id.desc3);
        int arrayId = score < 60 ? R.array.score_desc2 : R.array.score_desc1;
        String[] descs = getResources().getStringArray(arrayId);
        tv1.setText(descs[0]);
        tv2.setText(descs[1]);
        tv3.setText(descs[2]);

        // Read after setContentView so the root already has layout params. The dialog is sized to
        // the screen width minus 80 dp and the screen height minus 170 dp.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getContext()) - DpPxUtils.dp2Px(getContext(), 80);
        params.height = ScreenUtils.getScreenHeight(getContext()) - DpPxUtils.dp2Px(getContext(), 170);
        root.setLayoutParams(params);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Shows the error text and clears isRating, so a failed evaluation does not leave the buttons
     * locked.
     */
    @Override
    public void onError(String error) {
        ToastUtils.show(error);
        isRating = false;
        updatePlayStatus();
    }

    public double getCurrentScore() {
        return currentScore;
    }

    private AudioInfo audioInfo;
    private RecordHelper recordHelper;

    /**
     * Reads the bean here rather than in onCreate, together with the progress values used for the
     * labels.
     */
    private void afterViewInit() {
        Bundle bundle = getArguments();
        int current = bundle.getInt("current");
        int total = bundle.getInt("total");
        bean = (TextBookBean.DataBeanX.DataBean.FragmentBean) bundle.getSerializable("bean");
        progress.setText(current + "/" + total);
        chWords.setText(bean.getChinese());
        engWords.setText(bean.getEnglish());

        if (current == total) {
            saveLayout.setVisibility(View.VISIBLE);
        }
        updatePlayStatus();
    }

    /**
     * If the fragment is destroyed mid-recording, RecordHelper is stopped here, because removing
     * the handler's callbacks drops the pending auto-stop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        audioHelper.onDestroy();
        taiOralHelper.onDestroy(false);
        if (isRecording) {
            isRecording = false;
            recordHelper.stopRecord();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Scans every permission result and starts recording once, on the first granted RECORD_AUDIO.
     * Denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (permissions[i].equals(Manifest.permission.RECORD_AUDIO) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                startRecord();
                return;
            }
        }
    }
}
