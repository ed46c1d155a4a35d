/*
 * Fills the seven view fields of an ImportFileAdapter.ViewHolder from an inflated row, and clears
 * them on unbind(). Six views are fetched by id and checked against ImageView or TextView; the
 * divider line is fetched untyped as a plain View. The quoted field names label the error for a
 * missing view, and a second unbind() throws because target is already null.
 */
package com.talvaria.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaria.R;

public class ImportFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImportFileAdapter.ViewHolder target;

  public ImportFileAdapter$ViewHolder_ViewBinding(ImportFileAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRadioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'mRadioImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Here the source text is looked up as tv_source, not tv_source2 as in the image list binding.
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
    target.item_more = Utils.findRequiredViewAsType(source, R.id.item_more, "field 'item_more'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.item_file_state, "field 'mType'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.item_line, "field 'line'");
  }

  @Override
  public void unbind() {
    ImportFileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioImg = null;
    target.mTvTitle = null;
    target.mTvSource = null;
    target.mCheckBox = null;
    target.item_more = null;
    target.mType = null;
    target.line = null;
  }
}
