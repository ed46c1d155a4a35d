/*
 * Pairs a share item's display name with a resource ID, both public fields set by the constructor.
 */
package com.talvaria.bean;

/**
 * 分享item实体类
 */
public class ShareLayoutBean extends BeanBean {

    public String name;
    public int resId;

    public ShareLayoutBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
