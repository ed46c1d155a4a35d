/*
 * Shows the user's profile screen. initData shows or hides the invite and rate rows based on
 * MyApplication.userBean's asrSwitch. When those rows are shown it requests an ad after layout,
 * and it loads the profile through MePresent; onResume and pull-to-refresh reload it too. newDatas
 * keeps the MeBean, publishes the share URL, and fills in avatar, ID, VIP expiry and the unread
 * badge, whose count isRead also decides which feedback screen opens. OnClick routes each row and
 * sends signed-out users (stored ID "0") to LoginActivity first, except on the rate row.
 */
package com.talvaria.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvaria.R;
import com.talvaria.base.BaseFragment;
import com.talvaria.base.BaseView;
import com.talvaria.base.MyApplication;
import com.talvaria.bean.AdvertisingBean;
import com.talvaria.bean.MeBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.me.present.MePresent;
import com.talvaria.netdata.httpdata.HttpData;
import com.talvaria.pangolin.PangolinBanner;
import com.talvaria.ui.LoginActivity;
import com.talvaria.ui.me.FeedBackActivity;
import com.talvaria.ui.me.FeedBackMsgActivity;
import com.talvaria.ui.me.HelpCenterActivity;
import com.talvaria.ui.me.InviteActivity;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.ui.me.RelationActivity;
import com.talvaria.ui.me.SettingActivity;
import com.talvaria.util.AppUtils;
import com.talvaria.util.GoToScoreUtils;
import com.talvaria.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class MeFragment extends BaseFragment implements BaseView<MeBean> {

    @BindView(R.id.my_smart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.me_picture)
    ImageView mPicture;
    @BindView(R.id.my_id)
    TextView mID;
    @BindView(R.id.open_vip)
    ImageView open_vip;
    @BindView(R.id.red_count_tv)
    TextView mRedCountTv;
    @BindView(R.id.vip_tv)
    TextView vip_tv;
    @BindView(R.id.my_invite_friends_layout)
    RelativeLayout my_invite_friends_layout;
    @BindView(R.id.my_good_layout)
    RelativeLayout my_good_layout;
    MePresent mePresent;
    /**
     * This stays null until the first successful load; the service, help and invite cases check it
     * before use.
     */
    MeBean bean;
    private String mQQNumber;
    private String helpCenter;
    /**
     * Unread count from the last load. It is 0 until a load succeeds, so until then feedback opens
     * FeedBackActivity.
     */
    private int isRead;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }


    @Override
    protected void initData() {
        // userBean is read without a null check, so it must be set before this fragment is
        // initialised.
        if (MyApplication.userBean.getAsrSwitch()==1){
            my_invite_friends_layout.setVisibility(View.VISIBLE);
            my_good_layout.setVisibility(View.VISIBLE);
            // post runs after the container has been laid out, so its measured width is known by
            // the time the ad is requested.
            mExpressContainer.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(mExpressContainer.getMeasuredWidth()+"");
                    getAdvertising(0);
                }
            });
        }else {
            my_invite_friends_layout.setVisibility(View.GONE);
            my_good_layout.setVisibility(View.GONE);
        }

        // The presenter is created before getIndex, which calls into it; replies come back to this
        // fragment as the BaseView.
        mePresent = new MePresent(this);
        getIndex();
        // Keeps the content still while the refresh header is pulled down. Each pull runs getIndex
        // again, and newDatas or showLoadFailMsg ends the spinner.
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getIndex();
            }
        });
    }
    private void getIndex() {
        // Signed-out users ("0") send no request; the header goes back to its signed-out look,
        // and the rows that read bean are reached only after login.
        if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
            Glide.with(getActivity()).load(R.mipmap.head_image).into(mPicture);
            mID.setText(R.string.me_id);
            vip_tv.setText(R.string.me_vip_none);
            mRedCountTv.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        mePresent.getIndex(ParamUtil.getParam(map));
    }

    @Override
    public void newDatas(MeBean meBean) {
        // bean, mQQNumber and shareUrl are stored before the view check. So MyApplication.shareUrl
        // is updated even when the reply arrives after the view is gone.
        this.bean = meBean;
        mQQNumber = meBean.getQq();
        MyApplication.shareUrl=meBean.getShareUrl();
        // The reply can land after the view is gone and unbound; then there is nothing to show.
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.finishRefresh();
        // The avatar is cropped to a circle. head_image is shown while it loads and whenever the
        // URL fails.
        Glide.with(getActivity()).load(meBean.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.head_image).error(R.mipmap.head_image).into(mPicture);
        mID.setText("ID：" + meBean.getUserId());
        // isVip 0 shows the not-opened text; any other value shows vipTime exactly as returned.
        if (meBean.getIsVip() == 0) {
            vip_tv.setText("会员到期：" + "未开通");
        }else {
            vip_tv.setText("会员到期：" + meBean.getVipTime());
        }
        isRead = bean.getIsRead();
        // A positive count shows the red badge with its number, so 3 shows "3". Zero or a negative
        // value hides the badge.
        if (isRead>0){
            mRedCountTv.setVisibility(View.VISIBLE);
            mRedCountTv.setText(""+isRead);
        }else {
            mRedCountTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * On failure only the refresh spinner is closed; the values from the previous load stay on
     * screen.
     */
    @Override
    public void showLoadFailMsg(Throwable e) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.my_setting_layout, R.id.my_feedback_layout, R.id.my_service_layout, R.id.my_help_layout,
            R.id.my_invite_friends_layout, R.id.open_vip,R.id.my_good_layout,R.id.title_iv_right})
    void OnClick(View view) {
        // A single Intent is filled in by the matching case; the rate row does not use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.my_feedback_layout:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // When there are unread replies (isRead > 0), the feedback row opens the
                    // message list instead of the feedback form.
                    if (isRead>0){
                        intent.setClass(getActivity(), FeedBackMsgActivity.class);
                    }else {
                        intent.setClass(getActivity(), FeedBackActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            // The header's right icon and the service row open the same screen. This row, help
            // and invite read bean, so until a load has succeeded their taps do nothing.
            case R.id.title_iv_right:
            case R.id.my_service_layout:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (bean != null) {
                    intent.setClass(getActivity(), RelationActivity.class);
                    // mQQNumber is set in the same newDatas call as bean, so it comes from the
                    // same load when this branch runs.
                    intent.putExtra("qq", mQQNumber);
                    intent.putExtra("business", bean.getBusinessContacts());
                    startActivity(intent);
                }
                break;
            case R.id.my_setting_layout:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_help_layout:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (bean != null) {
                    intent.setClass(getActivity(), HelpCenterActivity.class);
                    intent.putExtra("url", bean.getHelpCenter());
                    intent.putExtra("title", "帮助中心");
                    startActivity(intent);
                }
                break;
            case R.id.my_invite_friends_layout:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (bean != null) {
                    intent.setClass(getActivity(), InviteActivity.class);
                    intent.putExtra("url", bean.getShareUrl());
                    intent.putExtra("doc", bean.getShareDesc());
                    intent.putExtra("title", bean.getShareTitle());
                    startActivity(intent);
                }
                break;
            case R.id.open_vip:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OpenMembersActivity.class);
                    startActivity(intent);
                }
                break;
            // The rate row needs no login. It passes this app's package name and an empty string
            // to GoToScoreUtils.launchAppDetail.
            case R.id.my_good_layout:
                GoToScoreUtils.launchAppDetail(getActivity(), AppUtils.getPackageName(getActivity()), "");
                break;
        }
    }
    /**
     * Reloads each time the fragment resumes, so a login or VIP change made on another screen
     * shows when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getIndex();
    }

    private void getAdvertising(int adPlatform) {
        Map<String, Object> map = new HashMap<>();
        map.put("adPlaceId", 2);
        // The user ID is read through MyApplication.getInstance rather than getActivity, so
        // building the request does not depend on an attached activity.
        map.put("userId", SharedPreferenceHelper.getUerID(MyApplication.getInstance()));
        HttpData.getInstance().getAdvertising(ParamUtil.getParam(map), new Observer<AdvertisingBean>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(AdvertisingBean advertisingBean) {
                // getAdPlatform must be non-null, because it is unboxed here. Only platform 1
                // makes the container visible and fills it with a banner.
                if (advertisingBean.getAdPlatform() == 1) { //使用穿山甲平台
                    mExpressContainer.setVisibility(View.VISIBLE);
                    // The banner object is not kept; it is given the activity and the now-visible
                    // container to show the ad in.
                    new PangolinBanner(getActivity(), 0, mExpressContainer, "YOUR_PANGOLIN_AD_ID");
                }
            }
        });
    }


}
