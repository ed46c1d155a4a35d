/*
 * File helpers for the tool screens: reading a media file's duration, making a temp directory,
 * deleting files or whole trees, scanning a tree for names matching a pattern, and turning a file
 * into a list row. getFilePlayTimeString passes getFilePlayTime's result through DateUtil.getTime.
 * findFiles and toListBean together feed list screens such as the video picker.
 */
package com.talvaria.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.talvaria.bean.HomeBean;

import java.io.File;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 音频时长（毫秒）
     */
    public static int getFilePlayTime(Context context, File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Any runtime failure, such as an unreadable file, an unsupported format or a non-numeric
        // duration, gives 0 instead of throwing.
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // The retriever is released on every path; an error while releasing is ignored so
                // it can't replace the value being returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String getFilePlayTimeString(Context context, File file) {
        return DateUtil.getTime(getFilePlayTime(context, file));
    }

    /**
     * 合成用的临时目录，不带结尾的 /；目录被删后重新创建
     */
    public static String createTmpDir(Context context) {
        File dir = new File(context.getExternalCacheDir(), "tts");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        // listFiles returns null for a plain file or an unreadable directory, so only directories
        // have their children removed first, since File.delete can't remove a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result only says whether this file or directory itself was removed; failures on its
        // children are not passed up.
        return file.delete();
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /**
     * Adds to found every non-empty file under dir, at any depth, whose lower-case name matches
     * namePattern.
     */
    public static void findFiles(File dir, String namePattern, List<File> found) {
        // null means dir is not a directory or can't be read, and that branch is then simply
        // skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findFiles(file, namePattern, found);
            } else if (file.length() > 0 && file.getName().toLowerCase().matches(namePattern)) {
                found.add(file);
            }
        }
    }

    /**
     * A file list row for a file on disk: its name, path, size and last change.
     */
    public static HomeBean.UserFileListBean toListBean(File file) {
        HomeBean.UserFileListBean bean = new HomeBean.UserFileListBean();
        bean.setFileName(file.getName());
        bean.setFilePath(file.getAbsolutePath());
        bean.setFileSize(file.length());
        // The row's createTime holds the file's last-modified time.
        bean.setCreateTime(DateUtil.getDateToString(file.lastModified(), "yyyy-MM-dd HH:mm:ss"));
        return bean;
    }
}
