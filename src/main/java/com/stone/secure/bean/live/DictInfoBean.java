/*
 * Nests three levels: each content entry holds a dictDetails list, and each detail is a label and
 * value string pair.
 */
package com.stone.secure.bean.live;

import java.io.Serializable;
import java.util.List;

public class DictInfoBean implements Serializable {

    public int totalElements;
    public int Status;
    public List<ContentBean> content;

    public static class ContentBean {
        public List<Details> dictDetails;

        public static class Details {
            public String label;
            public String value;
        }

    }

}
