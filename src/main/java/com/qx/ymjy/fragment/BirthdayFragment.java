/*
 * Inflates fragment_birthday through the lazy base class and binds its one frame with ButterKnife.
 * initData does nothing, so the page shows only its layout.
 */
package com.qx.ymjy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qx.ymjy.R;
import com.qx.ymjy.base.LazyBaseFragment;

/**
 * A page holding the frame a birthday picker is drawn into; no screen shows it yet.
 */
public class BirthdayFragment extends LazyBaseFragment {
    @BindView(R.id.fragmen_fragment)
    FrameLayout fragmenFragment;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_birthday;
    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view the base class returns, so it must follow super.onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, fragmenFragment is null, so nothing may touch it once the view is
        // destroyed.
        unbinder.unbind();
    }
}
