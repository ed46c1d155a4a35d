/*
 * Same shape as ExitEvent: one boolean isLand, set in the constructor, read by isLand and changed
 * by setLand.
 */
package com.talvaria.event;

public class FramEvent {
    private boolean isLand;

    public FramEvent(boolean isLand) {
        this.isLand = isLand;
    }

    public boolean isLand() {
        return isLand;
    }

    public void setLand(boolean land) {
        isLand = land;
    }
}
