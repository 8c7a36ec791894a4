/*
 * Runs work off the main thread and hands its result back to the main thread. Every SyncUtil
 * shares one static thread pool and one main-looper Handler, so an instance holds no state and
 * newSync just returns a fresh one.
 */
package com.stone.secure.tools;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * back() runs on a worker thread, then ui(result) on the main thread.
 */
public class SyncUtil {

    /**
     * A cached pool reuses idle threads and starts new ones when all are busy, so calls made
     * together do not wait for each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface RunBack {
        Object back();
    }

    public interface RunUI {
        void ui(Object result);
    }

    public static SyncUtil newSync() {
        return new SyncUtil();
    }

    public void run(final RunBack runBack, final RunUI runUI) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The result is computed on the worker thread and kept final so the posted
                // Runnable can capture it.
                final Object result = runBack.back();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        runUI.ui(result);
                    }
                });
            }
        });
    }
}
