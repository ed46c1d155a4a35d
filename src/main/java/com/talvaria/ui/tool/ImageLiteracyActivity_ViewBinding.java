/*
 * Finds ImageLiteracyActivity's views in a root view by id, writes them into its fields, and gives
 * every click target a debouncing listener that calls OnClick with the tapped view. The binding
 * keeps its own reference to each click target, because two of them have no field on the activity.
 * unbind uses these references to detach all seven listeners and clears the activity's fields.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvaria.R;

/**
 * Binds ImageLiteracyActivity's eleven fields and routes its seven click targets to OnClick,
 * which branches on the view id.
 */
public class ImageLiteracyActivity_ViewBinding implements Unbinder {
  private ImageLiteracyActivity target;

  /**
   * These seven fields each hold one click target, so unbind can remove its listener.
   */
  private View viewTitleIvBack;

  private View viewTitleTvLeft;

  private View viewTitleTvRight;

  private View viewPhotoUploadIv;

  private View viewFileDeleteLayout;

  private View viewOk;

  private View viewRephotographTv;

  /**
   * Uses the window's decor view as the root, so it must be called after the activity's content
   * view is set, or the required lookups fail.
   */
  @UiThread
  public ImageLiteracyActivity_ViewBinding(ImageLiteracyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if its id is missing from source, with the
   * quoted text naming the field or method. Typed lookups also fail if the view is of another
   * class.
   */
  @UiThread
  public ImageLiteracyActivity_ViewBinding(final ImageLiteracyActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are looked up once and cast.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'title_iv_back' and method 'OnClick'");
    target.title_iv_back = Utils.castView(view, R.id.title_iv_back, "field 'title_iv_back'", ImageView.class);
    viewTitleIvBack = view;
    // The debouncing listener drops rapid repeat clicks, so one tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method; the view passed in is what lets it tell the
        // targets apart.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'title_tv_left' and method 'OnClick'");
    target.title_tv_left = Utils.castView(view, R.id.title_tv_left, "field 'title_tv_left'", TextView.class);
    viewTitleTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title text is only a field, not a click target, so it gets a typed lookup and no
    // listener.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'title_tv_right' and method 'OnClick'");
    target.title_tv_right = Utils.castView(view, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    viewTitleTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.photo_upload_iv, "field 'photo_upload_iv' and method 'OnClick'");
    target.photo_upload_iv = Utils.castView(view, R.id.photo_upload_iv, "field 'photo_upload_iv'", ImageView.class);
    viewPhotoUploadIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mImageListLayout = Utils.findRequiredViewAsType(source, R.id.image_list_layout, "field 'mImageListLayout'", RelativeLayout.class);
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'mPreviewLayout'", LinearLayout.class);
    // The view with id file_delete_layout goes into the field mDeleteLv; the description names the
    // field, not the id.
    view = Utils.findRequiredView(source, R.id.file_delete_layout, "field 'mDeleteLv' and method 'OnClick'");
    target.mDeleteLv = Utils.castView(view, R.id.file_delete_layout, "field 'mDeleteLv'", LinearLayout.class);
    viewFileDeleteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'ivPhoto'", ImageView.class);
    // ok and rephotograph_tv are click targets only, so the binding's fields are their sole
    // references.
    view = Utils.findRequiredView(source, R.id.ok, "method 'OnClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rephotograph_tv, "method 'OnClick'");
    viewRephotographTv = view;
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
    // Kept in a local, so the field can be cleared before the activity's views are reset.
    ImageLiteracyActivity target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the activity's fields means code reading them after unbind gets null instead of
    // released views.
    target.title_iv_back = null;
    target.title_tv_left = null;
    target.mTitle = null;
    target.title_tv_right = null;
    target.mRecyclerview = null;
    target.photo_upload_iv = null;
    target.mImageListLayout = null;
    target.mPreviewLayout = null;
    target.mDeleteLv = null;
    target.title_layout = null;
    target.ivPhoto = null;

    // Listeners are removed so the views no longer hold a reference to the activity after unbind.
    viewTitleIvBack.setOnClickListener(null);
    viewTitleIvBack = null;
    viewTitleTvLeft.setOnClickListener(null);
    viewTitleTvLeft = null;
    viewTitleTvRight.setOnClickListener(null);
    viewTitleTvRight = null;
    viewPhotoUploadIv.setOnClickListener(null);
    viewPhotoUploadIv = null;
    viewFileDeleteLayout.setOnClickListener(null);
    viewFileDeleteLayout = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewRephotographTv.setOnClickListener(null);
    viewRephotographTv = null;
  }
}
