package com.stone.secure.kchart.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A chart index such as "BOLL" with its parameters, stored by GlobalDBManager under its name.
 */
public class Index implements Serializable {

    private String name;
    private List<Params> paramsList;

    public Index() {
    }

    public Index(String name, List<Params> paramsList) {
        this.name = name;
        this.paramsList = paramsList;
    }

    public String getName() {
        return name;
    }

    public List<Params> getParamsList() {
        return paramsList;
    }
}
