// Stand-in for the live SDK's com.pelvador.business.data.source.InteractiveDataSource (the SDK
// is not available): the source of legacy interactive-room info.
package com.pelvador.business.data.source;

/**
 * Loads the interactive info of a legacy room; the result is a WebinarInfo.
 */
public interface InteractiveDataSource {

    interface InteractiveCallback {
        void onSuccess(Object data);

        void onError(int errorCode, String errorMsg);
    }

    void getInteractiveInfo(String webinarId, String nickName, String email, String pass, String userId, InteractiveCallback callback);
}
