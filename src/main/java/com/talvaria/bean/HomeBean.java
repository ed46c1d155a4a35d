/*
 * Home-screen response bean: a banner list, app id and secret pairs for two share platforms, a VIP
 * flag as an int and a customer-service contact. It also nests UserFileListBean, a selectable
 * local-audio entry that no HomeBean field refers to.
 */
package com.talvaria.bean;

import java.util.List;

/**
 * 首页数据
 */
public class HomeBean extends BeanBean {

    /**
     * 轮播图
     */
    private List<BannerListBean> bannerList;
    /**
     * QQ AppID
     */
    private String qqAppID;
    /**
     * QQ AppSecret
     */
    private String qqAppSecret;
    /**
     * 微信 AppID
     */
    private String wxAppID;
    /**
     * 微信 AppSecret
     */
    private String wxAppSecret;
    /**
     * 是否VIP用户
     */
    private int isVip;
    /**
     * 客服QQ
     */
    private String qq;

    /**
     * 本地音频文件
     */
    public static class UserFileListBean extends BeanBean {
        /**
         * 文件名
         */
        private String fileName;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 文件大小（字节）
         */
        private long fileSize;
        /**
         * 文件路径
         */
        private String filePath;
        /**
         * 是否选中
         */
        private boolean isSelect;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * The byte count is a long, so large files fit; 3 GiB is 3221225472 bytes, which is more
         * than an int can hold.
         */
        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Starts as false on a new object; nothing in this bean changes it apart from setSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Named setSelect rather than setIsSelect, so JavaBeans introspection pairs it with
         * isSelect as a property named select.
         */
        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

    /**
     * Returns null if the response carried no banner list.
     */
    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public String getQqAppID() {
        return qqAppID;
    }

    public void setQqAppID(String qqAppID) {
        this.qqAppID = qqAppID;
    }

    public String getQqAppSecret() {
        return qqAppSecret;
    }

    public void setQqAppSecret(String qqAppSecret) {
        this.qqAppSecret = qqAppSecret;
    }

    public String getWxAppID() {
        return wxAppID;
    }

    public void setWxAppID(String wxAppID) {
        this.wxAppID = wxAppID;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public void setWxAppSecret(String wxAppSecret) {
        this.wxAppSecret = wxAppSecret;
    }

    /**
     * VIP status is an int, while MyApplication.IsVip is a boolean, so copying it across means
     * deciding which int values count as true.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * A string, so leading zeros or other non-digit characters are kept as sent.
     */
    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
