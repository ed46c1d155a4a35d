/*
 * Generic server response envelope holding a code, a message and a payload of type T. isSuccess
 * compares code only with SUCCESS, so 201 or the unset default 0 both count as failure.
 */
package com.talvaria.base;

import java.io.Serializable;

/**
 * 服务器返回的外层：code 为 200 时 data 有效，否则 msg 说明原因
 */
public class BaseHttpResult<T> implements Serializable {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
