/*
 * Connects HomeFragment to its inflated layout. The constructor finds the banner view and stores
 * it in the fragment's banner field. It then finds each of the eleven tap targets and gives each a
 * DebouncingOnClickListener that forwards to HomeFragment.OnClick. Each clicked view is also kept
 * in a field, so that unbind can detach its listener. unbind may run only once, and it sets the
 * fragment's banner to null, which HomeFragment's null checks on banner rely on.
 */
package com.talvaria.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvaria.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * This field is null after unbind; that null is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * This field and the ones below hold the clicked views only so that unbind can remove their
   * listeners.
   */
  private View homeAsrLayout;

  private View imageLiteracy;

  private View homeFileImport;

  private View homeSoundRecorderLayout;

  private View homeMoreLl;

  private View voiceConvertLl;

  private View interpretIv;

  private View openVip;

  private View audioMergingLayout;

  private View linearLayout4;

  private View linearLayout3;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // Banner. So a layout without the banner fails at bind time rather than later.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    //设置点击事件
    view = Utils.findRequiredView(source, R.id.home_asr_layout, "method 'OnClick'");
    homeAsrLayout = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap on a tile
    // starts its screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; OnClick switches on its id to choose the screen.
        target.OnClick(p0);
      }
    });

    //设置点击事件
    view = Utils.findRequiredView(source, R.id.image_literacy, "method 'OnClick'");
    imageLiteracy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    //设置点击事件
    view = Utils.findRequiredView(source, R.id.home_file_import, "method 'OnClick'");
    homeFileImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    //设置点击事件
    view = Utils.findRequiredView(source, R.id.home_sound_recorder_layout, "method 'OnClick'");
    homeSoundRecorderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    //设置点击事件
    view = Utils.findRequiredView(source, R.id.home_more_ll, "method 'OnClick'");
    homeMoreLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    //设置点击事件
    view = Utils.findRequiredView(source, R.id.voice_convert_ll, "method 'OnClick'");
    voiceConvertLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    //设置点击事件
    view = Utils.findRequiredView(source, R.id.interpret_iv, "method 'OnClick'");
    interpretIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    //设置点击事件
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'OnClick'");
    openVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    //设置点击事件
    view = Utils.findRequiredView(source, R.id.audio_merging_layout, "method 'OnClick'");
    audioMergingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    //设置点击事件
    view = Utils.findRequiredView(source, R.id.linearLayout4, "method 'OnClick'");
    linearLayout4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    //设置点击事件
    view = Utils.findRequiredView(source, R.id.linearLayout3, "method 'OnClick'");
    linearLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the fragment's banner can still
    // be cleared after the guard.
    HomeFragment target = this.target;
    // A second unbind throws here, before it reaches the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;

    // Each listener is removed as well as its field nulled, so the views no longer call back into
    // the fragment after unbind.
    homeAsrLayout.setOnClickListener(null);
    homeAsrLayout = null;
    imageLiteracy.setOnClickListener(null);
    imageLiteracy = null;
    homeFileImport.setOnClickListener(null);
    homeFileImport = null;
    homeSoundRecorderLayout.setOnClickListener(null);
    homeSoundRecorderLayout = null;
    homeMoreLl.setOnClickListener(null);
    homeMoreLl = null;
    voiceConvertLl.setOnClickListener(null);
    voiceConvertLl = null;
    interpretIv.setOnClickListener(null);
    interpretIv = null;
    openVip.setOnClickListener(null);
    openVip = null;
    audioMergingLayout.setOnClickListener(null);
    audioMergingLayout = null;
    linearLayout4.setOnClickListener(null);
    linearLayout4 = null;
    linearLayout3.setOnClickListener(null);
    linearLayout3 = null;
  }
}
