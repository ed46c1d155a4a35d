/*
 * Plays back the merged audio whose path arrives as the fileName extra and saves it to the file
 * library. MediaPlayerHolder reports the length, position and state through the listener, and
 * those reports drive the play button, the progress bar and the time text. Save pauses playback
 * and sends the path and the reported length to FilePresent. On success newDatas closes the
 * merging screen, if one is still referenced, and then this screen.
 */
package com.talvaria.ui.tool;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.BaseView;
import com.talvaria.bean.BaseBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.mvp.file.present.FilePresent;
import com.talvaria.player.MediaPlayerHolder;
import com.talvaria.player.PlaybackInfoListener;
import com.talvaria.util.DateUtil;
import com.talvaria.util.ToastUtil;


/**
 * 合并结果：试听（播放、暂停、进度），保存后登记到文件库并关闭合并页
 */
public class MusicPlayActivity extends BaseActivity implements BaseView<BaseBean> {

    private final MediaPlayerHolder player = new MediaPlayerHolder();
    private ImageView playIv;
    private ProgressBar progress;
    private TextView timeTv;
    private String fileName;
    /**
     * Stays INVALID until the player reports a state, and while it does, a tap on the play button
     * only shows a loading toast.
     */
    private int state = PlaybackInfoListener.INVALID;
    /**
     * The total length from onTotalDuration; it is shown in the time text and sent with the save,
     * and it is 0 until reported.
     */
    private int duration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_play;
    }

    @Override
    protected void initView() {
        fileName = getIntent().getStringExtra("fileName");
        ((TextView) findViewById(R.id.title_tv_title)).setText("音频合并");
        ((TextView) findViewById(R.id.music_name)).setText(getIntent().getStringExtra("name"));
        playIv = findViewById(R.id.music_play);
        progress = findViewById(R.id.music_progress);
        timeTv = findViewById(R.id.music_time);
        findViewById(R.id.title_layout_back).setOnClickListener(v -> finish());
        findViewById(R.id.music_save).setOnClickListener(v -> save());
        playIv.setOnClickListener(v -> {
            // Any valid state other than PLAYING, such as paused or completed, resumes playback
            // through play().
            if (state == PlaybackInfoListener.PLAYING) {
                player.pause();
            } else if (state != PlaybackInfoListener.INVALID) {
                player.play();
            } else {
                ToastUtil.showTip("音频加载中");
            }
        });
        player.setmPlaybackInfoListener(new PlaybackInfoListener() {
            @Override
            public void onTotalDuration(int total) {
                duration = total;
                progress.setMax(total);
                // The bar maximum and the length are set before this call, so the text starts as 0
                // out of the full length.
                onPositionChanged(0);
            }

            @Override
            public void onPositionChanged(int position) {
                progress.setProgress(position);
                // Both times pass through DateUtil.getTime, so position and total use the same
                // format.
                timeTv.setText(DateUtil.getTime(position) + " / " + DateUtil.getTime(duration));
            }

            @Override
            public void onStateChanged(int newState) {
                state = newState;
                playIv.setImageResource(newState == PLAYING ? R.mipmap.voice_stop : R.mipmap.vocie_begin);
            }

            @Override
            public void onPlaybackCompleted() {
                // When playback finishes, the bar and the text go back to the start, while the
                // button image follows the state the player reports.
                onPositionChanged(0);
            }
        });
        player.loadMedia(fileName);
    }

    private void save() {
        // Playback is paused first so the file is not still playing while it is being saved.
        player.pause();
        // The length sent is whatever the player last reported, and 0 if it never reported one.
        new FilePresent(this).getFile(ParamUtil.addFile(this, fileName, duration, "", 7));
    }

    @Override
    public void newDatas(BaseBean bean) {
        ToastUtil.showTip("保存成功");
        // Goes through the merging screen's static reference, so this skips it when that reference
        // is null, for example when the screen was never opened.
        if (AudioMerging2Activity.audioMerging2Activity != null) {
            AudioMerging2Activity.audioMerging2Activity.finish();
        }
        finish();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        ToastUtil.showTip("保存失败");
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down, so no playback outlives the
        // screen.
        player.release();
        super.onDestroy();
    }
}
