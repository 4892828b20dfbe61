/*
 * Connects WordCardActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view and casts it to its field's type. For the six clickable
 * views it installs a debouncing listener that forwards to the activity's onClick, and it keeps
 * those views so unbind can detach their listeners. unbind clears all fields and listeners and may
 * run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;

public class WordCardActivity_ViewBinding implements Unbinder {
  private WordCardActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View recordRingView;
  private View nextView;
  private View playView;
  private View recordView;
  private View rateView;
  private View prevView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public WordCardActivity_ViewBinding(WordCardActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or its view has the wrong type, so a layout missing one
   * of these views fails at bind time rather than later. The description strings are used only in
   * those error messages.
   */
  public WordCardActivity_ViewBinding(final WordCardActivity target, View source) {
    this.target = target;

    View view;
    target.recordBg = Utils.findRequiredViewAsType(source, R.id.record_bg, "field 'recordBg'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.record_ring, "field 'recordRing' and method 'onClick'");
    target.recordRing = Utils.castView(view, R.id.record_ring, "field 'recordRing'", ImageView.class);
    recordRingView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then calls onClick
    // with the tapped view, whose id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.engWords = Utils.findRequiredViewAsType(source, R.id.eng_words, "field 'engWords'", TextView.class);
    target.chWords = Utils.findRequiredViewAsType(source, R.id.ch_words, "field 'chWords'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rate also gets a listener, though onClick has no case for its id.
    view = Utils.findRequiredView(source, R.id.rate, "field 'rate' and method 'onClick'");
    target.rate = Utils.castView(view, R.id.rate, "field 'rate'", ImageView.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prev, "field 'prev' and method 'onClick'");
    target.prev = Utils.castView(view, R.id.prev, "field 'prev'", TextView.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.playAnim = Utils.findRequiredViewAsType(source, R.id.play_anim, "field 'playAnim'", ImageView.class);
    target.recordAnim = Utils.findRequiredViewAsType(source, R.id.record_anim, "field 'recordAnim'", ImageView.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.rate_text, "field 'rateText'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    WordCardActivity target = this.target;
    // A second unbind fails loudly instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordBg = null;
    target.recordRing = null;
    target.engWords = null;
    target.chWords = null;
    target.next = null;
    target.play = null;
    target.record = null;
    target.rate = null;
    target.prev = null;
    target.playAnim = null;
    target.recordAnim = null;
    target.rateText = null;
    target.tvNum = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    recordRingView.setOnClickListener(null);
    recordRingView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    playView.setOnClickListener(null);
    playView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    prevView.setOnClickListener(null);
    prevView = null;
  }
}
