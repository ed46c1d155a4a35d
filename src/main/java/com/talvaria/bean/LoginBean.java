/*
 * Login response bean that holds the user id as a String, so ids are compared with equals and not
 * ==.
 */
package com.talvaria.bean;

/**
 * 登录返回的用户
 */
public class LoginBean extends BeanBean {

    /**
     * 用户id
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
