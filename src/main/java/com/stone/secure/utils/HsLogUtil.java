package com.stone.secure.utils;

import android.util.Log;

import com.stone.secure.HSApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * i/d/e go to logcat only. write also appends the line to the day's file
 * MyDateFileNameGenerator.LOG_PATH/yyyy-MM-dd.txt, which UploadFileUtil.autoUploadLogs sends.
 */
public class HsLogUtil {

    // 日志文件按顺序写入，不阻塞调用线程
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    public static void i(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void write(final String tag, final String msg) {
        Log.i(tag, "" + msg);
        // LOG_PATH needs the application; nothing is written before it exists.
        if (HSApplication.getInstance() == null) {
            return;
        }
        final String line = DateUtil.getLongTimeString(System.currentTimeMillis()) + " " + tag + ": " + msg + "\n";
        writer.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(MyDateFileNameGenerator.LOG_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, DateUtil.getNowTime2() + ".txt");
                FileWriter fw = null;
                try {
                    fw = new FileWriter(file, true);
                    fw.write(line);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fw != null) {
                        try {
                            fw.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
