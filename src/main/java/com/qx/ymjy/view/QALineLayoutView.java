/*
 * Shows a matching exercise as a scrolling row: a column of image tiles on each side, and between
 * them a QALineView that draws the dots and links. bindData fills both columns and sizes the line
 * view's dots. Taps then go through onClick, which keeps at most one tile highlighted and asks
 * lineView which pairs are already linked. It then relinks the tiles and updates their backgrounds
 * through updateImageStatus. After every tap the callback learns whether each left dot has a
 * partner. With showAnswer set, the correct pairs are drawn in red at bind time instead.
 */
package com.qx.ymjy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.GoodQAListBean;
import com.qx.ymjy.interf.GoodQACallback;
import com.qx.ymjy.utils.DpPxUtils;

import java.util.List;

public class QALineLayoutView extends ScrollView implements View.OnClickListener {


    private LinearLayout layout;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private QALineView lineView;
    /**
     * Column-local index of the highlighted left tile, or -1 for none; onClick never leaves this
     * and rightSelected both set, so only three selection states exist.
     */
    private int leftSelected = -1;
    private int rightSelected = -1;

    private GoodQAListBean.DataBean.ContentBean contentBean;
    /**
     * Besides supplying the images, the left list's size is the boundary onLeft uses to split tile
     * tags into the two sides.
     */
    List<GoodQAListBean.DataBean.ContentBean.Bean> leftBeans;
    List<GoodQAListBean.DataBean.ContentBean.Bean> rightBeans;
    private GoodQACallback callback;

    /**
     * When false, onClick ignores taps entirely, so no links change and the callback is not
     * called.
     */
    private boolean enableSelect = true;

    /**
     * All three constructors build the same tree: a horizontal layout holding the left column,
     * then the line view taking all remaining width through weight 1, then the right column.
     */
    public QALineLayoutView(Context context) {
        super(context);
        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Fill-viewport stretches the single child to the scroll view's height when the tiles are
        // shorter, so the line view spans at least the visible height.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        int padding = DpPxUtils.dp2Px(getContext(),10);

        leftLayout = new LinearLayout(getContext());
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftLayout.setPadding(padding,0,padding,0);
        layout.addView(leftLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        lineView = new QALineView(getContext());
        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
        cParams.weight = 1;
        layout.addView(lineView,cParams);

        rightLayout = new LinearLayout(getContext());
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        rightLayout.setPadding(padding,0,padding,0);
        layout.addView(rightLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public QALineLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);

        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        int padding = DpPxUtils.dp2Px(getContext(),10);

        leftLayout = new LinearLayout(getContext());
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftLayout.setPadding(padding,0,padding,0);
        layout.addView(leftLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        lineView = new QALineView(getContext());
        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
        cParams.weight = 1;
        layout.addView(lineView,cParams);

        rightLayout = new LinearLayout(getContext());
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        rightLayout.setPadding(padding,0,padding,0);
        layout.addView(rightLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public QALineLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        int padding = DpPxUtils.dp2Px(getContext(),10);

        leftLayout = new LinearLayout(getContext());
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftLayout.setPadding(padding,0,padding,0);
        layout.addView(leftLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        lineView = new QALineView(getContext());
        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
        cParams.weight = 1;
        layout.addView(lineView,cParams);

        rightLayout = new LinearLayout(getContext());
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        rightLayout.setPadding(padding,0,padding,0);
        layout.addView(rightLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Null content, or a left or right list that is null or empty, hides the whole view and builds
     * nothing. Both loops run to leftBeans.size(), so the right list needs at least as many
     * entries as the left one.
     */
    public void bindData(GoodQAListBean.DataBean.ContentBean contentBean, GoodQACallback callback,boolean showAnswer){
        this.contentBean = contentBean;
        this.callback = callback;

        if(contentBean == null) {
            setVisibility(GONE);
            return;
        }

        leftBeans = contentBean.getLeft();
        rightBeans = contentBean.getRight();

        if(leftBeans == null || rightBeans == null || leftBeans.isEmpty() || rightBeans.isEmpty()){
            setVisibility(GONE);
            return;
        }

        int count = leftBeans.size();

        LinearLayout.LayoutParams params ;
        ImageView imageView;
        for (int i = 0;i<count;i++){
            // Left tiles get tags 0 to count-1 and right tiles count to 2*count-1, so onClick can
            // tell the side and the row from a single tag.
            imageView = getImageView(i,leftBeans.get(i).getItem());
            if(i > 0){
                params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.topMargin = DpPxUtils.dp2Px(getContext(),20);
            }
            leftLayout.addView(imageView);
        }

        // The 40dp insets are half of an 80dp tile, so the outer dots sit near the first and last
        // tile centres. With 3 tiles the column is 280dp; the 200dp left between the insets gives
        // about 100dp between dots, matching an 80dp tile plus its 20dp margin, when the line view
        // is as tall as the columns.
        lineView.bindData(leftBeans.size(), DpPxUtils.dp2Px(getContext(),40),DpPxUtils.dp2Px(getContext(),40));

        if(showAnswer) {
            lineView.setLineColor(Color.RED);
            String temp;
            int index;
            for (int i = 0; i < count; i++) {
                temp = leftBeans.get(i).getSolution();
                // If no right entry has the same solution, the left dot is linked to right row 0.
                index = 0;
                for (int s = 0; s < count; s++) {
                    // The first right entry whose solution equals the left one wins, so duplicate
                    // solutions all link to the earliest match.
                    if (temp.equals(rightBeans.get(s).getSolution())) {
                        index = s;
                        break;
                    }
                }
                lineView.connect(i, index);
            }
        }

        for (int i = 0;i<count;i++){
            imageView = getImageView(i + count,rightBeans.get(i).getItem());
            if(i > 0){
                params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.topMargin = DpPxUtils.dp2Px(getContext(),20);
            }
            rightLayout.addView(imageView);
        }

    }

    private ImageView getImageView(int index,String url){
        ImageView imageView = new ImageView(getContext());
        imageView.setOnClickListener(this);
        imageView.setBackgroundResource(R.drawable.shape_good_qa_bg);
        int size = DpPxUtils.dp2Px(getContext(),80);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size,size));
        int padding = DpPxUtils.dp2Px(getContext(),10);
        imageView.setPadding(padding,padding,padding,padding);
        Glide.with(this).load(url).into(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(R.id.qa_item_id,index);
        return imageView;
    }

    private boolean onLeft(int index){
        return index < leftBeans.size();
    }

    @Override
    public void onClick(View v) {
        if(!enableSelect)
            return;

        // With 3 tiles per side, tag 4 is on the right and becomes right row 1 after the
        // subtraction below.
        int index = (int)v.getTag(R.id.qa_item_id);

        boolean onLeft = onLeft(index);

        if(!onLeft)
            index -= leftBeans.size();

        // Nothing is highlighted yet, so this tap only highlights a tile and no link changes.
        if(leftSelected == -1 && rightSelected == -1){
             //都没选择,选中当前的
            updateImageStatus(index,onLeft,true);
            if(onLeft)
                leftSelected = index;
            else
                rightSelected = index;
        } else if(leftSelected != -1 && rightSelected == -1){
            //已经选中了左边某项,又选了一项
            if(onLeft){
                // A second left tap moves the highlight rather than linking two left tiles.
                updateImageStatus(leftSelected,true,false);
                updateImageStatus(index,true,true);
                leftSelected = index;
            } else {
                //把原来的左边连线的右边去掉
                // 把现在右边连线的左边去掉
                //连接左右选中的
                //把左边去掉选中状态
                // 左右未选
                int originRight  = lineView.getLeftConnected(leftSelected);
                if(originRight != -1)
                    lineView.connect(-1,originRight);

                int originLeft = lineView.getRightConnected(index);
                if(originLeft != -1)
                    lineView.connect(originLeft,-1);

                lineView.connect(leftSelected,index);

                updateImageStatus(leftSelected,true,false);

                leftSelected = -1;
            }
        } else if(leftSelected == -1 && rightSelected != -1){
            //已经选中了右边某项,又选了一项
            if(onLeft){
                //把现在左边连线的右边去掉
                //把原来的右边连线的左边去掉
                //连接左右选中的
                //把右边去掉选中状态
                //左右未选
                int originRight  = lineView.getLeftConnected(index);
                if(originRight != -1)
                    lineView.connect(-1,originRight);

                int originLeft = lineView.getRightConnected(rightSelected);
                if(originLeft != -1)
                    lineView.connect(originLeft,-1);

                lineView.connect(index,rightSelected);

                updateImageStatus(rightSelected,false,false);

                rightSelected = -1;
            }else {
                // A second right tap moves the highlight to the new right tile.
                updateImageStatus(rightSelected,false,false);
                updateImageStatus(index,false,true);
                rightSelected = index;
            }
        }

        // Reported after every accepted tap, including taps that only change the highlight.
        if(callback != null)
            callback.canCheckAnswer(lineView.allIsConnected());
    }

    /**
     * index is column-local. Each column holds only tiles, so child index equals row index.
     */
    private void updateImageStatus(int index,boolean onLeft,boolean selected){
        ViewGroup viewGroup = onLeft? leftLayout : rightLayout;
        ImageView imageView = (ImageView)viewGroup.getChildAt(index);
        imageView.setBackgroundResource(selected? R.drawable.shape_good_qa_bg_selected : R.drawable.shape_good_qa_bg);
    }

    public void setEnableSelect(boolean enableSelect) {
        this.enableSelect = enableSelect;
    }

}
