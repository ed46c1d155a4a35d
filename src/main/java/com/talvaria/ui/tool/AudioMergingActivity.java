/*
 * First step of audio merging: it scans external storage for audio files, shows them newest first,
 * and lets the user pick from two to four. initView clears the shared selection and starts
 * getAllFiles on a worker thread. That thread then posts to mHandler, which sorts foundFiles and
 * gives them to the adapter. Item clicks toggle selection, add or remove entries in the static
 * listBeans, and keep index equal to its size. Confirming opens AudioMerging2Activity, which reads
 * listBeans directly.
 */
package com.talvaria.ui.tool;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.talvaria.R;
import com.talvaria.adapter.MergingAdapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.bean.HomeBean;
import com.talvaria.util.DateUtil;
import com.talvaria.util.LogUtil;
import com.talvaria.util.ToastUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AudioMergingActivity extends BaseActivity implements MergingAdapter.OnItemClickListener {

    /**
     * Shared with AudioMerging2Activity; entries sit in the order the user picked them, and that
     * order becomes the starting merge order.
     */
    public static List<HomeBean.UserFileListBean> listBeans = new ArrayList<>();
    @BindView(R.id.file_list)
    RecyclerView file_list;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    MergingAdapter mergingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_merging;
    }

    @Override
    protected void initView() {
        // Clearing here stops picks from an earlier visit to this screen from carrying over.
        listBeans.clear();
        title_tv_title.setText("选择音频");
        title_tv_right.setText("确定");
        // foundFiles must exist before the worker starts, since getAllFiles adds to it.
        foundFiles = new ArrayList<>();
        getDialogLoading("加载中");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                getAllFiles(Environment.getExternalStorageDirectory().getPath());
                Message message = new Message();
                message.what = 2;
                // Code 2 falls to the default branch of mHandler, which sorts and shows the
                // results.
                mHandler.sendMessage(message);
            }
        };
        new Thread(runnable).start(); //启动子线程

        mergingAdapter = new MergingAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        file_list.setAdapter(mergingAdapter);
        file_list.setLayoutManager(linearLayoutManager);

        mergingAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.title_layout_back, R.id.title_layout_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_layout_right:
                // No pick and one pick get different tips; two to four go on to the next screen.
                if (index <= 0) {
                    ToastUtil.showTip("请先选择音频");
                    return;
                }
                if (index < 2) {
                    ToastUtil.showTip("请至少选择两个音频");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(AudioMergingActivity.this, AudioMerging2Activity.class);
                startActivity(intent);
                // listBeans is static, so the selection outlives this finished screen.
                finish();
                break;
        }
    }

    // Recursively collects non-empty audio files, skipping "voice" directories
    public void getAllFiles(String syspath) {
        File dir = new File(syspath);
        if (!dir.exists())
            return;
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String name = files[i].getName();
                // The file must be non-empty and end in .mp3, .wav, .m4a or .amr, in any letter
                // case; "Song.MP3" matches.
                if (files[i].length() > 0 && (files[i].getAbsolutePath().toLowerCase().endsWith(".mp3")
                        || name.trim().toLowerCase().endsWith(".wav") ||
                        name.trim().toLowerCase().endsWith(".m4a") || name.trim().toLowerCase().endsWith(".amr"))) {
                    HomeBean.UserFileListBean bean = new HomeBean.UserFileListBean();
                    long times = files[i].lastModified();
                    bean.setFileName(name);
                    // The time is stored as text to the second, and parseDate reads it back with
                    // the same pattern for sorting.
                    bean.setCreateTime(DateUtil.getDateToString(times, "yyyy-MM-dd HH:mm:ss"));
                    try {
                        bean.setFileSize(FileUtil.getFileSize(new File(files[i].getAbsolutePath())));
                    } catch (Exception e) {
                        // When the size can't be read, the failure is only logged and the file can
                        // still be listed.
                        LogUtil.e("==--", e.getMessage() + files[i].getAbsolutePath() + "qq1路径");
                        e.printStackTrace();
                    }
                    try {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        // A file is listed only if the retriever can open it; any exception skips
                        // it with no log, and the duration read is not kept.
                        mmr.setDataSource(files[i].getAbsolutePath());
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        bean.setFilePath(files[i].getAbsolutePath());
                        foundFiles.add(bean);
                        mmr.release();
                    } catch (Exception e) {
                    }
                }
            } else if (files[i].isDirectory()) {
                // Any directory whose absolute path contains "voice" is skipped with everything
                // below it, so the "voice2" test adds nothing.
                if (!files[i].getAbsolutePath().contains("voice2") && !files[i].getAbsolutePath().contains("voice")) {
                    getAllFiles(files[i].getAbsolutePath());
                }
            }
        }
    }

    private List<HomeBean.UserFileListBean> foundFiles;
    private int index = 0;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                default:
                    // foundFiles 赋值成功后需要通知 adapter 数据发生变化
                    Collections.sort(foundFiles, new Comparator<HomeBean.UserFileListBean>() {
                        @Override
                        public int compare(HomeBean.UserFileListBean o1, HomeBean.UserFileListBean o2) {
                            Date d1 = parseDate(o1.getCreateTime());
                            Date d2 = parseDate(o2.getCreateTime());
                            if (d1.before(d2)) {
                                return 1;
                            } else if (d2.equals(d1)) {
                                return 0;
                            } else
                                return -1;
                        }
                    });
                    mergingAdapter.notifyAdapter(foundFiles, false);
                    stopAnimation("已完成");
                    break;
            }
        }
    };

    public Date parseDate(String date) {
        // A new formatter is made on each call; the result is null when the text does not match
        // the pattern.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    @Override
    public void onItemClickListener(int postion, List<HomeBean.UserFileListBean> shownFiles) {
        HomeBean.UserFileListBean userFileListBean = shownFiles.get(postion);
        if (!userFileListBean.isSelect()) {
            // The cap of four is checked only when adding, so removing always works.
            if (index >= 4) {
                ToastUtil.showTip("音频加载超量，最多添加4段音频");
                return;
            }
            index++;
            listBeans.add(userFileListBean);
            userFileListBean.setSelect(true);
        } else {
            userFileListBean.setSelect(false);
            // Removal matches the same bean object that was added, and index goes down with it.
            listBeans.remove(userFileListBean);
            index--;
        }
        mergingAdapter.notifyDataSetChanged();
    }
}
