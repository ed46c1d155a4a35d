/*
 * Upload result bean with its own code, message and data fields, shaped like BaseHttpResult but
 * with a fixed DataBean payload that holds the uploaded file's path. It has no isSuccess, so
 * callers compare getCode with 200 themselves.
 */
package com.talvaria.bean;

/**
 * 文件上传结果
 */
public class UploadBean extends BeanBean {

    /**
     * 状态码，200 成功
     */
    private int code;
    /**
     * 提示信息
     */
    private String msg;
    /**
     * 上传后的文件
     */
    private DataBean data;

    /**
     * 上传后的文件
     */
    public static class DataBean extends BeanBean {
        /**
         * 文件地址
         */
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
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

    /**
     * Null when no data object was set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
