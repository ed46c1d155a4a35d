/*
 * Lets the user pick an audio file from external storage and register it in the file library. The
 * user has no list to tap until the scan is done. initView starts a background thread that walks
 * external storage for mp3, wav, m4a and amr file names and turns each match into a list bean. It
 * then switches to the UI thread to fill the adapter, attach the click handler and close the
 * loading dialog. A tap passes the file's path to addFile, which sends it to FilePresent; the
 * result arrives in newDatas or showLoadFailMsg as a toast.
 */
package com.talvaria.ui.tool;

import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.talvaria.R;
import com.talvaria.adapter.ImportFileAdapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.BaseView;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.HomeBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.mvp.file.present.FilePresent;
import com.talvaria.util.FileUtils;
import com.talvaria.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 导入音频：列出外部存储里的音频文件（子线程扫描），点一个就登记到文件库
 */
public class ImportAudioActivity extends BaseActivity implements BaseView<BaseBean> {

    private ImportFileAdapter adapter;
    private FilePresent filePresent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_merging;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("导入音频");
        findViewById(R.id.title_layout_back).setOnClickListener(v -> finish());
        filePresent = new FilePresent(this);
        adapter = new ImportFileAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.file_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The loading dialog opened here is closed only by stopAnimation inside the UI-thread
        // post, once the scan has finished.
        getDialogLoading("加载中");
        // Walking the whole of external storage can take a long time, so the scan runs off the
        // main thread and only its result is posted back.
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            FileUtils.findFiles(Environment.getExternalStorageDirectory(), ".*\\.(mp3|wav|m4a|amr)", files);
            List<HomeBean.UserFileListBean> found = new ArrayList<>();
            for (File file : files) {
                found.add(FileUtils.toListBean(file));
            }
            runOnUiThread(() -> {
                adapter.notifyAdapter(found, false);
                // The click handler is attached in the same post that fills the adapter, so a
                // tapped position always indexes the found list that was just shown.
                adapter.setOnItemClickListener(pos -> addFile(found.get(pos).getFilePath()));
                stopAnimation("已完成");
            });
        }).start();
    }

    private void addFile(String path) {
        // The play time is measured from the file itself before the request is built; the empty
        // string and 7 are passed to ParamUtil.addFile as they stand.
        filePresent.getFile(ParamUtil.addFile(this, path, FileUtil.getFilePlayTime(this, new File(path)), "", 7));
    }

    @Override
    public void newDatas(BaseBean bean) {
        ToastUtil.showTip("导入成功");
    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        ToastUtil.showTip("导入失败");
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
