/*
 * Holds an FAQ response with a total count and an item list. Each item carries question, answer
 * and category fields, plus an isShow flag that the activity toggles.
 */
package com.stone.secure.module.me.faq;

import java.util.List;

public class FAQEntity {
    public int totalCount;
    public List<FAQBean> items;

    public static class FAQBean {
        public String id;
        public String problem;
        public String explanation;
        public String cultureName;
        public String categoryId;
        public String categoryName;
        public boolean isShow;
    }
}
