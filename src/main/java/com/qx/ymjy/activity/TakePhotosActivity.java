package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.utils.GlideEngine;

import java.util.ArrayList;

/**
 * Takes a photo or picks one from the album (EasyPhotos, with its camera entry) and returns its
 * file path as the result extra "TakePhotosActivity_image" with RESULT_OK; when nothing is
 * picked it closes with RESULT_CANCELED.
 */
public class TakePhotosActivity extends BaseActivity {

    /**
     * Only this request code is answered in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 1;

    @Override
    protected int initLayout() {
        return R.layout.activity_take_photos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        setTitleGone(false);
        setMiddleTitle("选择图片");
        setMiddleTitleColor(Color.BLACK);
        // true turns on the album's camera entry; the authority must match the app's declared
        // FileProvider for camera shots to be stored.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.qx.ymjy.fileProvider")
                .setCount(1)
                .start(REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests leave the screen open.
        if (requestCode != REQUEST_ALBUM) {
            return;
        }
        ArrayList<Photo> photos = null;
        // A cancelled pick or a missing intent counts as nothing picked.
        if (resultCode == RESULT_OK && data != null) {
            photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        }
        if (photos != null && photos.size() > 0) {
            Intent result = new Intent();
            // Only the first photo is returned; setCount(1) allows no more.
            result.putExtra("TakePhotosActivity_image", photos.get(0).path);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
