/*
 * Image-to-text list bean: a list of ImageFileListBean items plus one share link, title and
 * description for the whole response. Each item carries an id, name, image path, recognised text,
 * English text, an int top flag and a selection flag that exists only on the client.
 */
package com.talvaria.bean;

import java.util.List;

/**
 * 传图识字列表
 */
public class ImageFileBean extends BeanBean {

    /**
     * 图片列表
     */
    private List<ImageFileListBean> imageFileList;
    /**
     * 分享链接
     */
    private String shareUrl;
    /**
     * 分享标题
     */
    private String shareTitle;
    /**
     * 分享描述
     */
    private String shareDesc;

    /**
     * 单张图片
     */
    public static class ImageFileListBean extends BeanBean {
        /**
         * 文件id
         */
        private int fileId;
        /**
         * 文件名
         */
        private String fileName;
        /**
         * 图片地址
         */
        private String filePath;
        /**
         * 识别出的文字
         */
        private String chinese;
        /**
         * 英文
         */
        private String english;
        /**
         * 是否置顶
         */
        private int isTop;
        /**
         * 是否选中
         */
        private boolean isSelect;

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

        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        /**
         * Null when no English text was set.
         */
        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }

        /**
         * The top flag is an int; this bean does no ordering, so any pinned-first sorting has to
         * happen where the list is used.
         */
        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        /**
         * Together with setSelect, JavaBeans introspection reads this as a boolean property named
         * select, false by default.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

    /**
     * Null when the response had no image list.
     */
    public List<ImageFileListBean> getImageFileList() {
        return imageFileList;
    }

    public void setImageFileList(List<ImageFileListBean> imageFileList) {
        this.imageFileList = imageFileList;
    }

    /**
     * The share fields sit on the list and not on each item, so one link covers the whole
     * response.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }
}
