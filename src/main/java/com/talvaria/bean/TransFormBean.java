/*
 * Conversion-format option: a name plus a check flag; isCheck and setCheck follow the JavaBeans
 * boolean pattern for a property named check.
 */
package com.talvaria.bean;

/**
 * 转换目标格式
 */
public class TransFormBean extends BeanBean {

    /**
     * 格式名
     */
    private String name;
    /**
     * 是否选中
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
