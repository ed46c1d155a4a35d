/*
 * Records visitor usage: whether free use is limited, as an int flag, and how many free uses
 * remain; both default to 0 when unset.
 */
package com.talvaria.bean;

/**
 * 游客使用记录bean
 */
public class VisitBean extends BeanBean{
    /**
     * 使用次数是否受限
     */
    private int isTimesLimit;
    /**
     * 剩余可免费次数
     */
    private int freeTime;

    public int getIsTimesLimit() {
        return isTimesLimit;
    }

    public void setIsTimesLimit(int isTimesLimit) {
        this.isTimesLimit = isTimesLimit;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }
}
