package com.qx.ymjy.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The picture loader handed to the EasyPhotos album (one shared instance). Pictures are meant to
 * be loaded with Glide; the album asks for none, so there is nothing to implement yet.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
