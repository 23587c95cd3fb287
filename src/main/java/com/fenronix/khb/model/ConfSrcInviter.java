/*
 * Groups data about the conference an invitation comes from; the nested SrcConfDesc holds that
 * conference's id and subject, fixed by its constructor and read through getters.
 */
package com.fenronix.khb.model;

/**
 * 发出邀请的会议
 */
public class ConfSrcInviter {

    /**
     * 发出邀请的会议的描述：{@code <xml><conf id="" subject=""/></xml>}
     */
    public static class SrcConfDesc {
        private long confId;
        private String subject;

        public SrcConfDesc(long confId, String subject) {
            this.confId = confId;
            this.subject = subject;
        }

        public long getConfId() {
            return confId;
        }

        public String getSubject() {
            return subject;
        }
    }
}
