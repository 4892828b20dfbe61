/*
 * Shows one text item as a pair of Chinese and English strings. onCreate reads the serialized
 * FragmentBean from the arguments and onCreateView binds the two TextViews. initData then copies
 * the bean's two strings into those views.
 */
package com.qx.ymjy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qx.ymjy.R;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.TextBookBean;

public class YSJFragment extends LazyBaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
    @BindView(R.id.tv_chinese)
    TextView tvChinese;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ysj;
    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    private TextBookBean.DataBeanX.DataBean.FragmentBean fragmentBean;

    @Override
    protected void initData() {
        // Needs fragmentBean from onCreate and the views bound in onCreateView, so it can only run
        // after both.
        tvChinese.setText(fragmentBean.getChinese());
        tvEnglish.setText(fragmentBean.getEnglish());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation, and the cast throws ClassCastException if a
        // different Serializable is stored under "fragmentBean".
        fragmentBean = (TextBookBean.DataBeanX.DataBean.FragmentBean) getArguments().getSerializable("fragmentBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
