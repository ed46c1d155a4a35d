/*
 * Records from the microphone as 16 kHz, 16-bit mono PCM and, when stopped, registers the result
 * as a WAV file and opens its details. A tap starts recording, after asking for the microphone
 * permission if needed, and a second tap stops it. startRecord hands a reader thread the
 * AudioRecord, and the volatile recorder field serves both as the "recording" flag and as the stop
 * signal: clearing it ends the thread's loop. The thread then converts the PCM to WAV, works out
 * the length, deletes the PCM and sends the file to the server. A once-per-second tick updates the
 * timer and, for limited users, stops at three minutes and shows an upgrade dialog.
 */
package com.talvaria.ui.tool;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.dreamfish.record.PcmToWav;
import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.BaseView;
import com.talvaria.base.MyApplication;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.ToolBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.tool.present.ToolPresent;
import com.talvaria.netdata.httpdata.HttpData;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.util.DateUtil;
import com.talvaria.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 录音：16 kHz 单声道 PCM，停止后转成 WAV 存入文件库并打开文件详情；非会员最多录三分钟
 */
public class RecorderActivity extends BaseActivity implements BaseView<ToolBean>, View.OnClickListener {

    /**
     * At 16000 samples a second and 2 bytes a sample, one second of mono audio is 32000 bytes,
     * which is how the length is worked out from the PCM size.
     */
    private static final int SAMPLE_RATE = 16000;
    /**
     * The cap for limited users, compared in milliseconds as 180 * 1000 = 180000.
     */
    private static final int LIMIT_SECONDS = 180;
    private TextView timeTv, startTv;
    /**
     * Starts from the app-wide VIP flag and is replaced by the server's answer in newDatas once
     * that arrives.
     */
    private boolean limited = !MyApplication.IsVip;
    /**
     * Non-null only while recording. It is volatile so that the reader thread sees stopRecord's
     * null and leaves its loop.
     */
    private volatile AudioRecord recorder;
    private long startTime;
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Measured with uptimeMillis against startTime, so the timer does not depend on
            // changes to the wall clock.
            long elapsed = SystemClock.uptimeMillis() - startTime;
            timeTv.setText(DateUtil.getTime((int) elapsed));
            // Limited users are stopped at 180000 ms. The dialog is shown after stopRecord, so the
            // tick is no longer rescheduled.
            if (limited && elapsed >= LIMIT_SECONDS * 1000) {
                stopRecord();
                showWarningDialog();
            } else {
                // Schedules the next tick for the next whole second: with 1030 ms elapsed the
                // delay is 1000 - 30 = 970 ms, so the timer does not drift later with each tick.
                handler.postDelayed(this, 1000 - elapsed % 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recorder;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("录音");
        timeTv = findViewById(R.id.recorder_time);
        startTv = findViewById(R.id.recorder_start);
        startTv.setOnClickListener(this);
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        new ToolPresent(this).getTool(ParamUtil.getParam(map));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_layout_back) {
            finish();
        } else if (recorder != null) {
            stopRecord();
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        } else {
            // Recording begins only after the grant arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any grant result starts recording, whatever the request code; an empty or denied result
        // only shows a toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        } else {
            ToastUtil.showTip("没有录音权限");
        }
    }

    /**
     * 读取线程把 PCM 写到缓存；停止后由它转成 WAV
     */
    private void startRecord() {
        // The read buffer uses the platform's minimum size for this format, and each read asks for
        // at most that many bytes.
        final int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        final String name = "录音_" + System.currentTimeMillis();
        final File pcm = new File(getExternalCacheDir(), name + ".pcm");
        // Recording starts, and recorder is set, before the thread starts, so the thread's loop
        // condition is already true on its first check.
        audioRecord.startRecording();
        recorder = audioRecord;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[size];
                try (FileOutputStream out = new FileOutputStream(pcm)) {
                    // Compares against this thread's own AudioRecord, so a null, or a newer
                    // recorder from a later start, ends this loop.
                    while (recorder == audioRecord) {
                        int read = audioRecord.read(buffer, 0, size);
                        if (read > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Stop and release happen on the reader thread after its last read, so the thread
                // never reads from a released recorder.
                audioRecord.stop();
                audioRecord.release();
                String wav = com.dreamfish.record.FileUtil.getWavFileAbsolutePath(name);
                boolean saved = PcmToWav.mergePCMFilesToWAVFile(Collections.singletonList(pcm.getAbsolutePath()), wav);
                // Length in milliseconds from the PCM byte count: 320000 bytes * 1000 / 32000 =
                // 10000 ms. The PCM size is read here, before the PCM is deleted on the next line.
                int duration = (int) (pcm.length() * 1000 / (SAMPLE_RATE * 2));
                pcm.delete();
                if (saved) {
                    // Runs on the reader thread; the details screen opens only from the server's
                    // onNext.
                    getAddFile(wav, duration);
                } else {
                    ToastUtil.showTip("保存失败");
                }
            }
        }).start();
        // The timer's zero point is taken after the reader thread is started, and the first tick
        // comes one second later.
        startTime = SystemClock.uptimeMillis();
        timeTv.setText(DateUtil.getTime(0));
        startTv.setText("停止录音");
        handler.postDelayed(tick, 1000);
    }

    private void stopRecord() {
        // Clearing the field is the whole stop signal; the reader thread does the rest, from
        // stopping the recorder to saving the file.
        recorder = null;
        handler.removeCallbacks(tick);
        startTv.setText("开始录音");
    }

    private void getAddFile(String path, int duration) {
        HttpData.getInstance().getFile(ParamUtil.addFile(this, path, duration, "", 1), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showTip(e.getMessage());
            }

            @Override
            public void onNext(BaseBean bean) {
                Intent intent = new Intent(RecorderActivity.this, FileDetailsActivity.class);
                intent.putExtra("fileId", bean.getFileId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void newDatas(ToolBean bean) {
        // Only a non-VIP user with the times-limit flag set to 1 is capped; any other answer lifts
        // the cap for this screen.
        limited = bean.getIsVip() != 1 && bean.getIsTimesLimit() == 1;
    }

    private void showWarningDialog() {
        final Dialog dialog = new Dialog(this, R.style.HelpDialog);
        dialog.setContentView(R.layout.dialog_warning_layout);
        ((TextView) dialog.findViewById(R.id.warning_tv)).setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        dialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RecorderActivity.this, OpenMembersActivity.class));
            }
        });
        dialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed with back or an outside tap; only the update_tip view
        // closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Clears the recorder so that the reader thread's loop ends if the screen closes during a
        // recording, and stops the tick from reaching views that are gone.
        recorder = null;
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
