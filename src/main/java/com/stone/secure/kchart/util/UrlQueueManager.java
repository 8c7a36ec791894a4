/*
 * Hands out URLs from a list in round-robin order, going through the whole list twice. index
 * counts the URLs already handed out and stops the rotation at twice the list size.
 */
package com.stone.secure.kchart.util;

import com.stone.secure.utils.SysUtil;

import java.util.List;

public class UrlQueueManager {

    private List<String> list;

    private int index;

    public UrlQueueManager(List<String> list){
        this.list = list;
    }

    /**
     * For the list [a, b], successive calls return a, b, a, b and then null.
     */
    public synchronized String next(){
        String url = null;
        if (!SysUtil.isEmpty(list) && index < list.size() * 2){
            url = list.get(index % list.size());
            index++;
        }
        return url;
    }

    /**
     * Reads the URL that next would return without advancing index, giving an empty string once
     * the rotation is used up.
     */
    public String nowURL(){
        if (!SysUtil.isEmpty(list) && index < list.size() * 2){
            return list.get(index % list.size());
        }
        return "";
    }

    public boolean hasNext(){
        return !(index >= list.size() * 2);
    }
}
