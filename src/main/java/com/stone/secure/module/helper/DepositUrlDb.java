/*
 * Holds one process-wide, de-duplicated, ordered list of deposit URLs and lets callers step from
 * an entry to the one after it; hasNext must be checked before nextUrl.
 */
package com.stone.secure.module.helper;

import java.util.ArrayList;
import java.util.List;

public class DepositUrlDb {

    private static final class Holder{
        static final DepositUrlDb helper = new DepositUrlDb();

    }


    public static DepositUrlDb get(){
        return Holder.helper;
    }

    private List<String> depositUrls = new ArrayList<>();

    private DepositUrlDb(){

    }


    public void setWapUrls(List<String> list){
        if(null == list)
            return;
        // Replaces the whole list, keeping first occurrences in order: [a, b, a, c] becomes [a, b,
        // c]; a null list leaves the current list unchanged.
        depositUrls.clear();
        for(String url : list){
            if(!depositUrls.contains(url)){
                depositUrls.add(url);
            }
        }
    }

    private int indexOf(String url){
        for (int i=0;i<depositUrls.size();i++){
            if(url.equals(depositUrls.get(i))){
                return i;
            }
        }
        return -1;
    }
    public  String nextUrl(String url){
        int index = indexOf(url);
        // url must equal an entry that is not the last, or get throws; since url matches the entry
        // exactly, the replace returns the following entry, so a gives b.
        return url.replace( depositUrls.get(index),depositUrls.get(index+1));
    }

    public boolean hasNext(String url){
        int index = indexOf(url);
        if(index >= 0 && index < depositUrls.size() - 1 )
            return true;
        return false;
    }

    public List<String> getUrlList(){
        // Returns the live list, so changes made by the caller alter this state.
        return depositUrls;
    }



}
