/*
 * Serializable wrapper around a single list of MessageResult.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.List;

public class MessageListResult implements Serializable {

    /**
     * The field is named List, like its type. Java keeps field and type names in separate
     * namespaces, so this compiles, and getList returns this field.
     */
    private List<MessageResult> List;

    public List<MessageResult> getList() {
        return List;
    }

    public void setList(List<MessageResult> list) {
        List = list;
    }

}
