/*
 * Edits the text of a library file and renames the file, keeping its extension. The extras give
 * the path, the name with its extension, the text and the file id. initView splits the name into
 * the editable part and the kept suffix. Save sends the text with the file id and user id, and
 * newDatas closes the screen. Rename first moves the local file and only then tells the server;
 * RenameNext makes the new path current, so a later rename starts from it.
 */
package com.talvaria.ui.tool;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.bean.BaseBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.file.present.RedactTextPresent;
import com.talvaria.mvp.file.view.RedactTextView;
import com.talvaria.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑文本并保存；重命名文件（扩展名不变）
 */
public class RedactTextActivity extends BaseActivity implements RedactTextView, View.OnClickListener {

    private EditText nameEt, textEt;
    private RedactTextPresent present;
    private String filePath, suffix, newPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redact_text;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("编辑文本");
        nameEt = findViewById(R.id.redact_name_et);
        textEt = findViewById(R.id.redact_text_et);
        for (int id : new int[]{R.id.title_layout_back, R.id.redact_rename, R.id.redact_save}) {
            findViewById(id).setOnClickListener(this);
        }
        filePath = getIntent().getStringExtra("filePath");
        String fileName = getIntent().getStringExtra("fileName");
        // Splits at the last dot: "meeting.txt" gives suffix ".txt" and an editable name of
        // "meeting"; "notes" has no dot, so the suffix is "" and the whole name is editable.
        int dot = fileName.lastIndexOf(".");
        suffix = dot < 0 ? "" : fileName.substring(dot);
        nameEt.setText(dot < 0 ? fileName : fileName.substring(0, dot));
        textEt.setText(getIntent().getStringExtra("text"));
        present = new RedactTextPresent(this);
    }

    private Map<String, Object> param() {
        Map<String, Object> map = new HashMap<>();
        // Both requests carry these two keys; the file id is 0 when the extra is missing.
        map.put("fileId", getIntent().getIntExtra("fileId", 0));
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        return map;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.redact_save:
                Map<String, Object> map = param();
                // The edited text goes under the key "chinese", whatever language it is in.
                map.put("chinese", textEt.getText().toString());
                present.getRedactText(ParamUtil.getParam(map));
                break;
            case R.id.redact_rename:
                String name = nameEt.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showTip("文件名不能为空");
                    return;
                }
                Map<String, Object> rename = param();
                rename.put("fileName", name + suffix);
                // Keeps the old directory and changes only the last part: "/a/b/meeting.txt"
                // renamed to "minutes" gives "/a/b/minutes.txt".
                newPath = filePath.substring(0, filePath.lastIndexOf("/") + 1) + name + suffix;
                // The local file is renamed first; the back end hears of it only if that worked.
                if (!new File(filePath).renameTo(new File(newPath))) {
                    ToastUtil.showTip("修改失败");
                    return;
                }
                // The server is sent the new path, and a request goes out only after the local
                // move has worked.
                rename.put("filePath", newPath);
                present.getReName(ParamUtil.getParam(rename));
                break;
        }
    }

    @Override
    public void newDatas(BaseBean bean) {
        ToastUtil.showTip("保存成功");
        finish();
    }

    @Override
    public void RenameNext(BaseBean bean) {
        // filePath moves to the new name only once the server has accepted it, so a second rename
        // builds its path from this one.
        filePath = newPath;
        ToastUtil.showTip("修改成功");
    }
}
