/*
 * Base class with empty defaults, so a caller overrides only the callbacks it needs.
 * MediaPlayerHolder calls them with durations and positions in milliseconds and with the state
 * constants below.
 */
package com.talvaria.player;

/**
 * 播放器回调，按需覆盖，都在主线程回调。
 * 状态值：PLAYING(0) 为播放中；PAUSED(1)、COMPLETED(3)、PREPARED(4) 可以开始播放；INVALID(-1) 为未就绪。
 */
public abstract class PlaybackInfoListener {

    public static final int INVALID = -1;
    public static final int PLAYING = 0;
    public static final int PAUSED = 1;
    public static final int COMPLETED = 3;
    public static final int PREPARED = 4;

    public void onTotalDuration(int duration) {
    }

    public void onPositionChanged(int position) {
    }

    public void onStateChanged(int state) {
    }

    public void onPlaybackCompleted() {
    }
}
