/*
 * Shows recognized image files as RecyclerView rows owned by ImageLiteracyActivity, each row with
 * the file name and recognized text, and offers per-file actions through pop-up dialogs.
 * notifyAdapter swaps or extends the backing list, and setEditMode switches rows between a more
 * button and a check box; both redraw every row. Tapping a row hands its position and the whole
 * list to the registered listener. Tapping the more button opens an action grid whose choices call
 * back into the activity (pin, rename, delete) or share and copy, with sharing and copying gated
 * on MyApplication.IsVip.
 */
package com.talvaria.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talvaria.R;
import com.talvaria.base.MyApplication;
import com.talvaria.bean.ImageFileBean;
import com.talvaria.bean.ShareLayoutBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.ui.tool.FileDetailsActivity;
import com.talvaria.ui.tool.ImageLiteracyActivity;
import com.talvaria.ui.tool.RedactTextActivity;
import com.talvaria.ui.tool.TailorFileActivity;
import com.talvaria.util.ShareFileUtils;
import com.talvaria.util.SystemUtil;
import com.talvaria.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片文件列表的适配器
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    /**
     * Edit-mode value meaning not editing; any other mEditMode value turns on check boxes in
     * onBindViewHolder.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * Backing rows start as an empty list, but notifyAdapter may replace them with the caller's
     * own list object, so later appends modify that object.
     */
    private List<ImageFileBean.ImageFileListBean> mMyLiveList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Kept as the concrete activity because the dialogs call its getFileTop, getReName and
     * fileLibraryPresent members, not just Context services.
     */
    private ImageLiteracyActivity context;
    int mEditMode = MYLIVE_MODE_CHECK;

    public ImageListAdapter(ImageLiteracyActivity contexts) {
        super();
        this.context=contexts;
        mMyLiveList = new ArrayList<>();
    }

    //不追加刷新将直接替换原有的数据
    public void notifyAdapter(List<ImageFileBean.ImageFileListBean> myLiveList, boolean isAppend) {
        // Replacing stores the given list reference as is; appending adds all its items to the
        // current list, e.g. 10 rows plus a page of 10 gives 20. Either way every row is redrawn.
        if (!isAppend) {
            mMyLiveList = myLiveList;
        } else {
            mMyLiveList.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }

    public List<ImageFileBean.ImageFileListBean> getMyLiveList() {
        // Replaces a null list left by notifyAdapter(null, false), so callers receive a list they
        // can add to.
        if (mMyLiveList == null) mMyLiveList = new ArrayList<>();
        return mMyLiveList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_file_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Row data is read at the holder's current adapter position rather than from the position
        // parameter.
        final ImageFileBean.ImageFileListBean myLive = mMyLiveList.get(holder.getAdapterPosition());
        holder.mType.setText(myLive.getFileName());//文件名称
        holder.mTvSource.setText("识别内容："+myLive.getChinese());
        // In edit mode the more button is hidden and the check box icon follows the bean's
        // isSelect flag. Outside edit mode the check box is hidden, so selection state is not
        // shown.
        if (mEditMode == MYLIVE_MODE_CHECK) { //非编辑状态
            holder.mCheckBox.setVisibility(View.GONE);
            holder.item_more.setVisibility(View.VISIBLE);
        } else {    //编辑状态
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.item_more.setVisibility(View.GONE);
            if (myLive.isSelect()) {
                holder.mCheckBox.setImageResource(R.mipmap.ic_check);
            } else {
                holder.mCheckBox.setImageResource(R.mipmap.ic_uncheck);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read again at click time, so it reflects moves since binding.
                // The listener is called directly, so it must be set before a row can be tapped.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });
        holder.item_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // myLive is captured at bind time, so the dialog acts on the bean that was bound
                // to this holder.
                showMoreDialog(myLive);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    /**
     * ButterKnife fills these fields through the generated
     * ImageListAdapter$ViewHolder_ViewBinding. The text under the title is looked up as tv_source2
     * in item_file_layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_img)
        ImageView mRadioImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_source2)
        TextView mTvSource;
        @BindView(R.id.check_box)
        ImageView mCheckBox;     //多选框
        @BindView(R.id.item_more)
        ImageView item_more;
        @BindView(R.id.item_file_state)
        TextView mType;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<ImageFileBean.ImageFileListBean> liveVideios);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置编辑模式
     *
     * @param editMode MYLIVE_MODE_CHECK 为非编辑状态，其他值为编辑状态
     */
    public void setEditMode(int editMode) {
        // Changing the mode redraws every row so check boxes and more buttons swap at once; the
        // isSelect flags on the beans are left as they are.
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Builds a full-screen action sheet for one file. The grid's click listener is registered
     * before the beans list is filled; this works because the listener reads beans only when a
     * tile is tapped. The order of the labels added below is the grid order, three per row, so
     * five labels give a row of three and a row of two.
     */
    public void showMoreDialog(ImageFileBean.ImageFileListBean bean) {
        //展示
        Dialog adDlg = new Dialog(context, R.style.HelpDialog);
        //得到布局
        LinearLayout view = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_file_more_layout, null);
        //窗口中添加布局
        adDlg.setContentView(view);
        final List<ShareLayoutBean> beans = new ArrayList<>();
        RecyclerView contentRv = adDlg.findViewById(R.id.content_rv);
        contentRv.setLayoutManager(new GridLayoutManager(context, 3));
        final ShareRecyclerAdapter adapter = new ShareRecyclerAdapter(context);
        contentRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShareRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent();
                String name = beans.get(i).name;
                // Dispatch is by label text, so each case string must match a ShareLayoutBean name
                // exactly.
                switch (name) {
                    case "取消置顶":
                    case "置顶":
                        // The pin and unpin labels make the same getFileTop call, with the numeric
                        // file id turned into a string.
                        context.getFileTop(bean.getFileId()+"");
                        adDlg.dismiss();
                        break;
                    case "重命名":
                        // The action sheet stays open behind the rename dialog.
                        showRenameDialog(bean);
                        break;
                    case "分享":
                        // Non-members get the membership prompt, and the return leaves the action
                        // sheet open. Members share the file at its local path, and then the sheet
                        // closes.
                        if (MyApplication.IsVip == false) {
                            showWarningDialog(1);//开通会员
                            return;
                        }
                        ShareFileUtils.shareFile(context,bean.getFilePath());
                        adDlg.dismiss();
                        break;
                    case "转文字":
                        intent.setClass(context, FileDetailsActivity.class);
                        intent.putExtra("fileId", bean.getFileId());
                        context.startActivity(intent);
                        break;
                    case "裁剪":
                        if (MyApplication.IsVip == false) {
                            showWarningDialog(1);//开通会员
                            return;
                        }
                        intent.setClass(context, TailorFileActivity.class);
                        intent.putExtra("json", JSON.toJSONString(bean));
                        context.startActivity(intent);
                        break;
                    case "编辑文本":
                        if (TextUtils.isEmpty(bean.getChinese())) {
                            ToastUtil.showTip("目标文本为空");
                        } else {
                            intent.setClass(context, RedactTextActivity.class);
                            intent.putExtra("text", bean.getChinese());
                            intent.putExtra("fileId", bean.getFileId());
                            intent.putExtra("filePath", bean.getFilePath());
                            intent.putExtra("fileName", bean.getFileName());
                            context.startActivity(intent);
                        }
                        break;
                    case "复制文本":
                        if (MyApplication.IsVip == false) {
                            showWarningDialog(1);//开通会员
                            return;
                        }
                        if (TextUtils.isEmpty(bean.getChinese())) {
                            ToastUtil.showTip("目标文本为空");
                        } else {
                            ToastUtil.showTip("复制成功");
                            SystemUtil.getCopy(bean.getChinese(), context);
                        }
                        break;
                    case "删除":
                        showDeleteDialog(bean.getFileId());
                        adDlg.dismiss();
                        break;

                }
            }
        });
        // An isTop value of 1 means the file is pinned, so the first tile offers to unpin it; any
        // other value offers to pin it.
        if (bean.getIsTop() == 1) {
            beans.add(new ShareLayoutBean("取消置顶", R.mipmap.dialog_top));
        }else {
            beans.add(new ShareLayoutBean("置顶", R.mipmap.dialog_top));
        }
        beans.add(new ShareLayoutBean("重命名", R.mipmap.dialog_rename));
        beans.add(new ShareLayoutBean("分享", R.mipmap.dialog_share));
        beans.add(new ShareLayoutBean("复制文本", R.mipmap.dialog_copy_text));
        beans.add(new ShareLayoutBean("删除", R.mipmap.dialog_delete));
        // loadData receives the list after all five labels are added, matching the indexes that
        // the click listener later reads from beans.
        adapter.loadData(beans);
        adDlg.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDlg.dismiss();
            }
        });

        // The window is stretched to full screen with a transparent background so the inflated
        // layout draws its own panel. Because cancelling is turned off, Back and outside taps do
        // nothing; the cancel view or an action must dismiss it.
        Window window = adDlg.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adDlg.setCancelable(false);
        adDlg.setCanceledOnTouchOutside(false);
        adDlg.show();
    }

    /**
     * 重命名
     */
    private void showRenameDialog(ImageFileBean.ImageFileListBean bean) {
        // Lets the user rename the local file while keeping its directory and extension, then
        // reports the new name and path to the activity.
        Dialog adDlg = new Dialog(context, R.style.HelpDialog);
        //得到布局
        FrameLayout view = (FrameLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_renamer, null);
        //窗口中添加布局
        adDlg.setContentView(view);
        final EditText FileName = adDlg.findViewById(R.id.file_search_et);
        TextView cancle = adDlg.findViewById(R.id.btn_cancle);
        cancle.setTextColor(Color.parseColor("#FF989898"));
        final TextView sure = adDlg.findViewById(R.id.btn_sure);
        sure.setTextColor(Color.parseColor("#FFFFFFFF"));
        GradientDrawable sureDrawable = (GradientDrawable) sure.getBackground();
        sureDrawable.setColor(Color.parseColor("#14D396"));
        sureDrawable.setStroke(1, Color.parseColor("#14D396"));

        final File file = new File(bean.getFilePath());
        // Path parts use the last separator and the last dot. For example, /sdcard/scan/page.1.jpg
        // gives dirPath /sdcard/scan/, nameFile page.1 and regexFile .jpg. A name without a dot
        // makes lastIndexOf return -1, and the substring call throws.
        final String dirPath = bean.getFilePath().substring(0, bean.getFilePath().lastIndexOf("/") + 1);
        final String nameFile = file.getName().substring(0, file.getName().lastIndexOf("."));
        final String regexFile = file.getName().substring(file.getName().lastIndexOf("."));
        FileName.setText(nameFile);
        GradientDrawable cancleDrawable = (GradientDrawable) cancle.getBackground();
        cancleDrawable.setColor(Color.parseColor("#FFE7E7E7"));
        cancleDrawable.setStroke(1, Color.parseColor("#FFE7E7E7"));
        adDlg.findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileName.setText("");
            }
        });
        adDlg.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDlg.dismiss();
            }
        });
        adDlg.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is refused before the file is touched.
                if (TextUtils.isEmpty(FileName.getText().toString())) {
                    ToastUtil.showTip("文件名不能为空");
                    return;
                }
                // The activity is told through getReName only after File.renameTo succeeds,
                // passing the file id, the new name with its extension, and the new full path. On
                // failure a toast shows and the dialog stays open.
                boolean bool = file.renameTo(new File(dirPath + FileName.getText().toString() + regexFile));//修改本地文件名称
                if (bool) {
                    context.getReName(bean.getFileId() + "",FileName.getText().toString() + regexFile, dirPath + FileName.getText().toString() + regexFile);
                    adDlg.dismiss();
                } else {
                    ToastUtil.showTip("修改失败");
                }

            }
        });
        Window window = adDlg.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adDlg.setCancelable(false);
        adDlg.setCanceledOnTouchOutside(false);
        adDlg.show();
    }


    /**
     * Asks for confirmation, then sends a delete request for one file id through the activity's
     * presenter.
     */
    private void showDeleteDialog(int fid) {
        final AlertDialog builder = new AlertDialog.Builder(context).create();
        // The custom layout is set on the window after show(), and the views are looked up only
        // after that. A missing window or missing views make the method return early.
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView msgTv = builder.findViewById(R.id.tv_msg);
        TextView cancleTv = builder.findViewById(R.id.btn_cancle);
        TextView sureTv = builder.findViewById(R.id.btn_sure);
        TextView nameTv = builder.findViewById(R.id.tv_name);
        if (msgTv == null || cancleTv == null || sureTv == null) return;
        // sureTv gets the grey fill and cancleTv the green one.
        GradientDrawable sureDrawable = (GradientDrawable) sureTv.getBackground();
        sureDrawable.setColor(Color.parseColor("#E7E7E7"));
        sureDrawable.setStroke(1, Color.parseColor("#E7E7E7"));
        GradientDrawable cancleDrawable = (GradientDrawable) cancleTv.getBackground();
        cancleDrawable.setColor(Color.parseColor("#14D396"));
        cancleDrawable.setStroke(1, Color.parseColor("#14D396"));
        nameTv.setText("删除文件");
        msgTv.setText("确定删除所选文件？");
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                // The request map pairs the single file id under fileIds with the stored user id,
                // and ParamUtil.getParam turns it into parameters. The dialog closes without
                // waiting for a result.
                map.put("fileIds", fid);
                map.put("userId", SharedPreferenceHelper.getUerID(context));
                context.fileLibraryPresent.getDelete(ParamUtil.getParam(map));
                builder.dismiss();
            }
        });

    }

    /**
     * 提示开通会员弹窗
     */
    private void showWarningDialog(int type) {
        // Membership prompt: type 1 picks the trial-count message and any other value picks the
        // recording-time one. The upgrade view opens OpenMembersActivity without closing the
        // prompt, and update_tip closes it.
        final Dialog WarningDialog = new Dialog(context, R.style.HelpDialog);
        //得到布局
        LinearLayout view = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_warning_layout, null);
        //窗口中添加布局
        WarningDialog.setContentView(view);
        TextView warningTv = WarningDialog.findViewById(R.id.warning_tv);
        if (type == 1) {
            warningTv.setText("非会员可以免费试用三次，\n" + "开通会员将解除录制限制~");
        } else {
            warningTv.setText("非会员最多录制三分钟，\n" + "开通会员将解除录制限制~");
        }
        TextView update = WarningDialog.findViewById(R.id.update_tv);
        GradientDrawable sureDrawable = (GradientDrawable) update.getBackground();
        sureDrawable.setColor(Color.parseColor("#14D396"));
        sureDrawable.setStroke(1, Color.parseColor("#14D396"));
        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, OpenMembersActivity.class);
                context.startActivity(intent);
            }
        });
        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningDialog.dismiss();
            }
        });
        // Same full-screen, transparent, non-cancellable window setup as the other dialogs in this
        // adapter.
        Window window = WarningDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }
    }
}
