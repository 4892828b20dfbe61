/*
 * Contract for a question component that reports through GoodQACallback, checks answers, exposes
 * its Fragment and stops playback.
 */
package com.qx.ymjy.interf;

import androidx.fragment.app.Fragment;

public interface GoodQAInterface {

    void setGoodQaCallback(GoodQACallback callback);

    void checkAnswer();//验证答案规则

    Fragment getFragment();//获取fragement

    void stop();//停止播放
}
