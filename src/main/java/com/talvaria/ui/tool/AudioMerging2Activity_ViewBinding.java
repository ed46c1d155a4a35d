/*
 * Binds AudioMerging2Activity's views: the constructor finds the list, title text and right icon
 * by id and stores them in the activity's fields. It also sends clicks on the back, right and
 * start-generating views to OnClick, which picks its action by the view id. unbind clears those
 * fields and listeners and may run only once.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvaria.R;

public class AudioMerging2Activity_ViewBinding implements Unbinder {
  private AudioMerging2Activity target;

  private View viewTitleLayoutBack;

  private View viewTitleLayoutRight;

  private View viewStartGenerating;

  public AudioMerging2Activity_ViewBinding(AudioMerging2Activity target) {
    // With only an activity, the window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AudioMerging2Activity_ViewBinding(final AudioMerging2Activity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw; the text names the field in that error.
    target.file_list = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'file_list'", RecyclerView.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.title_iv_right = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'title_iv_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    viewTitleLayoutBack = view;
    // DebouncingOnClickListener filters out repeated rapid clicks, so a quick double tap does not
    // start two visits or two dialogs.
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
    view = Utils.findRequiredView(source, R.id.start_generating, "method 'OnClick'");
    viewStartGenerating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AudioMerging2Activity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.file_list = null;
    target.title_tv_title = null;
    target.title_iv_right = null;

    // Removing the listeners drops their references to the activity, which they captured as
    // target.
    viewTitleLayoutBack.setOnClickListener(null);
    viewTitleLayoutBack = null;
    viewTitleLayoutRight.setOnClickListener(null);
    viewTitleLayoutRight = null;
    viewStartGenerating.setOnClickListener(null);
    viewStartGenerating = null;
  }
}
