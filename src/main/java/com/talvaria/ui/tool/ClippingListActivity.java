/*
 * Lists the user's file library in a RecyclerView and opens TailorFileActivity for a tapped file,
 * passing that file as a JSON string. The list is fetched from FileLibraryPresent on every
 * onResume, so it refreshes after returning from the tailoring screen. newDatas replaces both the
 * local list and the adapter's contents.
 */
package com.talvaria.ui.tool;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talvaria.R;
import com.talvaria.adapter.TailorVoiceAdapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.FileBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.file.present.FileLibraryPresent;
import com.talvaria.mvp.file.view.FileLibraryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 裁剪：用户文件库列表，点一个文件进入 TailorFileActivity；回到本页时重新加载
 */
public class ClippingListActivity extends BaseActivity implements FileLibraryView {

    private TailorVoiceAdapter adapter;
    private FileLibraryPresent fileLibraryPresent;
    /**
     * Replaced by newDatas. The click handler reads it by position, so it must hold what the
     * adapter shows.
     */
    private List<FileBean.FileListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_merging;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("音频裁剪");
        findViewById(R.id.title_layout_back).setOnClickListener(v -> finish());
        // Created here because onResume uses it on every return to the screen.
        fileLibraryPresent = new FileLibraryPresent(this);
        adapter = new TailorVoiceAdapter(this, 1);
        RecyclerView recyclerView = findViewById(R.id.file_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, TailorFileActivity.class);
            // The whole entry is serialized with fastjson, so the next screen can rebuild it
            // without another request.
            intent.putExtra("json", JSON.toJSONString(list.get(position)));
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        fileLibraryPresent.getFileLibrary(ParamUtil.getParam(map));
    }

    @Override
    public void newDatas(FileBean bean) {
        list = bean.getFileList();
        adapter.notifyAdapter(list, false);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * A failed load leaves the previous list on screen.
     */
    @Override
    public void showLoadFailMsg(Throwable e) {
    }

    /**
     * The rename, delete and top callbacks do nothing here, as this screen sends none of those
     * requests.
     */
    @Override
    public void RenameNext(BaseBean bean) {
    }

    @Override
    public void DeleteNext(BaseBean bean) {
    }

    @Override
    public void TopNext(BaseBean bean) {
    }
}
