// Stub: replaces the FFmpeg command runner library's command builders (com.coder.ffmpeg).
// Real work: each method returns one space-separated ffmpeg command line that
// FFmpegCommand.runAsync hands to the system's ffmpeg binary. Paths arrive with spaces written
// as "%20"; FFmpegCommand turns them back after splitting. The output container and codec
// follow the target's extension, and every command overwrites its target (-y).
package com.coder.ffmpeg.utils;

import java.util.List;

public class FFmpegUtils {

    /**
     * Writes the audio track of a video (or audio) file on its own. Fails when the source has no
     * audio.
     */
    public static String extractAudio(String srcFile, String targetFile) {
        return "ffmpeg -y -i " + srcFile + " -vn " + targetFile;
    }

    /**
     * Decodes to 16-bit PCM. With a sample rate and a channel count the output is raw s16le. If
     * either is 0 the source's value is kept, and since raw PCM cannot carry the kept value the
     * PCM is written with a WAV header instead, which encodeAudio then reads.
     */
    public static String decodeAudio(String srcFile, String targetFile, int sampleRate, int channel) {
        StringBuilder cmd = new StringBuilder("ffmpeg -y -i " + srcFile + " -vn -acodec pcm_s16le");
        if (sampleRate > 0) {
            cmd.append(" -ar ").append(sampleRate);
        }
        if (channel > 0) {
            cmd.append(" -ac ").append(channel);
        }
        if (sampleRate > 0 && channel > 0) {
            cmd.append(" -f s16le");
        } else {
            cmd.append(" -f wav");
        }
        return cmd.append(" ").append(targetFile).toString();
    }

    /**
     * Encodes PCM written by decodeAudio with the same sample rate and channel count: raw s16le
     * when both are given, otherwise the WAV-headed PCM, whose header ffmpeg reads.
     */
    public static String encodeAudio(String srcFile, String targetFile, int sampleRate, int channel) {
        StringBuilder cmd = new StringBuilder("ffmpeg -y");
        if (sampleRate > 0 && channel > 0) {
            cmd.append(" -f s16le -ar ").append(sampleRate).append(" -ac ").append(channel);
        }
        cmd.append(" -i ").append(srcFile).append(" -vn");
        if (sampleRate > 0) {
            cmd.append(" -ar ").append(sampleRate);
        }
        if (channel > 0) {
            cmd.append(" -ac ").append(channel);
        }
        return cmd.append(" ").append(targetFile).toString();
    }

    /**
     * Converts an audio file to the format given by the target's extension.
     */
    public static String transformAudio(String srcFile, String targetFile) {
        return "ffmpeg -y -i " + srcFile + " -vn " + targetFile;
    }

    /**
     * Copies durationSec seconds starting at startSec seconds into the target.
     */
    public static String cutAudios(String srcFile, int startSec, int durationSec, String targetFile) {
        return "ffmpeg -y -ss " + startSec + " -t " + durationSec + " -i " + srcFile + " -vn " + targetFile;
    }

    /**
     * Joins the audio of the files one after another, in list order. The segments may differ in
     * format; they are converted to the first one's sample rate and channels.
     */
    public static String concatAudio(List<String> srcFiles, String targetFile) {
        StringBuilder cmd = new StringBuilder("ffmpeg -y");
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < srcFiles.size(); i++) {
            cmd.append(" -i ").append(srcFiles.get(i));
            filter.append("[").append(i).append(":a]");
        }
        filter.append("concat=n=").append(srcFiles.size()).append(":v=0:a=1[a]");
        cmd.append(" -filter_complex ").append(filter).append(" -map [a] ").append(targetFile);
        return cmd.toString();
    }
}
