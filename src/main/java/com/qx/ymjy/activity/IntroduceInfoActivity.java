package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.utils.RichHtmlUtil;

/**
 * One intro page of the appointment tabs (互助介绍, 陪读介绍, 学位介绍, 医生介绍): the extra "title"
 * over the HTML of the extra "description".
 */
public class IntroduceInfoActivity extends BaseActivity {

    @BindView(R.id.tv_introduce_info)
    TextView tvIntroduceInfo;

    @Override
    protected int initLayout() {
        return R.layout.activity_introduce_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        String title = getIntent().getStringExtra("title");
        // A missing title shows as an empty title instead of the text "null".
        setMiddleTitle(title == null ? "" : title);
        setMiddleTitleColor(Color.BLACK);
        // The helper is created only for its effect on the text view, and the instance is not
        // kept.
        new RichHtmlUtil(tvIntroduceInfo, getIntent().getStringExtra("description"), 1);
    }
}
