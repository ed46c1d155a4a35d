/*
 * Holds an ad placement ID and an ad platform code as nullable Integer values, exposed through
 * plain getters and setters with no validation or defaults.
 */
package com.talvaria.bean;

public class AdvertisingBean {
    /**
     * 广告位置ID
     */
    private Integer adPlaceId;
    /**
     * 广告平台
     */
    private Integer adPlatform;

    public Integer getAdPlaceId() {
        return adPlaceId;
    }

    public void setAdPlaceId(Integer adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public Integer getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(Integer adPlatform) {
        this.adPlatform = adPlatform;
    }
}
