/*
 * Carries the tool page data: an ad platform code, the VIP and visitor usage-limit flags stored as
 * ints rather than booleans, and the banner carousel list.
 */
package com.talvaria.bean;

import java.util.List;

/**
 * 工具页面数据
 */
public class ToolBean extends BeanBean{

    /**
     * 广告平台
     */
    private int adPlatform;
    /**
     * 是否VIP用户
     */
    private int isVip;
    /**
     * 游客使用次数是否受限
     */
    private int isTimesLimit;
    /**
     * 轮播图
     */
    private List<BannerListBean> bannerList;

    public int getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsTimesLimit() {
        return isTimesLimit;
    }

    public void setIsTimesLimit(int isTimesLimit) {
        this.isTimesLimit = isTimesLimit;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean; it is null
     * until setBannerList assigns one.
     */
    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }
}
