/*
 * Holds one boolean, isLand, set by the constructor and read or replaced through its getter and
 * setter.
 */
package com.talvaria.event;

public class ExitEvent {
    private boolean isLand;

    public ExitEvent(boolean isLand) {
        this.isLand = isLand;
    }

    public boolean isLand() {
        return isLand;
    }

    public void setLand(boolean land) {
        isLand = land;
    }
}
