/*
 * Wires TransformAudioActivity's views once its layout is set: the constructor finds each required
 * view by id, stores it in the activity's field and attaches debounced click listeners that call
 * OnClick. The two click views are also kept here, so that unbind can detach their listeners
 * before it clears the fields. A binding is unbound once; a second unbind throws.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvaria.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds TransformAudioActivity's five fields and sends the back area and the import label to its
 * OnClick, which branches on the view id.
 */
public class TransformAudioActivity_ViewBinding implements Unbinder {
  private TransformAudioActivity target;

  private View viewTitleTvRight;

  private View viewTitleLayoutBack;

  @UiThread
  public TransformAudioActivity_ViewBinding(TransformAudioActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransformAudioActivity_ViewBinding(final TransformAudioActivity target, View source) {
    this.target = target;

    // Reused for each click target, which needs the untyped view before any cast.
    View view;
    // A required lookup: a missing id fails the bind here, naming the field, instead of at first
    // use.
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.tailor_rl, "field 'mRecyclerview'", SwipeRecyclerView.class);
    // title_tv_right is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'title_tv_right' and method 'OnClick'");
    target.title_tv_right = Utils.castView(view, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    viewTitleTvRight = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens the import screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.title_layout_right, "field 'relativeLayout'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The back area is only a click target with no field, so it is looked up without a cast.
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
    TransformAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the bindings cleared; that is what makes a repeat unbind throw above.
    this.target = null;

    target.title_tv_title = null;
    target.mRecyclerview = null;
    target.title_tv_right = null;
    target.relativeLayout = null;
    target.smartRefreshLayout = null;

    // Detaching the listeners stops later clicks from reaching OnClick on an unbound activity.
    viewTitleTvRight.setOnClickListener(null);
    viewTitleTvRight = null;
    viewTitleLayoutBack.setOnClickListener(null);
    viewTitleLayoutBack = null;
  }
}
