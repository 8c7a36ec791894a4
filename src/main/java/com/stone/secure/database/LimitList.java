/*
 * Bounded first-in-first-out buffer: add appends to a LinkedList and, once maxSize elements are
 * held, drops the oldest first. getList returns the backing list itself.
 */
package com.stone.secure.database;

import java.util.LinkedList;
import java.util.List;

/**
 * 自定义集合
 */
public class LimitList<T> {

    /**
     * The default capacity of one keeps only the latest element.
     */
    private int maxSize = 1;

    private LinkedList<T> list = new LinkedList<T>();

    public LimitList() {

    }

    public LimitList(int MaxSize) {
        this.maxSize = MaxSize;
    }

    /**
     * 添加 元素 如果 满了 就 删除第一个 在 添加
     */
    public void add(T entity) {
        if (list.size() < maxSize) {
            list.add(entity);
        } else {
            list.remove(0);
            list.add(entity);
        }
    }

    /**
     * 删除 第一个 元素
     */
    public void del() {
        if (list.size() > 0) {
            list.remove(0);
        }
    }

    /**
     * 返回数据
     */
    public List<T> getList() {
        return list;
    }


}
