package com.talvaria.constant;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * 请求参数：把 map 转成 JSON 请求体
 */
public class ParamUtil {

    public static String getParam(Map<String, ?> map) {
        return JSON.toJSONString(map);
    }
}
