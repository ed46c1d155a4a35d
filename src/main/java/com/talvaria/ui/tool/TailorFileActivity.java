/*
 * Shows one recorded audio file with a two-thumb range bar, playback controls, a speed picker and
 * a speaker toggle, and cuts the chosen span into a new file. The file arrives as JSON in the
 * "json" extra and is parsed into bean, whose path feeds the player, the duration labels and the
 * cut. Pressing the cut button runs a chain: getVisit asks the server about usage limits, then
 * either the warning dialog or the rename dialog opens. Confirming a name calls cutAudio, which
 * runs FFmpeg, then getAddFile registers the new file through FilePresent, and newDatas closes the
 * screen. startTime and endTime, set only by the range listener, are shared by the cut, exit and
 * validation logic.
 */
package com.talvaria.ui.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.talvaria.R;
import com.talvaria.adapter.DialogAdapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.BaseView;
import com.talvaria.base.MyApplication;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.FileBean;
import com.talvaria.bean.VisitBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.file.present.FilePresent;
import com.talvaria.netdata.httpdata.HttpData;
import com.talvaria.player.MediaPlayerHolder;
import com.talvaria.player.PlaybackInfoListener;
import com.talvaria.translate.PromptDialog;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.util.DateUtil;
import com.talvaria.util.FileUtils;
import com.talvaria.util.LogUtil;
import com.talvaria.util.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * The activity is handed to FilePresent as its BaseView, so the presenter reports back through
 * newDatas and the other BaseView callbacks below.
 */
public class TailorFileActivity extends BaseActivity implements BaseView<BaseBean> {


    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.file_name)
    TextView file_name;
    @BindView(R.id.voice_state_time_tv)
    TextView voice_state_time_tv;
    @BindView(R.id.voice_end_time_tv)
    TextView voice_end_time_tv;
    @BindView(R.id.sb_range_1)
    RangeSeekBar rangeSeekBar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.voice_bt)
    ImageView voice_bt;
    @BindView(R.id.voice_speed)
    TextView voice_speed;
    @BindView(R.id.loudspeaking_iv)
    ImageView loudspeaking_iv;


    /**
     * Left and right thumb positions in the same unit as the duration from FileUtils
     * (milliseconds, judging by the one-hour test in initData). Both stay 0 until the range
     * listener fires.
     */
    private float startTime;
    private float endTime;

    /**
     * Progress dialog for the FFmpeg cut. It is built once on the first cut press and reused, and
     * cutAudio's callbacks show, update and dismiss it.
     */
    private PromptDialog mErrorDialog;
    private String json;
    FileBean.FileListBean bean;
    private boolean isSpeakerOpen = false;
    private AudioManager audioManager;
    /**
     * Music volume saved by OpenSpeaker so that CloseSpeaker can restore it. It is static, so it
     * is shared by every instance of this screen.
     */
    private static int currVolume;
    /**
     * Last chosen playback speed, reapplied after every play() because the speed picker may have
     * been used while playback was paused.
     */
    private float Speed = 1.0f;
    MediaPlayerHolder mediaPlayerHolder;
    FilePresent filePresent;
    /**
     * Latest state from the player listener. 0 is playing, 1 to 4 allow starting, and any other
     * value makes the play button report that audio is still loading.
     */
    int PlayState;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tailor_file;
    }

    @Override
    protected void initData() {
        rangeSeekBar.getLeftSeekBar().setThumbDrawableId(R.mipmap.hp_a);
        rangeSeekBar.getRightSeekBar().setThumbDrawableId(R.mipmap.hp_b);
        filePresent = new FilePresent(this);
        mTitle.setText("裁剪");
        json = getIntent().getStringExtra("json");
        // bean is used unconditionally from here on, for the name label, the duration, the player
        // source and the cut paths.
        bean = JSON.parseObject(json, FileBean.FileListBean.class);
        if (null != json) {
            file_name.setText(bean.getFileName());
        }
        String filePlayTimeString = FileUtils.getFilePlayTimeString(this, new File(bean.getFilePath()));
        // Duration drives the seek bar range, the progress bar max and the label format. For
        // example, 5,400,000 ms is over 3,600,000, so the start label uses the hour form
        // "00:00:00".
        int filePlayTime = FileUtils.getFilePlayTime(this, new File(bean.getFilePath()));
        if (filePlayTime < 3600 * 1000) {
            voice_state_time_tv.setText("00:00");
        } else {
            voice_state_time_tv.setText("00:00:00");
        }

        voice_end_time_tv.setText(filePlayTimeString);
        // The range and both thumbs span the whole file, so by default the selection is the entire
        // recording.
        rangeSeekBar.setRange(0, filePlayTime);
        rangeSeekBar.setProgress(0, filePlayTime);

        progressBar.setMax(filePlayTime);

        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The right label is updated through post while the left one is set directly, so
                // the right label can change one UI frame later than the left.
                voice_end_time_tv.post(new Runnable() {
                    @Override
                    public void run() {
                        voice_end_time_tv.setText(DateUtil.getTime((int) rightValue));
                    }
                });
                voice_state_time_tv.setText(DateUtil.getTime((int) leftValue));
                LogUtil.d("==--", leftValue + "右" + rightValue);
                // Only user moves of the range bar, or any other event that fires this listener,
                // give startTime and endTime values. The cut button and the exit check rely on
                // them.
                startTime = leftValue;
                endTime = rightValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // Set up the media player
        mediaPlayerHolder = new MediaPlayerHolder();

        // The media is loaded before the listener is attached, so any callback the holder fires
        // during loading happens before the listener is attached.
        mediaPlayerHolder.loadMedia(bean.getFilePath());
        // Set up the user interface
        mediaPlayerHolder.setmPlaybackInfoListener(new PlaybackInfoListener() {
            @Override
            public void onTotalDuration(final int position) {
                LogUtil.d("==--", position + "");
                // Duration reported by the player replaces the label set from FileUtils, but the
                // seek bar range keeps the FileUtils value.
                voice_end_time_tv.setText(DateUtil.getTime(position));
            }

            @Override
            public void onPositionChanged(final int position) {
                // Both updates are posted, so they run on the UI thread whichever thread reports
                // the position.
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(position);
                    }
                });
                voice_state_time_tv.post(new Runnable() {
                    @Override
                    public void run() {
                        voice_state_time_tv.setText(DateUtil.getTime(position));
                    }
                });

            }

            @Override
            public void onStateChanged(int state) {
                // Stored for OnClick, which decides between play, pause, seek and the loading
                // toast from this value.
                PlayState = state;
            }

            @Override
            public void onPlaybackCompleted() {
                // Resets the bar and the button icon so that the next press of voice_bt starts
                // playback again.
                progressBar.setProgress(0);
                voice_bt.setImageResource(R.mipmap.vocie_begin);
            }
        });

        // Needed by OpenSpeaker. CloseSpeaker checks it for null because it is only set once
        // initData has run.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @OnClick({R.id.backWard, R.id.loudspeaking_iv, R.id.forWard, R.id.voice_speed, R.id.voice_bt, R.id.tailor_tv, R.id.tailor_cancel, R.id.title_layout_back})
    void OnClick(View view) {

        // One handler serves every button in the annotation. Each case below guards on its own
        // state.
        switch (view.getId()) {
            case R.id.backWard:
                // Seeking is allowed only while playing (state 0). Presses in other states do
                // nothing.
                if (PlayState == 0) {
                    mediaPlayerHolder.backWard();
                }
                break;
            case R.id.loudspeaking_iv:
                // The flag flips first, so it always matches the icon set by OpenSpeaker or
                // CloseSpeaker, even if the audio calls fail.
                isSpeakerOpen = !isSpeakerOpen;
                if (isSpeakerOpen) {
                    OpenSpeaker();
                } else {
                    CloseSpeaker();
                }
                break;
            case R.id.forWard:
                if (PlayState == 0) {
                    mediaPlayerHolder.forWard();
                }
                break;
            case R.id.voice_speed:
                // The label order must match the Position branches in showSpeedDialog: index 0 is
                // 0.5x and index 5 is 2x.
                List<String> list = new ArrayList<>();
                list.add("0.5x");
                list.add("0.75x");
                list.add("1x");
                list.add("1.25x");
                list.add("1.5x");
                list.add("2x");
                showSpeedDialog(list, 2);
                break;
            case R.id.voice_bt:
                // state 0 means playing; 1 to 4 are the states from which playback can start
                if (PlayState == 4 || PlayState == 1 ||
                        PlayState == 3 || PlayState == 2) {

                    // play() comes before setPlayerSpeed so that the stored Speed applies to the
                    // started playback.
                    voice_bt.setImageResource(R.mipmap.voice_stop);
                    mediaPlayerHolder.play();
                    mediaPlayerHolder.setPlayerSpeed(Speed);
                } else if (PlayState == 0) {
                    voice_bt.setImageResource(R.mipmap.vocie_begin);
                    mediaPlayerHolder.pause();
                } else {
                    ToastUtil.showTip("音频加载中");
                }
                break;
            // Back and cancel ask for confirmation only when both thumbs have nonzero positions.
            // If either is still 0 (for example the left thumb at the start), the screen closes at
            // once.
            case R.id.title_layout_back:
            case R.id.tailor_cancel:

                if (0 != startTime && 0 != endTime)
                    showExitDialog();
                else {
                    finish();
                }

                break;
            case R.id.tailor_tv:
                // Equal thumbs mean an empty span, so nothing is cut. This includes the case where
                // the range was never moved and both fields are still 0.
                if (startTime - endTime == 0) {
                    ToastUtil.showTip("请选择裁剪时间");
                    return;
                }

                if (mErrorDialog == null) {
                    mErrorDialog = PromptDialog.newInstance("进度", "音频剪辑", "", "停止");
                    mErrorDialog.setHasNegativeButton(false);
                    // The stop button clears the progress and cancels the running FFmpeg command.
                    // cutAudio's onError or onComplete then handles the dismissal.
                    mErrorDialog.setOnPromptListener(new PromptDialog.OnPromptListener() {
                        @Override
                        public void onPrompt(boolean left) {
                            mErrorDialog.setContent(0);
                            FFmpegCommand.cancel();
                        }
                    });
                }
                // Type 2 marks this request as the cut action. Only this type makes the server
                // reply open the rename or warning dialog.
                getVisit(2);
                break;
        }
    }

    private void showExitDialog() {
        // The dialog is shown before its content is replaced, because the window's views are only
        // searched after setContentView on the shown window.
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();

        if (builder.getWindow() == null) {
            return;
        }
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView message = builder.findViewById(R.id.tv_msg);
        TextView btnCancel = builder.findViewById(R.id.btn_cancle);
        TextView btnSure = builder.findViewById(R.id.btn_sure);
        TextView tvName = builder.findViewById(R.id.tv_name);
        // If the custom layout lacks a view, the dialog stays visible with no buttons wired.
        if (message == null || btnCancel == null || btnSure == null) {
            return;
        }

        btnCancel.setTextColor(Color.parseColor("#989898"));
        btnSure.setTextColor(Color.parseColor("#0E8760"));

        // btnCancel only closes the dialog; btnSure leaves the screen.
        GradientDrawable Cancel = (GradientDrawable) btnCancel.getBackground();
        // The backgrounds are cast to GradientDrawable, so the pop_user buttons must use shape
        // drawables, or these casts throw ClassCastException.
        Cancel.setColor(Color.parseColor("#E7E7E7"));
        Cancel.setStroke(1, Color.parseColor("#E7E7E7"));

        GradientDrawable Sure = (GradientDrawable) btnSure.getBackground();
        Sure.setColor(Color.parseColor("#14D396"));
        Sure.setStroke(1, Color.parseColor("#14D396"));
        tvName.setText("提醒");
        message.setText("您正在剪辑音频中,现在退出\n编辑吗？");
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // finish() comes before dismiss(). Both run in the same click, so the dialog
                // closes along with the activity.
                finish();
                builder.dismiss();
            }
        });
    }

    private void showRenameDialog() {


        // Full-screen, non-cancelable dialog for naming the cut file, prefilled from the source
        // name.
        Dialog dialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.pop_renamer, null);
        dialog.setContentView(layout);
        final EditText FileName = dialog.findViewById(R.id.file_search_et);

        TextView btnCancel = dialog.findViewById(R.id.btn_cancle);
        btnCancel.setTextColor(Color.parseColor("#FF989898"));
        TextView btnSure = dialog.findViewById(R.id.btn_sure);
        btnSure.setTextColor(Color.parseColor("#0E8760"));

        GradientDrawable Sure = (GradientDrawable) btnSure.getBackground();
        Sure.setColor(Color.parseColor("#14D396"));
        Sure.setStroke(1, Color.parseColor("#14D396"));


        File file = new File(bean.getFilePath());
        // Directory part including the trailing slash. For "/a/b/talk.mp3" it gives "/a/b/", so
        // cutAudio can append the name and extension directly.
        final String dirPath = bean.getFilePath().substring(0, bean.getFilePath().lastIndexOf("/") + 1);

        // Base name and extension split at the last dot. "talk.mp3" gives s = "talk" and end =
        // ".mp3", and the field starts as "talk(1)".
        final String s = file.getName().substring(0, file.getName().lastIndexOf("."));
        final String end = file.getName().substring((file.getName().lastIndexOf(".")));
        FileName.setText(s + "(1)");
        GradientDrawable Cancel = (GradientDrawable) btnCancel.getBackground();
        Cancel.setColor(Color.parseColor("#FFE7E7E7"));
        Cancel.setStroke(1, Color.parseColor("#FFE7E7E7"));
        dialog.findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileName.setText("");
            }
        });
        dialog.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(FileName.getText().toString())) {
                    ToastUtil.showTip("文件名不能为空");
                    return;
                }
                // Only an exact match with the source base name is refused. Any other name that
                // already exists in the directory is overwritten by cutAudio.
                if (FileName.getText().toString().equals(s)) {
                    ToastUtil.showTip("文件名不能重复");
                    return;
                }
                dialog.dismiss();
                // The extension from the source is reused, so the cut keeps the original container
                // type.
                cutAudio(dirPath, FileName.getText().toString(), end);
            }
        });


        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(params);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel and outside-touch off, the dialog closes only through its own buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void cutAudio(String dirPath, String fileName, String end) {

        // Target path in the source's directory, for example "/a/b/" + "talk(1)" + ".mp3".
        final String desPath = dirPath + fileName + end;

        // A file already at the target is deleted first, so FFmpeg writes a fresh output.
        if (FileUtil.fileIsExists(desPath)) {
            FileUtil.deleteSingleFile(desPath);
        }
        // Spaces in both paths are replaced with "%20" before they go into the FFmpeg command
        // built by cutAudios.
        String sourceUrl = bean.getFilePath().replaceAll(" ", "%20");
        // The pattern "#" formats to a whole number with DecimalFormat's default half-even
        // rounding.
        DecimalFormat decimalFormat2 = new DecimalFormat("#");
        // Seconds are rounded separately, then subtracted. For startTime 12400 and endTime 45600
        // this gives 12 and 46, so the cut starts at 12 s and lasts 34 s.
        int divide = Integer.parseInt(decimalFormat2.format(endTime / 1000)) - Integer.parseInt(decimalFormat2.format(startTime / 1000));
        FFmpegCommand.runAsync(FFmpegUtils.cutAudios(sourceUrl, Integer.parseInt(decimalFormat2.format(startTime / 1000)), divide, desPath.replaceAll(" ", "%20")), new CommonCallBack() {
            @Override
            public void onStart() {
                // The progress dialog opens only when FFmpeg reports start. It relies on
                // mErrorDialog having been created in the tailor_tv case.
                mErrorDialog.show(getSupportFragmentManager(), "Dialog");
            }

            @Override
            public void onComplete() {
                // The progress resets before dismissal, so the reused dialog starts at 0 on the
                // next cut.
                mErrorDialog.setContent(0);
                mErrorDialog.dismissAllowingStateLoss();
                // Only a successful cut is registered with the server. On error the output is
                // neither registered nor removed here.
                getAddFile(desPath);
            }

            @Override
            public void onProgress(int progress) {
                mErrorDialog.setContent(progress);
            }

            @Override
            public void onError(Throwable err) {
                mErrorDialog.setContent(0);
                mErrorDialog.dismissAllowingStateLoss();
                ToastUtil.showTip("裁剪失败");
            }
        });


    }

    @Override
    public void newDatas(BaseBean beans) {
        // Shown after FilePresent's request succeeds. The screen then closes after a 1000 ms delay
        // so the toast can be seen.
        ToastUtil.showTip("裁剪完成，保存成功");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //execute the task
                finish();
            }
        }, 1000);
    }

    @Override
    public void showLoadFailMsg(Throwable e) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }


    private void getAddFile(String path) {

        // The duration here comes from FileUtil, a different helper from the FileUtils used in
        // initData.
        int filePlayTime = FileUtil.getFilePlayTime(this, new File(path));
        Map<String, Object> params = new HashMap<>();
        // The text fields are sent empty. Type 5 labels the new entry, and the user ID is read
        // from shared preferences.
        params.put("chinese", "");
        params.put("duration", filePlayTime);
        params.put("english", "");
        params.put("fileName", FileUtil.getFileNameWithSuffix(path));
        params.put("filePath", path);
        try {

            // The size is optional. If measuring or converting throws, the request still goes out
            // without "fileSize".
            params.put("fileSize", FileUtil.byteToMB(FileUtil.getFileSize(new File(path))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent together with the other keys as one parameter map built by ParamUtil.
        params.put("type", 5);
        params.put("userId", SharedPreferenceHelper.getUerID(this));
        filePresent.getFile(ParamUtil.getParam(params));
    }

    /**
     * Full-screen list dialog of speed labels. Picking one sets the player and Speed and closes
     * the dialog. The index argument is not read in the body.
     */
    private void showSpeedDialog(List<String> list, final int index) {
        Dialog dialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_file_derive_list_layout, null);
        dialog.setContentView(layout);

        DialogAdapter adapter = new DialogAdapter(this);

        RecyclerView itemRecyclerView = dialog.findViewById(R.id.dialog_rv);

        LinearLayoutManager Manager = new LinearLayoutManager(this);

        Manager.setOrientation(LinearLayoutManager.VERTICAL);
        itemRecyclerView.setAdapter(adapter);
        itemRecyclerView.setLayoutManager(Manager);

        adapter.loadData(list);

        /**
         * 播放速度选项点击事件
         */
        adapter.setOnItemClickListener(new DialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int Position) {
                // Each position sets the same value in three places: the field used after play(),
                // the running player, and the button label.
                if (Position == 0) {
                    Speed = 0.5f;
                    mediaPlayerHolder.setPlayerSpeed(0.5f);
                    voice_speed.setText("0.5X");
                } else if (Position == 1) {
                    Speed = 0.75f;
                    mediaPlayerHolder.setPlayerSpeed(0.75f);
                    voice_speed.setText("0.75X");
                } else if (Position == 2) {
                    Speed = 1.0f;
                    mediaPlayerHolder.setPlayerSpeed(1.0f);
                    voice_speed.setText("1X");
                } else if (Position == 3) {
                    Speed = 1.25f;
                    mediaPlayerHolder.setPlayerSpeed(1.25f);
                    voice_speed.setText("1.25X");
                } else if (Position == 4) {
                    Speed = 1.5f;
                    mediaPlayerHolder.setPlayerSpeed(1.5f);
                    voice_speed.setText("1.5X");
                } else if (Position == 5) {
                    Speed = 2f;
                    mediaPlayerHolder.setPlayerSpeed(2f);
                    voice_speed.setText("2X");
                }
                dialog.dismiss();
            }
        });


        // Because the dialog cannot be cancelled by back or outside touch, this button is the only
        // way out without picking a speed.
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Same full-screen transparent setup as the other dialogs, so the layout draws its own
        // dimmed backdrop.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(params);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Routes playback to the loudspeaker at full music volume. The icon changes even if the audio
     * call fails. CloseSpeaker puts the mode back to normal.
     */
    public void OpenSpeaker() {
        try {
            // The volume is saved before the speaker branch, so currVolume holds the level from
            // the latest toggle even when the speaker was already on.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Volume is raised to the stream maximum only when the speaker was off. If it was
            // already on, the mode changes but the volume stays.
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        loudspeaking_iv.setImageResource(R.mipmap.voice_loudspeaking);

    }

    /**
     * Returns to normal mode and restores the saved music volume, but only if the speakerphone was
     * on. The receiver icon is set in every case.
     */
    public void CloseSpeaker() {
        try {
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    // Uses the static currVolume, which OpenSpeaker saved when the speaker was
                    // last switched on.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            currVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loudspeaking_iv.setImageResource(R.mipmap.telephone_receiver);
    }

    @Override
    protected void onDestroy() {
        // Leaving with the speaker on gives the device its audio mode and volume back.
        if (isSpeakerOpen) {
            // This runs before super.onDestroy(), while the activity and its views still exist, so
            // the icon update in CloseSpeaker is still valid.
            CloseSpeaker();
        }
        super.onDestroy();
        // The holder is released and set to null, so later player callbacks cannot reach a
        // released player through this field.
        if (mediaPlayerHolder != null) {
            mediaPlayerHolder.release();
            mediaPlayerHolder = null;
        }
    }


    // 获得访问得次数
    public void getVisit(final int type) {
        // Asks the server for visit data under classify 9. With type 2 the reply gates the cut:
        // VIP users and non-limited users get the rename dialog, others get the warning.
        Map<String, Object> params = new HashMap<>();
        params.put("classify", 9);
        params.put("type", type);
        params.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(params), new Observer<VisitBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures and replies for any other type are ignored, so only the cut flow
                // reacts.
                if (type == 2) {
                    ToastUtil.showTip(e.getMessage());
                }
            }

            @Override
            public void onNext(VisitBean bean) {
                if (type == 2) {
                    if (MyApplication.IsVip) {

                        showRenameDialog();
                    } else {
                        // An isTimesLimit of 1 means the non-VIP user has reached the limit, so
                        // warning type 1 (the cut-limit text) is shown instead of the rename
                        // dialog.
                        if (bean.getIsTimesLimit() == 1) {
                            showWarningDialog(1);
                        } else {
                            showRenameDialog();
                        }

                    }
                }
            }
        });
    }

    /**
     * Type 1 shows the cut-limit message and any other value shows the recording-limit message.
     * The upgrade button opens OpenMembersActivity without dismissing this dialog.
     */
    private void showWarningDialog(int type) {
        final Dialog WarningDialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(layout);

        TextView tv = WarningDialog.findViewById(R.id.warning_tv);
        if (type == 1) {
            tv.setText("非会员可以免费使用三次，\n开通会员将解除剪辑限制~");
        } else {
            tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }

        TextView updateTv = WarningDialog.findViewById(R.id.update_tv);
        GradientDrawable Sure = (GradientDrawable) updateTv.getBackground();
        Sure.setColor(Color.parseColor("#14D396"));
        Sure.setStroke(1, Color.parseColor("#14D396"));
        // The dialog stays open under the membership screen, so returning lands back on it until
        // the user closes it.
        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(TailorFileActivity.this, OpenMembersActivity.class);
                startActivity(intent);
            }
        });

        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WarningDialog.dismiss();
            }
        });
        Window dialogWindow = WarningDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        // The dialog is new in each call, so this check always passes and every call shows its own
        // dialog.
        if (!WarningDialog.isShowing())
            WarningDialog.show();
    }
}
