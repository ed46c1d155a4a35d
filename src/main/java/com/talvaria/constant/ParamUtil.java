package com.talvaria.constant;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.talvaria.help.SharedPreferenceHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：把 map 转成 JSON 请求体
 */
public class ParamUtil {

    public static String getParam(Map<String, ?> map) {
        return JSON.toJSONString(map);
    }

    /**
     * The api/add/file request for a file on disk: its name, path and size, its duration (ms), the
     * text that goes with it (chinese) and the library type it is stored under.
     */
    public static String addFile(Context context, String path, int duration, String chinese, int type) {
        File file = new File(path);
        Map<String, Object> map = new HashMap<>();
        map.put("chinese", chinese);
        map.put("duration", duration);
        map.put("english", "");
        map.put("fileName", file.getName());
        map.put("filePath", path);
        map.put("fileSize", FileUtil.byteToMB(file.length()));
        map.put("type", type);
        map.put("userId", SharedPreferenceHelper.getUerID(context));
        return getParam(map);
    }
}
