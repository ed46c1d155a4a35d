/*
 * Startup data bean that adds one int switch, asrSwitch, to what it inherits from BeanBean; the
 * switch is 0 until set.
 */
package com.talvaria.bean;

/**
 * 启动数据
 */
public class ActivateBean extends BeanBean {

    /**
     * 功能开关
     */
    private int asrSwitch;

    public int getAsrSwitch() {
        return asrSwitch;
    }

    public void setAsrSwitch(int asrSwitch) {
        this.asrSwitch = asrSwitch;
    }
}
