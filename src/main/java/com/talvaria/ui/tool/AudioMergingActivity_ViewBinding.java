/*
 * Binds AudioMergingActivity's views: the constructor finds the list, title text and right-hand
 * text by id and stores them in the activity's fields. It sends clicks on the back and right views
 * to OnClick, which checks the view id. unbind sets those fields to null, removes both listeners,
 * and throws if called a second time.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvaria.R;

public class AudioMergingActivity_ViewBinding implements Unbinder {
  private AudioMergingActivity target;

  private View viewTitleLayoutBack;

  private View viewTitleLayoutRight;

  public AudioMergingActivity_ViewBinding(AudioMergingActivity target) {
    // With only an activity, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AudioMergingActivity_ViewBinding(final AudioMergingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing, and the text names the field.
    target.file_list = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'file_list'", RecyclerView.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.title_tv_right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    viewTitleLayoutBack = view;
    // DebouncingOnClickListener filters out repeated rapid taps, so the right button opens the
    // next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_right, "method 'OnClick'");
    viewTitleLayoutRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AudioMergingActivity target = this.target;
    // target is cleared first, so a second call fails here before touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.file_list = null;
    target.title_tv_title = null;
    target.title_tv_right = null;

    // Removing the listeners lets go of the activity they captured.
    viewTitleLayoutBack.setOnClickListener(null);
    viewTitleLayoutBack = null;
    viewTitleLayoutRight.setOnClickListener(null);
    viewTitleLayoutRight = null;
  }
}
