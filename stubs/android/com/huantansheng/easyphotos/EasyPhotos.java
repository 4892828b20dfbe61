// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by any registry), the
// gallery/camera picker. There is no gallery here: start() picks nothing, unless a test has
// handed in photos with setPickedForTest, which are then delivered as a real pick would be.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder of an album request. A pick comes back to the activity's onActivityResult with
 * RESULT_OK and the photos as a Parcelable list under {@link #RESULT_PHOTOS}.
 */
public class EasyPhotos {

    /** Result extra holding the picked photos. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private static List<Photo> pickedForTest;

    private final Activity activity;
    private int count = 1;

    private EasyPhotos(Activity activity) {
        this.activity = activity;
    }

    /** An album request for the activity, with or without a camera entry and GIFs. */
    public static EasyPhotos createAlbum(Activity activity, boolean isShowCamera, boolean isShowGif, ImageEngine imageEngine) {
        // All three settings are ignored here; the real album uses them for its camera entry, GIFs
        // and thumbnails.
        return new EasyPhotos(activity);
    }

    /** Test hook: the photos the next start() delivers (then forgotten); null for no pick. */
    public static void setPickedForTest(List<Photo> photos) {
        pickedForTest = photos;
    }

    /** Authority of the app's FileProvider for camera shots; the stand-in takes no shots. */
    public EasyPhotos setFileProviderAuthority(String authority) {
        return this;
    }

    /** Most photos one pick may return. */
    public EasyPhotos setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Opens the album. With photos from setPickedForTest (at most count of them), the activity's
     * onActivityResult(requestCode, RESULT_OK, intent) is called on the main looper; otherwise
     * nothing comes back.
     */
    public void start(int requestCode) {
        if (pickedForTest == null) {
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>(pickedForTest.subList(0, Math.min(count, pickedForTest.size())));
        pickedForTest = null;
        Intent data = new Intent();
        data.putParcelableArrayListExtra(RESULT_PHOTOS, photos);
        new Handler(Looper.getMainLooper()).post(() -> deliver(requestCode, data));
    }

    private void deliver(int requestCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the pick", e);
        }
    }
}
