/*
 * Previews converted speech from the fileName path next to the source text, and saves it to the
 * file library. MediaPlayerHolder reports the length and the state through the listener, which
 * fill the time text and switch the play button image. Save sends the path, the reported length
 * and the text to FilePresent, and the screen closes on success.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.ImageView;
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
 * 试听转换好的语音（fileName），显示原文（text），保存到文件库
 */
public class SaveSpeechActivity extends BaseActivity implements BaseView<BaseBean>, View.OnClickListener {

    private String fileName;
    private String text;
    private ImageView playIv;
    private TextView timeTv;
    private MediaPlayerHolder playerHolder;
    private FilePresent filePresent;
    /**
     * Set by onTotalDuration and sent with the save; a save pressed before the player reports it
     * sends 0.
     */
    private int duration;
    /**
     * Starts as INVALID, so play taps do nothing until the player has reported a state.
     */
    private int playState = PlaybackInfoListener.INVALID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_speech;
    }

    @Override
    protected void initView() {
        fileName = getIntent().getStringExtra("fileName");
        text = getIntent().getStringExtra("text");
        ((TextView) findViewById(R.id.title_tv_title)).setText("试听");
        ((TextView) findViewById(R.id.speech_text_tv)).setText(text);
        playIv = findViewById(R.id.speech_play_iv);
        timeTv = findViewById(R.id.speech_time_tv);
        playIv.setOnClickListener(this);
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        findViewById(R.id.speech_save_tv).setOnClickListener(this);
        filePresent = new FilePresent(this);
        playerHolder = new MediaPlayerHolder();
        playerHolder.setmPlaybackInfoListener(new PlaybackInfoListener() {
            @Override
            public void onTotalDuration(int total) {
                duration = total;
                // Only the total length is shown; this screen does not track the playback
                // position.
                timeTv.setText(DateUtil.getTime(total));
            }

            @Override
            public void onStateChanged(int state) {
                playState = state;
                playIv.setImageResource(state == PLAYING ? R.mipmap.voice_stop : R.mipmap.vocie_begin);
            }
        });
        playerHolder.loadMedia(fileName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.speech_play_iv:
                if (playState == PlaybackInfoListener.PLAYING) {
                    playerHolder.pause();
                } else if (playState != PlaybackInfoListener.INVALID) {
                    playerHolder.play();
                }
                break;
            case R.id.speech_save_tv:
                // Unlike the other save paths, this one sends the source text along with the
                // audio.
                filePresent.getFile(ParamUtil.addFile(this, fileName, duration, text, 7));
                break;
        }
    }

    @Override
    public void newDatas(BaseBean bean) {
        ToastUtil.showTip("保存成功");
        finish();
    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        ToastUtil.showTip("保存失败");
    }

    @Override
    protected void onDestroy() {
        // Frees the player when the screen is destroyed, so playback does not continue afterwards.
        playerHolder.release();
        super.onDestroy();
    }
}
