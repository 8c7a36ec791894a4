/*
 * Pairs a Url string with an integer Type code, with no behaviour of its own.
 */
package com.stone.secure.bean;

public class BaseEntity {
    /**
     * Url
     */
    public String Url;
    /**
     * Type
     */
    public int Type;
}
