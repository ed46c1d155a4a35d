/*
 * Owns one MediaPlayer, created on the first loadMedia and reset for each later load, and reports
 * to a single PlaybackInfoListener. loadMedia prepares asynchronously, and play should be called
 * only after PREPARED has been reported. play starts a position task that posts itself again every
 * 500 ms; pause, completion, a new load and release all cancel it. release frees the player and
 * drops every pending message, so the next loadMedia builds a new player.
 */
package com.talvaria.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import com.talvaria.util.LogUtil;

/**
 * MediaPlayer 的简单封装：加载、播放、暂停、倍速、快退快进 5 秒，播放中每 500 毫秒回报一次进度。
 * 回调在主线程发出。
 */
public class MediaPlayerHolder {

    private static final String TAG = "MediaPlayerHolder";
    /**
     * The period of the position reports, in milliseconds.
     */
    private static final int POSITION_INTERVAL = 500;
    /**
     * The step for backWard and forWard, in milliseconds. For example, at 3200 ms backWard seeks
     * to max(0, -1800) = 0.
     */
    private static final int SEEK_STEP = 5000;

    /**
     * Null before the first loadMedia and after release; every public method except loadMedia does
     * nothing while it is null.
     */
    private MediaPlayer mMediaPlayer;
    private PlaybackInfoListener mPlaybackInfoListener;
    /**
     * Bound to the main looper, so the posted callbacks and the position loop run on the UI thread
     * whatever thread calls this class.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts itself again only while the player is playing, so the loop ends by itself once
     * playback stops.
     */
    private final Runnable mPositionTask = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                reportPosition();
                mHandler.postDelayed(this, POSITION_INTERVAL);
            }
        }
    };

    /**
     * Replaces the single listener. Null turns reporting off, because every report helper checks
     * for it.
     */
    public void setmPlaybackInfoListener(PlaybackInfoListener listener) {
        mPlaybackInfoListener = listener;
    }

    /**
     * 异步准备音频；准备好后回报总时长和 PREPARED，失败回报 INVALID。
     */
    public void loadMedia(String path) {
        // The first load creates the player and attaches its two listeners once; later loads reuse
        // them.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 放到下一轮主线程消息，保证调用方在 loadMedia 之后设置的监听也能收到
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Guards against release having run between onPrepared and this posted
                            // runnable.
                            if (mMediaPlayer == null) {
                                return;
                            }
                            if (mPlaybackInfoListener != null) {
                                mPlaybackInfoListener.onTotalDuration(mMediaPlayer.getDuration());
                            }
                            reportState(PlaybackInfoListener.PREPARED);
                        }
                    });
                }
            });
            // Stops the position loop first, then reports the COMPLETED state before
            // onPlaybackCompleted.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mHandler.removeCallbacks(mPositionTask);
                    reportState(PlaybackInfoListener.COMPLETED);
                    if (mPlaybackInfoListener != null) {
                        mPlaybackInfoListener.onPlaybackCompleted();
                    }
                }
            });
        } else {
            // Stops position reports for the old source. reset returns the player to idle, the
            // only state in which setDataSource is allowed.
            mHandler.removeCallbacks(mPositionTask);
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.d(TAG, "loadMedia " + path + " : " + e);
            // Posted rather than reported directly, like PREPARED, so a listener set right after
            // loadMedia still receives INVALID.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    reportState(PlaybackInfoListener.INVALID);
                }
            });
        }
    }

    public void play() {
        // Does nothing when no player exists or it is already playing.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            reportState(PlaybackInfoListener.PLAYING);
            // Removing the task before posting it keeps at most one position loop running; the
            // first report comes 500 ms after start.
            mHandler.removeCallbacks(mPositionTask);
            mHandler.postDelayed(mPositionTask, POSITION_INTERVAL);
        }
    }

    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            // Stops the loop, then reports one exact position so the UI shows where playback
            // paused.
            mHandler.removeCallbacks(mPositionTask);
            reportPosition();
            reportState(PlaybackInfoListener.PAUSED);
        }
    }

    /**
     * 设置倍速。只在播放中生效（暂停时设置会让 MediaPlayer 自行开始播放），
     * 调用方在每次 play() 之后会再设一次。
     */
    public void setPlayerSpeed(float speed) {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    /**
     * 快退 5 秒
     */
    public void backWard() {
        if (mMediaPlayer != null) {
            seekTo(Math.max(0, mMediaPlayer.getCurrentPosition() - SEEK_STEP));
        }
    }

    /**
     * 快进 5 秒
     */
    public void forWard() {
        if (mMediaPlayer != null) {
            // Clamped to the duration. For example, with a duration of 60000 at 58000, the seek
            // goes to 60000.
            seekTo(Math.min(mMediaPlayer.getDuration(), mMediaPlayer.getCurrentPosition() + SEEK_STEP));
        }
    }

    public void release() {
        // The null token removes every posted runnable: the position task and any pending PREPARED
        // or INVALID report.
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Reports the target position at once instead of waiting for the seek to finish.
     */
    private void seekTo(int position) {
        mMediaPlayer.seekTo(position);
        if (mPlaybackInfoListener != null) {
            mPlaybackInfoListener.onPositionChanged(position);
        }
    }

    private void reportPosition() {
        if (mPlaybackInfoListener != null && mMediaPlayer != null) {
            mPlaybackInfoListener.onPositionChanged(mMediaPlayer.getCurrentPosition());
        }
    }

    private void reportState(int state) {
        if (mPlaybackInfoListener != null) {
            mPlaybackInfoListener.onStateChanged(state);
        }
    }
}
