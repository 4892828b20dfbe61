/*
 * Runs a multi-question assessment. A popup first picks the assessment type, a POST fetches that
 * type's questions, and the questions are shown one at a time with their answer rows in a
 * RecyclerView. The shared index field tracks the current question and pos tracks the checked
 * answer row. The next button will not advance until some row is checked, and after the last
 * question it hands the type and the fetched bean to EvaluateTheResultsActivity. Type 1 questions
 * show an image; other types load an audio clip into the screen's single MediaPlayer, while answer
 * rows can have their own players kept in the adapter's map. stopPlay runs before each question
 * change and on destroy.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.QuestionAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.ExamineInfoBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.StringUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.SelectTimePopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 用途  评估/评测页面
 */
public class AssessmentActivity extends BaseActivity {

    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_progress_num)
    TextView tvProgressNum;
    @BindView(R.id.tv_on_a_topic)
    TextView tvOnATopic;
    @BindView(R.id.pb_show)
    ProgressBar pbShow;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.ll_question_title)
    LinearLayout llQuestionTitle;
    @BindView(R.id.tv_pc_patents_next)
    TextView tvPcPatentsNext;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.ll_question_type)
    LinearLayout llQuestionType;
    @BindView(R.id.ll_play_question)
    LinearLayout llPlayQuestion;
    @BindView(R.id.tv_question_num_1)
    TextView tvQuestionNum1;
    @BindView(R.id.iv_question)
    RoundedImageView ivQuestion;
    @BindView(R.id.ll_question_type_1)
    LinearLayout llQuestionType1;
    @BindView(R.id.recyclerview_question)
    RecyclerView recyclerviewQuestion;
    @BindView(R.id.tv_play_duration)
    TextView tvPlayDuration;
    /**
     * Adapter for the answer rows of the current question; it also holds a map from row position
     * to that row's MediaPlayer, which both click handlers and stopPlay walk.
     */
    private QuestionAdapter mAdapter;
    /**
     * One-based assessment type chosen in the popup; it is sent to the server and forwarded to the
     * results screen.
     */
    private int type;
    /**
     * Empty until a successful response replaces it, so showQuestion does nothing before then.
     */
    private List<ExamineInfoBean.DataBean.QuestionsBean> questionsBeanList = new ArrayList<>();
    private SelectTimePopupWindow selectTimePopuWindow;
    /**
     * Whole parsed response, kept so it can be passed as an extra to the results screen.
     */
    private ExamineInfoBean examineInfoBean;
    /**
     * Zero-based position of the shown question in questionsBeanList.
     */
    private int index = 0;
    /**
     * Created once in initViews and reused for every audio question; initMediaPlayer resets it
     * before each new clip.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Play/pause toggle state for mediaPlayer; cleared when a clip completes and by stopPlay.
     */
    private boolean isPlay = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_assessment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Binding has to happen before initViews, which uses recyclerviewQuestion right away.
        ButterKnife.bind(this);
        setTitleGone(true);

        initViews();
    }

    public void initViews() {
        mediaPlayer = new MediaPlayer();
        selectTimePopuWindow = new SelectTimePopupWindow(mContext);
        selectTimePopuWindow.setOnPopupWindowClick(new SelectTimePopupWindow.OnPopupWindowClick() {
            @Override
            public void onConfirm(int pos) {
                // The popup reports a zero-based option, so the first option gives type 1, the
                // second type 2, and so on.
                type = pos + 1;

                getExamineInfo(type);
            }

            @Override
            public void onCancel() {
                // Cancelling the type choice leaves nothing to show, so the screen closes.
                finish();
            }
        });
        // The popup is only shown while the activity is not already finishing.
        if (!isFinishing()) {
            if (selectTimePopuWindow != null) {
                selectTimePopuWindow.showPopupWindow();
            }
        }

        mAdapter = new QuestionAdapter();
        recyclerviewQuestion.setAdapter(mAdapter);
        // Registering the row's play view routes its taps to onItemChildClick instead of
        // onItemClick.
        mAdapter.addChildClickViewIds(R.id.ll_play_question);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (pos != -1) {
                    if (pos != position)
                        mAdapter.getItem(pos).setCheck(false);
                }
                mAdapter.getItem(position).setCheck(true);
                pos = position;
                adapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Every row player that is playing is stopped, and the tapped row's player is
                // remembered and started after the loop. A tapped clip that was already playing is
                // therefore stopped, prepared again and restarted from the beginning.
                if (view.getId() == R.id.ll_play_question) {
                    MediaPlayer medias = null;
                    Set<Integer> keySet = mAdapter.getMap().keySet();
                    for (int keys : keySet) {
                        MediaPlayer mediaPlayer = mAdapter.getMap().get(keys);
                        if (mediaPlayer != null) {
                            if (keys == position) {
                                medias = mediaPlayer;
                                mediaPlayer.isPlaying();
                            }
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                try {
                                    // A stopped MediaPlayer must be prepared again before start
                                    // can be called on it; this prepare blocks until it is ready.
                                    mediaPlayer.prepare();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    if (medias != null) {
                        medias.start();
                    }
                }
            }
        });
    }

    private void getExamineInfo(int type) {
        // The loading indicator stays up until either onSuccess or onError hides it.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        RetrofitCreateHelper.getInstance(mContext).
                post("Common/getExamineInfo",
                        map,
                        new BaseObserver(mCompositeDisposable) {
                            @Override
                            public void onSuccess(String result) {
                                hideLoading();
                                try {
                                    // The content area is made visible only when both data and its
                                    // question list are present. A parse failure is caught and
                                    // printed, and the content is not shown.
                                    examineInfoBean = GsonUtil.GsonToBean(result,
                                            ExamineInfoBean.class);
                                    if (examineInfoBean.getData() != null) {
                                        if (examineInfoBean.getData().getQuestions() != null) {
                                            llContent.setVisibility(View.VISIBLE);
                                            questionsBeanList = examineInfoBean.getData().getQuestions();
                                            // index is still 0 on the first load, so the first
                                            // question is shown.
                                            showQuestion(index);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int code, String errorMsg) {
                                hideLoading();
                                ToastUtils.show(errorMsg);
                            }
                        });

    }

    @OnClick({R.id.ll_finish, R.id.tv_pc_patents_next, R.id.tv_on_a_topic, R.id.ll_play_question})
    public void onViewClicked(View view) {
        // One handler serves the four views bound in AssessmentActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.ll_play_question:
                // Toggles the screen's own clip: a second tap pauses it and a third resumes it
                // from where it paused.
                if (isPlay) {
                    mediaPlayer.pause();
                    isPlay = false;
                } else {
                    mediaPlayer.start();
                    isPlay = true;
                }
                break;
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_on_a_topic:
                // Going back is ignored on the first question. After the previous question is
                // shown, pos is rebuilt by scanning its rows for one still marked checked, so the
                // earlier answer stays the current selection. If no row is checked, pos stays -1.
                if (index > 0) {
                    stopPlay();
                    index = index - 1;
                    showQuestion(index);
                    pos = -1;
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (mAdapter.getItem(i).isCheck()) {
                            pos = i;
                        }
                    }
                }
                break;
            case R.id.tv_pc_patents_next:
                // Audio is stopped even when the click does not advance, for example when no
                // answer is chosen.
                stopPlay();
                if (questionsBeanList != null && questionsBeanList.size() > 0) {
                    // Any question but the last: advancing needs some checked row, and pos goes
                    // back to -1 for the new question's rows. Otherwise a toast asks the user to
                    // choose an answer.
                    if (index < questionsBeanList.size() - 1) {
                        boolean check = false;
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            if (mAdapter.getItem(i).isCheck()) {
                                check = true;
                            }
                        }
                        if (check) {
                            index = index + 1;
                            showQuestion(index);
                            pos = -1;
                        } else {
                            ToastUtils.show("请选择本题答案");
                        }
                    } else if (index == questionsBeanList.size() - 1) {
                        boolean check = false;
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            if (mAdapter.getItem(i).isCheck()) {
                                check = true;
                            }
                        }
                        if (check) {
                            intent = new Intent(mContext, EvaluateTheResultsActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("examineInfo", examineInfoBean);
                            startActivity(intent);
                            // The assessment closes after opening the results, so going back does
                            // not return to the finished test.
                            finish();
                        } else {
                            ToastUtils.show("请选择本题答案");
                        }
                    }
                }
                break;

        }
    }

    /**
     * Adapter position of the checked answer in the current question, or -1 when none is recorded.
     */
    private int pos = -1;

    public void showQuestion(int num) {
        if (questionsBeanList != null && questionsBeanList.size() > 0) {

            // Progress counts the shown question as done, with the fraction cut off. For example,
            // index 2 of 8 questions gives 3/8*100 = 37.5, which is shown as 37%. The last
            // question always gives 100.
            float nums = ((float) (num + 1) / (float) questionsBeanList.size()) * 100;
            tvProgressNum.setText((int) nums + "%");
            pbShow.setProgress((int) nums);
            // Both headings are set because only one of the two question layouts is visible,
            // depending on the type.
            tvQuestionNum.setText("第" + StringUtil.numberToChinese(num + 1) + "题");
            tvQuestionNum1.setText("第" + StringUtil.numberToChinese(num + 1) + "题");
            ExamineInfoBean.DataBean.QuestionsBean questionsBean = questionsBeanList.get(num);
            // For type 1 the detail title is an image address passed through SetImg. For any other
            // type it is the audio address handed to initMediaPlayer.
            if (questionsBean.getType() == 1) {
                tvQuestionTitle.setText(questionsBean.getTitle());
                llQuestionType.setVisibility(View.GONE);
                llQuestionType1.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(SetImg.setImgUrl(questionsBean.getDetails().getTitle())).
                        override(Target.SIZE_ORIGINAL).into(ivQuestion);
            } else {
                tvQuestionTitle.setText(questionsBean.getTitle());
                llQuestionType.setVisibility(View.VISIBLE);
                llQuestionType1.setVisibility(View.GONE);
                Message msg = new Message();
                msg.obj = questionsBean.getDetails().getTitle();
                initMediaPlayer(questionsBean.getDetails().getTitle());
            }
            // The adapter gets the question type before the new rows so that it can draw them for
            // this kind of question.
            mAdapter.setType(questionsBean.getType());
            mAdapter.setNewInstance(questionsBean.getDetails().getItems());
        }
    }

    private void initMediaPlayer(String url) {
        try {
            // reset returns the player to the idle state, so setDataSource is allowed whatever the
            // previous clip was doing.
            mediaPlayer.reset();
            //设置数据源
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // 播放完成后会调用的方法
                    isPlay = false;
                }
            });
            // prepareAsync returns at once; the duration label is filled in later from this
            // callback.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    int t = mediaPlayer.getDuration();
                    if (t != 0) {
                        // The duration is shown in whole seconds, cut off: 12500 ms shows as 12".
                        // A duration of 0 leaves the label unchanged.
                        int p = t / 1000;
                        tvPlayDuration.setText(p + "\"");
                    }
                }
            });
            //准备播放
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failed source, such as a bad address, is only printed; the player is left
            // unprepared.
            e.printStackTrace();
        }
    }

    /**
     * Stops this screen's clip and prepares it again so it can be replayed. Row players that are
     * playing are stopped, released and removed from the adapter's map.
     */
    public void stopPlay() {
        try {
            // The screen clip is only touched when the toggle says it is playing. After stop it is
            // prepared again asynchronously, so the play button can start it later.
            if (mediaPlayer != null && isPlay) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();//停止播放
                    mediaPlayer.prepareAsync();
                }
                isPlay = false;
            }
            if (mAdapter.getMap() != null) {
                Set<Integer> keySet = mAdapter.getMap().keySet();
                // Iterating a copy of the keys lets entries be removed inside the loop without
                // disturbing the iteration. Row players that are not playing are kept.
                for (int keys : new ArrayList<>(keySet)) {
                    MediaPlayer mediaPlayer = mAdapter.getMap().get(keys);
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            // A released player cannot be used again, so it is also dropped from
                            // the map.
                            mediaPlayer.release();
                            mAdapter.getMap().remove(keys);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playing clip when the screen is destroyed.
        stopPlay();
    }

}
