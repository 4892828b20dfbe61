/*
 * Runs a word-card drill for one course chapter: it pages word cards from the server and shows one
 * card at a time with its picture, English and Chinese text, playing the card's sound as the card
 * appears. The learner can record their own reading, which TAIOralHelper scores and writes to a
 * per-card cache file, and can then play that recording back. onAction switches between the three
 * audio activities and stops the other two before starting one, while the action field tells the
 * MediaPlayer callbacks which animation belongs to the audio that became ready. Tapping next on
 * the last card requests the chapter's practice score and either shows it in a dialog or closes
 * the screen.
 */
package com.qx.ymjy.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.GetScoreBean;
import com.qx.ymjy.bean.WordCardListBean;
import com.qx.ymjy.utils.AudioHelper;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.ScreenUtils;
import com.qx.ymjy.utils.TAIOralHelper;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.tencent.taisdk.TAIOralEvaluationRet;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：单词卡</p>
 */
public class WordCardActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, TAIOralHelper.TAIOralEvaluationRetListener {

    /**
     * Next page to request from word_card/index; starts at 1 and is raised by showView whenever
     * the card index runs past the loaded list.
     */
    private int page = 1;
    /**
     * Page size sent as list_rows, so cards arrive ten at a time.
     */
    private static final int list_rows = 10;
    @BindView(R.id.record_bg)
    RoundedImageView recordBg;
    @BindView(R.id.record_ring)
    ImageView recordRing;
    @BindView(R.id.eng_words)
    TextView engWords;
    @BindView(R.id.ch_words)
    TextView chWords;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.record)
    ImageView record;
    @BindView(R.id.rate)
    ImageView rate;
    @BindView(R.id.prev)
    TextView prev;
    @BindView(R.id.play_anim)
    ImageView playAnim;
    @BindView(R.id.record_anim)
    ImageView recordAnim;
    @BindView(R.id.rate_text)
    TextView rateText;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Index of the shown card, both in dataBeanList and among all total cards; prev and next move
     * it by one.
     */
    private int current = 0;
    /**
     * Card count reported by the server, used for the counter, the last-card check and deciding
     * whether another page exists.
     */
    private int total;
    private List<WordCardListBean.DataBeanX.DataBean> dataBeanList;

    /**
     * Spoken score per card index, filled by onResult; it lives only as long as this activity.
     */
    private HashMap<Integer, Integer> recordScoreMap = new HashMap<>();
    /**
     * Card index captured when recording starts, so a score that arrives after the user has moved
     * on is filed under the card that was recorded.
     */
    private int recordingIndex = 0;

    private TAIOralHelper taiOralHelper;
    private boolean isRecording = false;
    /**
     * Last action passed to onAction; onPrepared reads it to decide which animation goes with the
     * audio that just became ready.
     */
    private int action = ACTION_PLAY_RING;
    /**
     * True while the user's own recording is playing back; updateRecordStatus reads it to pick the
     * play icon.
     */
    private boolean isPlaying = false;
    private static final int ACTION_PLAY_RING = 1;
    private static final int ACTION_PLAY_RECORD_AUDIO = 2;
    private static final int ACTION_START_RECORD = 3;
    private static final int ACTION_STOP_RECORD = 4;
    /**
     * Request code for the microphone permission prompt raised by needCheckPerm.
     */
    private static final int RECORD_PERM_CODE = 100;

    /**
     * Course and chapter from the launching intent; both default to 0 when the extras are missing.
     */
    private int course_id, chapter_id;

    @Override
    protected int initLayout() {
        return R.layout.activity_word_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initView();
        afterViewInit();
    }

    private void initView() {
        setTitleLeftMode();
        setMiddleTitle(R.string.word_card);
        setMiddleTitleColor(0xff333333);
    }

    /**
     * Reads the chapter to drill and wires both helpers to this activity, so playback events reach
     * onPrepared and onCompletion and scores reach onResult and onError.
     */
    private void initData() {
        course_id = getIntent().getIntExtra("course_id", 0);
        chapter_id = getIntent().getIntExtra("chapter_id", 0);
        audioHelper = new AudioHelper(this);
        audioHelper.setOnCompletionListener(this);
        audioHelper.setOnPreparedListener(this);
        taiOralHelper = new TAIOralHelper(this);
        taiOralHelper.setTaiOralEvaluationRetListener(this);

    }


    private void afterViewInit() {
        getAllWordCardList();
    }

    /**
     * Requests one page for the chosen course and chapter. Page 1 replaces the list and later
     * pages append, so after pages 1 and 2 dataBeanList holds cards 0 to 19 and current keeps
     * indexing across them. An error only shows a toast and leaves the list as it was.
     */
    private void getAllWordCardList() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("chapter_id", chapter_id);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(this).post("word_card/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                WordCardListBean bean = GsonUtil.GsonToBean(response, WordCardListBean.class);
                total = bean.getData().getTotal();
                if (page == 1) {
                    dataBeanList = bean.getData().getData();
                } else {
                    dataBeanList.addAll(bean.getData().getData());
                }
                showView();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Fills the card views from the entry at current and autoplays the card's sound.
     */
    private void showView() {
        // the current card is not loaded yet, fetch the next page first
        if (current >= dataBeanList.size()) {
            // Example: with 10 of 25 cards loaded, pressing next on card 9 sets current to 10, so
            // page 2 is requested and showView runs again from its response; until then the views
            // keep showing card 9.
            if (dataBeanList.size() < total) {
                page++;
                getAllWordCardList();
            }
            return;
        }
        // Record controls are refreshed first because each card has its own cache file and score.
        updateRecordStatus();
        if (current == 0) {
            prev.setVisibility(View.GONE);
        } else {
            prev.setVisibility(View.VISIBLE);
        }
        // The last card reads 完成; moving back from it reads 下一个 again.
        if (current == total - 1) {
            next.setText(R.string.completed);
        } else {
            next.setText("下一个");
        }
        // Counter is one-based, e.g. the first of 25 cards reads 1/25.
        tvNum.setText((current + 1) + "/" + total);
        WordCardListBean.DataBeanX.DataBean dataBean = dataBeanList.get(current);
        ViewGroup.LayoutParams lp = recordBg.getLayoutParams();
        // The picture is the screen width minus the dp80 margin, and its height is three quarters
        // of that width; e.g. a 1080 px screen and a 240 px margin give 840 by 630.
        lp.width = ScreenUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp80);
        lp.height = (int) (lp.width * 3f / 4f);
        Glide.with(this).load(dataBean.getFull_image()).into(recordBg);
        engWords.setText(dataBean.getEnglish());
        chWords.setText(dataBean.getChinese());
        // Starting the ring action also stops any recording or playback left over from the
        // previous card.
        onAction(ACTION_PLAY_RING);
    }


    /**
     * next on the last card asks for the score instead of advancing; prev has no lower-bound check
     * because it is hidden on card 0. R.id.rate is bound here but has no case, so tapping it does
     * nothing.
     */
    @OnClick({R.id.next, R.id.play, R.id.record, R.id.rate, R.id.prev, R.id.record_ring})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Ignores taps that arrive before the first page has loaded.
                if (dataBeanList == null) return;
                if (current == total - 1) {
                    getScoreData();
                    return;
                }
                current++;
                showView();
                break;
            case R.id.play:
                onAction(ACTION_PLAY_RECORD_AUDIO);
                break;
            case R.id.record:
                // The record button toggles: a second tap stops the running recording.
                if (isRecording) {
                    onAction(ACTION_STOP_RECORD);
                } else {
                    onAction(ACTION_START_RECORD);
                }
                break;
            case R.id.prev:
                current--;
                showView();
                break;
            case R.id.record_ring:
                onAction(ACTION_PLAY_RING);
                break;
        }
    }

    private Dialog scoreDialog;
    private View scoreView;
    private TextView tv_dialog_score, tvDialogSure;

    /**
     * Posts type 20 with the chapter to score/practice. A score of exactly "0" closes the screen
     * at once, and any other value is shown in the dialog. A response that fails to parse is only
     * logged and leaves the activity open.
     */
    private void getScoreData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", 20);
        map.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(mContext).post("score/practice", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    GetScoreBean getScoreBean = GsonUtil.GsonToBean(response, GetScoreBean.class);
                    if (getScoreBean.getData().getScore().equals("0")) {
                        finish();
                    } else {
                        showScoreDialog(getScoreBean.getData().getScore());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Builds a fresh dialog on each call, stretched to the full display width and centred; its
     * confirm button both dismisses it and finishes the activity.
     */
    private void showScoreDialog(String score) {
        scoreDialog = new Dialog(this, R.style.BottomDialog);
        scoreView = LayoutInflater.from(this).inflate(R.layout.dialog_get_score, null);
        scoreDialog.setContentView(scoreView);
        tv_dialog_score = scoreView.findViewById(R.id.tv_dialog_score);
        tvDialogSure = scoreView.findViewById(R.id.tv_dialog_sure);
        ViewGroup.LayoutParams params = scoreView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        scoreView.setLayoutParams(params);
        scoreDialog.getWindow().setGravity(Gravity.CENTER);
        tv_dialog_score.setText(score);
        scoreDialog.show();
        tvDialogSure.setOnClickListener(view -> {
            scoreDialog.dismiss();
            finish();
        });
    }

    /**
     * A recording exists for the current card once its cache file is on disk; in that case
     * playback is enabled and the score text replaces the rate icon, otherwise play is disabled
     * and the rate icon shows. The score is looked up in recordScoreMap by the current index.
     */
    private void updateRecordStatus() {
        File audioCachFile = getAudioCacheFile();
        if (audioCachFile.exists()) {
            play.setEnabled(true);
            play.setImageResource(isPlaying ? R.mipmap.ic_playing : R.mipmap.ic_play_enable);
            rate.setVisibility(View.GONE);
            rateText.setVisibility(View.VISIBLE);
            rateText.setText(String.format(getString(R.string.score), recordScoreMap.get(current)));
        } else {
            play.setEnabled(false);
            play.setImageResource(R.mipmap.ic_play_disable);
            rate.setVisibility(View.VISIBLE);
            rateText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one cache path per card by appending course id, chapter id and card id with no
     * separator; e.g. ids 3, 12 and 45 give audio_cache_file31245 in the helper's cache directory.
     * Recording writes to this path and playback reads from it.
     */
    private File getAudioCacheFile() {
        WordCardListBean.DataBeanX.DataBean dataBean = dataBeanList.get(current);
        String path = TAIOralHelper.getAudioCacheDir(this) + "/audio_cache_file" + dataBean.getCourse_id() + dataBean.getChapter_id() + dataBean.getId();
        return new File(path);
    }

    /**
     * Starts the ring animation and plays the card's full_sound; onPrepared starts the animation
     * again once the audio is ready.
     */
    private void playRingAudio() {
        startRingAnimation();
        audioHelper.startAudio(dataBeanList.get(current).getFull_sound());
    }

    /**
     * Pauses the player that the card sound shares with recording playback.
     */
    private void stopRingAudio() {
        stopRingAnimation();
        audioHelper.pause();
    }

    /**
     * Launch entry point; FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-Activity
     * context.
     */
    public static void startActivity(Context context, int course_id, int chapter_id) {
        context.startActivity(new Intent(context, WordCardActivity.class)
                .putExtra("course_id", course_id)
                .putExtra("chapter_id", chapter_id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Swaps in the ring animation drawable and loops it until stopRingAnimation is called.
     */
    private void startRingAnimation() {
        recordRing.setImageResource(R.drawable.anim_play_ring);
        AnimationDrawable animationDrawable = (AnimationDrawable) recordRing.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }

    /**
     * Stops the drawable only if it is an AnimationDrawable and then resets to the static ring
     * image, so it may be called when no animation is running.
     */
    private void stopRingAnimation() {
        Drawable drawable = recordRing.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.stop();
        }
        recordRing.setImageResource(R.mipmap.ic_ring_03);
    }

    private AudioHelper audioHelper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioHelper.onDestroy();
        taiOralHelper.onDestroy(true);
        stopRingAnimation();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayRecordAudioAnim();
        stopRingAnimation();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (action == ACTION_PLAY_RECORD_AUDIO) {
            startPlayRecordAudioAnim();
        } else {
            startRingAnimation();
        }
    }

    /**
     * Each action first stops the competing audio, so at most one of card sound, recording
     * playback and recording runs at a time. this.action is set first because onPrepared reads it
     * later.
     */
    private void onAction(int action) {
        this.action = action;
        switch (action) {
            case ACTION_PLAY_RING://1
                stopRecord();
                stopPlayRecordAudio();
                playRingAudio();
                break;
            case ACTION_PLAY_RECORD_AUDIO://2
                stopRecord();
                stopRingAudio();
                playRecordAudio();
                break;
            case ACTION_START_RECORD://3
                stopRingAudio();
                stopPlayRecordAudio();
                startRecord();
                break;
            case ACTION_STOP_RECORD://4
                stopRecord();
                break;
        }
    }


    /**
     * isPlaying is set before the animation starts because startPlayRecordAudioAnim refreshes the
     * play icon from it.
     */
    private void playRecordAudio() {
        isPlaying = true;
        File file = getAudioCacheFile();
        audioHelper.startAudio(file.getAbsolutePath());
        startPlayRecordAudioAnim();
    }

    /**
     * Clears isPlaying first for the same reason, so the refreshed icon shows its idle form.
     */
    private void stopPlayRecordAudio() {
        isPlaying = false;
        stopPlayRecordAudioAnim();
        audioHelper.pause();
    }

    private void startPlayRecordAudioAnim() {
        updateRecordStatus();
        playAnim.setVisibility(View.VISIBLE);
        playAnim.setImageResource(R.drawable.ly_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) playAnim.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }

    private void stopPlayRecordAudioAnim() {
        updateRecordStatus();
        Drawable drawable = playAnim.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.stop();
        }
        playAnim.setVisibility(View.INVISIBLE);
    }

    /**
     * If the microphone permission is missing, it only asks for it and returns, and
     * onRequestPermissionsResult restarts recording once it is granted. Otherwise it records
     * against the card's Chinese text into the card's cache file.
     */
    private void startRecord() {
        if (needCheckPerm()) return;
        isRecording = true;
        // Captured here because onResult may arrive after current has changed.
        recordingIndex = current;
        WordCardListBean.DataBeanX.DataBean dataBean = dataBeanList.get(current);
        taiOralHelper.startRecord(dataBean.getChinese(), getAudioCacheFile().getAbsolutePath());
        startRecordAnim();
    }

    /**
     * Called before each playback action too, so it also runs when nothing is being recorded.
     */
    private void stopRecord() {
        isRecording = false;
        taiOralHelper.stopRecord();
        stopRecordAnim();
    }

    private void startRecordAnim() {
        recordAnim.setVisibility(View.VISIBLE);
        recordAnim.setImageResource(R.drawable.ly_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) recordAnim.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }

    private void stopRecordAnim() {
        Drawable drawable = recordAnim.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.stop();
        }
        recordAnim.setVisibility(View.INVISIBLE);
    }

    //判断权限
    private boolean needCheckPerm() {
        // Returns true when the caller must stop because the permission prompt has just been
        // shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERM_CODE);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (permissions[i].equals(Manifest.permission.RECORD_AUDIO) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                onAction(ACTION_START_RECORD);
                break;
            }
        }
    }


    /**
     * Score callback from TAIOralHelper; the refresh shows the new score only if the user is still
     * on the card that was recorded.
     */
    @Override
    public void onResult(TAIOralEvaluationRet taiOralEvaluationRet) {
        // The score is truncated to int and stored under the card that was recorded.
        recordScoreMap.put(recordingIndex, (int) taiOralEvaluationRet.suggestedScore);
        updateRecordStatus();
    }

    /**
     * Evaluation errors are only shown as a toast; isRecording is not changed here.
     */
    @Override
    public void onError(String s) {
        ToastUtils.show(s);
    }


}
