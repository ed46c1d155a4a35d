/*
 * Lets the user pick a quality preset and an output format, then extracts the audio of the video
 * whose path arrives in the launching intent. A start tap first checks the file's metadata for
 * audio. It then asks the visit service whether a non-VIP user has reached the usage limit, and
 * only after that does a chain of asynchronous FFmpeg runs begin. Extraction first copies the
 * audio to an AAC file in the external cache. With the original-quality preset that file is
 * converted straight to the chosen format; otherwise it is decoded to PCM and re-encoded with the
 * preset's sample rate and track value. One shared progress dialog follows the chain, and the
 * finished file is reported through FilePresent, whose result in newDatas opens the file details
 * screen.
 */
package com.talvaria.ui.tool;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.talvaria.R;
import com.talvaria.adapter.FormatAdapter;
import com.talvaria.adapter.QualityAdapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.BaseView;
import com.talvaria.base.MyApplication;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.FormatBean;
import com.talvaria.bean.QualityBean;
import com.talvaria.bean.VisitBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.event.ExitEvent;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.file.present.FilePresent;
import com.talvaria.netdata.httpdata.HttpData;
import com.talvaria.translate.PromptDialog;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.util.GridSpaceDecoration;
import com.talvaria.util.LogUtil;
import com.talvaria.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * 音频提取页面
 */

public class AudioExtractActivity extends BaseActivity implements BaseView<BaseBean>{
    /**
     * Output extension. It starts as "mp3" and is replaced by the tapped format item's type, such
     * as "WAV", so saved file names use whatever case that type has.
     */
    private String format = "mp3";
    /**
     * Settings copied from the tapped quality item. An hz of 0 (the default, and the
     * original-quality preset) selects the direct transform path instead of decode and re-encode.
     */
    private int hz = 0,kbps = 0,track = 0;
    @BindView(R.id.quality_list)
    RecyclerView quality_list;
    @BindView(R.id.format_list)
    RecyclerView format_list;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    /**
     * Progress dialog shared by every FFmpeg step. It is created on the first extraction and then
     * reused, so its stop listener outlives a single run.
     */
    private PromptDialog mErrorDialog;
    QualityAdapter qualityAdapter;
    FormatAdapter formatAdapter;
    List<QualityBean> list;
    List<FormatBean> formatBeanList;
    /**
     * Source video path from the launching intent's "path" extra, read in initData and used by
     * both the start button and the extraction.
     */
    private String path;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_extract;
    }

    /**
     * Fills both option lists before their adapters are built, then sets up item taps to copy the
     * chosen values into the fields above. The source path and FilePresent are set before
     * getVisit(1), whose answer is ignored for type 1.
     */
    @Override
    protected void initData() {
        title_tv_title.setText("音频提取");
        list = new ArrayList<>();
        formatBeanList = new ArrayList<>();
        QualityList();
        qualityAdapter = new QualityAdapter(list,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        quality_list.setLayoutManager(layoutManager);
        quality_list.setAdapter(qualityAdapter);
        qualityAdapter.setOnItemClickListener(new QualityAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int i) {
                // Example: tapping the second item sets hz 44100, kbps 256 and track 1, so the
                // next extraction takes the decode and re-encode path.
                hz = list.get(i).getHz();
                kbps = list.get(i).getKbps();
                track = list.get(i).getTrack();
            }
        });

        FormatList();
        formatAdapter = new FormatAdapter(formatBeanList,this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        // 11 dp converted to pixels, used as the spacing between cells of the three-column format
        // grid.
        int mSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11,
                this.getResources().getDisplayMetrics());
        format_list.addItemDecoration(new GridSpaceDecoration(mSpace));
        format_list.setLayoutManager(gridLayoutManager);
        format_list.setAdapter(formatAdapter);
        formatAdapter.setOnItemClickListener(new FormatAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int i) {
                format = formatBeanList.get(i).getType();
            }
        });

         path = getIntent().getStringExtra("path");
        filePresent = new FilePresent(this);
        getVisit(1);
    }
    @OnClick({R.id.start_generating,R.id.title_layout_back})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.start_generating:
                // A video without an audio track stops here before any network call.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(path);
                LogUtil.d("==--",mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)+"duration");
                // The retriever reports "yes" only for files with audio. On that branch the
                // loading dialog stays up until getVisit(2) answers.
                if("yes".equals(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))){
                    showLoadingDialog();
                    getVisit(2);
                }else {
                    ToastUtil.showTip("该文件不包含音频");
                }
                // Released on both branches once the metadata has been read.
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * First step of the chain: closes the loading dialog left by the start tap, then runs FFmpeg
     * to write target.aac in the external cache. Spaces in both paths are replaced by %20 before
     * the command is built. If building or starting the command throws, the user is told the video
     * has no audio and no dialog is shown.
     */
    private void extractAudio(String filePath) {
        dismissLoadingDialog();
        if (mErrorDialog == null) {
            mErrorDialog = PromptDialog.newInstance("进度", "音频提取中请稍后","", "停止");
            mErrorDialog.setHasNegativeButton(false);
            mErrorDialog.setOnPromptListener(new PromptDialog.OnPromptListener() {
                @Override
                public void onPrompt(boolean yes) {
                    // Stop resets the shown progress to 0 and cancels the running FFmpeg command.
                    mErrorDialog.setContent(0);
                    FFmpegCommand.cancel();
                }
            });
        }
        // This local name hides the path field, so the callbacks below see the cache output, not
        // the source video.
        String path = getExternalCacheDir() + File.separator + "target.aac";
        String cmd = null;
        try {
            cmd = FFmpegUtils.extractAudio(filePath.replaceAll(" ", "%20"), path.replaceAll(" ", "%20"));
            FFmpegCommand.runAsync(cmd, new CommonCallBack() {

                @Override
                public void onError(Throwable err) {
                    extractFailed(err);
                }

                @Override
                public void onStart() {
                    LogUtil.d("==--", "ok");
                    mErrorDialog.show(getSupportFragmentManager(), "Dialog");
                }

                @Override
                public void onComplete() {
                    LogUtil.d("==--", "ok1");
                    // Branches on the preset. With hz set, the AAC is decoded to PCM and later
                    // re-encoded; with hz 0, it goes straight to transformAudio. The dialog is set
                    // to 30 or 50, the points where each branch's first step hands over.
                    if (hz != 0) {
                        String target_pcm = getExternalCacheDir() + File.separator + "target.pcm";
                        decodeAudio(path, target_pcm);
                        mErrorDialog.setContent(30);
                    } else {
                        mErrorDialog.setContent(50);
                        transformAudio(path);
                    }

                }

                @Override
                public void onProgress(int progress) {
                    LogUtil.d("==--", "" + progress);
                    // Progress from this step is shown only below the hand-over point. With hz
                    // 44100 a report of 40 is dropped, while with hz 0 it is shown.
                    if (hz != 0) {
                        if (progress < 30) {
                            mErrorDialog.setContent(progress);
                        }
                    } else {
                        if (progress < 50) {
                            mErrorDialog.setContent(progress);
                        }
                    }

                }
            });
        }catch (Exception e){
            ToastUtil.showTip("该视频无音频");
        }
    }
    /**
     * Second step when any preset other than original quality is chosen: decodes the AAC to raw
     * PCM using hz and track, then passes the PCM path to encodeAudio. Its own progress is only
     * logged, so the dialog holds at 30.
     */
    private void decodeAudio(String sourcePath, final String targetPath) {
        final String cmd = FFmpegUtils.decodeAudio(sourcePath, targetPath, hz, track);
        FFmpegCommand.runAsync(cmd, new CommonCallBack() {
            @Override
            public void onStart() {
                LogUtil.d("==--", "ok");
            }

            @Override
            public void onComplete() {
                LogUtil.d("==--", "ok1");
                mErrorDialog.setContent(30);
                encodeAudio(targetPath);
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.d("==--", "" + progress);
            }

            @Override
            public void onError(Throwable err) {
                extractFailed(err);
            }
        });
    }


    /**
     * Last step of the re-encode branch: writes the PCM into a new file under FileUtil.YCHAT_DIR,
     * named with the current time and the chosen format. For example, format "WAV" gives
     * 提取_<millis>.WAV. On success the file is reported, and the dialog is reset and closed.
     */
    private void encodeAudio(String sourcePath) {
        final String saveFileName = FileUtil.YCHAT_DIR+"提取_"+ System.currentTimeMillis() + "." + format;
        File file_ = new File(FileUtil.YCHAT_DIR);
        // mkdir creates only the last directory level, so the parent of YCHAT_DIR must already
        // exist for the output to be written.
        if (!file_.exists()) {
            file_.mkdir();
        }
        String cmd = FFmpegUtils.encodeAudio(sourcePath, saveFileName, hz, track);
        FFmpegCommand.runAsync(cmd, new CommonCallBack() {
            @Override
            public void onStart() {
                LogUtil.d("==--", "ok");
            }

            @Override
            public void onComplete() {
                LogUtil.d("==--", "ok1");
                getAddFile(saveFileName);

                mErrorDialog.setContent(0);
                mErrorDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.d("==--", "" + progress);
            }

            @Override
            public void onError(Throwable err) {
                extractFailed(err);
            }
        });

    }


    /**
     * Second and last step of the original-quality branch: converts the cached AAC straight into
     * the chosen format in YCHAT_DIR, named the same way as in encodeAudio.
     */
    private void transformAudio(String sourcePath) {
        final String saveFileName = FileUtil.YCHAT_DIR+"提取_"+ System.currentTimeMillis() + "." + format;
        File file_ = new File(FileUtil.YCHAT_DIR);
        if (!file_.exists()) {
            file_.mkdir();
        }
        String cmd = FFmpegUtils.transformAudio(sourcePath, saveFileName);
        FFmpegCommand.runAsync(cmd, new CommonCallBack() {
            @Override
            public void onStart() {
                LogUtil.d("==--", "ok");
            }

            @Override
            public void onComplete() {
                LogUtil.d("==--", "ok1");
                getAddFile(saveFileName);

                mErrorDialog.setContent(0);
                mErrorDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.d("==--", "" + progress);
                // Only values above 50 are shown, continuing from where extractAudio left the
                // dialog.
                if (progress > 50) {
                    mErrorDialog.setContent(progress);
                }
            }

            @Override
            public void onError(Throwable err) {
                extractFailed(err);
            }
        });
    }

    /**
     * An FFmpeg step failed: the chain stops there, the progress dialog is reset and closed, and
     * the user is told.
     */
    private void extractFailed(Throwable err) {
        // Called from onError in each of the four FFmpeg steps. It relies on mErrorDialog
        // existing, which holds because extractAudio creates it before any step starts.
        LogUtil.d("==--", "" + err.getLocalizedMessage());
        mErrorDialog.setContent(0);
        mErrorDialog.dismissAllowingStateLoss();
        ToastUtil.showTip("提取失败");
    }

    /**
     * Builds the four quality presets in display order. Only the first, original quality, starts
     * selected, and its hz of 0 sends extraction down the transform path. The other three give
     * 44100, 22050 and 11025 Hz for the decode and re-encode path.
     */
    private void QualityList(){
        QualityBean one = new QualityBean();
        one.setSelect(true);
        one.setTitle("原始品质");
        one.setHz(0);
        one.setKbps(0);
        one.setTrack(0);

        QualityBean two = new QualityBean();
        two.setSelect(false);
        two.setTitle("高品质");
        two.setHz(44100);
        two.setKbps(256);
        two.setTrack(1);

        QualityBean three = new QualityBean();
        three.setSelect(false);
        three.setTitle("中品质");
        three.setHz(22050);
        three.setKbps(192);
        three.setTrack(1);

        QualityBean four = new QualityBean();
        four.setSelect(false);
        four.setTitle("低品质");
        four.setHz(11025);
        four.setKbps(128);
        four.setTrack(0);

        list.add(one);
        list.add(two);
        list.add(three);
        list.add(four);
    }


    /**
     * Builds the three format choices. The first is marked selected, matching the "mp3" default of
     * format, though the types here are upper case.
     */
    private void FormatList(){
        FormatBean one = new FormatBean();
        one.setSelect(true);
        one.setType("MP3");

        FormatBean wav = new FormatBean();
        wav.setSelect(false);
        wav.setType("WAV");

        FormatBean m4a= new FormatBean();
        m4a.setSelect(false);
        m4a.setType("M4A");
        formatBeanList.add(one);
        formatBeanList.add(wav);
        formatBeanList.add(m4a);

    }

    FilePresent filePresent;
    /**
     * Reports a finished file: collects its duration, name, path and size in MB, plus type 8 and
     * the user id, and sends the map through FilePresent. fileSize is left out of the map if
     * reading or converting the size throws.
     */
    private void getAddFile(String path){

       MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(path);
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String,Object> map = new HashMap<>();
        map.put("chinese","");
        map.put("duration",FileUtil.getFilePlayTime(this, new File(path)));
        map.put("english","");
        map.put("fileName",FileUtil.getFileNameWithSuffix(path));
        map.put("filePath",path);
        try {
            String size = FileUtil.byteToMB(FileUtil.getFileSize(new File(path)));
            map.put("fileSize",size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("type",8);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        filePresent.getFile(ParamUtil.getParam(map));

    }
    @Override
    public void newDatas(BaseBean baseBean) {

        ToastUtil.showTip("提取成功");
        EventBus.getDefault().post(new ExitEvent(false));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AudioExtractActivity.this,FileDetailsActivity.class);
                intent.putExtra("fileId",baseBean.getFileId());
                startActivity(intent);
                finish();
            }
        },2000);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable throwable) {

    }
    /**
     * Sends a visit record with classify 11 and the given type. For type 1, from initData, the
     * answer is ignored. For type 2, from the start button, extraction starts for VIP users, and
     * for others only when getIsTimesLimit is not 1; at 1 the loading dialog is closed and the
     * limit dialog shown instead.
     */
    public void getVisit(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("classify", 11);
        map.put("type", type);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(map), new Observer<VisitBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only closes the loading dialog, so no extraction starts.
                dismissLoadingDialog();

            }

            @Override
            public void onNext(VisitBean data) {
                if (type == 1) {
                } else {
                    if (!MyApplication.IsVip) {
                        if (data.getIsTimesLimit() == 1) {
                            dismissLoadingDialog();
                            showWarningDialog(1);
                        } else {
                            extractAudio(path);
                        }
                    } else {
                        extractAudio(path);
                    }
                }


            }
        });
    }
    /**
     * Full-window dialog telling a non-member about a limit: type 1 shows the three-trial text,
     * and any other type shows the three-minute recording text. Back and outside touches cannot
     * cancel it; only update_tip closes it. update_tv opens OpenMembersActivity but leaves the
     * dialog open.
     */
    private void showWarningDialog(int type) {
        final Dialog WarningDialog = new Dialog(this, R.style.HelpDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(layout);
        TextView warning_tv = WarningDialog.findViewById(R.id.warning_tv);
        TextView tv = WarningDialog.findViewById(R.id.update_tv);
        // The button background is recoloured in place as a GradientDrawable, so the layout must
        // give update_tv that drawable type or the cast fails.
        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
        myGrad.setColor(Color.parseColor("#14D396"));
        myGrad.setStroke(1, Color.parseColor("#14D396"));
        if (type == 1) {
            warning_tv.setText("非会员可以免费试用三次，\n开通会员将解除使用限制~");
        } else {
            warning_tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }

        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AudioExtractActivity.this, OpenMembersActivity.class);
                startActivity(intent);
            }
        });

        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningDialog.dismiss();
            }
        });
        Window window = WarningDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog fills the window behind a transparent background.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }
    }

}
