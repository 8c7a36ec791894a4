/*
 * download builds the request, enqueues it, and in onResponse streams the body in 8 KB chunks to
 * the target while posting progress. One lazily created instance shares its client and main-looper
 * handler across all downloads. Failure is reported for a bad url, a network error, a non-2xx
 * status, a null body or target, and any IOException while writing. The streams and the response
 * are closed in every case.
 */
package com.stone.secure.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp. The target is either a content: Uri of the file itself (a
 * MediaStore entry) or a folder path Uri, in which case the file is fileName inside it.
 * Callbacks run on the main thread.
 */
public class DownloadUtil {

    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface DownloadCallBack {
        void downloadProgress(int progressValue, String downloadSpeed, String remainTime);

        void complete(String path);

        void failure();
    }

    public static synchronized DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    private DownloadUtil() {
    }

    public void download(final Context context, String url, final Uri target, final String fileName, final DownloadCallBack callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            // A url OkHttp cannot parse throws before any call is made and is reported like a
            // network failure.
            postFailure(callBack);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HsLogUtil.e("DownloadUtil", "download failure: " + e.getMessage());
                postFailure(callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A null target is checked only here, so the request has already been sent by
                // then.
                if (!response.isSuccessful() || body == null || target == null) {
                    response.close();
                    postFailure(callBack);
                    return;
                }
                InputStream is = null;
                OutputStream os = null;
                try {
                    final String path;
                    // A content: Uri is written in place and its text becomes the reported path;
                    // fileName is not used in this branch.
                    if (ContentResolver.SCHEME_CONTENT.equals(target.getScheme())) {
                        os = context.getContentResolver().openOutputStream(target);
                        path = target.toString();
                    } else {
                        // Uses the whole Uri text when it has no path part. The result of mkdirs
                        // is not checked; a folder that cannot be made shows up when the
                        // FileOutputStream opens.
                        File dir = new File(target.getPath() != null ? target.getPath() : target.toString());
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(dir, fileName);
                        os = new FileOutputStream(file);
                        path = file.getAbsolutePath();
                    }
                    // openOutputStream can return null; turning that into an IOException sends it
                    // down the same failure path.
                    if (os == null) {
                        throw new IOException("无法写入 " + target);
                    }
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // and the remaining time is "--".
                    long total = body.contentLength();
                    long done = 0;
                    long start = System.currentTimeMillis();
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    int len;
                    is = body.byteStream();
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                        done += len;
                        // Whole percent, e.g. 5,000 of 20,000 bytes gives 25; posting only on
                        // change keeps it to about 101 posts instead of one per chunk.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            postProgress(callBack, progress, done, total, System.currentTimeMillis() - start);
                        }
                    }
                    os.flush();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.complete(path);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    postFailure(callBack);
                } finally {
                    closeQuietly(is);
                    closeQuietly(os);
                    response.close();
                }
            }
        });
    }

    // 速度 "xx KB/s"，剩余时间 "xx s"（总大小未知时为 "--"）
    private void postProgress(final DownloadCallBack callBack, final int progress, long done, long total, long elapsedMs) {
        // Bytes per second, e.g. 512,000 bytes in 2,000 ms gives 256,000, shown as "250.0 KB/s";
        // 1,024,000 bytes left at that speed gives "4 s".
        double speed = elapsedMs > 0 ? done * 1000.0 / elapsedMs : 0;
        final String speedText = String.format(Locale.US, "%.1f KB/s", speed / 1024);
        final String remainText = total > 0 && speed > 0 ? ((long) ((total - done) / speed)) + " s" : "--";
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.downloadProgress(progress, speedText, remainText);
            }
        });
    }

    private void postFailure(final DownloadCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.failure();
            }
        });
    }

    /**
     * Close errors are swallowed so that one failing close never skips the other stream or the
     * response.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
