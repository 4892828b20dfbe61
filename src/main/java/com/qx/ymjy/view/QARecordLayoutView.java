/*
 * Shows a multiple-choice list where each entry is a numbered image row that can be toggled on and
 * off. bindData stores the entries and one selection flag per entry. Rows are built by
 * addViewWithData only once the view has a width, because each image is as wide as the view and a
 * third as tall. Taps flip the entry's flag, change the row's background and tell the callback
 * whether anything is selected. showAnswer stops further taps and marks rows by comparing each
 * flag with whether the entry's solution is "yes".
 */
package com.qx.ymjy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.GoodQAListBean;
import com.qx.ymjy.interf.GoodQACallback;
import com.qx.ymjy.utils.DpPxUtils;

import java.util.List;

public class QARecordLayoutView extends ScrollView implements View.OnClickListener {

    private LinearLayout layout;

    private List<GoodQAListBean.DataBean.ContentBean.Bean> beanList;

    /**
     * Cleared by showAnswer; nothing in this class sets it back to true.
     */
    private boolean selectEnable = true;

    /**
     * One flag per entry, same order as beanList and as the rows in layout.
     */
    private boolean[] selections;

    private GoodQACallback callback;

    public QARecordLayoutView(Context context) {
        super(context);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public QARecordLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public QARecordLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void bindData(List<GoodQAListBean.DataBean.ContentBean.Bean> beanList, GoodQACallback callback){
        this.beanList = beanList;
        this.callback = callback;
        // beanList must not be null here. The flags all start false, so a new bind clears earlier
        // selections.
        selections = new boolean[beanList.size()];
        // A size change triggers the build. If the view is already sized, the rows are built
        // here instead.
        if (getWidth() > 0) {
            addViewWithData();
        }
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs on every size change: the rows are rebuilt and their highlights drawn again, but
        // selections keeps its values. Before bindData, beanList is null and nothing is built.
        if (beanList != null) {
            addViewWithData();
        }
    }

    private void addViewWithData() {
        int size = beanList.size();
        // Clearing first keeps exactly one row per entry, so child index equals entry index, which
        // updateSelect and updateAnswerStatus rely on.
        layout.removeAllViews();
        for (int i = 0;i<size;i++){
            layout.addView(getItemView(i));
        }
    }

    /**
     * Builds a row whose child 0 is the number text and whose child 1 is a frame holding the image
     * (child 0) and the result indicator (child 1). updateSelect and updateAnswerStatus find views
     * by these positions, so the add order must not change.
     */
    private View getItemView(int index){
        GoodQAListBean.DataBean.ContentBean.Bean bean = beanList.get(index);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DpPxUtils.dp2Px(getContext(),20);
        linearLayout.setLayoutParams(params);

        TextView textView = new TextView(getContext());
        textView.setTextSize(20);
        textView.setTextColor(getResources().getColor(R.color.color_C87E3F));
        // Index 0 shows "01" and index 9 shows "10", so numbers below ten get a leading zero.
        String text = (index < 9 ? "0" : "") + (index + 1);
        textView.setText(text);
        linearLayout.addView(textView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout relativeLayout = new RelativeLayout(getContext());

        ImageView vImageView = new ImageView(getContext());
        Glide.with(this).load(bean.getItem()).into(vImageView);
        int width = getWidth();
        // A view 900px wide gives each image 900 by 300px. Before layout the width is 0, which is
        // why bindData defers the build.
        int height = width / 3;
        int padding = DpPxUtils.dp2Px(getContext(),5);
        vImageView.setPadding(padding,padding,padding,padding);
        vImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        relativeLayout.addView(vImageView,new RelativeLayout.LayoutParams(width,height));


        ImageView indicator = new ImageView(getContext());
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DpPxUtils.dp2Px(getContext(),26),DpPxUtils.dp2Px(getContext(),26));
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.rightMargin = DpPxUtils.dp2Px(getContext(),5);
        params1.bottomMargin = DpPxUtils.dp2Px(getContext(),5);
        padding = DpPxUtils.dp2Px(getContext(),8);
        indicator.setPadding(padding,padding,padding,padding);
        // Hidden until updateAnswerStatus shows it with a right or wrong icon.
        indicator.setVisibility(View.GONE);
        relativeLayout.addView(indicator,params1);

        linearLayout.addView(relativeLayout,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));

        linearLayout.setOnClickListener(this);
        // The plain tag holds the entry index, which onClick reads back as an int.
        linearLayout.setTag(index);

        return linearLayout;
    }

    @Override
    public void onClick(View v) {
        if(!selectEnable)
            return;
        int index = (int)v.getTag();

        updateSelect(index);

        canCheckAnswer();
    }

    /**
     * Enabled as soon as at least one entry is selected; an empty list reports false.
     */
    private void canCheckAnswer() {
        boolean allNoSelected ;
        allNoSelected = true;
        for(boolean b : selections){
            if(b){
                allNoSelected = false;
                break;
            }
        }
        if(callback != null)
            callback.canCheckAnswer(!allNoSelected);
    }

    /**
     * 取反，先选择后取消
     */
    private void updateSelect(int index){
        // The highlight is set on child 1, the image frame, not on the row.
        selections[index] = !selections[index];
        ViewGroup node = (ViewGroup)layout.getChildAt(index);
        node.getChildAt(1).setBackgroundResource(selections[index] ? R.drawable.shape_good_qa_bg_selected : android.R.color.transparent);
    }

    public void showAnswer(){
        // A selected "yes" entry is marked right and a selected other entry wrong. An unselected
        // "yes" entry is also marked right, showing what was missed, while unselected other
        // entries stay unmarked.
        selectEnable = false;
        int size = beanList.size();
        for (int i = 0;i<size;i++){
            if(selections[i]){
                updateAnswerStatus(i,"yes".equals(beanList.get(i).getSolution()));
            } else {
                if("yes".equals(beanList.get(i).getSolution())){
                    updateAnswerStatus(i,true);
                }
            }
        }
    }

    private void updateAnswerStatus(int index,boolean rightOrWrong){
        ViewGroup node = (ViewGroup)layout.getChildAt(index);
        // child 1 of the row is the image frame, and child 1 of the frame is the indicator image.
        node = (ViewGroup)node.getChildAt(1);
        node.setBackgroundResource(rightOrWrong? R.drawable.shape_good_qa_right_answer_border : R.drawable.shape_good_qa_wrong_answer_border);
        ImageView imageView = (ImageView)node.getChildAt(1);
        imageView.setVisibility(View.VISIBLE);
        imageView.setBackgroundResource(rightOrWrong ? R.drawable.shape_good_qa_right_answer_solid : R.drawable.shape_good_qa_wrong_answer_solid);
        imageView.setImageResource(rightOrWrong ? R.mipmap.ic_correct : R.mipmap.ic_wrong);
    }

}
