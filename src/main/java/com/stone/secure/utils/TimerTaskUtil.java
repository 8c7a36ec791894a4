package com.stone.secure.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Polls on the main thread: inInterl() every interval ms, count times; endInterl() right after
 * the last one (500 ms × 6 ends at 3000 ms).
 * cancel() stops it; endInterl() is then not called.
 */
public class TimerTaskUtil {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable;
    private boolean cancelled;

    public interface ITimeTask {
        void inInterl();

        void endInterl();
    }

    public void schedule(final ITimeTask task, final int interval, final int count) {
        cancelled = false;
        runnable = new Runnable() {
            int times = 0;

            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                times++;
                task.inInterl();
                if (cancelled) {
                    return;
                }
                if (times < count) {
                    handler.postDelayed(this, interval);
                } else {
                    task.endInterl();
                }
            }
        };
        handler.postDelayed(runnable, interval);
    }

    public void cancel() {
        cancelled = true;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
