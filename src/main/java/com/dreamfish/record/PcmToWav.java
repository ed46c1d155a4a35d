/*
 * Builds one playable WAV from raw PCM pieces. mergePCMFilesToWAVFile first totals the input
 * sizes, then writes a header built from that total by header(), followed by each file's bytes
 * copied through unchanged. header fills a fixed 44-byte array using the little-endian putInt and
 * putShort helpers and the byte-per-character putString. The three format constants feed several
 * header fields, so sample rate, channel count and sample width always agree with each other.
 */
package com.dreamfish.record;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Joins raw PCM files (16 kHz, mono, 16-bit little-endian, as the speech synthesizer writes them)
 * into one WAV file.
 */
public class PcmToWav {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;

    /**
     * Writes a 44-byte WAV header and then the PCM files in list order. Returns false if a file
     * is missing or cannot be read or written.
     */
    public static boolean mergePCMFilesToWAVFile(List<String> filePathList, String destinationPath) {
        // The header comes before the samples, so the total length must be known before anything
        // is written. An empty list gives 0, which produces a header-only file and still returns
        // true.
        long dataLength = 0;
        for (String path : filePathList) {
            File file = new File(path);
            if (!file.isFile()) {
                return false;
            }
            dataLength += file.length();
        }
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(destinationPath))) {
            out.write(header(dataLength));
            byte[] buffer = new byte[8192];
            for (String path : filePathList) {
                try (InputStream in = new FileInputStream(path)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static byte[] header(long dataLength) {
        // 16000 * 1 * 16 / 8 = 32000 bytes per second, so two 32000-byte inputs hold two seconds
        // of audio.
        int byteRate = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
        byte[] header = new byte[44];
        putString(header, 0, "RIFF");
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the data. For example, 64000 data bytes give 64036.
        putInt(header, 4, dataLength + 36);
        putString(header, 8, "WAVE");
        putString(header, 12, "fmt ");
        putInt(header, 16, 16);
        // Format 1: PCM
        putShort(header, 20, 1);
        putShort(header, 22, CHANNELS);
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, byteRate);
        // Block align is 1 channel * 2 bytes = 2 bytes per sample frame.
        putShort(header, 32, CHANNELS * BITS_PER_SAMPLE / 8);
        putShort(header, 34, BITS_PER_SAMPLE);
        putString(header, 36, "data");
        putInt(header, 40, dataLength);
        return header;
    }

    private static void putString(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Keeps only the low 32 bits of v, written least significant byte first as WAV expects.
     */
    private static void putInt(byte[] b, int at, long v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
