/*
 * Feedback conversation bean: a list of MsgListBean entries, each holding an int type that sets a
 * user message apart from a reply, the text, and the creation time as a string.
 */
package com.talvaria.bean;

import java.util.List;

/**
 * 反馈消息
 */
public class FeedBackMsgBean extends BeanBean {

    /**
     * 消息列表（按时间先后）
     */
    private List<MsgListBean> msgList;

    /**
     * 一条消息
     */
    public static class MsgListBean extends BeanBean {
        /**
         * 类型：1 用户反馈，2 客服回复
         */
        private int type;
        /**
         * 内容
         */
        private String content;
        /**
         * 时间
         */
        private String createTime;

        /**
         * An unset type is 0, which matches neither documented value.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * The time is kept as the raw string it arrived as; nothing here parses or orders it.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }
}
