/*
 * The back-end stand-in (not the app's real server): one stored file record, either a file
 * registered by api/add/file or a recognised photo stored by api/image/discern.
 */
package com.talvaria.standin;

import com.alibaba.fastjson.JSONObject;

public class FileRecord {

    /** 转写状态 */
    public static final int TRANS_NONE = 0;
    public static final int TRANS_RUNNING = 1;
    public static final int TRANS_DONE = 2;
    public static final int TRANS_FAILED = 3;

    public int fileId;
    public String userId;
    public String fileName;
    public String filePath;
    public String fileSize;
    /** 时长（毫秒） */
    public int duration;
    public int type;
    public String chinese = "";
    public String english = "";
    public String createTime;
    /** 1 置顶 */
    public int isTop;
    /** 传图识字的照片（不在文件库里） */
    public boolean photo;
    public int transState = TRANS_NONE;

    JSONObject toJson() {
        JSONObject json = new JSONObject(true);
        json.put("fileId", fileId);
        json.put("fileName", fileName);
        json.put("filePath", filePath);
        json.put("fileSize", fileSize);
        json.put("duration", duration);
        json.put("createTime", createTime);
        json.put("chinese", chinese);
        json.put("english", english);
        json.put("type", type);
        json.put("isTop", isTop);
        return json;
    }
}
