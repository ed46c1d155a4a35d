/*
 * Empty Serializable base class that several beans here extend, with a fixed serialVersionUID.
 */
package com.talvaria.bean;

import java.io.Serializable;

/**
 * 服务器请求数据基类
 */
public class BeanBean implements Serializable {

    private static final long serialVersionUID = -3487370318362864922L;
}
