/*
 * Wires a TextToSpeechActivity's views through ButterKnife. The constructor puts the title text
 * and input field into the activity's fields and attaches debounced click listeners to four
 * layouts that all call target.OnClick, keeping each clicked view so unbind can detach its
 * listener and drop every reference.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvaria.R;

public class TextToSpeechActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private TextToSpeechActivity target;

  private View view2131165816;

  private View view2131165745;

  private View view2131165763;

  private View view2131165633;

  /**
   * Searches the whole window through the decor view, so the ids may sit anywhere in the
   * activity's layout.
   */
  public TextToSpeechActivity_ViewBinding(TextToSpeechActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextToSpeechActivity_ViewBinding(final TextToSpeechActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.input_et2 = Utils.findRequiredViewAsType(source, R.id.input_et2, "field 'input_et2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view2131165816 = view;
    // All four listeners pass the clicked view to the same OnClick, which must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_settings_layout, "method 'OnClick'");
    view2131165745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_convert_layout, "method 'OnClick'");
    view2131165763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.output_format_layout, "method 'OnClick'");
    view2131165633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TextToSpeechActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv_title = null;
    target.input_et2 = null;

    // Removing each listener releases the anonymous listener and, with it, the activity it
    // captures.
    view2131165816.setOnClickListener(null);
    view2131165816 = null;
    view2131165745.setOnClickListener(null);
    view2131165745 = null;
    view2131165763.setOnClickListener(null);
    view2131165763 = null;
    view2131165633.setOnClickListener(null);
    view2131165633 = null;
  }
}
