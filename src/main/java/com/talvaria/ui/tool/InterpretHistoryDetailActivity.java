/*
 * Shows one history entry's Chinese and English text and offers copy and share actions for them.
 * initView reads both strings from the launching intent. Before opening anything, the copy and
 * share buttons check MyApplication.IsVip: non-members get the warning dialog, and members get a
 * dialog that copies or shares the Chinese text, the English text, or both joined by a newline.
 * All three dialogs fill the screen over a transparent background and cannot be cancelled, so they
 * close only through their own buttons.
 */
package com.talvaria.ui.tool;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvaria.R;
import com.talvaria.adapter.DialogAdapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.MyApplication;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.util.ShareFileUtils;
import com.talvaria.util.SystemUtil;
import com.talvaria.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class InterpretHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.title_tv_title)
    TextView mTitle;

    @BindView(R.id.english)
    TextView english;

    @BindView(R.id.chinese_tv)
    TextView chinese_tv;

    /**
     * Raw intent extras. The copy and share handlers read the TextViews instead, which hold these
     * same strings once initView has run.
     */
    private String englishs;
    private String chinese;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interpret_history_detail;
    }

    @Override
    protected void initView() {
        // A missing extra comes back as null.
        chinese = getIntent().getStringExtra("chinese");
        englishs = getIntent().getStringExtra("english");
        // The title shows the Chinese text as well as the body.
        mTitle.setText(chinese);
        english.setText(englishs);
        chinese_tv.setText(chinese);
    }

    @OnClick({R.id.title_layout_back, R.id.interpret_copy, R.id.interpret_share})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.interpret_copy:
                // IsVip is read at click time, so a membership change takes effect on the next tap
                // without reopening the screen.
                if (!MyApplication.IsVip) {
                    showWarningDialog(1);
                } else {
                    // The label order is the contract with showCopyDialog. Positions 0, 1 and 2 copy
                    // Chinese, English and both, so reordering the labels means reordering those
                    // branches too.
                    List<String> mList = new ArrayList<>();
                    mList.add("复制中文");
                    mList.add("复制英文");
                    mList.add("复制中英文");
                    // Type 1 is the only value showCopyDialog acts on.
                    showCopyDialog(mList,1);

                }
                break;
            case R.id.interpret_share:
                if (!MyApplication.IsVip) {
                    showWarningDialog(1);
                } else {
                    showShareDialog();
                }

                break;
        }
    }



    private void showShareDialog() {
        Dialog dialog = new Dialog(this, R.style.HelpDialog);
        // The layout is inflated with no parent; the window attributes set below control the
        // dialog's size.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_file_derive_layout, null);
        dialog.setContentView(inflate);
        TextView video_tv = dialog.findViewById(R.id.dialog_video_tv);
        // Hiding the video option leaves three share choices plus cancel.
        video_tv.setVisibility(View.GONE);
        // Identify_words shares the Chinese text, translate_characters the English text, and
        // translate_characters_discern_tv both texts.
        dialog.findViewById(R.id.Identify_words).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareFileUtils.shareUrl(InterpretHistoryDetailActivity.this, chinese_tv.getText().toString());
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.translate_characters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareFileUtils.shareUrl(InterpretHistoryDetailActivity.this, english.getText().toString());
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.translate_characters_discern_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a Chinese text "A" and an English text "B" are shared as "A\nB",
                // one per line.
                ShareFileUtils.shareUrl(InterpretHistoryDetailActivity.this, chinese_tv.getText().toString()+ "\n" +english.getText().toString());
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog covers the screen with a transparent window, and only the inflated layout's
        // own backgrounds show.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both flags false, neither the back key nor a tap outside closes the dialog; only
        // the option and cancel buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The labels in messageList become the rows, and a tapped row's position is its index in that
     * list. For any type other than 1, a tap only dismisses the dialog.
     */
    private void showCopyDialog(List<String> messageList, int type) {
        Dialog dialog = new Dialog(this, R.style.HelpDialog);
        final LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_file_derive_list_layout, null);
        dialog.setContentView(inflate);
        DialogAdapter dialogAdapter = new DialogAdapter(this);

        RecyclerView mRecyclerView = dialog.findViewById(R.id.dialog_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(dialogAdapter);
        mRecyclerView.setLayoutManager(manager);
        // Loading the labels after the adapter is attached lets the list show them at once.
        dialogAdapter.loadData(messageList);

        dialogAdapter.setOnItemClickListener(new DialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if (type == 1) {
                    if (position == 0) {
                        SystemUtil.getCopy(chinese_tv.getText().toString(), InterpretHistoryDetailActivity.this);
                        ToastUtil.showTip("复制成功");
                    } else if (position == 1) {
                        SystemUtil.getCopy(english.getText().toString(), InterpretHistoryDetailActivity.this);
                        ToastUtil.showTip("复制成功");
                    }else if(position == 2){
                        SystemUtil.getCopy(chinese_tv.getText().toString()+ "\n" +english.getText().toString(), InterpretHistoryDetailActivity.this);
                        ToastUtil.showTip("复制成功");
                    }
                }
                // The dialog closes whatever the position, including positions beyond the three
                // handled above.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Opens a full-screen, non-cancellable notice whose wording depends on type. Its update button
     * leads to the membership screen.
     */
    private void showWarningDialog(int type) {
        final Dialog WarningDialog = new Dialog(this, R.style.HelpDialog);
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(linearLayout);

        TextView warning_tv = WarningDialog.findViewById(R.id.warning_tv);
        // Type 1 selects the first message and any other value selects the second; both callers in
        // this class pass 1.
        if (type ==1){
            warning_tv.setText("非会员可以免费试用三次，\n开通会员将解除录制限制~");
        }else {
            warning_tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }

        TextView udpate_tv = WarningDialog.findViewById(R.id.update_tv);
        // The cast requires update_tv's background in the layout to be a GradientDrawable; any
        // other drawable type throws ClassCastException. The fill and the 1-pixel stroke both get
        // the same color.
        GradientDrawable drawable = (GradientDrawable) udpate_tv.getBackground();
        drawable.setColor(Color.parseColor("#14D396"));
        drawable.setStroke(1, Color.parseColor("#14D396"));
        // Opening the membership screen leaves this dialog showing underneath it.
        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(InterpretHistoryDetailActivity.this, OpenMembersActivity.class);
                startActivity(intent);
            }
        });
        // update_tip is the only control that dismisses this dialog.
        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningDialog.dismiss();
            }
        });

        Window window = WarningDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }
    }
}
