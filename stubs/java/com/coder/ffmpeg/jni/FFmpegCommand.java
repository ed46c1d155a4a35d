// Stub: replaces the FFmpeg command runner library (com.coder.ffmpeg), which ran ffmpeg through
// JNI. Real work: the command line is handed to the system's ffmpeg binary (Debian package
// "ffmpeg"). Commands run one at a time on a background thread; progress is read from ffmpeg's
// own output, and every callback is delivered on the main thread.
package com.coder.ffmpeg.jni;

import android.os.Handler;
import android.os.Looper;

import com.coder.ffmpeg.call.CommonCallBack;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCommand {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ffmpeg");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * The process now running, or null between commands.
     */
    private static Process process;
    /**
     * Set by cancel() for the process now running.
     */
    private static boolean cancelled;

    /**
     * Queues the command and returns at once. The command is split on spaces and "%20" in each
     * argument is turned back into a space.
     */
    public static void runAsync(String cmd, final CommonCallBack callBack) {
        final List<String> args = new ArrayList<>();
        for (String arg : cmd.split(" ")) {
            if (!arg.isEmpty()) {
                args.add(arg.replace("%20", " "));
            }
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                execute(args, callBack, handler);
            }
        });
    }

    /**
     * Ends the running ffmpeg process. Its callback then gets onCancel instead of onComplete or
     * onError.
     */
    public static void cancel() {
        synchronized (FFmpegCommand.class) {
            if (process != null) {
                cancelled = true;
                process.destroy();
            }
        }
    }

    private static void execute(List<String> args, final CommonCallBack callBack, Handler handler) {
        Process p;
        synchronized (FFmpegCommand.class) {
            try {
                p = new ProcessBuilder(args).redirectErrorStream(true).start();
            } catch (final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(e);
                    }
                });
                return;
            }
            process = p;
            cancelled = false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });

        // Seconds of output expected: the inputs' durations, less a start offset (-ss) and
        // capped by a length (-t) when the command has them.
        double offset = secondsAfter(args, "-ss");
        double limit = secondsAfter(args, "-t");
        double inputs = 0;
        boolean inOutputs = false;
        int lastProgress = -1;
        String lastLine = "";
        try {
            p.getOutputStream().close();
            Reader reader = new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            while (true) {
                c = reader.read();
                if (c != -1 && c != '\n' && c != '\r') {
                    line.append((char) c);
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                if (!text.trim().isEmpty()) {
                    lastLine = text.trim();
                }
                if (text.startsWith("Output #")) {
                    inOutputs = true;
                }
                Matcher duration = DURATION.matcher(text);
                if (!inOutputs && duration.find()) {
                    inputs += seconds(duration);
                }
                Matcher time = TIME.matcher(text);
                if (time.find()) {
                    double total = Math.max(0, inputs - Math.max(0, offset));
                    if (limit > 0 && (total == 0 || limit < total)) {
                        total = limit;
                    }
                    if (total > 0) {
                        final int progress = (int) Math.max(0, Math.min(100, seconds(time) * 100 / total));
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onProgress(progress);
                                }
                            });
                        }
                    }
                }
                if (c == -1) {
                    break;
                }
            }
        } catch (IOException e) {
            // The output ends when the process is ended; the exit code decides below.
        }

        int exitCode;
        try {
            exitCode = p.waitFor();
        } catch (InterruptedException e) {
            p.destroy();
            exitCode = -1;
        }
        boolean wasCancelled;
        synchronized (FFmpegCommand.class) {
            wasCancelled = cancelled;
            process = null;
            cancelled = false;
        }
        if (wasCancelled) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onCancel();
                }
            });
        } else if (exitCode == 0) {
            if (lastProgress < 100) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onProgress(100);
                    }
                });
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onComplete();
                }
            });
        } else {
            final Exception error = new IOException("ffmpeg exited with code " + exitCode + ": " + lastLine);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(error);
                }
            });
        }
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }

    /**
     * The number of seconds given after an option, or 0 when the command does not have it.
     */
    private static double secondsAfter(List<String> args, String option) {
        int i = args.indexOf(option);
        if (i < 0 || i + 1 >= args.size()) {
            return 0;
        }
        try {
            return Double.parseDouble(args.get(i + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
