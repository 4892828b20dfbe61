/*
 * Stand-in for the evaluation call of Tencent's TAI oral-evaluation SDK (com.tencent.taisdk), a
 * cloud service that scores a recording of someone reading a reference text. No package registry
 * serves it and there is no cloud here, so this plain stand-in does not listen to the audio: for
 * a recording that exists and holds data it answers, on the main thread, a fixed plausible result
 * (accuracy 80, fluency 0.8, completion 1.0, score 80); for a missing or empty recording it
 * answers an error.
 */
package com.tencent.taisdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class TAIOralEvaluation {

    private static final int ERROR_NO_AUDIO = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onResult(TAIOralEvaluationRet result);

        void onError(int code, String desc);
    }

    /**
     * Scores the recording at audioPath against refText. The answer comes later through the
     * callback, as a network reply would.
     */
    public void evaluate(String refText, String audioPath, final Callback callback) {
        File audio = audioPath == null ? null : new File(audioPath);
        final boolean hasAudio = audio != null && audio.isFile() && audio.length() > 0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!hasAudio) {
                    callback.onError(ERROR_NO_AUDIO, "未检测到录音，请重新录制");
                    return;
                }
                TAIOralEvaluationRet ret = new TAIOralEvaluationRet();
                ret.pronAccuracy = 80;
                ret.pronFluency = 0.8;
                ret.pronCompletion = 1.0;
                ret.suggestedScore = 80;
                callback.onResult(ret);
            }
        });
    }
}
