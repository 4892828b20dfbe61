// Stand-in for the live SDK's media stream com.pelvador.vhallrtc.client.Stream (the SDK's
// capture and streaming are not available): keeps the settings and views it is given and
// captures nothing.
package com.pelvador.vhallrtc.client;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A local or remote media stream. There is no capture, so mute calls only confirm through their
 * callback at once.
 */
public class Stream {

    /**
     * Kind of media a stream carries, sent as "streamType" in the stream parameters.
     */
    public enum PelvadorStreamType {
        PelvadorStreamTypeAudioAndVideo(2);

        private final int value;

        PelvadorStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Capture sizes, sent as "frameResolutionType" in the stream parameters.
     */
    public enum PelvadorFrameResolutionValue {
        PelvadorFrameResolution192x144(0),
        PelvadorFrameResolution320x240(1),
        PelvadorFrameResolution480x360(2),
        PelvadorFrameResolution640x480(3);

        private final int value;

        PelvadorFrameResolutionValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Told when a mute or unmute has been applied.
     */
    public interface MuteCallback {
        void onComplete();
    }

    /**
     * Id of the user the stream belongs to.
     */
    public String userId;

    private final int mStreamType;
    private final List<VHRenderView> mRenderViews = new ArrayList<>();

    /**
     * @param param      stream parameters; "streamType" picks the media kind
     * @param attributes the stream's attributes as a JSON string; the stand-in sends them nowhere
     */
    public Stream(JSONObject param, String attributes) {
        mStreamType = param == null ? PelvadorStreamType.PelvadorStreamTypeAudioAndVideo.getValue()
                : param.optInt("streamType", PelvadorStreamType.PelvadorStreamTypeAudioAndVideo.getValue());
    }

    public boolean hasVideo() {
        return mStreamType == PelvadorStreamType.PelvadorStreamTypeAudioAndVideo.getValue();
    }

    public void addRenderView(VHRenderView view) {
        mRenderViews.add(view);
    }

    public void removeAllRenderView() {
        mRenderViews.clear();
    }

    /**
     * Switches between front and back camera; the stand-in has no camera.
     */
    public void switchCamera() {
    }

    /**
     * Stops the statistics reports; the stand-in sends none.
     */
    public void stopStats() {
    }

    /**
     * Frees the stream; its views are dropped.
     */
    public void dispose() {
        mRenderViews.clear();
    }

    public void muteAudio(MuteCallback callback) {
        complete(callback);
    }

    public void unmuteAudio(MuteCallback callback) {
        complete(callback);
    }

    public void muteVideo(MuteCallback callback) {
        complete(callback);
    }

    public void unmuteVideo(MuteCallback callback) {
        complete(callback);
    }

    /**
     * Turns the beauty filter on or off; the stand-in has no video to filter.
     */
    public void setEnableBeautify(boolean enable) {
    }

    public void setBeautifyLevel(int level) {
    }

    private void complete(MuteCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
