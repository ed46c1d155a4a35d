/*
 * Connects MainActivity's two tab views. It finds each required view under source, casts it into
 * the target's field, and sets a click listener that forwards to target.OnClick. findRequiredView
 * throws when an id is missing, with a message naming the field and method. unbind reverses all of
 * this once.
 */
package com.talvaria.ui;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talvaria.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tabHomeView;

  private View tabMeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'OnClick'");
    target.tabHome = Utils.castView(view, R.id.tab_home, "field 'tabHome'", TextView.class);
    tabHomeView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // passing one to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_me, "field 'tabMe' and method 'OnClick'");
    target.tabMe = Utils.castView(view, R.id.tab_me, "field 'tabMe'", TextView.class);
    tabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields and listeners so that neither side keeps references to the other.
    target.tabHome = null;
    target.tabMe = null;

    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabMeView.setOnClickListener(null);
    tabMeView = null;
  }
}
