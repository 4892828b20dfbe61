/*
 * Builds a dialog by chaining setters on a fresh instance: a layout id and a callback that fills
 * in the views. convertView hands the holder and dialog to that callback and does nothing when
 * none was set. The callback goes into the saved state and is read back in onCreate, so a
 * recreated dialog keeps it.
 */
package com.qx.ymjy.view.dialogfragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Ready-to-use BaseNiceDialog: NiceDialog.init().setLayoutId(layout).setConvertListener(listener),
 * then the BaseNiceDialog options, then show. The listener fills in the layout each time its
 * views are made.
 */
public class NiceDialog extends BaseNiceDialog {
    private static final String LISTENER = "listener";
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated dialog has saved state; a new one keeps whatever setConvertListener
        // set.
        if (savedInstanceState != null) {
            convertListener = (ViewConvertListener) savedInstanceState.getSerializable(LISTENER);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(LISTENER, convertListener);
    }
}
