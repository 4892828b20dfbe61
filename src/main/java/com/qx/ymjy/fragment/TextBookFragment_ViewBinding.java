/*
 * Connects TextBookFragment's annotated view fields to views looked up in an inflated layout. It
 * routes clicks on the play, record and save views to the fragment's onClick, each through a
 * listener that drops rapid repeated taps. The constructor looks each view up by id and assigns it
 * straight into the fragment's package-visible fields. unbind reverses this: it nulls those fields
 * and detaches the three click listeners. After one unbind a second call throws, so the binding
 * serves one view lifecycle.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class TextBookFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  private TextBookFragment target;

  /**
   * Kept only so unbind can remove the click listeners it set on these three views.
   */
  private View playView;
  private View recordView;
  private View saveView;

  @UiThread
  public TextBookFragment_ViewBinding(final TextBookFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type, and the description text
    // names the field in the error raised otherwise.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.engWords = Utils.findRequiredViewAsType(source, R.id.eng_words, "field 'engWords'", TextView.class);
    target.chWords = Utils.findRequiredViewAsType(source, R.id.ch_words, "field 'chWords'", TextView.class);
    // Looked up once and then cast, because the same view serves both as the play field and as the
    // click source.
    playView = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(playView, R.id.play, "field 'play'", ImageView.class);
    // Rapid repeated taps are dropped before they reach onClick, which limits double starts of
    // playback or recording.
    playView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.playAnim = Utils.findRequiredViewAsType(source, R.id.play_anim, "field 'playAnim'", ImageView.class);
    recordView = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
    target.record = Utils.castView(recordView, R.id.record, "field 'record'", ImageView.class);
    recordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recordAnim = Utils.findRequiredViewAsType(source, R.id.record_anim, "field 'recordAnim'", ImageView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    saveView = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(saveView, R.id.save, "field 'save'", ImageView.class);
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.saveLayout = Utils.findRequiredViewAsType(source, R.id.save_layout, "field 'saveLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextBookFragment target = this.target;
    // Guards against a second unbind, since the fields have already been cleared by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.engWords = null;
    target.chWords = null;
    target.play = null;
    target.playAnim = null;
    target.record = null;
    target.recordAnim = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.tvScore = null;
    target.scoreLayout = null;
    target.save = null;
    target.saveLayout = null;

    // Detaching the listeners stops the views from calling back into the fragment after unbind.
    playView.setOnClickListener(null);
    playView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
