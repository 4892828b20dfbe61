/*
 * Connects PhotoViewActivity to its layout. The constructor finds iv_photo_view in the source
 * view, stores it in the activity's field and attaches a debouncing click listener that calls
 * onViewClicked. unbind reverses both steps and can run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

/**
 * Binds PhotoViewActivity's picture and routes clicks on it to onViewClicked.
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  private View ivPhotoViewView;

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // When no source is given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_photo_view, "field 'ivPhotoView' and method 'onViewClicked'");
    target.ivPhotoView = Utils.castView(view, R.id.iv_photo_view, "field 'ivPhotoView'", ImageView.class);
    // Kept so that unbind can still detach the listener after it has cleared the activity's field.
    ivPhotoViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    // After the first unbind target is null, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoView = null;

    ivPhotoViewView.setOnClickListener(null);
    ivPhotoViewView = null;
  }
}
