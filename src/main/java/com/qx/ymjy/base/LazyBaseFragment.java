/*
 * Runs a fragment's one-time data load from whichever of three callbacks first finds the view
 * built and the page shown: onViewCreated, setUserVisibleHint or onHiddenChanged. Two flags gate
 * this: isViewCreated blocks loads before the view exists, and isLoaded lets load call initData
 * once per view. The loading helpers forward to the host only when it is a BaseActivity.
 */
package com.qx.ymjy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the app's fragments: inflates {@link #getLayoutId()} and calls {@link #initData()} once.
 * A fragment whose {@link #setFragmentTarget()} is true loads lazily, when it is first shown (a
 * pager's current page, an unhidden tab); the others load as soon as their view exists.
 */
public abstract class LazyBaseFragment extends Fragment {
    protected Context mContext;
    protected Intent intent;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private boolean isViewCreated;
    private boolean isLoaded;

    protected abstract int getLayoutId();

    protected abstract boolean setFragmentTarget();

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // A pager may set the hint before the view exists; that earlier call is skipped by its
        // isViewCreated check, so the hint is read again here.
        if (!setFragmentTarget() || (getUserVisibleHint() && !isHidden())) {
            load();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            load();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isViewCreated) {
            load();
        }
    }

    /**
     * Several callbacks may reach here for the same view; isLoaded keeps initData to one call
     * until the view is destroyed.
     */
    private void load() {
        if (!isLoaded) {
            isLoaded = true;
            initData();
        }
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Clearing both flags makes a view built again later run initData again.
        isLoaded = false;
    }

    @Override
    public void onDestroy() {
        // A disposed composite disposes anything added afterwards at once, so this waits until the
        // fragment itself is destroyed.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
