/*
 * Holds a version update response: an int status flag and a download URL string, both plain fields
 * with unchecked getters and setters.
 */
package com.talvaria.bean;

/**
 * 版本更新数据
 */
public class UpdateBean extends BeanBean {

    /**
     * 版本更新标志
     */
    private int verStatus;
    /**
     * 下载地址
     */
    private String downUrl;

    public int getVerStatus() {
        return verStatus;
    }

    public void setVerStatus(int verStatus) {
        this.verStatus = verStatus;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
