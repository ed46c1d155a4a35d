/*
 * Shows the home screen. initData creates a HomePresent and asks it for the index data, and the
 * reply comes back through newDatas. newDatas fills the image banner and copies app IDs, the VIP
 * flag and QQService into static fields of Constant and MyApplication. Taps on the tool tiles go
 * through OnClick, which sends a signed-out user (stored ID "0") to LoginActivity and otherwise
 * opens that tile's screen. The static inst field lets other code reach this fragment and call
 * getIndex to reload, and banner autoplay follows onStart and onStop.
 */
package com.talvaria.ui.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvaria.R;
import com.talvaria.adapter.ImageAdapter;
import com.talvaria.base.BaseFragment;
import com.talvaria.base.MyApplication;
import com.talvaria.bean.BannerListBean;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.HomeBean;
import com.talvaria.constant.Constant;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.home.present.HomePresent;
import com.talvaria.mvp.home.view.HomView;
import com.talvaria.ui.LoginActivity;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.ui.tool.AudioMergingActivity;
import com.talvaria.ui.tool.ClippingListActivity;
import com.talvaria.ui.tool.ImageLiteracyActivity;
import com.talvaria.ui.tool.ImportAudioActivity;
import com.talvaria.ui.tool.InterpretActivity;
import com.talvaria.ui.tool.RecorderActivity;
import com.talvaria.ui.tool.TextToSpeechActivity;
import com.talvaria.ui.tool.TransformAudioActivity;
import com.talvaria.ui.tool.VideoListActivity;
import com.talvaria.ui.tool.VoiceChangeTextActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements HomView {

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Backing list handed to ImageAdapter. newDatas clears and refills it, so it holds only the
     * latest response's banners, in the order the server sent them.
     */
    List<BannerListBean> mImages = new ArrayList<>();
    HomePresent homePresent;
    /**
     * Static handle set in initData. Nothing in this class resets it, so it refers to the most
     * recently initialised instance.
     */
    public static HomeFragment inst;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        inst=this;
        // The presenter must exist before getIndex runs, because getIndex calls into it. Passing
        // this makes the fragment the HomView that receives the replies.
        homePresent=new HomePresent(this);
        getIndex();
    }
    /**
     * Public so that code holding inst can refresh the home data. The request carries phoneType
     * "Android" and the stored user ID, which is "0" when signed out. The map goes through
     * ParamUtil.getParam before HomePresent receives it.
     */
    public  void getIndex(){
        Map<String, Object> map = new HashMap<>();
        map.put("phoneType", "Android");
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        homePresent.getIndex( ParamUtil.getParam(map));
    }

    @Override
    public void newDatas(HomeBean homeBean) {
        // Clearing first stops banners from piling up across repeated getIndex calls. If
        // getBannerList returned null, addAll would throw.
        mImages.clear();
        mImages.addAll(homeBean.getBannerList());
        // The adapter, indicator and click listener are rebuilt on every response. The fragment is
        // registered as the banner's lifecycle owner.
        // The reply can land after the view is gone and unbound; the settings below still apply.
        if (banner != null) {
            banner.addBannerLifecycleObserver(this)
                    .setAdapter(new ImageAdapter(mImages,getActivity()))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // The cast assumes the adapter's items are BannerListBean, as they are
                            // when the adapter is built from mImages above.
                            BannerListBean banner= (BannerListBean) data ;
                            // A tap from a signed-out user is ignored here; it does not lead to
                            // the login screen.
                            if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                                return;
                            }
                            // Type 1 treats link as a URI and opens it with a VIEW intent, such as
                            // a web address. Type 2 treats link as the class name of an activity
                            // in this app's own package. Any other type does nothing.
                            if (banner.getType()==1){
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(banner.getLink());
                                intent.setData(content_url);
                                startActivity(intent);
                            }else if (banner.getType()==2){
                                Intent intent = new Intent();
                                ComponentName cn = new ComponentName(getContext().getPackageName(), banner.getLink());
                                intent.setComponent(cn);
                                startActivity(intent);
                            }
                        }
                    });
        }
        // Each of these four values keeps its current value when the response field is null or
        // empty, since TextUtils.isEmpty is true for both. So a partial response never blanks a
        // value that is already known.
        Constant.QQ_APP_ID=TextUtils.isEmpty(homeBean.getQqAppID())?Constant.QQ_APP_ID:homeBean.getQqAppID();
        Constant.QQ_SERECET=TextUtils.isEmpty(homeBean.getQqAppSecret())?Constant.QQ_SERECET:homeBean.getQqAppSecret();
        Constant.WX_APP_ID=TextUtils.isEmpty(homeBean.getWxAppID())?Constant.WX_APP_ID:homeBean.getWxAppID();
        Constant.WX_SERECET=TextUtils.isEmpty(homeBean.getWxAppSecret())?Constant.WX_SERECET:homeBean.getWxAppSecret();
        // isVip works as a 1/0 flag: any value other than 1, for example 0 or 2, sets IsVip to
        // false.
        MyApplication.IsVip=homeBean.getIsVip()==1;
        // Unlike the four IDs above, QQService is overwritten even when the response value is null
        // or empty.
        MyApplication.QQService=homeBean.getQq();
    }

    /**
     * HomView callback; this screen takes no action on it.
     */
    @Override
    public void DeleteNext(BaseBean baseBean) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Left empty: a failed load shows nothing and leaves the banner and the static values as they
     * were.
     */
    @Override
    public void showLoadFailMsg(Throwable e) {
    }

    /**
     * One handler covers every listed tile id. Each case first compares the stored user ID with
     * "0" (signed out) and starts LoginActivity instead of the tool screen.
     */
    @OnClick({R.id.home_asr_layout,R.id.home_sound_recorder_layout,
            R.id.image_literacy,R.id.home_file_import,R.id.home_more_ll,R.id.linearLayout3,R.id.linearLayout4,
    R.id.interpret_iv,R.id.open_vip,R.id.voice_convert_ll,R.id.audio_merging_layout})
    void OnClick(View view) {
        // A single empty Intent is filled in by the matching case. An id that matches no case
        // starts nothing.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.home_asr_layout:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")){
                    intent.setClass(getActivity(),LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), VoiceChangeTextActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.image_literacy:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                     intent.setClass(getActivity(), ImageLiteracyActivity.class);
                }
                startActivity(intent);
              break;
            case R.id.home_file_import:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), ImportAudioActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.home_sound_recorder_layout:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), RecorderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.home_more_ll:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), ClippingListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.interpret_iv:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), InterpretActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.voice_convert_ll:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), TransformAudioActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.open_vip:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), OpenMembersActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.audio_merging_layout:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), AudioMergingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.linearLayout4:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), VideoListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.linearLayout3:
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), TextToSpeechActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }
    /**
     * Banner autoplay runs only while the fragment is started; onStop pauses it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    /**
     * banner becomes null once the view binding has been cleared, so it is checked before destroy
     * is called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banner != null)
            banner.destroy();
    }

}
