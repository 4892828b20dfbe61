// Stand-in for the live SDK's video view com.pelvador.vhallrtc.client.VHRenderView (the SDK's
// renderer is not available): a plain, empty view.
package com.pelvador.vhallrtc.client;

import android.content.Context;
import android.view.View;

/**
 * View a stream renders its video to. The stand-in draws nothing.
 */
public class VHRenderView extends View {

    public VHRenderView(Context context) {
        super(context);
    }

    /**
     * Prepares rendering with a shared render context and an event listener, both optional; the
     * stand-in needs neither.
     */
    public void init(Object sharedContext, Object rendererEvents) {
    }

    /**
     * Frees the renderer; the stand-in holds none.
     */
    public void release() {
    }
}
