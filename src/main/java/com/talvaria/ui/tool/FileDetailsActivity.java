/*
 * Shows one file's details and its transcribed text, reloading them from FileDetailsPresent on
 * each resume. Tapping transcribe asks for the text. Whenever a result arrives in the result
 * handler with no text and no break flag, another getFileOrWhile call is scheduled after the
 * server's polling delay. Copy puts the shown text on the clipboard, and edit hands that text and
 * the file's id, path and name to RedactTextActivity.
 */
package com.talvaria.ui.tool;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.bean.FileBean;
import com.talvaria.bean.UploadFileBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.file.present.FileDetailsPresent;
import com.talvaria.mvp.file.view.FileDetailsView;
import com.talvaria.util.DateUtil;
import com.talvaria.util.SystemUtil;
import com.talvaria.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件详情：文件信息、转文字（轮询结果）、复制、编辑文本
 */
public class FileDetailsActivity extends BaseActivity implements FileDetailsView, View.OnClickListener {

    private TextView name, info, text;
    private FileDetailsPresent present;
    /**
     * Null until the first details reply arrives, so the edit button does nothing before then.
     */
    private FileBean.FileListBean bean;
    /**
     * Runs the delayed polls on the thread that created the activity and is cleared in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_details;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("文件详情");
        name = findViewById(R.id.details_name);
        info = findViewById(R.id.details_info);
        text = findViewById(R.id.details_text);
        for (int id : new int[]{R.id.title_layout_back, R.id.details_trans, R.id.details_copy, R.id.details_edit}) {
            findViewById(id).setOnClickListener(this);
        }
        present = new FileDetailsPresent(this);
    }

    /**
     * 每次回到页面都重新读取，编辑后的文本随之显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This uses present, which initView creates, so initView has to have run first.
        present.getFileDetails(param());
    }

    /**
     * A missing fileId extra is sent as 0; the same parameters serve the details, transcribe and
     * poll requests.
     */
    private String param() {
        Map<String, Object> map = new HashMap<>();
        map.put("fileId", getIntent().getIntExtra("fileId", 0));
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        return ParamUtil.getParam(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.details_trans:
                present.getFileOrText(param());
                break;
            case R.id.details_copy:
                // Empty text gives a toast instead of copying an empty string.
                if (TextUtils.isEmpty(text.getText())) {
                    ToastUtil.showTip("目标文本为空");
                } else {
                    SystemUtil.getCopy(text.getText().toString(), this);
                }
                break;
            case R.id.details_edit:
                if (bean != null) {
                    Intent intent = new Intent(this, RedactTextActivity.class);
                    intent.putExtra("text", text.getText().toString());
                    intent.putExtra("fileId", bean.getFileId());
                    intent.putExtra("filePath", bean.getFilePath());
                    intent.putExtra("fileName", bean.getFileName());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void newDatas(FileBean.FileListBean bean) {
        this.bean = bean;
        name.setText(bean.getFileName());
        info.setText(bean.getFileSize() + "  " + DateUtil.getTime(bean.getDuration()) + "  " + bean.getCreateTime());
        text.setText(bean.getChinese());
    }

    @Override
    public void onFileOrTextSuccess(UploadFileBean bean) {
        // A first transcribe reply is handled exactly like a poll reply.
        onFileOrWhileSuccess(bean);
    }

    /**
     * 没有文字且未中断时，隔 pollingTime 秒再查
     */
    @Override
    public void onFileOrWhileSuccess(UploadFileBean bean) {
        // Text that has arrived is shown first. Otherwise a break flag of 1 ends with a failure
        // toast. Comparing through Integer.valueOf(1) treats a null flag as not broken, so polling
        // continues instead of throwing.
        if (!TextUtils.isEmpty(bean.getChinese())) {
            text.setText(bean.getChinese());
        } else if (Integer.valueOf(1).equals(bean.getIsBreak())) {
            ToastUtil.showTip("转写失败");
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    present.getFileOrWhile(param());
                }
            }, bean.getPollingTime() * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending polls stops a request from starting after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
