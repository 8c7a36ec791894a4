/*
 * A question of the Q&A square that is filled from a server reply and also reused as list-row
 * state. The server fields carry the asker, the text, the time label, the pictures, whether a
 * follow-up may be asked, and the thread of Child entries. The three refresh flags never come from
 * the reply and change only through their setters. Getters and setters pass values straight
 * through without copying, so the arrays and lists they return are the same objects this item
 * holds.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

/**
 * One question of the Q&A square, with its follow-up questions and answers in child.
 */
public class AskAndAnserResult {

    /**
     * Numeric id of the question; it reads as 0 when the reply omits it.
     */
    private int id;
    private String name;
    private String content;
    /**
     * Time already written as display text; no date parsing happens here.
     */
    private String timeDescribe;
    /**
     * The viewpoint the question was asked on; empty for a free question.
     */
    private String originContent;
    /**
     * Null until set; check before indexing.
     */
    private String[] imgUrls;
    /**
     * Whether a follow-up may be asked; a missing key reads as false.
     */
    private boolean canQuestion;
    /**
     * Follow-ups and answers in the order given; null rather than empty when the key is missing,
     * so check before iterating.
     */
    private List<Child> child;
    /**
     * List state only, not sent by the server: the tip row of the first item (fresh, error, end).
     */
    private boolean refreshEnd;
    private boolean refreshErr;
    /**
     * The field is named isPreFrist, so its accessors are isPreFrist and setPreFrist rather than
     * isIsPreFrist.
     */
    private boolean isPreFrist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeDescribe() {
        return timeDescribe;
    }

    public void setTimeDescribe(String timeDescribe) {
        this.timeDescribe = timeDescribe;
    }

    public String getOriginContent() {
        return originContent;
    }

    public void setOriginContent(String originContent) {
        this.originContent = originContent;
    }

    /**
     * Returns the held array itself, so writing into it changes this item.
     */
    public String[] getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String[] imgUrls) {
        this.imgUrls = imgUrls;
    }

    public boolean isCanQuestion() {
        return canQuestion;
    }

    public void setCanQuestion(boolean canQuestion) {
        this.canQuestion = canQuestion;
    }

    public List<Child> getChild() {
        return child;
    }

    public void setChild(List<Child> child) {
        this.child = child;
    }

    public boolean isRefreshEnd() {
        return refreshEnd;
    }

    public void setRefreshEnd(boolean refreshEnd) {
        this.refreshEnd = refreshEnd;
    }

    public boolean isRefreshErr() {
        return refreshErr;
    }

    public void setRefreshErr(boolean refreshErr) {
        this.refreshErr = refreshErr;
    }

    public boolean isPreFrist() {
        return isPreFrist;
    }

    public void setPreFrist(boolean preFrist) {
        isPreFrist = preFrist;
    }

    /**
     * A follow-up question or an answer; commitType is the label shown before the content.
     */
    public static class Child {
        private String name;
        private String avatarUrl;
        private String commitType;
        private String content;
        /**
         * Null when the reply has no imageUrls key, as with imgUrls above, so check before
         * indexing.
         */
        private String[] imageUrls;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getCommitType() {
            return commitType;
        }

        public void setCommitType(String commitType) {
            this.commitType = commitType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String[] getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(String[] imageUrls) {
            this.imageUrls = imageUrls;
        }
    }
}
