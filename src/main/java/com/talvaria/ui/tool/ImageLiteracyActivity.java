/*
 * Shows the user's list of photographed images with their recognized text, lets the user take a
 * new photo and have its text recognized, and offers a multi-select edit mode for deleting
 * entries. The list is fetched by user id into `list` and the adapter, on start and again after
 * each delete, rename or pin and on every resume. A capture goes through the camera permission
 * check to Camera2Activity, whose returned path is shown as a preview. Confirming uploads the
 * file, sends the server's file path for recognition, then opens ImageDetailsActivity. In edit
 * mode, `index` counts selected rows across the click, select-all and delete handlers, and deleted
 * IDs collect in `stringBuffer` until the presenter confirms.
 */
package com.talvaria.ui.tool;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talvaria.R;
import com.talvaria.adapter.ImageListAdapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.FileBean;
import com.talvaria.bean.ImageFileBean;
import com.talvaria.bean.UploadBean;
import com.talvaria.bean.WordsBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.file.present.FileLibraryPresent;
import com.talvaria.mvp.file.view.FileLibraryView;
import com.talvaria.netdata.httpdata.HttpData;
import com.talvaria.util.LogUtil;
import com.talvaria.util.ToastUtil;
import com.zendatix.http.QuietOkHttp;
import com.zendatix.http.callback.StringCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.Observer;

/**
 * 图片识字列表
 */

public class ImageLiteracyActivity extends BaseActivity implements FileLibraryView, ImageListAdapter.OnItemClickListener {
    private static final int REQUEST_CODE_TAKE_PICTURE = 5;
    /**
     * Matched in onRequestPermissionsResult to tell this camera request apart from any other
     * permission result.
     */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 18;

    @BindView(R.id.title_iv_back)
    ImageView title_iv_back;
    @BindView(R.id.title_tv_left)
    TextView title_tv_left;
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerview;
    @BindView(R.id.photo_upload_iv)
    ImageView photo_upload_iv;
    @BindView(R.id.image_list_layout)
    RelativeLayout mImageListLayout;
    @BindView(R.id.preview_layout)
    LinearLayout mPreviewLayout;
    @BindView(R.id.file_delete_layout)
    LinearLayout mDeleteLv;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    @BindView(R.id.preview_iv)
    ImageView ivPhoto;

    /**
     * Sends delete, rename and pin requests; results come back through the FileLibraryView
     * callbacks DeleteNext, RenameNext and TopNext.
     */
    public FileLibraryPresent fileLibraryPresent;
    /**
     * Holds comma-terminated file IDs queued for deletion, e.g. "12,15,". getDelete sends it and
     * DeleteNext empties it.
     */
    private StringBuffer stringBuffer;
    List<ImageFileBean.ImageFileListBean> list;
    /**
     * Latest list response, kept for its share URL, description and title. It stays null until the
     * first fetch delivers onNext.
     */
    ImageFileBean bean;
    ImageListAdapter listAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private boolean isSelectAll = false;
    /**
     * True while the list is in multi-select edit mode; it decides what a row click does.
     */
    private boolean editorStatus = false;
    /**
     * Number of currently selected rows; shown in the title and used to decide whether the delete
     * bar appears.
     */
    private int index = 0;
    /**
     * Local path of the last captured photo, set in onActivityResult and read by getUpload and the
     * recognition success handler.
     */
    private String path;

    /**
     * Passed to adapter.setEditMode to switch the rows between plain clicking and selection.
     */
    private final static int MYLIVE_MODE_CHECK = 0;// 点击模式
    private final static int MYLIVE_MODE_EDIT = 1;// 编辑模式

    /**
     * The adapter and layout manager are attached before getImageList runs, so the response's
     * onNext has an adapter to notify.
     */
    @Override
    protected void initData() {
        list = new ArrayList<>();
        fileLibraryPresent = new FileLibraryPresent(this);
        stringBuffer = new StringBuffer();
        listAdapter = new ImageListAdapter(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        mRecyclerview.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this::onItemClickListener);
        getImageList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_literacy;
    }

    /**
     * Butter Knife routes clicks for every listed id here; the camera button and the retake label
     * share the capture path.
     */
    @OnClick({R.id.file_delete_layout, R.id.ok, R.id.photo_upload_iv, R.id.title_iv_back, R.id.title_tv_left, R.id.title_tv_right, R.id.rephotograph_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.photo_upload_iv:
            case R.id.rephotograph_tv:
                //点击拍照
                checkPermissionAndCamera();

                break;
            case R.id.title_iv_back:
                //退出
                finish();
                break;
            case R.id.title_tv_left:
                selectAllMain();
                break;
            case R.id.title_tv_right:
                //编辑状态切换
                updataEditMode();
                break;
            case R.id.file_delete_layout:
                //删除
                showDeleteDialog();
                break;
            case R.id.ok:
                //识别
                getDialogLoading("识别中");
                getUpload();
                break;
        }

    }

    /**
     * 上传图片
     */
    private void getUpload() {
        // Checks that the captured file still exists, so a missing capture ends with a tip and a
        // closed dialog instead of an upload.
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showTip("图片不存在");
            dismissLoadingDialog();
            return;
        }
        // Multipart upload with the file under the form field "fileupload". The response body is
        // parsed as an UploadBean.
        QuietOkHttp.postFile("http://upload.example:9653/upload/file").uploadFile("fileupload", file).execute(new StringCallBack() {

            @Override
            protected void onSuccess(Call call, String s) {
                LogUtil.i("==--", "报错了" + s);
                UploadBean uploadBean = JSON.parseObject(s, UploadBean.class);
                // Code 200 means the upload worked; recognition is then run on the server-side
                // path it returns, not on the local `path`.
                if (uploadBean.getCode() == 200) {
                    //上传成功，用返回的图片路径识别文字
                    getImageDiscern(uploadBean.getData().getFilePath());
                } else {
                    //上传失败，提示错误信息
                    ToastUtil.showTip(uploadBean.getMsg());
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                LogUtil.i("==--", "报错了" + e.getMessage());
                stopAnimation("识别失败，请重试");
            }
        });
    }

    /**
     * 编辑模式
     */
    private void updataEditMode() {
        // Entering edit mode hides the back and camera buttons and shows select-all. Leaving it
        // clears every selection flag, resets the counter and select-all state, hides the delete
        // bar and restores the title.
        if (!editorStatus) {
            title_iv_back.setVisibility(View.GONE);
            title_tv_left.setVisibility(View.VISIBLE);
            title_tv_left.setText("全选");
            title_tv_right.setText("取消");
            title_tv_left.setTextColor(Color.parseColor("#14D396"));
            //进入编辑状态
            editorStatus = true;
            listAdapter.setEditMode(MYLIVE_MODE_EDIT);
            photo_upload_iv.setVisibility(View.GONE);

        } else {
            title_iv_back.setVisibility(View.VISIBLE);
            title_tv_left.setVisibility(View.GONE);
            photo_upload_iv.setVisibility(View.VISIBLE);
            title_tv_right.setText("编辑");
            mTitle.setText("传图识字");
            editorStatus = false;
            isSelectAll = false;
            listAdapter.setEditMode(MYLIVE_MODE_CHECK);
            // Clears each item's flag so the next edit session starts with nothing selected.
            int all_size = listAdapter.getMyLiveList().size();
            for (int i = 0; i < all_size; i++) {
                listAdapter.getMyLiveList().get(i).setSelect(false);
            }
            index = 0;
            mDeleteLv.setVisibility(View.GONE);
        }
    }

    //全选
    private void selectAllMain() {
        // Toggles between all and none. Selecting all sets `index` to the list size, so five rows
        // give the title "已选中5个文件", while deselecting sets it back to 0.
        if (listAdapter == null) return;
        if (!isSelectAll) {
            int all_size = listAdapter.getMyLiveList().size();
            for (int i = 0; i < all_size; i++) {
                listAdapter.getMyLiveList().get(i).setSelect(true);
            }
            index = listAdapter.getMyLiveList().size();
            mDeleteLv.setEnabled(true);
            mDeleteLv.setVisibility(View.VISIBLE);
            title_tv_left.setText("取消全选");
            title_tv_left.setTextColor(Color.parseColor("#14D396"));
            isSelectAll = true;
        } else {
            int all_size = listAdapter.getMyLiveList().size();
            for (int i = 0; i < all_size; i++) {
                listAdapter.getMyLiveList().get(i).setSelect(false);
            }
            index = 0;
            mDeleteLv.setEnabled(false);
            mDeleteLv.setVisibility(View.GONE);
            title_tv_left.setText("全选");
            title_tv_left.setTextColor(Color.parseColor("#14D396"));
            isSelectAll = false;
        }
        // Redraws every row so the selection marks match the flags just changed.
        listAdapter.notifyDataSetChanged();
        mTitle.setText("已选中" + index + "个文件");

    }

    /**
     * 识别图片列表
     */
    private void getImageList() {
        // The request carries only the user id from shared preferences, wrapped by
        // ParamUtil.getParam.
        Map<String, Object> paramsLogin = new HashMap<>();
        paramsLogin.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getPhoneImageList(ParamUtil.getParam(paramsLogin), new Observer<ImageFileBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showTip(e.getMessage());
            }

            @Override
            public void onNext(ImageFileBean imageFileBeans) {
                bean = imageFileBeans;
                // The list is cleared before refilling, so repeated fetches (resume, delete,
                // rename, pin) replace the rows rather than append to them.
                list.clear();
                list.addAll(imageFileBeans.getImageFileList());
                listAdapter.notifyAdapter(list, false);
            }
        });
    }


    /**
     * The `path` parameter is the server file path from the upload and shadows the field; the
     * details screen still gets the local capture path through ImageLiteracyActivity.this.path.
     */
    private void getImageDiscern(String path) {

        Map<String, Object> paramsLogin = new HashMap<>();
        paramsLogin.put("filePath", path);
        paramsLogin.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getImageDiscern(ParamUtil.getParam(paramsLogin), new Observer<WordsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopAnimation("识别失败，请重试");
            }

            @Override
            public void onNext(WordsBean wordsBean) {
                LogUtil.i("==--", wordsBean.getWords());
                stopAnimation("识别成功");
                // The one-second delay lets the success message show before ImageDetailsActivity
                // opens. The screen then switches from the dark preview back to the list with the
                // dark-text title bar, as the cancel branch of onActivityResult does.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ImageLiteracyActivity.this, ImageDetailsActivity.class);
                        intent.putExtra("Words", wordsBean.getWords());
                        intent.putExtra("path", ImageLiteracyActivity.this.path);
                        // true marks a fresh recognition; opening an existing row passes false.
                        intent.putExtra("isEdit", true);
                        startActivity(intent);
                        mImageListLayout.setVisibility(View.VISIBLE);
                        mPreviewLayout.setVisibility(View.GONE);
                        title_layout.setBackgroundResource(R.color.white);
                        title_iv_back.setImageResource(R.mipmap.back_black);
                        mTitle.setTextColor(Color.parseColor("#545454"));
                        title_tv_right.setTextColor(Color.parseColor("#545454"));
                    }
                }, 1000);

            }
        });
    }

    /**
     * Does nothing but disable the delete bar when no row is selected.
     */
    private void showDeleteDialog() {
        if (index == 0) {
            mDeleteLv.setEnabled(false);
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        if (dialog.getWindow() == null) return;
        dialog.getWindow().setContentView(R.layout.pop_user);

        TextView tv_sure = null, tv_cancle = null, tv_title = null, tv_msg = null;

        tv_msg = dialog.findViewById(R.id.tv_msg);
        tv_cancle = dialog.findViewById(R.id.btn_cancle);
        tv_sure = dialog.findViewById(R.id.btn_sure);
        tv_title = dialog.findViewById(R.id.tv_name);
        if (tv_msg == null || tv_cancle == null || tv_sure == null) return;
        // The button backgrounds are cast to GradientDrawable, so the dialog layout must give them
        // shape drawables or the cast throws.
        GradientDrawable sureDraw = (GradientDrawable) tv_sure.getBackground();
        sureDraw.setColor(Color.parseColor("#E7E7E7"));
        sureDraw.setStroke(1, Color.parseColor("#E7E7E7"));

        GradientDrawable cancleDraw = (GradientDrawable) tv_cancle.getBackground();
        cancleDraw.setColor(Color.parseColor("#009CFE"));
        cancleDraw.setStroke(1, Color.parseColor("#009CFE"));


        tv_title.setText("删除文件");
        tv_msg.setText("确定删除所选文件？");

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks from the end so removals never shift rows not yet visited. For [A,B,C]
                // with A and C selected, i=3 removes C and i=1 removes A, appending "C,A," to the
                // buffer.
                int all_size = listAdapter.getMyLiveList().size();
                for (int i = all_size; i > 0; i--) {
                    ImageFileBean.ImageFileListBean item = listAdapter.getMyLiveList().get(i - 1);
                    if (item.isSelect()) {
                        listAdapter.getMyLiveList().remove(item);
                        stringBuffer.append(item.getFileId() + ",");
                        index--;
                    }
                }
                // The counter is forced to 0 after the loop, whatever the decrements left.
                index = 0;
                mTitle.setText("已选中" + index + "个文件");
                mDeleteLv.setVisibility(View.GONE);
                if (listAdapter.getMyLiveList().size() == 0) {
                    mDeleteLv.setVisibility(View.GONE);
                }
                listAdapter.notifyDataSetChanged();
                // Rows are removed locally before the server is asked to delete them; DeleteNext
                // then refetches the real list.
                getDelete();
                dialog.dismiss();

            }
        });
    }

    @Override
    public void onItemClickListener(int position, List<ImageFileBean.ImageFileListBean> list) {
        if (editorStatus) {
            ImageFileBean.ImageFileListBean videoData = list.get(position);
            if (!videoData.isSelect()) {
                index++;
                videoData.setSelect(true);
                if (index == list.size()) {
                    isSelectAll = true;
                    title_tv_left.setText("取消全选");
                }
            } else {
                videoData.setSelect(false);
                index--;
                isSelectAll = false;
                title_tv_left.setText("全选");
            }
            mTitle.setText("已选中" + index + "个文件");
            if (index > 0) {
                mDeleteLv.setVisibility(View.VISIBLE);
                mDeleteLv.setEnabled(true);

            } else {
                mDeleteLv.setVisibility(View.GONE);
            }
            listAdapter.notifyDataSetChanged();

        } else {
            //跳转到识字界面
            Intent intent = new Intent(ImageLiteracyActivity.this, ImageDetailsActivity.class);
            intent.putExtra("path", list.get(position).getFilePath());
            intent.putExtra("Words", list.get(position).getChinese());
            // English is added only when non-empty, so the details screen receives no English
            // extra for entries without a translation.
            if (!TextUtils.isEmpty(list.get(position).getEnglish())){
                intent.putExtra("English", list.get(position).getEnglish());
            }
            intent.putExtra("isEdit", false);
            // Share fields come from the last list response held in `bean`.
            intent.putExtra("url",bean.getShareUrl());
            intent.putExtra("doc",bean.getShareDesc());
            intent.putExtra("title",bean.getShareTitle());
            intent.putExtra("fileID",list.get(position).getFileId());
            startActivity(intent);
        }
    }


    private void openCamera() {
        // Request code 0 is what onActivityResult checks; Camera2Activity returns the image path
        // in the "IMG_PATH" extra.
        startActivityForResult(new Intent(this, Camera2Activity.class), 0);
    }

    private void checkPermissionAndCamera() {
        // With the permission granted the camera opens at once; otherwise the system prompt's
        // answer arrives in onRequestPermissionsResult, which opens the camera on a grant.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //有权限，调起相机拍照。
            openCamera();
        } else {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            // Android delivers an empty grantResults when the request is interrupted, so that case
            // is treated like a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. For the camera request it switches to the preview with a dark
        // title bar and decodes the saved file at full size into the preview image; any other
        // request code restores the list view and shows a "取消" toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                mImageListLayout.setVisibility(View.GONE);
                mPreviewLayout.setVisibility(View.VISIBLE);
                title_iv_back.setImageResource(R.mipmap.back_white);
                title_layout.setBackgroundResource(R.color.black);
                mTitle.setTextColor(getResources().getColor(R.color.white));
                title_tv_right.setTextColor(getResources().getColor(R.color.white));
                path = data.getStringExtra("IMG_PATH");
                LogUtil.d("==--", "path" + path);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                ivPhoto.setImageBitmap(bitmap);

            } else {
                mImageListLayout.setVisibility(View.VISIBLE);
                mPreviewLayout.setVisibility(View.GONE);
                title_layout.setBackgroundResource(R.color.white);
                title_iv_back.setImageResource(R.mipmap.back_black);
                mTitle.setTextColor(Color.parseColor("#545454"));
                title_tv_right.setTextColor(Color.parseColor("#545454"));
                Toast.makeText(ImageLiteracyActivity.this, "取消", Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * The view callbacks down to newDatas are required by FileLibraryView and have empty bodies
     * here.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable e) {

    }

    @Override
    public void newDatas(FileBean bean) {

    }

    /**
     * Sends a rename request with the file's id, new name and path; RenameNext shows a tip and
     * refetches on success.
     */
    public void getReName(String fileId, String fileName, String filePath) {
        Map<String, Object> paramsLogin = new HashMap<>();
        paramsLogin.put("fileId", fileId);
        paramsLogin.put("fileName", fileName);
        paramsLogin.put("filePath", filePath);
        paramsLogin.put("userId", SharedPreferenceHelper.getUerID(this));
        fileLibraryPresent.getReName(ParamUtil.getParam(paramsLogin));
    }


    /**
     * Sends a pin-to-top request for one file; TopNext refetches so the new order shows.
     */
    public void getFileTop(String fileId) {
        Map<String, Object> paramsLogin = new HashMap<>();
        paramsLogin.put("fileId", fileId);
        paramsLogin.put("userId", SharedPreferenceHelper.getUerID(this));
        fileLibraryPresent.getFileTop(ParamUtil.getParam(paramsLogin));
    }

    /**
     * Empties the queued IDs so a later deletion does not resend them, then reloads the list.
     */
    @Override
    public void DeleteNext(BaseBean bean) {
        stringBuffer.delete(0, stringBuffer.length());
        getImageList();
    }

    private void getDelete() {
        // With nothing queued, no delete request is sent.
        if (TextUtils.isEmpty(stringBuffer.toString())) return;
        Map<String, Object> paramsLogin = new HashMap<>();
        paramsLogin.put("fileIds", stringBuffer.toString());
        paramsLogin.put("userId", SharedPreferenceHelper.getUerID(this));
        fileLibraryPresent.getDelete(ParamUtil.getParam(paramsLogin));
    }

    @Override
    public void RenameNext(BaseBean bean) {
        ToastUtil.showTip("重命名成功");
        getImageList();
    }

    @Override
    public void TopNext(BaseBean bean) {
        getImageList();
    }

    /**
     * Refetches on every resume so the list is current after returning from the camera or details
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getImageList();
    }


}
