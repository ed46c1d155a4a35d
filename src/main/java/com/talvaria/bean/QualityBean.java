/*
 * Describes one audio quality option (title, sample rate, bitrate and track count) plus a
 * selection flag. Unlike the server beans, it does not extend the Serializable base class.
 */
package com.talvaria.bean;

/**
 * 音质Bean
 */
public class QualityBean {

    /**
     * 标题
     */
    private String title;
    /**
     * 采样率
     */
    private int hz;
    /**
     * 比特率
     */
    private int kbps;
    /**
     * 音轨数
     */
    private int track;
    /**
     * 是否选中
     */
    private boolean isSelect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getHz() {
        return hz;
    }

    public void setHz(int hz) {
        this.hz = hz;
    }

    public int getKbps() {
        return kbps;
    }

    public void setKbps(int kbps) {
        this.kbps = kbps;
    }

    public int getTrack() {
        return track;
    }

    public void setTrack(int track) {
        this.track = track;
    }

    /**
     * The boolean accessors are the isSelect/setSelect pair, so the bean property name is select
     * rather than the field name isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
