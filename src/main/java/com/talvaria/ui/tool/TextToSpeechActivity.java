/*
 * Turns the text typed into the activity's field into a speech audio file and opens
 * SaveSpeechActivity with it. initView creates a main-thread Handler, reads credentials from Auth
 * and builds a first MySyntherizer. The convert button calls getVisit(2). Its reply rebuilds the
 * synthesizer with a FileSaveListener that writes into a temp directory, then batch-synthesizes
 * the text split into pieces with ids a0, a1 and so on. Each UTTERANCE_SAVED message reaching
 * handle appends that piece's PCM path to filePaths; the last piece merges them into one WAV,
 * which FFmpeg may transcode. speed, volume, tone and FORMAT are set by the two settings dialogs
 * and read when the synthesizer is rebuilt or the merge runs.
 */
package com.talvaria.ui.tool;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.SynthesizerTool;
import com.baidu.tts.client.TtsMode;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.dreamfish.record.FileUtil;
import com.dreamfish.record.PcmToWav;
import com.talvaria.R;
import com.talvaria.adapter.SelectAdapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.MyApplication;
import com.talvaria.bean.VisitBean;
import com.talvaria.callback.FileSaveListener;
import com.talvaria.callback.UiMessageListener;
import com.talvaria.constant.InitConfig;
import com.talvaria.constant.MainHandlerConstant;
import com.talvaria.constant.MySyntherizer;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.IOfflineResourceConst;
import com.talvaria.help.OfflineResource;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.netdata.httpdata.HttpData;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.util.Auth;
import com.talvaria.util.FileUtils;
import com.talvaria.util.LogUtil;
import com.talvaria.util.SplitStringUtil;
import com.talvaria.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * Implements the seek bar listener so the sound settings dialog's labels follow the bars while
 * dragging; the stored values change only when that dialog's OK is pressed.
 */
public class TextToSpeechActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.input_et2)
    EditText input_et2;
    /**
     * Credentials copied from Auth in initView and passed into every InitConfig built by
     * getInitConfig.
     */
    protected String appId;
    protected String appKey;
    protected String secretKey;
    /**
     * May stay null, which selects the InitConfig constructor without it.
     */
    protected String sn;

    protected TtsMode ttsMode = IOfflineResourceConst.DEFAULT_SDK_TTS_MODE;
    /**
     * Fixed when the activity is constructed; when false, getSynthesisParams adds offline model
     * paths and initView logs the engine info.
     */
    protected boolean isOnlineSDK = TtsMode.ONLINE.equals(IOfflineResourceConst.DEFAULT_SDK_TTS_MODE);
    /**
     * Voice type passed to createOfflineResource whenever the offline model paths are needed.
     */
    protected String offlineVoice = "M";

    /**
     * Created in initView. UiMessageListener, FileSaveListener and MySyntherizer all receive it,
     * and every message it handles goes through handle on the main thread.
     */
    protected Handler mainHandler;

    /**
     * Acts only on UTTERANCE_SAVED and ignores other messages, such as those posted by toPrint.
     * Each piece's path is the temp directory plus output-<id>.pcm, and paths are appended in
     * arrival order, which is the order the merge uses.
     */
    protected void handle(Message msg) {
        if (msg.what == MainHandlerConstant.UTTERANCE_SAVED){
            // UTTERANCE_SAVED messages carry an utterance id in obj. Ids are "a0", "a1", … in the
            // order given to batchSpeak, so only the id of the last piece starts the merge. For
            // example, three pieces give a0, a1, a2, and a2 triggers it. strings must already hold
            // the current split when these messages arrive.
            if (msg.obj.equals("a"+(strings.size()-1))) {
                LogUtil.d("==--", "Text合成完成" );
                // The last piece's path is appended before merging, so for ids a0, a1 and a2 the
                // list holds all three in that order.
                String filename = "output-" + msg.obj + ".pcm";
                String tempPath = FileUtils.createTmpDir(this);
                filePaths.add(tempPath+"/"+filename);
                // The millisecond timestamp keeps each run's output name distinct.
                String wavName = "转换_"+System.currentTimeMillis();
                // Merges the files listed in filePaths into one WAV named after wavName; a false
                // result leads to the failure toast below.
                boolean success = PcmToWav.mergePCMFilesToWAVFile(filePaths, FileUtil.getWavFileAbsolutePath(""+wavName));  //pcm转wav
                if (success) {
                    LogUtil.d("==--", "合成成功"+FileUtil.getWavStringFiles(wavName));
                    // FORMAT 1 keeps the WAV: the loading dialog closes, SaveSpeechActivity opens
                    // with the WAV path and the input text, and this activity finishes.
                    if (FORMAT==1){//wav
                        dismissLoadingDialog();
                        Intent intent2 = new Intent(TextToSpeechActivity.this, SaveSpeechActivity.class);
                        intent2.putExtra("fileName",FileUtil.getWavStringFiles(wavName));
                        intent2.putExtra("text",input_et2.getText().toString());
                        startActivity(intent2);
                        finish();
                    }else{
                        // Any FORMAT other than 1 transcodes. 0 gives the mp3 extension, and every
                        // other value, including 2 and 3, gives M4A.
                        String ext = FORMAT==0?"mp3":"M4A";
                        final String fileName = com.baidu.aip.asrwakeup3.core.util.FileUtil.YCHAT_DIR+wavName+"."+ext;
                        // Creates the output directory when absent; mkdir creates only the last
                        // level of the path.
                        File file_path = new File(com.baidu.aip.asrwakeup3.core.util.FileUtil.YCHAT_DIR);
                        if (!file_path.exists()){
                            file_path.mkdir();
                        }
                        // Runs the conversion asynchronously from the merged WAV to fileName, with
                        // each space in both paths replaced by %20. The loading dialog closes only
                        // in onComplete or onError.
                        FFmpegCommand.runAsync(FFmpegUtils.transformAudio(FileUtil.getWavStringFiles(wavName).replaceAll(" ", "%20"),fileName.replaceAll(" ", "%20")), new CommonCallBack() {
                            @Override
                            public void onStart() {
                                LogUtil.d("==--", "ok" );
                            }

                            @Override
                            public void onComplete() {
                                dismissLoadingDialog();
                                // Passes the transcoded file's path, not the WAV path, to
                                // SaveSpeechActivity, then finishes this activity.
                                Intent intent2 = new Intent(TextToSpeechActivity.this, SaveSpeechActivity.class);
                                intent2.putExtra("fileName",fileName);
                                intent2.putExtra("text",input_et2.getText().toString());
                                startActivity(intent2);
                                finish();
                                LogUtil.d("==--", "ok"+"1"+fileName );
                            }

                            @Override
                            public void onProgress(int progress) {
                                LogUtil.d("==--", ""+progress);
                            }

                            @Override
                            public void onError(Throwable err) {
                                // On failure the activity stays open with the dialog closed and a
                                // failure toast, so the user can convert again.
                                dismissLoadingDialog();
                                ToastUtil.showTip("转换失败");
                            }
                        });
                    }
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showTip("转换失败");
                }
            }else {
                // Pieces before the last only record their PCM path. Nothing else happens until
                // the last id arrives.
                String filename = "output-" + msg.obj + ".pcm";
                String tempPath = FileUtils.createTmpDir(this);
                filePaths.add(tempPath+"/"+filename);
                LogUtil.d("==--", msg.obj+"Text合成完成"+tempPath+filename );
            }
        }
    }

    /*
     * 初始化合成引擎
     */
    protected void initialTts() {
        // Builds the first synthesizer with a UiMessageListener; getVisit replaces it before every
        // conversion. mainHandler must already exist, so initView calls this only after creating
        // it.
        LoggerProxy.printable(true); // 日志打印在logcat中
        InitConfig initConfig = getInitConfig(new UiMessageListener(mainHandler));
        synthesizer = new MySyntherizer(this, initConfig, mainHandler);
    }

    protected MySyntherizer synthesizer;


    /**
     * Both constructors receive the current synthesis params, so speed, volume and tone are read
     * at the moment this is called.
     */
    protected InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        Map<String, String> params = getSynthesisParams();
        InitConfig initConfig;
        if(sn == null){
            initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
        }else{
            initConfig = new InitConfig(appId, appKey, secretKey, sn, ttsMode, params, listener);
        }
        return initConfig;
    }

    protected void toPrint(String str) {
        // Message.obtain leaves what at 0, and handle acts only when what equals UTTERANCE_SAVED.
        Message msg = Message.obtain();
        msg.obj = str;
        mainHandler.sendMessage(msg);
    }

    /**
     * 合成的参数
     *
     * @return
     */
    protected Map<String, String> getSynthesisParams() {
        Map<String, String> params = new HashMap<String, String>();
        // 发音人
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, "" + volume);
        params.put(SpeechSynthesizer.PARAM_SPEED, "" + speed);
        // 语调
        params.put(SpeechSynthesizer.PARAM_PITCH, "" + tone);
        // Outside online mode the engine also needs the text and speech model file paths from the
        // offline resource.
        if (!isOnlineSDK) {
            // 离线资源文件
            OfflineResource offlineResource = createOfflineResource(offlineVoice);
            // 离线引擎使用的模型文件路径
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, offlineResource.getModelFilename());
        }
        return params;
    }

    /**
     * Returns null when copying the resource fails, after posting the error text through toPrint.
     */
    protected OfflineResource createOfflineResource(String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(this, voiceType);
        } catch (IOException e) {
            e.printStackTrace();
            toPrint("【error】:copy files from assets failed." + e.getMessage());
        }
        return offlineResource;
    }


    /**
     * Labels inside the sound settings dialog. They are reassigned each time it opens and updated
     * by onProgressChanged.
     */
    private TextView speed_tv,volume_tv,tone_tv;
    /**
     * Synthesis settings, each starting at 5 and copied from the seek bars only on OK.
     */
    private int speed = 5;
    private int volume = 5;
    private int tone = 5;
    /**
     * Output format index: 0 MP3, 1 WAV, 2 M4A, and 3 when the selection names none of these. It
     * also preselects a row in outputFormat's list.
     */
    private int FORMAT = 1;
    /**
     * PCM paths of the saved pieces, appended by handle and read by the merge.
     */
    List<String > filePaths = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_to_speech;
    }

    @OnClick({R.id.sound_settings_layout,R.id.output_format_layout,R.id.start_convert_layout,R.id.title_layout_back})
    void OnClick(View view){
        switch (view.getId()) {
            case R.id.sound_settings_layout://音效设置
                soundSettings();
                break;
            case R.id.output_format_layout://输出格式
                outputFormat();
                break;
            case R.id.start_convert_layout://转换
                if (TextUtils.isEmpty(input_et2.getText().toString())){
                    ToastUtil.showTip("请输入转换文字");
                    return;
                }
                showLoadingDialog();
                // A click handler already runs on the UI thread, so runOnUiThread executes this
                // runnable at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getVisit(2);
                    }
                });
                break;
            case R.id.title_layout_back://关闭
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        title_tv_title.setText("新建文本");
        try {
            // The later getInstance calls run only after this one has succeeded.
            Auth.getInstance(this);
        } catch (Auth.AuthCheckException e) {
            LogUtil.d("==--", e.getMessage());
            return;
        }
        // Created on the UI thread, so handle runs there.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handle(msg);
            }
        };
        appId = Auth.getInstance(this).getAppId();
        appKey = Auth.getInstance(this).getAppKey();
        secretKey = Auth.getInstance(this).getSecretKey();
        sn = Auth.getInstance(this).getSn();
        initialTts();
        if (!isOnlineSDK) {
            // 离线音库时打印引擎版本信息
            String info = SynthesizerTool.getEngineInfo();
            Log.i("==--", "so version:" + info);
        }
        // VIP users may enter up to 500 characters and others up to 50. The cap is set once here,
        // so a VIP change while the screen is open takes effect only after it reopens.
        if (MyApplication.IsVip) {
            input_et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        } else {
            input_et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }
        // Type 1 only reports the visit. onNext ignores its reply and onError does not show its
        // errors.
        getVisit(1);
    }

    /**
     * Current split of the input text. handle reads its size to recognise the last piece, so it
     * must be set before batchSpeak produces saved messages.
     */
    List<String > strings;
    //音效设置
    private void soundSettings(){
        final Dialog fileSortDialog = new Dialog(this, R.style.HelpDialog);
        LinearLayout linearLayout = (LinearLayout)((LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_sound_settings_layout, null);
        fileSortDialog.setContentView(linearLayout);
        speed_tv = fileSortDialog.findViewById(R.id.speed_tv);
        volume_tv = fileSortDialog.findViewById(R.id.volume_tv);
        tone_tv = fileSortDialog.findViewById(R.id.tone_tv);
        speed_tv.setText(""+speed);
        volume_tv.setText(""+volume);
        tone_tv.setText(""+tone);
        final SeekBar speed_seekbar = fileSortDialog.findViewById(R.id.speed_seekbar);
        final SeekBar volume_seek = fileSortDialog.findViewById(R.id.volume_seek);
        final SeekBar tone_seek = fileSortDialog.findViewById(R.id.tone_seek);
        // Listeners are attached before setProgress, so setting the starting values also fills the
        // labels through onProgressChanged.
        volume_seek.setOnSeekBarChangeListener(this);
        tone_seek.setOnSeekBarChangeListener(this);
        speed_seekbar.setOnSeekBarChangeListener(this);
        speed_seekbar.setProgress(speed);
        volume_seek.setProgress(volume);
        tone_seek.setProgress(tone);
        //确定
        fileSortDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tone = tone_seek.getProgress();
                speed = speed_seekbar.getProgress();
                volume = volume_seek.getProgress();
                fileSortDialog.dismiss();
            }
        });
        //取消
        fileSortDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileSortDialog.dismiss();
            }
        });
        // Full-screen window with a transparent background. The back key and outside touches
        // cannot close it, so only OK or cancel do.
        Window dialogWindow = fileSortDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fileSortDialog.setCancelable(false);
        fileSortDialog.setCanceledOnTouchOutside(false);
        if (!fileSortDialog.isShowing()){
            fileSortDialog.show();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId()==R.id.speed_seekbar){
            speed_tv.setText(""+progress);
        }else if (seekBar.getId()==R.id.volume_seek){
            volume_tv.setText(""+progress);
        }else if (seekBar.getId()==R.id.tone_seek) {
            tone_tv.setText(""+progress);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    //输出格式
    private  void outputFormat(){
        final Dialog fileSortDialog = new Dialog(this, R.style.HelpDialog);
        LinearLayout linearLayout = (LinearLayout)((LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_output_format_layout, null);
        fileSortDialog.setContentView(linearLayout);
        RecyclerView rv_select_list = fileSortDialog.findViewById(R.id.rv_select_list);
        rv_select_list.setItemAnimator(null);
        final SelectAdapter mAdapter = new SelectAdapter(this);
        rv_select_list.setAdapter(mAdapter);
        mAdapter.setSingleSelect();
        List<String > formats = Arrays.asList("MP3","WAV","M4A");
        mAdapter.setData(formats);
        mAdapter.setSelect(FORMAT);//默认选中的格式
        //确定
        fileSortDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches the text of the selection map for each name, checking MP3, then WAV,
                // then M4A. Picking WAV, for example, gives FORMAT 1; a selection naming none of
                // them gives 3, which handle treats like M4A.
                HashMap<Integer, Object> selectedList = mAdapter.getSelectSet();
                if (selectedList.toString().contains("MP3")) {
                    FORMAT = 0;
                }else if (selectedList.toString().contains("WAV")) {
                    FORMAT = 1;
                }else if (selectedList.toString().contains("M4A")) {
                    FORMAT = 2;
                }else {
                    FORMAT = 3;
                }
                fileSortDialog.dismiss();
            }
        });
        //取消
        fileSortDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileSortDialog.dismiss();
            }
        });
        Window dialogWindow = fileSortDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fileSortDialog.setCancelable(false);
        fileSortDialog.setCanceledOnTouchOutside(false);
        if (!fileSortDialog.isShowing()){
            fileSortDialog.show();
        }
    }

    /**
     * Reports a visit for classify 12 with the given type and the stored user id. For type 2 the
     * reply rebuilds the synthesizer and starts synthesis, unless a non-VIP reply reports the
     * limit.
     */
    public void getVisit(final int type){
        Map<String, Object> map = new HashMap<>();
        map.put("classify",12);
        map.put("type",type);
        map.put("userId", SharedPreferenceHelper.getUerID(TextToSpeechActivity.this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(map),new Observer<VisitBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the convert button shows the loading dialog and waits on the reply.
                if (type == 2) {
                    dismissLoadingDialog();
                    showLoadFailMsg(e);
                }
            }

            @Override
            public void onNext(VisitBean bean) {
                // A type 1 reply needs no action.
                if (type==1){
                    return;
                }
                // initView stops before building the synthesizer when the auth check fails, so
                // there is nothing to convert with.
                if (synthesizer == null) {
                    dismissLoadingDialog();
                    ToastUtil.showTip("语音合成初始化失败");
                    return;
                }
                if (!MyApplication.IsVip){
                    // A non-VIP reply with isTimesLimit 1 shows the trial warning instead of
                    // converting.
                    if (bean.getIsTimesLimit()==1){
                        dismissLoadingDialog();
                        showWarningDialog(1);
                        return;
                    }
                    // Releases the old synthesizer and deletes and recreates the temp directory,
                    // then builds a new synthesizer whose FileSaveListener writes into that
                    // directory.
                    synthesizer.release();
                    FileUtils.deleteFile(FileUtils.createTmpDir(TextToSpeechActivity.this));
                    String path = FileUtils.createTmpDir(TextToSpeechActivity.this);
                    SpeechSynthesizerListener listener = new FileSaveListener(mainHandler, path);
                    InitConfig initConfig = getInitConfig(listener);
                    synthesizer = new MySyntherizer(TextToSpeechActivity.this, initConfig, mainHandler);
                    synthesizer.setStereoVolume(0,0);
                    List<Pair<String, String>> texts = new ArrayList<Pair<String, String>>();
                    // For non-VIP input both branches pass the text's own length as the piece
                    // size; they differ only in logging each piece.
                    if (input_et2.getText().length()<60){
                        strings = SplitStringUtil.getStrList(input_et2.getText().toString(),input_et2.getText().toString().length());
                        for (int i=0;i<strings.size();i++){
                            // Ids a0, a1 and so on follow the piece order, which handle relies on
                            // to find the last piece.
                            texts.add(new Pair<String, String>(strings.get(i),"a"+i));
                            LogUtil.d("==--",strings.get(i));
                        }
                    }else{
                        strings = SplitStringUtil.getStrList(input_et2.getText().toString(),input_et2.getText().toString().length());
                        for (int i=0;i<strings.size();i++){
                            texts.add(new Pair<String, String>(strings.get(i),"a"+i));
                        }
                    }
                    synthesizer.batchSpeak(texts);
                }else{
                    synthesizer.release();
                    FileUtils.deleteFile(FileUtils.createTmpDir(TextToSpeechActivity.this));
                    String path = FileUtils.createTmpDir(TextToSpeechActivity.this);
                    SpeechSynthesizerListener listener = new FileSaveListener(mainHandler, path);
                    InitConfig initConfig = getInitConfig(listener);
                    synthesizer = new MySyntherizer(TextToSpeechActivity.this, initConfig, mainHandler);
                    synthesizer.setStereoVolume(0,0);
                    // VIP text of 60 characters or more is split with size 60. Shorter text passes
                    // its own length, so a 40-character text uses size 40.
                    int limitLength = 60;
                    List<Pair<String, String>> texts = new ArrayList<Pair<String, String>>();
                    if (input_et2.getText().length()<limitLength){
                        strings = SplitStringUtil.getStrList(input_et2.getText().toString(),input_et2.getText().toString().length());
                        for (int i=0;i<strings.size();i++){
                            texts.add(new Pair<String, String>(strings.get(i),"a"+i));
                            LogUtil.d("==--",strings.get(i));
                        }
                    }else{
                        strings = SplitStringUtil.getStrList(input_et2.getText().toString(),limitLength);
                        for (int i=0;i<strings.size();i++){
                            texts.add(new Pair<String, String>(strings.get(i),"a"+i));
                        }
                    }
                    // Starts synthesis. Each saved piece later arrives at handle as
                    // UTTERANCE_SAVED.
                    synthesizer.batchSpeak(texts);
                }
            }
        });
    }

    //温馨提示
    private void showWarningDialog(int istype) {
        final Dialog WarningDialog = new Dialog(this, R.style.HelpDialog);
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(linearLayout);
        TextView warning_tv = WarningDialog.findViewById(R.id.warning_tv);
        TextView update_tv = WarningDialog.findViewById(R.id.update_tv);
        // The cast requires update_tv's background to be a GradientDrawable, or it throws
        // ClassCastException. Fill and 1-pixel stroke get the same color.
        GradientDrawable myGrad = (GradientDrawable)update_tv.getBackground();
        myGrad.setColor(Color.parseColor("#14D396"));
        myGrad.setStroke(1, Color.parseColor("#14D396"));
        if (istype==1){
            warning_tv.setText("非会员可以免费试用三次，\n开通会员将解除使用限制~");
        }else {
            warning_tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }

        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TextToSpeechActivity.this,OpenMembersActivity.class);
                startActivity(intent);
            }
        });
        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningDialog.dismiss();
            }
        });
        Window dialogWindow = WarningDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // synthesizer stays null when the auth check in initView fails
        if (synthesizer != null) {
            synthesizer.release();
        }
        super.onDestroy();
        if (invitefriend != null && invitefriend.isShowing()) {
            invitefriend.dismiss();
        }
    }
}
