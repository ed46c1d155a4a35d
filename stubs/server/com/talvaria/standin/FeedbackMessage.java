/*
 * The back-end stand-in (not the app's real server): one feedback message, written by the user
 * (api/feedback) or by the operator (operator/reply). Replies are never invented.
 */
package com.talvaria.standin;

public class FeedbackMessage {

    public static final int TYPE_USER = 1;
    public static final int TYPE_REPLY = 2;

    /** 1 用户反馈，2 客服回复 */
    public int type;
    public String content;
    public String createTime;
    /** 客服回复是否已被用户看过（用户反馈总是 true） */
    public boolean read;

    public FeedbackMessage(int type, String content, String createTime) {
        this.type = type;
        this.content = content;
        this.createTime = createTime;
        this.read = type == TYPE_USER;
    }
}
