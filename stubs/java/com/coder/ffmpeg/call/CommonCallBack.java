// Stub: replaces the FFmpeg command runner library's callback (com.coder.ffmpeg). Plain
// callback type; every method has an empty body, so callers override only what they need.
// Every method is called on the main thread by FFmpegCommand.
package com.coder.ffmpeg.call;

public class CommonCallBack {

    /**
     * The ffmpeg process has started.
     */
    public void onStart() {
    }

    /**
     * ffmpeg exited with code 0.
     */
    public void onComplete() {
    }

    /**
     * Share of the work done, 0 to 100, read from ffmpeg's own output.
     */
    public void onProgress(int progress) {
    }

    /**
     * ffmpeg could not start or exited with a non-zero code.
     */
    public void onError(Throwable err) {
    }

    /**
     * The run was ended by FFmpegCommand.cancel(); neither onComplete nor onError follows.
     */
    public void onCancel() {
    }
}
