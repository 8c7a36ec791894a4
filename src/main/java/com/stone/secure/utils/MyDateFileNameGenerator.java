/*
 * Holds the log cache directory path: the "logs_cache" folder under the app's internal files
 * directory. It is computed once when the class loads, so HSApplication must exist by then.
 */
package com.stone.secure.utils;

import com.stone.secure.HSApplication;

import java.io.File;

public class MyDateFileNameGenerator {
    /**
     * Log缓存文件夹地址
     */
    public static final String LOG_PATH = HSApplication.getInstance().getApplicationContext().getFilesDir() +File.separator +"logs_cache";
}
