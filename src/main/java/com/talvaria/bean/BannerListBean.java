/*
 * Data bean for one carousel banner, pairing the image to show with a link and an int type that
 * tells how the link is to be read.
 */
package com.talvaria.bean;

/**
 * 轮播图
 */
public class BannerListBean extends BeanBean {

    /**
     * 类型：1 网页链接，2 页面类名
     */
    private int type;
    /**
     * 链接
     */
    private String link;
    /**
     * 图片地址
     */
    private String image;

    /**
     * Values other than 1 and 2 are not rejected here, and an unset type stays 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
