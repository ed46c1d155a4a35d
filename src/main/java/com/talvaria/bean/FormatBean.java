/*
 * Output-format option: a format name plus a selection flag that starts as false.
 */
package com.talvaria.bean;

/**
 * 输出格式
 */
public class FormatBean extends BeanBean {

    /**
     * 格式名
     */
    private String type;
    /**
     * 是否选中
     */
    private boolean isSelect;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The isSelect/setSelect pair is what JavaBeans introspection reads as one boolean property
     * named select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
