/*
 * The back-end stand-in (not the app's real server): one kept translation pair (api/file/star).
 */
package com.talvaria.standin;

public class TranslatePair {

    public String chinese;
    public String english;

    public TranslatePair(String chinese, String english) {
        this.chinese = chinese;
        this.english = english;
    }
}
