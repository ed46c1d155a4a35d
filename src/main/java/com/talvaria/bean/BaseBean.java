/*
 * Generic response bean carrying only the id of a newly created file; fileId is 0 until set.
 */
package com.talvaria.bean;

/**
 * 通用返回数据
 */
public class BaseBean extends BeanBean {

    /**
     * 新建文件的id
     */
    private int fileId;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }
}
