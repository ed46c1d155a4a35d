/*
 * Lists the videos found anywhere on external storage, newest first, and opens
 * AudioExtractActivity with the tapped video's path. initView registers for ExitEvent, wires up
 * the list and then scans on a background thread, which fills found. Back on the UI thread, each
 * file becomes a row bean in videos, which the adapter shows and the click handler reads by
 * position. onDestroy unregisters from EventBus, pairing with the registration in initView.
 */
package com.talvaria.ui.tool;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.R;
import com.talvaria.adapter.ImportFileAdapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.bean.HomeBean;
import com.talvaria.event.ExitEvent;
import com.talvaria.util.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择视频：扫描外部存储里的视频（子线程），点一项进入音频提取
 */
public class VideoListActivity extends BaseActivity {

    /**
     * These are the rows on screen; the click handler reads them by the adapter position, so they
     * must stay in the same order as the adapter's data.
     */
    private final List<HomeBean.UserFileListBean> videos = new ArrayList<>();
    /**
     * Only the background scan fills this list; the UI thread reads it once the scan and sort have
     * finished.
     */
    private final List<File> found = new ArrayList<>();
    private ImportFileAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_merging;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.title_tv_title)).setText("选择视频");
        findViewById(R.id.title_layout_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.file_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImportFileAdapter(this);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(pos -> {
            Intent intent = new Intent(this, AudioExtractActivity.class);
            intent.putExtra("path", videos.get(pos).getFilePath());
            startActivity(intent);
        });
        getDialogLoading("加载中");
        // Walking all of external storage can take long, so it runs off the UI thread, and the
        // rows are built in runOnUiThread.
        new Thread(() -> {
            // The pattern is matched against the lower-cased whole name, so "Clip.MP4" matches;
            // zero-length files are skipped by findFiles.
            FileUtils.findFiles(Environment.getExternalStorageDirectory(), ".*\\.(mp4|3gp|mkv|mov|avi|flv|wmv|webm)", found);
            // 新的在前
            Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            runOnUiThread(() -> {
                for (File f : found) {
                    videos.add(FileUtils.toListBean(f));
                }
                adapter.notifyAdapter(videos, false);
                // Ends the loading dialog opened before the scan, even when nothing was found.
                stopAnimation("已完成");
            });
        }).start();
    }

    /**
     * Any ExitEvent posted on the bus closes this screen, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
