/*
 * File-library bean: a list of FileListBean records, each describing one stored file by id, name,
 * path, size, duration, creation time, recognised text and an int type.
 */
package com.talvaria.bean;

import java.util.List;

/**
 * 文件库列表
 */
public class FileBean extends BeanBean {

    /**
     * 文件列表
     */
    private List<FileListBean> fileList;

    /**
     * 单个文件
     */
    public static class FileListBean extends BeanBean {
        /**
         * 文件id
         */
        private int fileId;
        /**
         * 文件名
         */
        private String fileName;
        /**
         * 文件路径
         */
        private String filePath;
        /**
         * 文件大小
         */
        private String fileSize;
        /**
         * 时长（毫秒）
         */
        private int duration;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 识别出的文字
         */
        private String chinese;
        /**
         * 文件类型
         */
        private int type;

        /**
         * An int id that is 0 until set.
         */
        public int getFileId() {
            return fileId;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Here the size is a string, whereas HomeBean.UserFileListBean keeps it as a long byte
         * count, so the two cannot be compared without parsing.
         */
        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        /**
         * A duration of 90500 means 90.5 seconds; an int of milliseconds holds up to about 24.8
         * days.
         */
        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Null when no recognised text was set.
         */
        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        /**
         * No type codes are defined in this class, and an unset type reads as 0.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Null until set, so code that iterates over it must check first.
     */
    public List<FileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }
}
