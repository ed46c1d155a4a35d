/*
 * Binds views of the interpreting screen into fields of InterpretActivity and sends clicks on nine
 * views to the activity's single OnClick method. The constructor looks up each required view by id
 * under the given root and casts it when a typed field receives it. It keeps a private reference
 * to every clickable view so that unbind can detach its listener later. unbind must follow the
 * constructor and run only once: it nulls the activity's fields, removes each listener and drops
 * each reference, and a second call throws IllegalStateException.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvaria.R;

public class InterpretActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Afterwards it is null, and unbind treats null as the
   * sign that the bindings were already cleared.
   */
  private InterpretActivity target;

  /**
   * This and the eight View fields below are kept only so that unbind can reach the views that got
   * click listeners.
   */
  private View interpretEtView;

  private View titleLayoutBackView;

  private View cancelView;

  private View okView;

  private View interpretSpeechInputView;

  private View voiceInputBtoLayoutView;

  private View translateCopyLayoutView;

  private View translateShareLayoutView;

  private View titleLayoutRightView;

  @UiThread
  public InterpretActivity_ViewBinding(InterpretActivity target) {
    // The window's decor view serves as the search root, so the activity must already have set its
    // content view; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterpretActivity_ViewBinding(final InterpretActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the id is missing from the layout or the
    // view has a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'mTitleRight'", TextView.class);
    target.keyboard_layout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboard_layout'", RelativeLayout.class);
    target.englishTv = Utils.findRequiredViewAsType(source, R.id.translate_text, "field 'englishTv'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
    // The edit text is both a bound field and a click source, so it is found once as a plain View,
    // cast into the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.interpret_et, "field 'editText' and method 'OnClick'");
    target.editText = Utils.castView(view, R.id.interpret_et, "field 'editText'", EditText.class);
    interpretEtView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so OnClick has to tell the sources apart by view
        // id.
        target.OnClick(p0);
      }
    });
    // From here on the views are click sources only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    titleLayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'OnClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interpret_speech_input_iv, "method 'OnClick'");
    interpretSpeechInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_input_bto_layout, "method 'OnClick'");
    voiceInputBtoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.translate_copy_layout, "method 'OnClick'");
    translateCopyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.translate_share_layout, "method 'OnClick'");
    translateShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_right, "method 'OnClick'");
    titleLayoutRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterpretActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work makes any later unbind call hit the exception
    // above.
    this.target = null;

    target.mTitle = null;
    target.mTitleRight = null;
    target.keyboard_layout = null;
    target.englishTv = null;
    target.mRootView = null;
    target.editText = null;

    // Each anonymous listener captured the activity, so removing the listeners stops these views
    // from keeping the activity reachable.
    interpretEtView.setOnClickListener(null);
    interpretEtView = null;
    titleLayoutBackView.setOnClickListener(null);
    titleLayoutBackView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    interpretSpeechInputView.setOnClickListener(null);
    interpretSpeechInputView = null;
    voiceInputBtoLayoutView.setOnClickListener(null);
    voiceInputBtoLayoutView = null;
    translateCopyLayoutView.setOnClickListener(null);
    translateCopyLayoutView = null;
    translateShareLayoutView.setOnClickListener(null);
    translateShareLayoutView = null;
    titleLayoutRightView.setOnClickListener(null);
    titleLayoutRightView = null;
  }
}
