package com.qx.ymjy.view.dialogfragment;

import java.io.Serializable;

/**
 * Fills in a NiceDialog's freshly inflated layout: looks up its views through the holder and wires
 * them, with the dialog at hand to dismiss it. Serializable so the dialog can keep it in its saved
 * state.
 */
public interface ViewConvertListener extends Serializable {
    /**
     * Called through NiceDialog.convertView, and only while a listener is set.
     */
    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
