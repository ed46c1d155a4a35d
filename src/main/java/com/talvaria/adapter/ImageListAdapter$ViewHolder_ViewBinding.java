/*
 * Fills the six view fields of an ImageListAdapter.ViewHolder from an inflated row, and later
 * clears them. The constructor looks up each view by resource id under the source view and checks
 * its type. The quoted field name labels the error if a view is missing or has the wrong type.
 * unbind() nulls the same fields and can run once per binding.
 */
package com.talvaria.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaria.R;

public class ImageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageListAdapter.ViewHolder target;

  public ImageListAdapter$ViewHolder_ViewBinding(ImageListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRadioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'mRadioImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source2, "field 'mTvSource'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
    target.item_more = Utils.findRequiredViewAsType(source, R.id.item_more, "field 'item_more'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.item_file_state, "field 'mType'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageListAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioImg = null;
    target.mTvTitle = null;
    target.mTvSource = null;
    target.mCheckBox = null;
    target.item_more = null;
    target.mType = null;
  }
}
