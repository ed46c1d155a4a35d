/*
 * Connects AudioExtractActivity to its layout. The constructor looks up the three views the
 * activity keeps and wires both clickable views to its single OnClick method. unbind clears the
 * fields and listeners again, and it can run only once.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvaria.R;

public class AudioExtractActivity_ViewBinding implements Unbinder {
  private AudioExtractActivity target;

  private View view7f070278;

  private View view7f070244;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public AudioExtractActivity_ViewBinding(AudioExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioExtractActivity_ViewBinding(final AudioExtractActivity target, View source) {
    this.target = target;

    View view;
    target.quality_list = Utils.findRequiredViewAsType(source, R.id.quality_list, "field 'quality_list'", RecyclerView.class);
    target.format_list = Utils.findRequiredViewAsType(source, R.id.format_list, "field 'format_list'", RecyclerView.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f070278 = view;
    // Taps pass through doClick to the shared OnClick, which tells back and start apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_generating, "method 'OnClick'");
    view7f070244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioExtractActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quality_list = null;
    target.format_list = null;
    target.title_tv_title = null;

    view7f070278.setOnClickListener(null);
    view7f070278 = null;
    view7f070244.setOnClickListener(null);
    view7f070244 = null;
  }
}
