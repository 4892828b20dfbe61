/*
 * Shows one page of a click-to-read book as an image with tappable regions. Each fragment's
 * position and size become an anchor; tapping one shows its Chinese text and plays that fragment's
 * audio. The image size is worked out on a background thread, and the image itself loads only
 * after layout has measured the view. The audio list is built only once the bitmap arrives, so
 * taps before then show text but play nothing. Previous and next fetch the neighbouring page and
 * restart this screen at the new index. Finishing asks the server for practice points, then either
 * closes or shows them in a dialog.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DDJBookBean;
import com.qx.ymjy.bean.DDJChapterListBean;
import com.qx.ymjy.bean.GetScoreBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.ScreenUtils;
import com.qx.ymjy.utils.ViewUtils;
import com.qx.ymjy.utils.anchorimageview.Anchor;
import com.qx.ymjy.utils.anchorimageview.AnchorIvOperationMode;
import com.qx.ymjy.utils.anchorimageview.AudioLoader;
import com.qx.ymjy.utils.anchorimageview.AudioParagraph;
import com.qx.ymjy.utils.anchorimageview.widget.AnchorImageView;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements both anchor callbacks, so the image view reports taps to this screen and lets it draw
 * extra marks over each anchor.
 */
public class DDJActivity extends BaseActivity implements AnchorImageView.OnAnchorClickListener, AnchorImageView.OnDrawAnchorListener {

    @BindView(R.id.aiv_ddj)
    AnchorImageView aivDdj;
    @BindView(R.id.ll_ddj)
    LinearLayout llDdj;
    @BindView(R.id.tv_ddj_chinese)
    TextView tvDdjChinese;
    /**
     * Both ids come from the intent and are forwarded unchanged when the screen restarts for
     * another page; chapter_id is also sent with the score request.
     */
    private int course_id;
    private int chapter_id;
    private View scoreView;
    private Dialog scoreDialog;
    private TextView tv_dialog_score;
    private TextView tvDialogSure;
    private int click_read_book_id;
    /**
     * Created only after the page bitmap loads, and stays null if building it throws, so every use
     * checks for null first.
     */
    private AudioLoader audioLoader;
    /**
     * Marks keyed by anchor sequence; onDrawAnchor draws nothing while this is null or empty.
     */
    TreeMap<Integer, Anchor> markAnchors;
    @BindView(R.id.tv_ddj_up)
    TextView tvDdjUp;
    @BindView(R.id.tv_ddj_next)
    TextView tvDdjNext;
    @BindView(R.id.tv_ddj_over)
    TextView tvDdjOver;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Selects what a tap does: CLICK shows the subtitle and plays audio, MARK toggles a numbered
     * mark on the anchor.
     */
    AnchorIvOperationMode anchorIvOM = AnchorIvOperationMode.CLICK;
    private Paint paintMarkText;
    /**
     * Offset set in initDrawTagAnchor that centres the mark number vertically inside its circle.
     */
    private float toCenterDistance;
    private Paint paintMark;
    private Paint paintMarkTextBack;
    /**
     * Circle radius in pixels; zero means initDrawTagAnchor has not computed it yet.
     */
    private int paintMarkTextBackRadius;
    private DDJBookBean ddjBookBean;
    /**
     * All pages of the chapter; index points into this list and size is its length.
     */
    private List<DDJChapterListBean.DataBeanX.DataBean> dataBeanList;

    @Override
    protected int initLayout() {
        return R.layout.activity_ddj;
    }

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("点读机");
        setMiddleTitleColor(Color.BLACK);
        course_id = getIntent().getIntExtra("course_id", 0);
        chapter_id = getIntent().getIntExtra("chapter_id", 0);
        ddjBookBean = (DDJBookBean) getIntent().getSerializableExtra("ddjBookBean");
        dataBeanList = (List<DDJChapterListBean.DataBeanX.DataBean>) getIntent().getSerializableExtra("dataBeanList");
        size = getIntent().getIntExtra("size", 0);
        index = getIntent().getIntExtra("index", 0);
        // index is zero-based, so the third of five pages shows "3/5".
        tvNum.setText((index + 1) + "/" + size);
        // First of several pages shows only next, a single page shows only finish, a middle page
        // shows up and next, and the last page shows up and finish.
        if (index == 0 && size != 1) {
            tvDdjNext.setVisibility(View.VISIBLE);
            tvDdjUp.setVisibility(View.GONE);
            tvDdjOver.setVisibility(View.GONE);
        } else if (index == 0 && size == 1) {
            tvDdjNext.setVisibility(View.GONE);
            tvDdjUp.setVisibility(View.GONE);
            tvDdjOver.setVisibility(View.VISIBLE);
        } else if (index != 0 && index < size - 1) {
            tvDdjNext.setVisibility(View.VISIBLE);
            tvDdjUp.setVisibility(View.VISIBLE);
            tvDdjOver.setVisibility(View.GONE);
        } else if (index != 0 && index == size - 1) {
            tvDdjNext.setVisibility(View.GONE);
            tvDdjUp.setVisibility(View.VISIBLE);
            tvDdjOver.setVisibility(View.VISIBLE);
        }
        tvDdjUp.setOnClickListener(onClickListener);
        tvDdjNext.setOnClickListener(onClickListener);
        tvDdjOver.setOnClickListener(onClickListener);
        // Must run after the extras are read, because it builds the anchors from ddjBookBean.
        init();
    }

    /**
     * index changes when up or next is pressed; comparing it with the intent's value tells whether
     * a page request is still pending.
     */
    private int index = 0;
    private int size = 0;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ddj_over:
                    if (audioLoader != null)
                        audioLoader.stopVideo();
                    // Audio is stopped first so it does not keep playing while the score request
                    // runs or after the screen closes.
                    getScoreData();
                    break;
                case R.id.tv_ddj_next:
                    // index is changed before the request, and the new value is what gets passed
                    // to the restarted screen. The button visibility set in onCreate keeps index
                    // inside dataBeanList's bounds; while a request is pending, up and next do
                    // nothing, and a failed request puts index back.
                    if (index != getIntent().getIntExtra("index", 0))
                        break;
                    index++;
                    if (audioLoader != null)
                        audioLoader.stopVideo();
                    getBookDetail(dataBeanList.get(index).getId());
                    break;
                case R.id.tv_ddj_up:
                    if (index != getIntent().getIntExtra("index", 0))
                        break;
                    index--;
                    if (audioLoader != null)
                        audioLoader.stopVideo();
                    getBookDetail(dataBeanList.get(index).getId());
                    break;
            }
        }
    };


    /**
     * Sends type 18 and the chapter id, then reads back a score string. "0" closes the screen at
     * once; any other value opens a dialog whose button closes it. Parse failures are only logged,
     * leaving the screen open.
     */
    private void getScoreData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 18);
        params.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(mContext).post("score/practice", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                try {
                    GetScoreBean getScoreBean = GsonUtil.GsonToBean(data, GetScoreBean.class);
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
                // On failure the message is shown and the screen stays open.
                ToastUtils.show(msg);
            }
        });
    }

    /*
     * 显示获得积分
     * */
    private void showScoreDialog(String score) {
        // A new dialog is built on each call.
        scoreDialog = new Dialog(this, R.style.BottomDialog);
        scoreView = LayoutInflater.from(this).inflate(R.layout.dialog_get_score, null);
        scoreDialog.setContentView(scoreView);
        tv_dialog_score = scoreView.findViewById(R.id.tv_dialog_score);
        tvDialogSure = scoreView.findViewById(R.id.tv_dialog_sure);
        // Read only after setContentView: the view was inflated without a parent, so it has no
        // layout params until the window attaches it.
        ViewGroup.LayoutParams layoutParams = scoreView.getLayoutParams();
        // Stretches the dialog content to the full screen width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        scoreView.setLayoutParams(layoutParams);
        scoreDialog.getWindow().setGravity(Gravity.CENTER);
        tv_dialog_score.setText(score);
        scoreDialog.show();
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Fetches one page's detail. On success it replaces this screen with a fresh DDJActivity for
     * that page, passing the chapter list and the updated index so the new screen rebuilds its
     * buttons and counter.
     */
    private void getBookDetail(int click_read_book_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("click_read_book_id", click_read_book_id);
        RetrofitCreateHelper.getInstance(mContext).post("click_read_book/detail", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                try {
                    ddjBookBean = GsonUtil.GsonToBean(data, DDJBookBean.class);
                    intent = new Intent(mContext, DDJActivity.class);
                    intent.putExtra("course_id", course_id);
                    intent.putExtra("chapter_id", chapter_id);
                    intent.putExtra("ddjBookBean", ddjBookBean);
                    intent.putExtra("dataBeanList", (Serializable) dataBeanList);
                    // size is taken from the list itself rather than the old extra.
                    intent.putExtra("size", dataBeanList.size());
                    intent.putExtra("index", index);
                    // Combined with overridePendingTransition(0, 0), so the page swap shows no
                    // transition animation.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                index = getIntent().getIntExtra("index", 0);
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Screen width and image dimensions are written on the worker thread in init and read by
     * runnable, which mHandler posts afterwards on the main thread.
     */
    int width;
    int[] imgWH;

    /**
     * Sizes the view to three quarters of the screen width, using integer division: width 1080
     * gives 1080 / 4 * 3 = 810, and so does 1081. Height comes from ViewUtils.returnHeight with
     * that width and the image's dimensions. It then waits for one layout pass before loading the
     * bitmap.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 在这里写上刷新ui的代码
            hideLoading();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) aivDdj.getLayoutParams();
            layoutParams.width = width / 4 * 3;
            layoutParams.height = ViewUtils.returnHeight(width / 4 * 3, imgWH[0], imgWH[1]);
            aivDdj.setLayoutParams(layoutParams);
            llDdj.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Hands over the size measured after the new layout params took effect, before
                    // the bitmap is set.
                    aivDdj.setParentWidthHeight(aivDdj.getWidth(), aivDdj.getHeight());
                    Glide.with(getApplicationContext()).asBitmap().load(ddjBookBean.getData().getFull_image()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            aivDdj.setImageBitmap(resource);
                            // The audio loader is built only now, so audio exists only once the
                            // page image is shown.
                            downLoad();
                        }
                    });
                    // Removed after the first pass so later layouts don't reload the image and
                    // rebuild the audio loader again.
                    llDdj.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    };

    /**
     * Starts the image sizing on a new thread and, without waiting for it, builds the anchors from
     * the fragments and wires up the image view's callbacks.
     */
    private void init() {
        try {
            showLoading();
            Runnable loadImageTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        width = ScreenUtils.getScreenWidth(mContext);
                        imgWH = ViewUtils.getImgWH(ddjBookBean.getData().getFull_image());
                        mHandler.post(runnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If sizing fails, only the loading indicator is cleared; the image and
                        // audio are then never loaded.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        });
                    }
                }
            };
            new Thread(loadImageTask).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keyed by fragment position 0..n-1, so the anchors keep the list order.
        TreeMap<Integer, Anchor> tree = new TreeMap<>();
        for (int i = 0; i < ddjBookBean.getData().getFragment().size(); i++) {
            Integer k = i;
            int id = ddjBookBean.getData().getFragment().get(i).getId();
            int start_time = ddjBookBean.getData().getFragment().get(i).getX_pos();
            int start_left = ddjBookBean.getData().getFragment().get(i).getX_pos();
            // Right and bottom edges are position plus size: x_pos 100 with width 50 gives a right
            // edge of 150.
            int start_right = ddjBookBean.getData().getFragment().get(i).getWidth() + start_left;
            int start_top = ddjBookBean.getData().getFragment().get(i).getY_pos();
            int start_bottom = ddjBookBean.getData().getFragment().get(i).getHeight() + start_top;
            String subtitle = ddjBookBean.getData().getFragment().get(i).getChinese();
            Anchor anchor = new Anchor(id, start_time, start_right, start_top, start_bottom, i, subtitle);
            tree.put(k, anchor);
        }
        aivDdj.setAnchors(tree);
        aivDdj.setOnAnchorClickListener(this);
        aivDdj.setIShowClickableAnchor(true);
        aivDdj.setOnDrawAnchorListener(this);
    }

    /**
     * Collects one audio URL per fragment in list order, the same order used for the anchor map
     * keys. If anything throws, the error is logged and audioLoader stays null.
     */
    private void downLoad() {
        try {
            Log.w("TAG", "打开");
            SparseArray<AudioParagraph> sparseArray = new SparseArray<>();
            List<String> audioLists = new ArrayList<>();
            for (int i = 0; i < ddjBookBean.getData().getFragment().size(); i++) {
                sparseArray.put(i, new AudioParagraph(0, 100000));
                audioLists.add(ddjBookBean.getData().getFragment().get(i).getFull_audio());
            }
            audioLoader = new AudioLoader(mContext, audioLists);
        } catch (Exception e) {
            Log.w("TAG", "无打开方式");
            e.printStackTrace();
        }
    }

    /**
     * Stops playback so audio does not continue after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioLoader != null)
            audioLoader.stopVideo();
    }

    @Override
    public void onAnchorClick(Anchor anchor, int index, float x, float y) {
        if (anchorIvOM.equals(AnchorIvOperationMode.CLICK)) {
            // Tells the view which anchor was tapped before its subtitle is shown and its
            // paragraph is played.
            aivDdj.setCurrentClickAnchor(anchor);
            tvDdjChinese.setText(anchor.subtitle);
            if (audioLoader != null)
                audioLoader.playByParagraph(anchor.sequence);
        } else if (anchorIvOM.equals(AnchorIvOperationMode.MARK)) {
            // Tapping a marked anchor clears its mark; tapping an unmarked one adds it, keyed by
            // its sequence.
            if (markAnchors.containsKey(anchor.sequence)) {
                markAnchors.remove(anchor.sequence);
                showToast("Clean Mark " + anchor.sequence);
            } else {
                markAnchors.put(anchor.sequence, anchor);
                showToast("Mark " + anchor.sequence);
            }
            // Requests a redraw so onDrawAnchor runs again with the updated marks.
            aivDdj.postInvalidate();
        }
    }

    /**
     * Called for each anchor while the image view draws; it scans the marks and draws over this
     * anchor only if it is one of them.
     */
    @Override
    public void onDrawAnchor(Anchor anchor, RectF rectF, Canvas canvas) {
        if (markAnchors != null && markAnchors.size() > 0) {
            // Paints are created the first time there is something to mark.
            initDrawTagAnchor();//初始化，在需要绘制标记的地方
            for (int sequence : markAnchors.keySet()) {
                if (markAnchors.get(sequence).equals(anchor)) {
                    canvas.drawRoundRect(rectF, aivDdj.drawRoundRectRadius, aivDdj.drawRoundRectRadius, paintMark);//标记锚点
                    //绘制标记文字背景
                    canvas.drawCircle(rectF.centerX(), rectF.centerY() - rectF.height() / 2 - paintMarkTextBackRadius, paintMarkTextBackRadius, paintMarkTextBack);
                    //绘制标记文字
                    canvas.drawText(String.valueOf(anchor.sequence), rectF.centerX(), rectF.centerY() - rectF.height() / 2 - paintMarkTextBackRadius - toCenterDistance, paintMarkText);
                }
            }
        }
    }

    /**
     * Creates each paint only once; a radius of zero or less is treated as not yet set.
     */
    public void initDrawTagAnchor() {
        if (paintMarkTextBackRadius <= 0) {
            paintMarkTextBackRadius = aivDdj.dpToPx(7);
        }
        if (paintMarkTextBack == null) {
            paintMarkTextBack = new Paint();
            paintMarkTextBack.setColor(Color.RED);
            paintMarkTextBack.setStyle(Paint.Style.FILL);
            paintMarkTextBack.setAntiAlias(true);
        }
        if (paintMarkText == null) {
            paintMarkText = new Paint();
            paintMarkText.setColor(Color.WHITE);
            paintMarkText.setTextSize(aivDdj.dpToPx(11));
            paintMarkText.setStyle(Paint.Style.FILL);
            paintMarkText.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = paintMarkText.getFontMetrics();
            // Half the sum of top and bottom gives the baseline offset to the glyphs' vertical
            // middle.
            toCenterDistance = (fontMetrics.bottom / 2 + fontMetrics.top / 2);
        }

        if (paintMark == null) {
            paintMark = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintMark.setStrokeWidth(3);
            paintMark.setStyle(Paint.Style.STROKE);
            paintMark.setStrokeCap(Paint.Cap.ROUND);
            paintMark.setColor(Color.RED);
        }
    }


}
