/*
 * Carries Status, a total count and a list of items, each holding the strings fpic and fpath.
 */
package com.stone.secure.bean.live;

import java.util.List;

public class DefultVideoBean {

    public int totalElements;
    public int Status;
    public List<Bean> content;

    public static class Bean {

        public String fpic;
        public String fpath;
    }
}
