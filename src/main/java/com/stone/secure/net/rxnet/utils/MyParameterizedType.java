package com.stone.secure.net.rxnet.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A generic type built at run time, e.g. CommonResult<UserOtherInfoResult>, so that Gson can fill
 * the generic field of an envelope with the right class instead of a map.
 */
public class MyParameterizedType implements ParameterizedType {

    private final Type rawType;

    private final Type[] typeArguments;

    public MyParameterizedType(Type rawType, Type[] typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    /**
     * The envelopes are top-level classes, so there is no owner type.
     */
    @Override
    public Type getOwnerType() {
        return null;
    }
}
