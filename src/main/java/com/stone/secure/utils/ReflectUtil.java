/*
 * Reflection helpers. One turns off the hidden-API warning dialog on Android P and above; the
 * other prints every declared field of an object to standard output.
 */
package com.stone.secure.utils;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * 关闭 Android P 及以上系统的隐藏 API 警告弹窗，低版本不处理
     */
    public static void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            // Gets the current ActivityThread and sets its mHiddenApiWarningShown flag to true, so
            // the warning counts as already shown. Any reflection failure is printed and ignored.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);

            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reflectFields(Object obj) {
        // Lists only fields declared on the object's own class, not inherited ones. Static fields
        // are read as well.
        Field[] fields = obj.getClass().getDeclaredFields(); // 获得对象所有属性
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true); // 设置属性是可以访问的(私有的也可以)
            Object val = null;
            try {
                val = field.get(obj);
                System.out.println("属性名：" + field.getName() + "；属性值：" + val
                        + ";字段类型：" + field.getGenericType());
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
