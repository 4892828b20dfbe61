// Written for the live SDK's missing com.pelvador.business_interactive.InterActiveFlash (same
// package as the first commit's InterActive): stands in for the room variant serving the
// Flash room type (a webinar without a vss token), whose media services are not available.
package com.pelvador.business_interactive;

import android.content.Context;

import com.pelvador.business.MessageServer;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.WebinarInfo;

/**
 * Room variant InterActive picks for the Flash room type (a webinar without a vss token). No such
 * room can be served, so init answers "not supported" and every other operation keeps Rtc's
 * "not supported" answer.
 */
class InterActiveFlash extends Rtc {

    public InterActiveFlash(Context context, boolean softEchoCanceller, RoomCallback roomCallback, MessageServer.Callback messageCallback) {
        mContext = context;
        this.softEchoCanceller = softEchoCanceller;
        this.roomCallback = roomCallback;
        this.messageCallback = messageCallback;
    }

    @Override
    public void initWebinarInfo(WebinarInfo webinarInfo, RequestCallback requestCallback) {
        super.initWebinarInfo(webinarInfo, requestCallback);
        notSupported(requestCallback);
    }
}
