/*
 * Second step of audio merging: it lists the files picked on the previous screen for reordering,
 * then joins them into one WAV file after a visit report is accepted. The merge is a chain of
 * asynchronous FFmpeg runs, where each callback starts the next run. decodeAudio turns each file
 * in AudioMergingActivity.listBeans into PCM, encodeAudio turns each PCM into MP3, and concatAudio
 * joins the MP3s into fileName and opens MusicPlayActivity. The fields index and encode are the
 * positions of the two loops, and filePaths and mp3FilePaths collect their outputs. getVisit
 * resets all of these before the chain starts, so a merge must begin there.
 */
package com.talvaria.ui.tool;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.dreamfish.record.FileUtil;
import com.talvaria.R;
import com.talvaria.adapter.Merging2Adapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.MyApplication;
import com.talvaria.bean.HomeBean;
import com.talvaria.bean.VisitBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.netdata.httpdata.HttpData;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.util.FileUtils;
import com.talvaria.util.LogUtil;
import com.talvaria.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * The back button asks before leaving, and confirming deletes the current output path.
 */
public class AudioMerging2Activity extends BaseActivity {

    @BindView(R.id.file_list)
    RecyclerView file_list;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.title_iv_right)
    ImageView title_iv_right;

    Merging2Adapter mergingAdapter;
    /**
     * Assigned in initData and cleared in onDestroy only while it still refers to this instance.
     */
    static AudioMerging2Activity audioMerging2Activity;
    /**
     * PCM paths in decode order; encodeAudio reads them by the encode position.
     */
    List<String> filePaths = new ArrayList<>();
    /**
     * MP3 paths in encode order; concatAudio joins them in this order.
     */
    List<String> mp3FilePaths = new ArrayList<>();
    /**
     * Position in AudioMergingActivity.listBeans of the file being decoded, and the number in its
     * PCM name, e.g. 2 gives target2.pcm.
     */
    int index = 0;
    /**
     * Position in filePaths of the PCM being encoded, and the number in its MP3 name.
     */
    int encode = 0;
    /**
     * Set in initData and anew at each merge; the delete-on-back acts on the latest merge's path.
     */
    String fileName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_merging2;
    }

    @Override
    protected void initData() {
        audioMerging2Activity = this;
        title_tv_title.setText("选择音频");
        title_iv_right.setImageResource(R.mipmap.ic_audition);
        mergingAdapter = new Merging2Adapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        file_list.setAdapter(mergingAdapter);
        file_list.setLayoutManager(linearLayoutManager);

        // The adapter starts with the selection the first screen left in its static list.
        mergingAdapter.notifyAdapter(AudioMergingActivity.listBeans, false);
        mergingAdapter.setOnItemClickListener(new Merging2Adapter.OnItemClickListener() {
            @Override
            public void onItemTopClickListener(int postion, List<HomeBean.UserFileListBean> listBeans) {
                // Position 0 has nothing above it, so "up" does nothing there; for [A, B, C] and
                // position 2 the list becomes [A, C, B].
                if (postion != 0) {
                    Collections.swap(listBeans, postion, postion - 1);
                    mergingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemEndClickListener(int postion, List<HomeBean.UserFileListBean> listBeans) {
                // The last item has nothing below it; for [A, B, C] and position 0 the list
                // becomes [B, A, C].
                if (postion != listBeans.size() - 1) {
                    Collections.swap(listBeans, postion, postion + 1);
                    mergingAdapter.notifyDataSetChanged();
                }
            }
        });

        // The name is made here so that its parent directory can be created up front; later names
        // from newFileName share that directory.
        fileName = newFileName();

        File fileDir = new File(fileName).getParentFile();
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Type 1 only reports the visit, because onNext returns early for it and no merge starts.
        getVisit(1);
    }

    @OnClick({R.id.title_layout_back, R.id.title_layout_right, R.id.start_generating})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                showExitDialog();
                break;
            case R.id.title_layout_right:
                getVisit(2);
                break;
            // The header's right button and this button take the same path: a type 2 visit that
            // may start a merge.
            case R.id.start_generating:
                getVisit(2);
                break;
        }
    }


    /**
     * The millisecond timestamp gives each merge its own output name.
     */
    private String newFileName() {
        // The result is the external storage path, then FileUtil.AUDIO_WAV_BASEPATH, then a fixed
        // prefix, the current milliseconds and ".wav".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + FileUtil.AUDIO_WAV_BASEPATH + "合并_" + System.currentTimeMillis() + ".wav";
    }

    // Decodes each selected file to PCM in turn, then starts re-encoding
    private void decodeAudio() {
        // The cache file names repeat for each merge, so a new run overwrites the PCM files of the
        // last one.
        final String targetPath = getExternalCacheDir() + File.separator + "target" + index + ".pcm";
        // Spaces in the source path become %20 before the command is built, as concatAudio also
        // does for its inputs.
        String cmdLine = FFmpegUtils.decodeAudio(AudioMergingActivity.listBeans.get(index).getFilePath().replaceAll(" ", "%20"), targetPath, 16000, 1);

        FFmpegCommand.runAsync(cmdLine, new CommonCallBack() {
            @Override
            public void onStart() {
                LogUtil.d("==--", "ok");
            }

            @Override
            public void onComplete() {
                LogUtil.d("==--", "解码完成ok" + index);
                // The last PCM is recorded before encoding starts, otherwise the loop moves on;
                // with three files, decodes run for 0, 1 and 2, and at 2 (2 >= 3 - 1) encoding
                // begins.
                if (index >= AudioMergingActivity.listBeans.size() - 1) {
                    filePaths.add(targetPath);
                    encodeAudio();
                } else {
                    index++;
                    filePaths.add(targetPath);
                    decodeAudio();
                }
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.d("==--", progress + "");
            }

            @Override
            public void onError(Throwable err) {
                mergeFailed(err);
            }
        });
    }

    // Encodes each decoded PCM file to MP3 in turn, then concatenates them
    private void encodeAudio() {
        final String targetPath = getExternalCacheDir() + File.separator + "target" + encode + ".mp3";
        // Encoding passes the same 16000 and 1 as decoding, so each PCM is read with the settings
        // it was written with.
        String cmdLine = FFmpegUtils.encodeAudio(filePaths.get(encode), targetPath, 16000, 1);
        FFmpegCommand.runAsync(cmdLine, new CommonCallBack() {
            @Override
            public void onStart() {
                LogUtil.d("==--", "ok");
            }

            @Override
            public void onComplete() {
                LogUtil.d("==--", "编码完成ok1" + encode);
                // filePaths holds one entry per decoded file by now, so this loop runs as many
                // times as the decode loop did.
                if (encode >= filePaths.size() - 1) {
                    mp3FilePaths.add(targetPath);
                    concatAudio(fileName);
                } else {
                    encode++;
                    mp3FilePaths.add(targetPath);
                    encodeAudio();
                }
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.d("==--", progress + "");
            }

            @Override
            public void onError(Throwable err) {
                mergeFailed(err);
            }
        });
    }


    /**
     * The loading dialog stays up until this last step completes or a step fails. The player then
     * gets the bare file name and the full path.
     */
    private void concatAudio(final String fileName) {
        List<String> escapedPaths = new ArrayList<>();
        // The MP3 paths are under the app's cache directory; any spaces in them are written as
        // %20, the same way decodeAudio writes its source path.
        for (String f : mp3FilePaths) {
            escapedPaths.add(f.replaceAll(" ", "%20"));
        }
        String cmdLine = FFmpegUtils.concatAudio(escapedPaths, fileName);
        FFmpegCommand.runAsync(cmdLine, new CommonCallBack() {
            @Override
            public void onComplete() {
                dismissLoadingDialog();
                Intent intent = new Intent(AudioMerging2Activity.this, MusicPlayActivity.class);
                // MusicPlayActivity gets the bare name as "name" and the full path as "fileName".
                intent.putExtra("name", FileUtils.getFileName(fileName));
                intent.putExtra("fileName", fileName);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable err) {
                mergeFailed(err);
            }
        });
    }

    /**
     * A decode, encode or concat step failed: the chain stops there, the loading dialog closes and
     * the user is told.
     */
    private void mergeFailed(Throwable err) {
        LogUtil.d("==--", "" + err.getLocalizedMessage());
        dismissLoadingDialog();
        ToastUtil.showTip("合并失败");
    }


    private void showExitDialog() {
        Dialog WarningDialog;
        WarningDialog = new Dialog(this, R.style.HelpDialog);
        WarningDialog.setContentView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ui_dialog, null));
        // Cancel only closes the dialog and keeps the merged file and the screen.
        WarningDialog.findViewById(R.id.tv_ui_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningDialog.dismiss();
            }
        });

        WarningDialog.findViewById(R.id.tv_ui_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is deleted before finish, so leaving by confirm keeps no output of this
                // screen.
                FileUtils.deleteFile(fileName);
                WarningDialog.dismiss();
                finish();
            }
        });


        Window window = WarningDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        //将属性设置给窗口
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both flags off, only the two buttons close the dialog; neither the back key nor a
        // touch outside does.
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }
    }


    /**
     * Reports a visit with classify 13 and the given type. For type 2, a non-VIP user whose
     * isTimesLimit is 1 gets the membership dialog; anyone else starts the merge. A failed type 2
     * request starts nothing and shows its error.
     */
    public void getVisit(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("classify", 13);
        map.put("type", type);
        // The user id comes from saved preferences.
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(map), new Observer<VisitBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed type 1 report is silent; only the type 2 report that would start a
                // merge shows its error.
                if (type == 2) {
                    showLoadFailMsg(e);
                }
            }

            @Override
            public void onNext(VisitBean visitBean) {
                if (type == 1) {
                    return;
                }
                // Each merge starts over: first file, empty path lists and its own output name.
                index = 0;
                encode = 0;
                filePaths.clear();
                mp3FilePaths.clear();
                fileName = newFileName();
                // A VIP user skips the limit check and always starts the merge after a successful
                // report.
                if (!MyApplication.IsVip) {
                    // isTimesLimit of 1 blocks the merge and shows the trial-limit dialog instead,
                    // with nothing started.
                    if (visitBean.getIsTimesLimit() == 1) {
                        showWarningDialog(1);
                    } else {
                        showLoadingDialog();
                        // decodeAudio only builds a command and hands it to
                        // FFmpegCommand.runAsync, so the message to mHandler follows right after
                        // that call returns, not when the merge ends.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                decodeAudio();
                                Message message = new Message();
                                message.what = 2;
                                mHandler.sendMessage(message);
                            }
                        };
                        new Thread(runnable).start(); //启动子线程
                    }

                } else {
                    showLoadingDialog();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            decodeAudio();
                            Message message = new Message();
                            message.what = 2;
                            mHandler.sendMessage(message);
                        }
                    };
                    new Thread(runnable).start(); //启动子线程
                }
            }
        });
    }


    /**
     * Type 1 shows the trial-use limit text, and every other type shows a recording-length text;
     * this screen only passes 1.
     */
    private void showWarningDialog(int type) {
        Dialog WarningDialog;
        WarningDialog = new Dialog(this, R.style.HelpDialog);
        WarningDialog.setContentView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_warning_layout, null));

        TextView warning_tv = WarningDialog.findViewById(R.id.warning_tv);
        TextView update_tv = WarningDialog.findViewById(R.id.update_tv);
        // The button's background must be a GradientDrawable for this cast; its fill and 1-pixel
        // stroke get the same color.
        GradientDrawable myGrad = (GradientDrawable) update_tv.getBackground();
        myGrad.setColor(Color.parseColor("#14D396"));
        myGrad.setStroke(1, Color.parseColor("#14D396"));
        if (type == 1) {
            warning_tv.setText("非会员可以免费试用三次，\n开通会员将解除使用限制~");
        } else {
            warning_tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }

        // Opening the membership screen leaves this dialog showing; only update_tip closes it.
        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AudioMerging2Activity.this, OpenMembersActivity.class);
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
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗口
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // As in the exit dialog, the dialog closes only through its own buttons.
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }
    }

    /**
     * Both message codes are ignored, so the worker thread's message has no visible effect.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // MusicPlayActivity finishes this screen through the static field; a destroyed one is let go.
        if (audioMerging2Activity == this) {
            audioMerging2Activity = null;
        }
        super.onDestroy();
    }
}
