/*
 * Base for screens: it sets the layout from getLayoutId, binds views with ButterKnife, then runs
 * initView and initData. It also owns one non-cancelable loading dialog, a spinner above a line of
 * text, that is built on first use and then reused. Showing, retexting and closing the dialog are
 * all posted to a main-looper handler, so calls from any thread take effect on the UI thread in
 * the order they were posted. The progress and failure methods match BaseView's signatures and map
 * onto this dialog and a toast.
 */
package com.talvaria.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaria.util.ToastUtil;

import butterknife.ButterKnife;

/**
 * Activity 基类：加载布局、绑定控件，然后 initView、initData；提供加载框
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    protected Dialog invitefriend;
    private Dialog loadingDialog;
    private TextView loadingText;
    /**
     * Bound to the main looper, so dialog work posted from worker threads runs on the UI thread,
     * one runnable at a time, in posting order.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The layout must be set before binding, because ButterKnife looks its views up in it;
        // initView then runs before initData, so data code finds the views already prepared.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * BaseView 的默认做法：请求时显示加载框，结束时关闭，失败时提示错误信息
     */
    public void showProgress() {
        showLoadingDialog();
    }

    public void hideProgress() {
        dismissLoadingDialog();
    }

    public void showLoadFailMsg(Throwable e) {
        ToastUtil.showTip(e.getMessage());
    }

    /**
     * 显示加载框，任何线程都可调用
     */
    public void showLoadingDialog() {
        getDialogLoading("请稍候");
    }

    /**
     * 显示带文字的加载框，任何线程都可调用
     */
    public void getDialogLoading(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A request that arrives after the activity has started finishing is dropped, so
                // no dialog is shown over a closing screen.
                if (isFinishing()) {
                    return;
                }
                // Built once and then reused, with later calls only changing the text; this
                // runnable sets loadingText and loadingDialog together, so neither is null once
                // this block has run.
                if (loadingDialog == null) {
                    LinearLayout layout = new LinearLayout(BaseActivity.this);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);
                    int padding = dp2px(BaseActivity.this, 24);
                    layout.setPadding(padding, padding, padding, padding);
                    layout.addView(new ProgressBar(BaseActivity.this));
                    loadingText = new TextView(BaseActivity.this);
                    layout.addView(loadingText);
                    loadingDialog = new Dialog(BaseActivity.this);
                    loadingDialog.setContentView(layout);
                    loadingDialog.setCancelable(false);
                }
                loadingText.setText(msg);
                loadingDialog.show();
            }
        });
    }

    /**
     * 加载框显示结束语，一秒后关闭，任何线程都可调用
     */
    public void stopAnimation(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingText != null) {
                    loadingText.setText(msg);
                }
            }
        });
        // Posted after the text update, so the closing text stays visible for about one second;
        // the dismissal then posts once more, so the close lands slightly later.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 1000);
    }

    /**
     * 关闭加载框，没有显示时什么也不做，任何线程都可调用
     */
    public void dismissLoadingDialog() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 1.5 gives
        // 7.5 + 0.5 = 8 px rather than 7.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDestroy() {
        // Dismissed directly here rather than through the handler, so the dialog window is gone
        // before the activity is torn down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
