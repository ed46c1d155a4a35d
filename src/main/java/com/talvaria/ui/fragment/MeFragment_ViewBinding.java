/*
 * Looks up the fragment's views in the given root by id and writes them into the fragment's
 * fields. Each tappable view gets a debouncing listener that forwards to MeFragment.OnClick with
 * the tapped view. Every tappable view is also kept in a field of this binding, because five of
 * them have no field on the fragment and unbind needs all eight to detach their listeners. The
 * constructor needs a root that already holds the layout, and unbind may run only once.
 */
package com.talvaria.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvaria.R;

/**
 * Binds MeFragment's nine fields and routes taps on its eight rows and buttons to OnClick.
 * unbind undoes all of it.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private MeFragment target;

  /**
   * These eight fields hold each click target only so that unbind can remove its listener and drop
   * the reference.
   */
  private View myInviteFriendsLayout;

  private View openVip;

  private View myGoodLayout;

  private View mySettingLayout;

  private View myFeedbackLayout;

  private View myServiceLayout;

  private View myHelpLayout;

  private View titleIvRight;

  /**
   * Each required lookup throws IllegalStateException when its id is absent from source, and the
   * quoted text names the field or method in the message. A layout missing any of these ids
   * therefore fails here at bind time rather than later.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The typed lookup also fails if the view at my_smart is not a SmartRefreshLayout, since it
    // casts to the given class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.me_picture, "field 'mPicture'", ImageView.class);
    target.mID = Utils.findRequiredViewAsType(source, R.id.my_id, "field 'mID'", TextView.class);
    // open_vip and the two optional rows are both fields and click targets, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.open_vip, "field 'open_vip' and method 'OnClick'");
    target.open_vip = Utils.castView(view, R.id.open_vip, "field 'open_vip'", ImageView.class);
    openVip = view;
    // Debounced, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same OnClick, and the tapped view passed in is the only way
        // it can tell them apart.
        target.OnClick(p0);
      }
    });
    target.mRedCountTv = Utils.findRequiredViewAsType(source, R.id.red_count_tv, "field 'mRedCountTv'", TextView.class);
    target.vip_tv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vip_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_invite_friends_layout, "field 'my_invite_friends_layout' and method 'OnClick'");
    target.my_invite_friends_layout = Utils.castView(view, R.id.my_invite_friends_layout, "field 'my_invite_friends_layout'", RelativeLayout.class);
    myInviteFriendsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_good_layout, "field 'my_good_layout' and method 'OnClick'");
    target.my_good_layout = Utils.castView(view, R.id.my_good_layout, "field 'my_good_layout'", RelativeLayout.class);
    myGoodLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The settings row is a click target only, so the binding's own field is the sole reference to
    // it.
    view = Utils.findRequiredView(source, R.id.my_setting_layout, "method 'OnClick'");
    mySettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_feedback_layout, "method 'OnClick'");
    myFeedbackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_layout, "method 'OnClick'");
    myServiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help_layout, "method 'OnClick'");
    myHelpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title's right icon is bound from the same root, so the fragment's layout must include a
    // view with this id.
    view = Utils.findRequiredView(source, R.id.title_iv_right, "method 'OnClick'");
    titleIvRight = view;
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
    // A local copy lets this.target be cleared before the fragment's fields are reset.
    MeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields keeps it from holding views after they are released; code
    // that reads them after unbind gets null.
    target.smartRefreshLayout = null;
    target.mExpressContainer = null;
    target.mPicture = null;
    target.mID = null;
    target.open_vip = null;
    target.mRedCountTv = null;
    target.vip_tv = null;
    target.my_invite_friends_layout = null;
    target.my_good_layout = null;

    // Removing the listeners keeps the views from holding on to the fragment after unbind.
    openVip.setOnClickListener(null);
    openVip = null;
    myInviteFriendsLayout.setOnClickListener(null);
    myInviteFriendsLayout = null;
    myGoodLayout.setOnClickListener(null);
    myGoodLayout = null;
    mySettingLayout.setOnClickListener(null);
    mySettingLayout = null;
    myFeedbackLayout.setOnClickListener(null);
    myFeedbackLayout = null;
    myServiceLayout.setOnClickListener(null);
    myServiceLayout = null;
    myHelpLayout.setOnClickListener(null);
    myHelpLayout = null;
    titleIvRight.setOnClickListener(null);
    titleIvRight = null;
  }
}
