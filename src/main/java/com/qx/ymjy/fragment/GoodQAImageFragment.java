/*
 * Presents one picture question whose options sit in a two-column grid. The picture is loaded from
 * the URL built from the bean's getSound() value. Tapping an option's body plays its getItem()
 * audio through AudioHelper, and tapping its rl_checked child toggles that option's selection.
 * After each toggle the host's GoodQACallback is told whether any option is selected. The question
 * bean arrives as a Serializable argument and is read only after the grid adapter exists, and
 * checkAnswer() later marks every option as correct, wrongly chosen or neutral.
 */
package com.qx.ymjy.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.MyRecordAdapter;
import com.qx.ymjy.bean.GoodQAListBean;
import com.qx.ymjy.interf.GoodQACallback;
import com.qx.ymjy.interf.GoodQAInterface;
import com.qx.ymjy.utils.AudioHelper;
import com.qx.ymjy.utils.FastJsonTools;
import com.qx.ymjy.utils.SetImg;

import java.util.ArrayList;
import java.util.List;

public class GoodQAImageFragment extends Fragment implements GoodQAInterface, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.iv_good_qa_image)
    ImageView ivGoodQaImage;
    @BindView(R.id.rv_good_qa_image)
    RecyclerView rvGoodQaImage;

    /**
     * Created in onViewCreated; checkAnswer() and both click listeners read it, so they only work
     * once the view exists.
     */
    private MyRecordAdapter adapter;
    private List<String> recordList = new ArrayList<>();
    private AudioHelper audioHelper;
    /**
     * Set by the host through setGoodQaCallback and may stay null, which canCheckAnswer tolerates.
     */
    private GoodQACallback callback;
    /**
     * Read from the fragment arguments in afterViewInit and null until then.
     */
    private GoodQAListBean.DataBean dataBean;
    // true when the question has at most one correct option (single choice)
    private boolean isOnly = false;

    /**
     * Stores the bean under the "contentBean" key, the same key afterViewInit reads back, so the
     * question is kept in the arguments when the framework re-creates the fragment.
     */
    public static GoodQAImageFragment newInstance(GoodQAListBean.DataBean dataBean) {
        GoodQAImageFragment fragment = new GoodQAImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("contentBean", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void checkAnswer() {
        List<Integer> analysisList = new ArrayList<>();
        for (int i = 0; i < dataBean.getSolution().size(); i++) {
            if (dataBean.getSolution().get(i).equals("yes")) {
                analysisList.add(i);
            }
        }
        // Each option's status comes from its own solution flag, not the question-level list: a
        // "yes" option gets 2 whether chosen or not, a chosen "no" option gets 1, an unchosen "no"
        // option gets 0. For example, options [A yes, B no, C no] with B chosen end as 2, 1, 0.
        for (int i = 0; i < adapter.getData().size(); i++) {
            GoodQAListBean.DataBean.ContentBean.Bean bean = adapter.getItem(i);
            bean.setSetCheck(true);
            if (adapter.getItem(i).isCheck()) {
                if (adapter.getItem(i).getSolution().equals("yes")) {
                    bean.setStatus(2);
                } else {
                    bean.setStatus(1);
                }
            } else {
                if (adapter.getItem(i).getSolution().equals("yes")) {
                    bean.setStatus(2);
                } else {
                    bean.setStatus(0);
                }
            }
        }
        // A single refresh after all items are updated redraws the whole grid.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stop() {
        audioHelper.stop();
    }

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // In single choice every option is cleared before the toggle, so tapping the already
            // selected option clears it and then sets it again: the selection can move but never
            // becomes empty. In multiple choice only the tapped option flips.
            if (isOnly) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((GoodQAListBean.DataBean.ContentBean.Bean) adapter.getItem(i)).setCheck(false);
                }
            }
            ((GoodQAListBean.DataBean.ContentBean.Bean) adapter.getItem(position)).setCheck(!((GoodQAListBean.DataBean.ContentBean.Bean) adapter.getItem(position)).isCheck());
            adapter.notifyDataSetChanged();
            // Scans all options after the toggle, so after deselecting the last chosen option in
            // multiple choice the callback receives false.
            boolean isCheck = false;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (((GoodQAListBean.DataBean.ContentBean.Bean) adapter.getItem(i)).isCheck())
                    isCheck = true;
            }
            canCheckAnswer(isCheck);
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            play(((GoodQAListBean.DataBean.ContentBean.Bean) adapter.getItem(position)).getItem());
        }
    };

    private void play(String url) {
        audioHelper.startAudio(url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than with the view, so stop() and onDestroy() can use it for the
        // fragment's whole lifetime.
        audioHelper = new AudioHelper(getContext());
        audioHelper.setOnPreparedListener(this);
        audioHelper.setOnCompletionListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_good_qa_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvGoodQaImage.setLayoutManager(layoutManager);
        // The adapter and its listeners must exist before afterViewInit, which fills the adapter.
        adapter = new MyRecordAdapter(getContext());
        rvGoodQaImage.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.rl_checked);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        afterViewInit();
    }

    private void afterViewInit() {
        dataBean = (GoodQAListBean.DataBean) getArguments().getSerializable("contentBean");
        // The option list is parsed by FastJsonTools from the bean's getContent() value into
        // option beans.
        List<GoodQAListBean.DataBean.ContentBean.Bean> list = FastJsonTools.createJsonToListBean(dataBean.getContent(), GoodQAListBean.DataBean.ContentBean.Bean.class);

        // SIZE_ORIGINAL makes Glide load the picture at its own size instead of the ImageView's
        // size.
        Glide.with(getContext()).load(SetImg.setImgUrl(dataBean.getSound())).override(Target.SIZE_ORIGINAL).into(ivGoodQaImage);

        // Counts "yes" entries to pick the selection mode: ["yes","no","yes"] gives 2 and multiple
        // choice, while ["no","yes"] gives 1 and an empty list gives 0, both single choice.
        int answerCount = 0;
        for (int i = 0; i < dataBean.getSolution().size(); i++) {
            if (dataBean.getSolution().get(i).equals("yes")) {
                answerCount++;
            }
        }
        if (answerCount > 1) {
            isOnly = false;
        } else {
            isOnly = true;
        }

        adapter.setNewInstance(list);
    }

    private void canCheckAnswer(boolean isAnswer) {
        if (callback != null) {
            callback.canCheckAnswer(isAnswer);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands teardown of the audio player to AudioHelper when the fragment is destroyed.
        audioHelper.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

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
