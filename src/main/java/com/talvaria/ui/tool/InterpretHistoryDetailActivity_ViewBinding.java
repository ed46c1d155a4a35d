/*
 * Binds the detail screen's two text views and its title into InterpretHistoryDetailActivity, and
 * sends clicks on the back, copy and share views to its OnClick. That method switches on the view
 * id, so it must handle these three ids. The constructor requires every id to be present under the
 * source view. unbind reverses the binding once: it nulls the fields, detaches the listeners and
 * throws on a second call.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvaria.R;

public class InterpretHistoryDetailActivity_ViewBinding implements Unbinder {
  private InterpretHistoryDetailActivity target;

  private View titleLayoutBackView;

  private View interpretCopyView;

  private View interpretShareView;

  @UiThread
  public InterpretHistoryDetailActivity_ViewBinding(InterpretHistoryDetailActivity target) {
    // The decor view is the search root, so the activity must already have set its content view or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterpretHistoryDetailActivity_ViewBinding(final InterpretHistoryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each string names the field in the error raised when the id is missing or the view has a
    // different type.
    target.chinese_tv = Utils.findRequiredViewAsType(source, R.id.chinese_tv, "field 'chinese_tv'", TextView.class);
    target.english = Utils.findRequiredViewAsType(source, R.id.english, "field 'english'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    // The back, copy and share views have no field in the activity; only this class keeps them,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    titleLayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interpret_copy, "method 'OnClick'");
    interpretCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interpret_share, "method 'OnClick'");
    interpretShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterpretHistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw above.
    this.target = null;

    target.chinese_tv = null;
    target.english = null;
    target.mTitle = null;

    // Detaching each listener drops the activity reference that the anonymous listeners captured.
    titleLayoutBackView.setOnClickListener(null);
    titleLayoutBackView = null;
    interpretCopyView.setOnClickListener(null);
    interpretCopyView = null;
    interpretShareView.setOnClickListener(null);
    interpretShareView = null;
  }
}
