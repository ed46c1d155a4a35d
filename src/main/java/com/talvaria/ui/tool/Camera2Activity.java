/*
 * Creates a timestamped jpg path and passes it to the camera app as a FileProvider URI with write
 * permission. The path is saved in the instance state, so a recreated activity can still judge the
 * result. The returned result is then checked against the file's actual size before the path is
 * reported.
 */
package com.talvaria.ui.tool;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.talvaria.util.ToastUtil;

import java.io.File;

/**
 * 拍照：由系统相机拍到应用自己的图片目录，成功返回 RESULT_OK 和 IMG_PATH，取消返回 RESULT_CANCELED。
 * No screen of its own, so it is not a BaseActivity.
 */
public class Camera2Activity extends AppCompatActivity {

    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the camera is already running, so only the saved path is restored and
        // no second capture starts.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path");
            return;
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is passed as a content URI from the app's FileProvider, whose authority must
        // match this string.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.talvaria.fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showTip("没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = new File(path);
        // A result of OK alone is not enough: an empty file means nothing was saved, so it is
        // treated like a cancel and the file is deleted.
        if (resultCode == RESULT_OK && file.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("IMG_PATH", path));
        } else {
            file.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
