/*
 * A DialogFragment whose four texts travel in its arguments, set by newInstance. The listener and
 * the hasNegativeButton flag are plain fields that live only on this instance. setContent stores
 * the percent in a volatile field and posts showProgress to the main thread. showProgress writes
 * to the views only while they exist, and onCreateView calls it once, so a value set before show
 * still appears. Either button dismisses the dialog first and then calls the listener with true or
 * false.
 */
package com.talvaria.translate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvaria.R;

/**
 * 进度弹窗：标题、说明文字、进度条和百分比，一个“停止”按钮（可选一个取消按钮）。
 * 同一个实例可反复 show / dismiss；setContent 可在任意线程、弹窗显示前后调用，
 * 进度先记下来，界面存在时在主线程刷新。
 */
public class PromptDialog extends DialogFragment {

    /**
     * Argument keys that newInstance writes and onCreateView reads.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_POSITIVE = "positive";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPromptListener mOnPromptListener;
    /**
     * Read only in onCreateView, so it must be set before the dialog's view is created.
     */
    private boolean hasNegativeButton = true;
    /**
     * Volatile so that a percent written by a worker thread in setContent is seen by the main
     * thread in showProgress.
     */
    private volatile int progress = 0;

    /**
     * Non-null only between onCreateView and onDestroyView; showProgress relies on that.
     */
    private ProgressBar progressBar;
    private TextView percentTv;

    /**
     * A null or empty negativeText hides the cancel button even when hasNegativeButton is true.
     */
    public static PromptDialog newInstance(String title, String content, String negativeText, String positiveText) {
        PromptDialog dialog = new PromptDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_NEGATIVE, negativeText);
        args.putString(KEY_POSITIVE, positiveText);
        dialog.setArguments(args);
        return dialog;
    }

    public void setHasNegativeButton(boolean hasNegativeButton) {
        this.hasNegativeButton = hasNegativeButton;
    }

    public void setOnPromptListener(OnPromptListener onPromptListener) {
        mOnPromptListener = onPromptListener;
    }

    /**
     * 设置进度（0~100）
     */
    public void setContent(int percent) {
        // Not clamped here, so the percent text shows the value as given. For example, 37 sets the
        // bar to 37 and the text to "37%".
        progress = percent;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        });
    }

    private void showProgress() {
        // With no view yet, the value waits in progress until onCreateView shows it.
        if (progressBar == null || percentTv == null) {
            return;
        }
        progressBar.setProgress(progress);
        percentTv.setText(progress + "%");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No system title bar; the layout has its own title view.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_prompt, container, false);
        // Non-null when the dialog was built through newInstance.
        Bundle args = getArguments();
        TextView titleTv = view.findViewById(R.id.prompt_title);
        TextView contentTv = view.findViewById(R.id.prompt_content);
        TextView negativeTv = view.findViewById(R.id.prompt_negative);
        TextView positiveTv = view.findViewById(R.id.prompt_positive);
        progressBar = view.findViewById(R.id.prompt_progress);
        percentTv = view.findViewById(R.id.prompt_percent);

        titleTv.setText(args.getString(KEY_TITLE));
        contentTv.setText(args.getString(KEY_CONTENT));
        positiveTv.setText(args.getString(KEY_POSITIVE));
        String negativeText = args.getString(KEY_NEGATIVE);
        // The button is shown only when it is allowed and has text.
        if (hasNegativeButton && !TextUtils.isEmpty(negativeText)) {
            negativeTv.setText(negativeText);
            negativeTv.setVisibility(View.VISIBLE);
        } else {
            negativeTv.setVisibility(View.GONE);
        }
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the click comes after the host has
                // saved its state.
                dismissAllowingStateLoss();
                if (mOnPromptListener != null) {
                    mOnPromptListener.onPrompt(true);
                }
            }
        });
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (mOnPromptListener != null) {
                    mOnPromptListener.onPrompt(false);
                }
            }
        });
        // Applies any progress that was set before this view existed.
        showProgress();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a setContent post arriving later finds no detached views to update.
        progressBar = null;
        percentTv = null;
    }

    /**
     * Receives true for the positive button and false for the negative one.
     */
    public interface OnPromptListener {
        void onPrompt(boolean positive);
    }
}
