/*
 * Profile-page bean: user id, avatar, VIP flag and expiry, an unread-feedback count, contact and
 * help-centre details, and a share link with its title and description.
 */
package com.talvaria.bean;

/**
 * 个人中心数据
 */
public class MeBean extends BeanBean {

    /**
     * 用户id
     */
    private String userId;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 是否VIP用户
     */
    private int isVip;
    /**
     * 会员到期时间
     */
    private String vipTime;
    /**
     * 未读反馈数
     */
    private int isRead;
    /**
     * 客服QQ
     */
    private String qq;
    /**
     * 商务合作
     */
    private String businessContacts;
    /**
     * 帮助中心地址
     */
    private String helpCenter;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * An int, like HomeBean.getIsVip, not a boolean.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * The expiry is a raw string; nothing here parses it or compares it with the current time.
     */
    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    /**
     * An int count that is 0 on a new object, so 3 would mean three unread items.
     */
    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getBusinessContacts() {
        return businessContacts;
    }

    public void setBusinessContacts(String businessContacts) {
        this.businessContacts = businessContacts;
    }

    /**
     * Kept as the string that was sent; nothing here checks that it forms a valid address.
     */
    public String getHelpCenter() {
        return helpCenter;
    }

    public void setHelpCenter(String helpCenter) {
        this.helpCenter = helpCenter;
    }

    /**
     * The setter does not touch the static MyApplication.shareUrl; the two are separate values.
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
