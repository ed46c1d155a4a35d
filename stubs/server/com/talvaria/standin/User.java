/*
 * The back-end stand-in (not the app's real server): one user account, held in memory.
 * Plain public fields, so a test can read them; nothing in the stand-in sets isVip.
 */
package com.talvaria.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User {

    /** 用户id，数字字符串，从不为 "0" */
    public String userId;
    /** 登录手机号 */
    public String phone;
    /** 头像地址 */
    public String avatar;
    /** 1 会员，0 非会员 */
    public int isVip;
    /** 会员到期时间 */
    public String vipTime = "";
    /** 注册时间 */
    public String createTime;
    /** 每个工具（classify）的使用次数（只算 type 2） */
    public final Map<Integer, Integer> visits = new HashMap<>();
    /** 反馈与客服回复，按时间先后 */
    public final List<FeedbackMessage> feedback = new ArrayList<>();
    /** 收藏的翻译，最新的在前 */
    public final List<TranslatePair> translations = new ArrayList<>();

    /** 未读的客服回复数 */
    public int unreadReplies() {
        int count = 0;
        for (FeedbackMessage m : feedback) {
            if (m.type == FeedbackMessage.TYPE_REPLY && !m.read) {
                count++;
            }
        }
        return count;
    }
}
