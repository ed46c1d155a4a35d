/*
 * Translation-history bean: a list of FileTranslateListBean records, each a pair of strings
 * holding the Chinese and English text.
 */
package com.talvaria.bean;

import java.util.List;

/**
 * 翻译历史列表
 */
public class TranslaterListBean extends BeanBean {

    /**
     * 翻译记录
     */
    private List<FileTranslateListBean> fileTranslateList;

    /**
     * 一条翻译记录
     */
    public static class FileTranslateListBean extends BeanBean {
        /**
         * 中文
         */
        private String chinese;
        /**
         * 英文
         */
        private String english;

        /**
         * Either side of the pair may be null on its own, because each has its own setter.
         */
        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }
    }

    /**
     * Null when no list was set, so an empty history and a missing one are different values here.
     */
    public List<FileTranslateListBean> getFileTranslateList() {
        return fileTranslateList;
    }

    public void setFileTranslateList(List<FileTranslateListBean> fileTranslateList) {
        this.fileTranslateList = fileTranslateList;
    }
}
