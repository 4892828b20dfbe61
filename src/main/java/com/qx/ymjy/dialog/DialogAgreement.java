/*
 * Shows a modal agreement prompt as a DialogFragment and passes the user's choice to an
 * IDialogAgreement callback. Callers create it with getNewInstance, which stores the Context in a
 * static field shared by every instance, then attach the callback with setiDialogAgreement before
 * showing it. Confirming saves an isAgreement flag through PreferUtils and then calls onConfirm.
 * Neither the cancel nor the confirm button dismisses the dialog itself, so the callback must.
 */
package com.qx.ymjy.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qx.ymjy.MerchantsInActivity;
import com.qx.ymjy.R;
import com.qx.ymjy.utils.PreferUtils;

public class DialogAgreement extends DialogFragment {

    private static Context mContext;

    private IDialogAgreement iDialogAgreement;


    /**
     * Returns this so it chains after getNewInstance. It must run before the fragment's onCreate,
     * or the dialog closes at once.
     */
    public DialogAgreement setiDialogAgreement(IDialogAgreement iDialogAgreement) {
        this.iDialogAgreement = iDialogAgreement;
        return this;
    }

    public static DialogAgreement getNewInstance(Context context) {
        DialogAgreement.mContext = context;
        return new DialogAgreement();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated from saved state (after a rotation), the prompt has lost its callback, so it
        // closes; the caller shows a new one.
        if (iDialogAgreement == null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window to full width and wrapped height with centred gravity, and removes the
        // window's default background so only the layout's own background shows.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_agreement,
                container, false);
        rootView.findViewById(R.id.dialog_agreement_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MerchantsInActivity from the static context and leaves the dialog open
                // behind it.
                startActivity(new Intent(mContext, MerchantsInActivity.class));
            }
        });
        rootView.findViewById(R.id.dialog_agreement_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogAgreement != null) {
                    iDialogAgreement.onCancel();
                }
            }
        });
        rootView.findViewById(R.id.dialog_agreement_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before onConfirm runs, so the callback already sees it as
                // true.
                PreferUtils.putBoolean(mContext, "isAgreement", true);
                if (iDialogAgreement != null) {
                    iDialogAgreement.onConfirm();
                }
            }
        });
        // Back presses and outside touches can't close it, so the two buttons, through the
        // callback, are the only way out.
        setCancelable(false);
        return rootView;
    }

    public interface IDialogAgreement {
        void onConfirm();

        void onCancel();
    }
}
