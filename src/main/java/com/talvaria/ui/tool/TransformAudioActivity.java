/*
 * Lists the user's stored audio files and converts a chosen one into another format on the device
 * with FFmpeg, then registers the result on the server. initData loads the library through
 * FileLibraryPresent, and newDatas(FileBean) refills both the local list and the adapter, which
 * item taps and swipe-menu clicks index into. A tap from a non-member first sends getVisit(2), and
 * its onNext opens the format dialog unless the limit flag is 1; members get the dialog at once.
 * Starting conversion runs FFmpeg asynchronously behind a progress dialog, and on completion
 * getAddFile sends the new file's details through FilePresent.
 */
package com.talvaria.ui.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvaria.R;
import com.talvaria.RemindFragmentAdapter;
import com.talvaria.adapter.TailorVoiceAdapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.BaseView;
import com.talvaria.base.MyApplication;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.FileBean;
import com.talvaria.bean.TransFormBean;
import com.talvaria.bean.VisitBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.file.present.FileLibraryPresent;
import com.talvaria.mvp.file.present.FilePresent;
import com.talvaria.mvp.file.view.FileLibraryView;
import com.talvaria.netdata.httpdata.HttpData;
import com.talvaria.translate.PromptDialog;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.util.CodeUtil;
import com.talvaria.util.LogUtil;
import com.talvaria.util.ToastUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class TransformAudioActivity extends BaseActivity implements BaseView<BaseBean>, FileLibraryView {
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.tailor_rl)
    SwipeRecyclerView mRecyclerview;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.title_layout_right)
    RelativeLayout relativeLayout;
    @BindView(R.id.my_smart)
    SmartRefreshLayout smartRefreshLayout;
    TailorVoiceAdapter mRadioAdapter;
    public FileLibraryPresent fileLibraryPresent;
    /**
     * Mirrors the adapter's rows in the same order; item taps and swipe-menu clicks use their
     * position as an index here, so it must be refilled together with the adapter.
     */
    List<FileBean.FileListBean> list;
    FilePresent filePresent;
    /**
     * Created on the first conversion and reused for later ones; its stop button resets progress
     * and cancels the running FFmpeg command.
     */
    private PromptDialog mErrorDialog;
    /**
     * Target format name as shown in the dialog, for example "MP3"; transformAudio lowercases it
     * for the output extension. showFormats sets it to the first offered format, and the dialog
     * changes it when a row becomes checked.
     */
    String FileType;
    /**
     * Position of the last tap by a non-member, kept because the format dialog opens later from
     * the getVisit callback rather than from the tap itself.
     */
    int clickPos;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_transform_audio;
    }

    @Override
    protected void initData() {
        // Both presenters take this activity as their view and must exist before getFileLibrary
        // runs below.
        filePresent =new FilePresent(this);
        list=new ArrayList<>();
        fileLibraryPresent = new FileLibraryPresent(this);
        title_tv_title.setText("音频转换");
        title_tv_right.setText("导入");
        relativeLayout.setVisibility(View.VISIBLE);
        getFileLibrary();
        mRadioAdapter = new TailorVoiceAdapter(this,2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerview.setOnItemMenuClickListener(mItemMenuClickListener);
        mRecyclerview.setAdapter(mRadioAdapter);
        mRadioAdapter.setOnItemClickListener(new TailorVoiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int i) {
                // Non-VIP taps query the limit first; onNext opens the conversion dialog under it.
                if(!MyApplication.IsVip){
                    clickPos = i;
                    getVisit(2);
                }else if(showFormats(i)){
                    getVisit(2);
                }
            }
        });
        // Pull-to-refresh reloads the library; only newDatas(FileBean) ends the refresh animation.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFileLibrary();
            }
        });
        // Type 1 request at start-up; onNext acts only on type 2, so its reply changes nothing on
        // this screen.
        getVisit(1);
    }
    /**
     * Offers each of MP3, WAV and M4A that the file's extension does not already contain,
     * preselects the first one offered and opens the dialog; for AMR files it shows the contact
     * prompt and returns false instead. Example: "talk.wav" gives kuo ".wav", so the list is MP3,
     * M4A with MP3 checked and FileType "MP3"; "memo.AMR" builds MP3, WAV, M4A but stops at the
     * AMR check.
     */
    private boolean showFormats(int i) {
        File file2 = new File(list.get(i).getFilePath());
        // kuo keeps the leading dot, e.g. ".mp3"; the checks below compare case-insensitively by
        // lowercasing both sides.
        String kuo = file2.getName().substring(file2.getName().lastIndexOf("."));
        List<TransFormBean> format=new ArrayList<>();
        if (!kuo.toLowerCase().contains("MP3".toLowerCase())) {
            TransFormBean transFormBean=new TransFormBean();
            transFormBean.setName("MP3");
            transFormBean.setCheck(false);
            format.add(transFormBean);
        }
        if (!kuo.toLowerCase().contains("WAV".toLowerCase())) {
            TransFormBean transFormBean=new TransFormBean();
            transFormBean.setName("WAV");
            transFormBean.setCheck(false);
            format.add(transFormBean);
        }
        if (!kuo.toLowerCase().contains("M4A".toLowerCase())) {
            TransFormBean transFormBean=new TransFormBean();
            transFormBean.setName("M4A");
            transFormBean.setCheck(false);
            format.add(transFormBean);
        }
        // The AMR check comes after the list is built, so for AMR sources that list is dropped and
        // FileType is left unchanged.
        if(kuo.toLowerCase().contains("AMR".toLowerCase())){
            showContactDialog();
            return false;
        }
        // The first remaining format becomes the default choice, matching the checked row the
        // dialog first shows.
        format.get(0).setCheck(true);
        FileType=format.get(0).getName();
        LogUtil.d("==--",format.toString());
        showFormatDialog(format,1,list.get(i).getFilePath());
        return true;
    }
    /**
     * Requests the full library for the stored user id; newDatas(FileBean) handles the reply, and
     * pull-to-refresh, DeleteNext and newDatas(BaseBean) all call this again.
     */
    private void getFileLibrary() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        fileLibraryPresent.getFileLibrary(ParamUtil.getParam(map));
    }

    /**
     * Deletes one file by its id, sent as the single value of fileIds; DeleteNext then reloads the
     * list.
     */
    private void getDelete(int fileId) {
        Map<String, Object> map = new HashMap<>();
        map.put("fileIds", fileId);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        fileLibraryPresent.getDelete(ParamUtil.getParam(map));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * These loading and failure callbacks are empty, so a failed request shows no message here.
     */
    @Override
    public void showLoadFailMsg(Throwable e) {

    }

    /**
     * Back closes the screen; the right title button ("导入", Import) opens ImportAudioActivity to
     * bring in more audio.
     */
    @OnClick({R.id.title_layout_back, R.id.title_tv_right})
    void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_tv_right:
                intent.setClass(this, ImportAudioActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void newDatas(BaseBean beanBase) {
        ToastUtil.showTip("转码成功");
        getFileLibrary();
    }

    @Override
    public void RenameNext(BaseBean beanBase) {

    }

    @Override
    public void TopNext(BaseBean beanBase) {

    }

    /**
     * Replaces the list contents in place rather than assigning a new list, so handlers index into
     * the same object the adapter was just given.
     */
    @Override
    public void newDatas(FileBean fileBean) {
        smartRefreshLayout.finishRefresh();
        //请求成功
        list.clear();
        list.addAll(fileBean.getFileList());
        mRadioAdapter.notifyAdapter(fileBean.getFileList(), false);
    }

    @Override
    public void DeleteNext(BaseBean beanBase) {
       getFileLibrary();
    }

    /**
     * Each row gets one red 70 dp delete item on its right side; dp2px turns that width into
     * pixels for the screen density.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = dp2px(mActivity, 70);
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            rightMenu.addMenuItem(new SwipeMenuItem(TransformAudioActivity.this)
                    .setBackgroundColor(Color.parseColor("#FF5454"))
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };
    /**
     * Closes the swiped menu, then asks for confirmation before deleting; adapterPosition is used
     * directly as the index into list.
     */
    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();

            showDeleteDialog(list.get(adapterPosition).getFileId());
        }
    };

    /**
     * Shows a full-screen dialog with a transparent background that lists the format rows. Tapping
     * a row toggles its check and tells the adapter which row to mark, and Start Conversion
     * converts mPath to the current FileType.
     */
    private void showFormatDialog(List<TransFormBean> format, int type, String mPath) {
        final Dialog dialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_file_trans_list_layout, null);
        dialog.setContentView(layout);
        RemindFragmentAdapter dialogAdapter;
        dialogAdapter = new RemindFragmentAdapter(TransformAudioActivity.this, format,1);
        RecyclerView mRecyclerView = dialog.findViewById(R.id.dialog_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TransformAudioActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(dialogAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        dialogAdapter.setOnItemClickListener(new RemindFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // FileType changes only when a row becomes checked; unchecking leaves the previous
                // name, so conversion uses the last format that was checked.
                if(format.get(i).isCheck()){
                    format.get(i).setCheck(false);
                }else{
                    format.get(i).setCheck(true);
                    FileType=format.get(i).getName();
                }
                dialogAdapter.setDefSelect(i);
            }
        });
        dialog.findViewById(R.id.Start_Conversion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Conversion starts before the dismiss; the progress dialog appears later from
                // FFmpeg's onStart callback.
                transformAudio(mPath);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp =  win.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the two buttons close the dialog; back presses and outside taps are ignored.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
    /**
     * Writes the output into FileUtil.YCHAT_DIR under the source's base name with the chosen
     * extension. Example: mPath "/a/b/song.wav" with FileType "MP3" gives YCHAT_DIR + "song.mp3".
     * Progress goes to mErrorDialog, and onComplete passes outPath to getAddFile.
     */
    private void transformAudio(String mPath) {
        File file1 = new File(mPath);
        // Strips only the last extension, so "a.b.wav" becomes "a.b".
        String name1 = file1.getName().substring(0, file1.getName().lastIndexOf("."));
        if(mErrorDialog == null) {
            // The confirm button reads "停止" (Stop) and the negative button is hidden, so stopping
            // is the dialog's only action.
            mErrorDialog = PromptDialog.newInstance("进度", "音频转码完成", "", "停止");
            mErrorDialog.setHasNegativeButton(false);
            mErrorDialog.setOnPromptListener(new PromptDialog.OnPromptListener() {
                @Override
                public void onPrompt(boolean isConfirm) {
                    mErrorDialog.setContent(0);
                    FFmpegCommand.cancel();
                }
            });
        }
        String outPath = FileUtil.YCHAT_DIR+name1+"."+FileType.toLowerCase();
        File dirpath = new File(FileUtil.YCHAT_DIR);
        // mkdir creates only the last directory level, so its parent must already exist.
        if (!dirpath.exists()){
            dirpath.mkdir();
        }

        // Spaces in both paths become %20 before FFmpegUtils.transformAudio builds the command;
        // getAddFile later receives outPath with its real spaces.
        FFmpegCommand.runAsync(FFmpegUtils.transformAudio(mPath.replaceAll(" ", "%20"),outPath.replaceAll(" ", "%20")), new CommonCallBack() {
            @Override
            public void onComplete() {
                LogUtil.d("==--","ok1");
                // Progress is reset to 0 so the reused dialog starts empty next time;
                // dismissAllowingStateLoss lets it close even after the activity's state has been
                // saved.
                mErrorDialog.setContent(0);
                mErrorDialog.dismissAllowingStateLoss();
                getAddFile(outPath);
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.d("==--",progress+"");
                mErrorDialog.setContent(progress);
            }

            @Override
            public void onStart() {
                LogUtil.d("==--","ok");
                mErrorDialog.show(getSupportFragmentManager(), "Dialog");
            }

            @Override
            public void onError(Throwable err) {
                // On error the dialog is reset and closed as on success, but nothing is sent to
                // the server.
                mErrorDialog.setContent(0);
                mErrorDialog.dismissAllowingStateLoss();
                ToastUtil.showTip("转码失败");
            }
        });
    }
    /**
     * Registers the converted file with the server as type 6, sending its play time, name with
     * suffix, path and size in MB; chinese and english go out empty. If reading the size throws,
     * the map is sent without fileSize.
     */
    private void getAddFile(String path) {
        int playTime = FileUtil.getFilePlayTime(this, new File(path));
        Map<String, Object> map = new HashMap<>();
        map.put("chinese", "");
        map.put("duration",playTime);
        map.put("english", "");
        map.put("fileName", FileUtil.getFileNameWithSuffix(path));
        map.put("filePath", path);
        try {
            map.put("fileSize", FileUtil.byteToMB(FileUtil.getFileSize(new File(path))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("type", 6);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        filePresent.getFile(ParamUtil.getParam(map));
    }
    /**
     * Sends the usage request with classify 10, the given type and the stored user id; the rx
     * Observer below handles the reply.
     */
    public void getVisit(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("classify",10);
        map.put("type",type);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(map), new Observer<VisitBean>() {
            @Override
            public void onCompleted() {
            }

            // A non-member's tap waits on this check for the format dialog, so its failure is
            // shown; other request errors are ignored.
            @Override
            public void onError(Throwable e) {
                if (type == 2 && !MyApplication.IsVip) {
                    ToastUtil.showTip(e.getMessage());
                }
            }

            @Override
            public void onNext(VisitBean visitBean) {

                // Non-VIP type 2 checks warn when isTimesLimit is 1 and otherwise open the
                // conversion dialog for the tapped file.
                if(!MyApplication.IsVip){
                    if(type==2){
                        if(visitBean.getIsTimesLimit()==1){
                            showWarningDialog(1);
                        }else{
                            // Uses the position stored at tap time; if the list was reloaded in
                            // between, the index refers to the new contents.
                            showFormats(clickPos);
                        }
                    }
                }
            }
        });
    }

    //显示会员限制提示Dialog
    private void showWarningDialog(int type) {
        // type 1 shows the conversion-limit text (non-members get three free uses), and any other
        // value shows the recording-limit text; this class passes only 1.
        final Dialog WarningDialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(layout);
        TextView datetime = WarningDialog.findViewById(R.id.warning_tv);
        if(type==1){
            datetime.setText("非会员可以免费使用三次，\n开通会员将解除转格式限制~");
        }else {
            datetime.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }
        GradientDrawable crowdGradientDrawable = (GradientDrawable) WarningDialog.findViewById(R.id.update_tv).getBackground();
        crowdGradientDrawable.setColor(Color.parseColor("#14D396"));
        crowdGradientDrawable.setStroke(1,Color.parseColor("#14D396"));
        // Opening the membership page leaves this dialog showing; only update_tip dismisses it.
        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(TransformAudioActivity.this, OpenMembersActivity.class);
                startActivity(intent);

            }
        });
        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WarningDialog.dismiss();
            }
        });
        Window win = WarningDialog.getWindow();
        WindowManager.LayoutParams lp =  win.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }
    }

    /**
     * show() runs before setContentView so that the pop_user layout replaces the content
     * AlertDialog sets up when shown; the lookups below use that layout's ids. Confirm sends the
     * delete request for id and closes, and the list refreshes when DeleteNext arrives.
     */
    private void showDeleteDialog(final int id){
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_user);
        final TextView msg = builder.findViewById(R.id.tv_msg);
        final TextView btnCancle = builder.findViewById(R.id.btn_cancle);
        final TextView btnSure = builder.findViewById(R.id.btn_sure);
        final TextView title = builder.findViewById(R.id.tv_name);
        if (msg == null || btnCancle == null || btnSure == null) return;
        // Confirm is styled grey and cancel green here; showContactDialog uses the opposite
        // colours.
        btnCancle.setTextColor(Color.parseColor("#989898"));
        btnSure.setTextColor(Color.parseColor("#0E8760"));
        GradientDrawable sureDrawable = (GradientDrawable) btnSure.getBackground();
        sureDrawable.setColor(Color.parseColor("#E7E7E7"));
        sureDrawable.setStroke(1,Color.parseColor("#E7E7E7"));
        GradientDrawable cancleDrawable = (GradientDrawable) btnCancle.getBackground();
        cancleDrawable.setColor(Color.parseColor("#14D396"));
        cancleDrawable.setStroke(1,Color.parseColor("#14D396"));

        title.setText("删除文件");
        msg.setText("确定删除所选文件？");
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelete(id);
                builder.dismiss();
            }
        });
    }
    /**
     * Reuses the pop_user layout to say the file is too large or abnormal to convert, offering a
     * customer-service contact through CodeUtil with the contact value from MyApplication, or
     * dismissal.
     */
    private void showContactDialog(){
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_user);
        final TextView msg = builder.findViewById(R.id.tv_msg);
        final TextView btnCancle = builder.findViewById(R.id.btn_cancle);
        final TextView btnSure = builder.findViewById(R.id.btn_sure);
        final TextView title = builder.findViewById(R.id.tv_name);
        if (msg == null || btnCancle == null || btnSure == null) return;
        GradientDrawable sureDrawable = (GradientDrawable) btnSure.getBackground();
        sureDrawable.setColor(Color.parseColor("#14D396"));
        sureDrawable.setStroke(1,Color.parseColor("#14D396"));

        GradientDrawable cancleDrawable = (GradientDrawable) btnCancle.getBackground();
        cancleDrawable.setColor(Color.parseColor("#FFE7E7E7"));
        cancleDrawable.setStroke(1,Color.parseColor("#FFE7E7E7"));
        btnCancle.setText("暂时不用");
        btnCancle.setTextColor(Color.parseColor("#FF989898"));
        btnSure.setText("联系客服");
        btnSure.setTextColor(Color.parseColor("#FFFFFFFF"));
        title.setText("提醒");
        msg.setText("文件过大或异常，无法转换\n请联系客服！");
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CodeUtil.jumpToQQ(TransformAudioActivity.this, MyApplication.QQService);
                builder.dismiss();
            }
        });
    }
}
