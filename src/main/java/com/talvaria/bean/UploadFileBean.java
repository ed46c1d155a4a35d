/*
 * Carries the response to an audio upload: the polling interval, the converted Chinese text and a
 * flag for whether transcoding was interrupted.
 */
package com.talvaria.bean;

/**
 * 上传音频返回数据
 */
public class UploadFileBean extends BeanBean {

    /**
     * 轮询的间隔时间
     */
    private Integer pollingTime;
    /**
     * 转化的汉字
     */
    private String chinese;
    /**
     * 是否转码中断
     */
    private Integer isBreak;
    /**
     * The fields are Integer, so an absent value reads as null, and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getPollingTime() {
        return pollingTime;
    }
    public void setPollingTime(Integer pollingTime) {
        this.pollingTime = pollingTime;
    }
    public String getChinese() {
        return chinese;
    }
    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public Integer getIsBreak() {
        return isBreak;
    }

    public void setIsBreak(Integer isBreak) {
        this.isBreak = isBreak;
    }
}
