/*
 * Binds the history screen's recycler view and two title texts into InterpretHistoryActivity, and
 * sends clicks on the right title text and the back layout to its OnClick. unbind nulls those
 * fields and removes both listeners, and it throws if the bindings were already cleared.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvaria.R;

public class InterpretHistoryActivity_ViewBinding implements Unbinder {
  private InterpretHistoryActivity target;

  private View titleTvRightView;

  private View titleLayoutBackView;

  @UiThread
  public InterpretHistoryActivity_ViewBinding(InterpretHistoryActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterpretHistoryActivity_ViewBinding(final InterpretHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.interpret_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    // The right title is both a field and a click source, so it is found once, cast into
    // mTitleRight, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'mTitleRight' and method 'OnClick'");
    target.mTitleRight = Utils.castView(view, R.id.title_tv_right, "field 'mTitleRight'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back layout is a click source only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    titleLayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterpretHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mTitleRight = null;

    // Removing the listeners releases the activity that each anonymous listener captured.
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    titleLayoutBackView.setOnClickListener(null);
    titleLayoutBackView = null;
  }
}
