/*
 * Keeps its settings in fields and saves them in onSaveInstanceState, so a dialog rebuilt by the
 * system reads them back in onCreate. onCreateView asks the subclass for the layout and hands the
 * inflated view, wrapped in a ViewHolder, to convertView; onStart then shapes the window once the
 * dialog exists. The setters only change fields, so they must be called before show to reach
 * onCreate and onStart.
 */
package com.qx.ymjy.view.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment that shows the layout from intLayoutId and lets convertView fill it in. Set up
 * with chained calls before show: setShowBottom (pinned full-width to the bottom, else centred),
 * setOutCancel (whether back and a touch outside close it, default true) and setAnimStyle (window
 * enter/exit animation style). The window behind is dimmed by half.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private static final String SHOW_BOTTOM = "show_bottom";
    private static final String OUT_CANCEL = "out_cancel";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";
    private static final float DIM_AMOUNT = 0.5f;

    private boolean showBottom;
    private boolean outCancel = true;
    private int animStyle;
    @LayoutRes
    protected int layoutId;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is dropped.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Saved values replace the field defaults, so outCancel's true is only a default for a
        // fresh dialog.
        if (savedInstanceState != null) {
            showBottom = savedInstanceState.getBoolean(SHOW_BOTTOM);
            outCancel = savedInstanceState.getBoolean(OUT_CANCEL);
            animStyle = savedInstanceState.getInt(ANIM);
            layoutId = savedInstanceState.getInt(LAYOUT);
        }
        // Back-key cancelling is fixed here; a later setOutCancel only changes the touch-outside
        // rule applied in onStart.
        setCancelable(outCancel);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutId = intLayoutId();
        // attachToRoot is false because the dialog adds the returned view itself.
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog window there is nothing to shape.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        // A transparent background removes the default dialog frame, so the layout's own
        // background and corners show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = DIM_AMOUNT;
        // Without this flag the dimAmount of 0.5 would have no effect on the screen behind.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Bottom mode spans the full width; centred mode wraps its content, and the height always
        // wraps.
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 0 means no style was set, so the theme's window animation stays.
        if (animStyle != 0) {
            lp.windowAnimations = animStyle;
        }
        window.setAttributes(lp);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SHOW_BOTTOM, showBottom);
        outState.putBoolean(OUT_CANCEL, outCancel);
        outState.putInt(ANIM, animStyle);
        outState.putInt(LAYOUT, layoutId);
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * Shows the dialog in this fragment manager.
     */
    public BaseNiceDialog show(FragmentManager manager) {
        // Tagged with the subclass's simple name.
        super.show(manager, getClass().getSimpleName());
        return this;
    }
}
