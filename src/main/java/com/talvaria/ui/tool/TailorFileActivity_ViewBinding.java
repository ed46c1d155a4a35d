/*
 * Binds TailorFileActivity's views and click handlers in the way ButterKnife generates them, and
 * undoes that binding. The constructor finds each required view under the source root and stores
 * it in the matching field on the activity. For the eight click targets, it also keeps the view in
 * a field of its own and attaches a debouncing listener that calls the activity's OnClick. unbind
 * clears the activity's fields, removes the eight listeners and drops this binder's own
 * references; it may be called only once.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.talvaria.R;

/**
 * Binds TailorFileActivity's nine fields and routes its eight click targets to OnClick, which
 * branches on the view id.
 */
public class TailorFileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, and unbind uses it to detect a second call.
   */
  private TailorFileActivity target;

  /**
   * These eight fields hold the click targets so that unbind can remove their listeners, even for
   * views that have no field on the activity.
   */
  private View viewVoiceBt;

  private View viewVoiceSpeed;

  private View viewLoudspeakingIv;

  private View viewBackWard;

  private View viewForWard;

  private View viewTailorTv;

  private View viewTailorCancel;

  private View viewTitleLayoutBack;

  @UiThread
  public TailorFileActivity_ViewBinding(TailorFileActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TailorFileActivity_ViewBinding(final TailorFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
    target.voice_state_time_tv = Utils.findRequiredViewAsType(source, R.id.voice_state_time_tv, "field 'voice_state_time_tv'", TextView.class);
    target.voice_end_time_tv = Utils.findRequiredViewAsType(source, R.id.voice_end_time_tv, "field 'voice_end_time_tv'", TextView.class);
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_range_1, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The three player controls are both fields and click targets, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.voice_bt, "field 'voice_bt' and method 'OnClick'");
    target.voice_bt = Utils.castView(view, R.id.voice_bt, "field 'voice_bt'", ImageView.class);
    viewVoiceBt = view;
    // The debouncing listener drops rapid repeat clicks, so one tap toggles play and pause once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_speed, "field 'voice_speed' and method 'OnClick'");
    target.voice_speed = Utils.castView(view, R.id.voice_speed, "field 'voice_speed'", TextView.class);
    viewVoiceSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loudspeaking_iv, "field 'loudspeaking_iv' and method 'OnClick'");
    target.loudspeaking_iv = Utils.castView(view, R.id.loudspeaking_iv, "field 'loudspeaking_iv'", ImageView.class);
    viewLoudspeakingIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The seek, tailor, cancel and back targets are click targets only, so nothing is stored on
    // the activity for them.
    view = Utils.findRequiredView(source, R.id.backWard, "method 'OnClick'");
    viewBackWard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forWard, "method 'OnClick'");
    viewForWard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tailor_tv, "method 'OnClick'");
    viewTailorTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tailor_cancel, "method 'OnClick'");
    viewTailorCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    viewTitleLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    TailorFileActivity target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the check above rejects any later call.
    this.target = null;

    // Clearing the view fields means the activity holds no views after unbind, and any later use
    // of them fails.
    target.mTitle = null;
    target.file_name = null;
    target.voice_state_time_tv = null;
    target.voice_end_time_tv = null;
    target.rangeSeekBar = null;
    target.progressBar = null;
    target.voice_bt = null;
    target.voice_speed = null;
    target.loudspeaking_iv = null;

    // Listeners are removed so the views no longer hold a reference to the activity after unbind.
    viewVoiceBt.setOnClickListener(null);
    viewVoiceBt = null;
    viewVoiceSpeed.setOnClickListener(null);
    viewVoiceSpeed = null;
    viewLoudspeakingIv.setOnClickListener(null);
    viewLoudspeakingIv = null;
    viewBackWard.setOnClickListener(null);
    viewBackWard = null;
    viewForWard.setOnClickListener(null);
    viewForWard = null;
    viewTailorTv.setOnClickListener(null);
    viewTailorTv = null;
    viewTailorCancel.setOnClickListener(null);
    viewTailorCancel = null;
    viewTitleLayoutBack.setOnClickListener(null);
    viewTitleLayoutBack = null;
  }
}
