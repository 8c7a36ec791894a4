/*
 * Uploads files and images to server endpoints over OkHttp, wrapping each upload in an RxJava
 * chain. The chain does the blocking I/O on the io scheduler and reports back on the Android main
 * thread. Log uploads zip a local log file and report through a SimpleCallBack. uploadImage,
 * uploadXAImage and uploadPayQRCodeImage instead report through listener fields that the fluent
 * setters fill in, and they share one set of start, error and complete listeners. uploadImageList
 * returns a cold Observable for the caller to subscribe to. Every upload derives its client from
 * one base OkHttpClient, and all but the QR code upload record a request point through
 * BuryingPointUtil and setHttpPointResult.
 */
package com.stone.secure.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.stone.secure.HSApplication;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.module.helper.buryingpoint.mplus.bean.HttpPointBean;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.UserTokenManager;
import com.stone.secure.net.rxnet.callback.SimpleCallBack;
import com.stone.secure.net.rxnet.result.PayQRCodeImgResult;
import com.stone.secure.net.rxnet.result.StringResult;
import com.stone.secure.net.rxnet.result.UploadImgResult;
import com.stone.secure.net.rxnet.result.XAUploadImgResult;
import com.stone.secure.net.rxnet.utils.CustomLogInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @desc 上传工具封装
 */
public class UploadFileUtil {

    private String TAG = "UploadFileUtil";

    /**
     * Base client carrying CustomLogInterceptor. Uploads never call it directly; they call
     * newBuilder() on it, which in OkHttp shares its connection pool and dispatcher while letting
     * each upload set its own timeouts.
     */
    private OkHttpClient okHttpClient;
    /**
     * Counts failed automatic log uploads on this instance. Only the failure callback in
     * autoUploadLogs increments it, and once it passes 3 the retries stop.
     */
    private volatile int uploadRetryCount = 0;//上传重试次数

    /**
     * Shared instance handed out by getInstance. Because the listener fields live on the instance,
     * listeners set through it stay in place for later callers of getInstance until they are
     * replaced.
     */
    private static UploadFileUtil instance;

    /**
     * Private, so instances come only from newInstance or getInstance.
     */
    private UploadFileUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new CustomLogInterceptor())
                .build();
    }

    /**
     * Returns a fresh instance with its own base client and no listeners, so its callbacks are
     * kept apart from those set on the shared instance.
     */
    public static UploadFileUtil newInstance() {
        return new UploadFileUtil();
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static UploadFileUtil getInstance() {
        if (null == instance) {
            instance = new UploadFileUtil();
        }
        return instance;
    }

    /**
     * Called synchronously on the caller's thread by the image uploads, after the URI path check
     * passes and before the Rx chain is subscribed.
     */
    private OnUploadImgStartListener mOnUploadImgStartListener;

    public interface OnUploadImgStartListener {
        void onStart();
    }

    /**
     * Each setter returns this so that calls can be chained. Passing null turns the callback off,
     * since every call site checks for null before invoking it.
     */
    public UploadFileUtil setOnUploadImgStartListener(OnUploadImgStartListener onUploadImgStartListener) {
        mOnUploadImgStartListener = onUploadImgStartListener;
        return this;
    }


    /**
     * @see OnUploadImgErrorListener
     */
    private OnUploadImgErrorListener mOnUploadImgErrorListener;

    /**
     * Receives an IllegalArgumentException when the URI path is empty, and the Rx error of any
     * image upload (missing file, failed request or parse failure). For the XA and QR code uploads
     * it also receives an Exception built from a response that reports failure.
     */
    public interface OnUploadImgErrorListener {
        void onError(Throwable throwable);
    }

    public UploadFileUtil setOnUploadImgErrorListener(OnUploadImgErrorListener onUploadImgErrorListener) {
        mOnUploadImgErrorListener = onUploadImgErrorListener;
        return this;
    }


    /**
     * @see OnUploadImgCompleteListener
     */
    private OnUploadImgCompleteListener mOnUploadImgCompleteListener;

    public UploadFileUtil setOnUploadImgCompleteListener(OnUploadImgCompleteListener onUploadImgCompleteListener) {
        mOnUploadImgCompleteListener = onUploadImgCompleteListener;
        return this;
    }

    /**
     * Invoked after a successful onNext of an image upload. RxJava never delivers onComplete after
     * onError, so it does not fire when the chain fails. For the XA and QR code uploads it still
     * fires when onNext has routed a server-side failure to the error listener.
     */
    public interface OnUploadImgCompleteListener {
        void onComplete();
    }


    /**
     * @see OnUploadImgSuccessListener
     */
    private OnUploadImgSuccessListener mOnUploadImgSuccessListener;

    /**
     * Gets the parsed response of uploadImage. No success flag in it is checked before it is
     * passed on.
     */
    public interface OnUploadImgSuccessListener {
        void onSuccess(UploadImgResult uploadImgResult);
    }

    public UploadFileUtil setOnUploadImgSuccessListener(OnUploadImgSuccessListener onUploadImgSuccessListener) {
        mOnUploadImgSuccessListener = onUploadImgSuccessListener;
        return this;
    }


    /**
     * @see OnUploadXAImgSuccessListener
     */
    private OnUploadXAImgSuccessListener mOnUploadXAImgSuccessListener;

    /**
     * Gets the XA response only when the response and its result are non-null and both of their
     * isSuccess() calls return true.
     */
    public interface OnUploadXAImgSuccessListener {
        void onSuccess(XAUploadImgResult uploadImgResult);
    }

    public UploadFileUtil setOnUploadXAImgSuccessListener(OnUploadXAImgSuccessListener onUploadImgSuccessListener) {
        mOnUploadXAImgSuccessListener = onUploadImgSuccessListener;
        return this;
    }

    /**
     * @see OnUploadQRCodeImgSuccessListener
     */
    private OnUploadQRCodeImgSuccessListener mOnUploadQRCodeImgSuccessListener;

    /**
     * Gets the QR code response only when the body parses and its isSuccess() is true.
     */
    public interface OnUploadQRCodeImgSuccessListener {
        void onSuccess(PayQRCodeImgResult success);
    }

    public UploadFileUtil setOnUploadQRCodeImgSuccessListener(OnUploadQRCodeImgSuccessListener onUploadQRCodeImgSuccessListener) {
        mOnUploadQRCodeImgSuccessListener = onUploadQRCodeImgSuccessListener;
        return this;
    }

    public void feedback(String logStr) {
    }

    /**
     * 最多每天会上传一次日志
     */
    public void autoUploadLogs() {
        // The stored value is a date string from DateUtil.getNowTime2, kept under
        // last_logs_upload_time in the app_config preferences and compared below by plain string
        // equality.
        SPUtils spUtils = new SPUtils(HSApplication.getInstance(), "app_config");
        String lastTime = spUtils.getString(
                "last_logs_upload_time",
                "");
        String now = DateUtil.getNowTime2();

        // On the very first run nothing is uploaded; today's date is only recorded. The first
        // upload therefore happens on a later run whose date string differs from the stored one.
        if (TextUtils.isEmpty(lastTime)) {
            spUtils.putString(
                    "last_logs_upload_time",
                    now);
            HsLogUtil.i(TAG, "上一次上传日期为空，保存当前日期");
            return;
        }

        // A stored date equal to today means an upload already succeeded, or was given up, today.
        if (TextUtils.equals(now, lastTime)) {
            HsLogUtil.i(TAG, "上一次上传日期和当天相同，不上传日志");
            return;
        }

        // Uploads the log file named after the stored date, which is the last day handled and not
        // today. For example, stored d1 and today d2 sends LOG_PATH/d1.txt with the title
        // account-d2. If that file is missing, upLoadFile fails and the retry path below runs.
        upLoadFile(
                Api.getFEEDBACK(),
                MyDateFileNameGenerator.LOG_PATH
                        + "/"
                        + lastTime
                        + ".txt",
                UserManager.instance().getRealAccount() + "-" + now,
                new SimpleCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        // Recording today closes the day, so later calls on the same day return at
                        // the equality check.
                        HsLogUtil.i(TAG, "上传成功，保存今天日期");
                        new SPUtils(HSApplication.getInstance().getApplicationContext(), "app_config").putString(
                                "last_logs_upload_time",
                                DateUtil.getNowTime2());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Retry trace starting from a count of 0: failures 1 to 3 raise it to 1, 2
                        // and 3 and call autoUploadLogs again. The fourth failure makes it 4 > 3,
                        // records today and stops, so at most four attempts run. A success does
                        // not reset the count, so attempts already used carry over to later calls
                        // on this instance.
                        uploadRetryCount++;
                        if (uploadRetryCount > 3) {
                            HsLogUtil.i(TAG, "上传失败超过最大数，保存今天日期");
                            new SPUtils(HSApplication.getInstance().getApplicationContext(), "app_config").putString(
                                    "last_logs_upload_time",
                                    DateUtil.getNowTime2());
                            return;
                        }

                        HsLogUtil.i(TAG, "上传失败，重试");
                        // Re-entry reads the stored date again. A failure does not change that
                        // date, so the same file is zipped and sent again. This call happens on
                        // the main thread, where upLoadFile's observer delivers onFailed.
                        autoUploadLogs();
                    }
                });
    }



    /**
     * Fills the result fields through BuryingPointUtil.setResultAttr, then hands the returned bean
     * to RxHttpManager.postServerApiLog with a null second argument. The reassignment changes only
     * this local parameter, not the caller's variable.
     */
    private void setHttpPointResult(HttpPointBean httpPointBean,boolean success,String msg){
        httpPointBean = BuryingPointUtil.setResultAttr(httpPointBean,success,msg);
        //是否上报
        RxHttpManager.postServerApiLog(httpPointBean,null);
    }

    /**
     * 将zip文件上传服务器
     * @param filePath
     * @param logStr
     */
    public void upLoadFile(final String url, final String filePath, final String logStr, final SimpleCallBack callbak) {

        // Does not block the caller. subscribeOn(io) moves the zipping and the network call off
        // the calling thread, and observeOn(mainThread) delivers callbak on the main thread. Each
        // call ends in exactly one of onSuccess or onFailed.
        Observable.just(filePath)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String filePath) throws Exception {
                        File file = new File(filePath);
                        // A missing source file ends the chain here. callbak.onFailed then
                        // receives the message of this exception.
                        if (!file.exists()) {
                            throw new Exception("文件不存在");
                        }

                        // The zip name combines the account with the current time in milliseconds;
                        // for example, account u1 at 12345 gives LOG_PATH/u1-12345_log.zip.
                        String zipfile = MyDateFileNameGenerator.LOG_PATH + "/" + UserManager.instance().getRealAccount() + "-" + System.currentTimeMillis() + "_log.zip";
                        File fout = new File(zipfile);
                        InputStream is;
                        ZipOutputStream zos;
                        int read;

                        is = new FileInputStream(file);
                        // The nested finally blocks close the zip stream before the input stream,
                        // even when writing fails. Closing the ZipOutputStream also finishes the
                        // entry and writes the archive comment.
                        try {
                            zos = new ZipOutputStream(new FileOutputStream(fout));
                            try {
                                // The archive holds one entry named after the source file. Its
                                // comment carries the prefix followed by logStr.
                                zos.putNextEntry(new ZipEntry(file.getName()));
                                zos.setComment("xsjylog:" + logStr);
                                // Copies one byte per read() call over unbuffered streams until
                                // read() returns -1 at the end of the file.
                                while ((read = is.read()) != -1)
                                    zos.write(read);
                            } finally {
                                zos.close();
                            }
                        } finally {
                            is.close();
                        }
                        // The zip path, not the original file, flows on to the upload step.
                        return zipfile;
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String filePath) throws Exception {
                        // Created before the try so that the catch can report a failure even when
                        // createHttpPonit was never reached.
                        HttpPointBean httpPointBean = new HttpPointBean();
                        try {
                            File file = new File(filePath);

                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            // A single form part named file, with no media type, carrying the
                            // contents of the zip.
                            builder.addFormDataPart("file", file.getName(), RequestBody.create(null, file));

                            MultipartBody mBody = builder.build();
                            // logStr is appended to the URL as the title query value exactly as
                            // given. Connection: close asks the server to drop the connection
                            // after this exchange.
                            Request request = new Request.Builder()
                                    .addHeader("Connection", "close")
                                    .url(url + "?title=" + logStr)
                                    .post(mBody)
                                    .build();

                            //是否上报
                            httpPointBean = BuryingPointUtil.createHttpPonit(url,getParams("file", file.getName()));

                            // The 30-second limit applies separately to connect, read and write.
                            int timeOut = 30;
                            OkHttpClient client = okHttpClient.newBuilder()
                                    .connectTimeout(timeOut, TimeUnit.SECONDS)
                                    .readTimeout(timeOut, TimeUnit.SECONDS)
                                    .writeTimeout(timeOut, TimeUnit.SECONDS)
                                    .build();
                            Response response = client.newCall(request).execute();
                            // Any non-2xx status becomes an exception. The catch below records it
                            // as a failed point and rethrows.
                            if (!response.isSuccessful()) {
                                HsLogUtil.i("test", "上传失败, message :" + response.body().string());
                                throw new Exception("上传失败");
                            }
                            HsLogUtil.i("test", "上传成功, message :" + response.body().string());
                            setHttpPointResult(httpPointBean,true,null);
                            return "上传成功";
                        } catch (Exception e) {
                            // Every failure, whether the non-2xx case above or an I/O error,
                            // leaves this step as the same generic 上传失败 exception, so callers see
                            // that message and not the cause.
                            HsLogUtil.i("test", "上传失败, message :" + e.getMessage());
                            setHttpPointResult(httpPointBean,false,"上传失败");
                            throw new Exception("上传失败");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String data) {
                        // onSuccess always receives an empty string; the server's response is only
                        // logged above.
                        callbak.onSuccess("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives either 文件不存在 from the zip step or 上传失败 from the upload step.
                        callbak.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 上传图片
     *
     * @param activity  activity
     * @param imageList 本地图片uri集合
     * @return Observable
     */
    public Observable<String> uploadImageList(final Activity activity, final List<Uri> imageList) {
        // Returns a cold Observable: the request is built and sent only on subscription. No
        // scheduler is applied here, so the blocking execute() runs on the subscribing thread
        // unless the caller adds subscribeOn.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                HttpPointBean httpPointBean = new HttpPointBean();
                try {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);

                    // Mirrors the form parts, keyed the same way, for the request point.
                    Map<String,String> paramsMap = new HashMap<>();
                    // Parts are numbered by list index; for example, two URIs give parts file0 and
                    // file1 and a map with those two keys. An empty list leaves the builder with
                    // no parts, so OkHttp's build() throws and the catch emits an error.
                    for (int i = 0; i < imageList.size(); i++) {
                        File mFile = FileUtil.uri2File(activity, imageList.get(i));
                        builder.addFormDataPart("file" + i, mFile.getName(), RequestBody.create(null, mFile));
                        paramsMap.put("file" + i, mFile.getName());
                    }

                    MultipartBody mBody = builder.build();
                    // uploadCode=101 is sent as a fixed query value on every call.
                    Request request = new Request.Builder()
                            .addHeader("Connection", "close")
                            .url(Api.getUploadImageMore() + "?uploadCode=101")
                            .post(mBody)
                            .build();

                    //是否上报
                    httpPointBean = BuryingPointUtil.createHttpPonit(Api.getUploadImageMore(),JsonUtil.mapToJson(paramsMap));

                    // The 120-second limit, longer than the log upload's 30, applies to connect,
                    // read and write.
                    int timeOut = 120;
                    OkHttpClient client = okHttpClient.newBuilder()
                            .connectTimeout(timeOut, TimeUnit.SECONDS)
                            .readTimeout(timeOut, TimeUnit.SECONDS)
                            .writeTimeout(timeOut, TimeUnit.SECONDS)
                            .build();
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String message = response.body().string();
                        // Success needs both a 2xx status and a parsed code of 0, and the emitted
                        // value is the result string from the body. A body that Gson cannot parse
                        // throws into the catch below.
                        StringResult stringResult = new Gson().fromJson(message, StringResult.class);
                        if (stringResult.getCode() == 0) {
                            HsLogUtil.i("test", "上传成功, message :" + message);
                            setHttpPointResult(httpPointBean,true,null);
                            emitter.onNext(stringResult.getResult());
                            emitter.onComplete();
                        } else  {
                            // A 2xx response with any non-zero code still ends in an error.
                            emitter.onError(new Exception("图片上传失败"));
                        }
                    } else {
                        // onError is emitted before the point is recorded, and the response body
                        // appears only in the log, not in the emitted exception.
                        emitter.onError(new Exception("图片上传失败"));
                        setHttpPointResult(httpPointBean,false,"图片上传失败");
                        HsLogUtil.i("test", "上传失败, message :" + response.body().string());
                    }
                } catch (Exception e) {
                    emitter.onError(new Exception("图片上传失败"));
                    setHttpPointResult(httpPointBean,false,"图片上传失败");
                    HsLogUtil.i("test", "上传失败, message :" + e.getMessage());
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param uri uri 本地图片uri地址
     */
    public void uploadImage(final Activity activity, final Uri uri) {
        // An empty URI path fails fast on the caller's thread. Only the error listener runs, and
        // the start listener is skipped.
        if (TextUtils.isEmpty(uri.getPath())) {
            if (null != mOnUploadImgErrorListener) {
                mOnUploadImgErrorListener.onError(new IllegalArgumentException("The arg <filePath> is empty..."));
            }
            return;
        }

        // Start fires synchronously before any work, so it precedes the error, success and
        // complete callbacks of this call, which arrive later through the main-thread scheduler.
        if (null != mOnUploadImgStartListener) {
            mOnUploadImgStartListener.onStart();
        }

        Observable.just(uri)
                .map(new Function<Uri, File>() {
                    @Override
                    public File apply(Uri uri) throws Exception {
                        // Resolves the URI to a file through FileUtil.uri2File. A missing file
                        // ends the chain with a FileNotFoundException.
                        File file = FileUtil.uri2File(activity, uri);
                        if (!file.exists()) {
                            throw new FileNotFoundException("文件 " + uri + "不存在！");
                        }
                        return file;
                    }
                })
                //上传
                .map(new Function<File, String>() {
                    @Override
                    public String apply(File file) throws Exception {
                        HttpPointBean httpPointBean = new HttpPointBean();
                        try {
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            // The file part is labelled application/json, whatever the image's
                            // actual type.
                            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/json"), file));


                            MultipartBody mBody = builder.build();
                            // This is the only upload in the class that sends the current token
                            // from UserTokenManager, as the access-key header.
                            Request request = new Request.Builder()
                                    .addHeader("access-key", UserTokenManager.getInstance().getCurToken())
                                    .addHeader("Connection", "close")
                                    .url(Api.getUploadImage())
                                    .post(mBody)
                                    .build();

                            //是否上报
                            httpPointBean = BuryingPointUtil.createHttpPonit(Api.getUploadImage(),getParams("file", file.getName()));

                            int timeOut = 120;
                            OkHttpClient client = okHttpClient.newBuilder()
                                    .connectTimeout(timeOut, TimeUnit.SECONDS)
                                    .readTimeout(timeOut, TimeUnit.SECONDS)
                                    .writeTimeout(timeOut, TimeUnit.SECONDS)
                                    .build();
                            Response response = client.newCall(request).execute();
                            // The failed body is closed before throwing so that its connection is
                            // released. On the success path, string() reads and closes the body.
                            if (!response.isSuccessful()) {
                                response.body().close();
                                throw new Exception("文件上传失败");
                            }

                            String responseJson = response.body().string();
                            setHttpPointResult(httpPointBean,true,null);
                            return responseJson;
                        } catch (Exception e) {
                            // Any failure is recorded as a failed point and leaves this step as
                            // the generic 文件上传失败 exception.
                            setHttpPointResult(httpPointBean,false,"图片上传失败");
                            throw new Exception("文件上传失败");
                        }
                    }
                })
                .map(new Function<String, UploadImgResult>() {
                    @Override
                    public UploadImgResult apply(String string) throws Exception {
                        // RxJava 2 rejects a null return from map with a NullPointerException. An
                        // empty body therefore reaches onError, not the success listener.
                        if (TextUtils.isEmpty(string)) {
                            return null;
                        }
                        UploadImgResult uploadImgResponse = null;
                        try {
                            uploadImgResponse = new Gson().fromJson(string, UploadImgResult.class);
                        } catch (Exception e1) {
                            // Gson errors are rethrown as a JsonParseException that carries the
                            // raw body in its message.
                            throw new JsonParseException("result:" + string + "parse exception");
                        }
                        return uploadImgResponse;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadImgResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadImgResult uploadImgResponse) {
                        // The parsed result is passed on as is; judging its content is left to the
                        // listener.
                        if (mOnUploadImgSuccessListener != null) {
                            mOnUploadImgSuccessListener.onSuccess(uploadImgResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mOnUploadImgErrorListener != null) {
                            mOnUploadImgErrorListener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mOnUploadImgCompleteListener != null) {
                            mOnUploadImgCompleteListener.onComplete();
                        }
                    }
                });
    }


    /**
     * 上传西安项目中的图片
     * @param activity
     * @param uri
     */
    public void uploadXAImage(final Activity activity, final Uri uri) {
        // Same start, resolve, upload and parse order as uploadImage. It differs in four ways: no
        // access-key header, a null check on the resolved file, its own failure text on the point,
        // and a success rule that inspects the response.
        if (TextUtils.isEmpty(uri.getPath())) {
            if (null != mOnUploadImgErrorListener) {
                mOnUploadImgErrorListener.onError(new IllegalArgumentException("The arg <filePath> is empty..."));
            }
            return;
        }

        if (null != mOnUploadImgStartListener) {
            mOnUploadImgStartListener.onStart();
        }

        Observable.just(uri)
                .map(new Function<Uri, File>() {
                    @Override
                    public File apply(Uri uri) throws Exception {
                        File file = FileUtil.uri2File(activity, uri);
                        // Unlike uploadImage, a null result from uri2File is also reported as a
                        // missing file rather than failing on exists().
                        if (file == null || !file.exists()) {
                            throw new FileNotFoundException("文件 " + uri + "不存在！");
                        }
                        return file;
                    }
                })
                //上传
                .map(new Function<File, String>() {
                    @Override
                    public String apply(File file) throws Exception {
                        HttpPointBean httpPointBean = new HttpPointBean();
                        try {
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/json"), file));


                            MultipartBody mBody = builder.build();
                            // No access-key header is sent to the XA endpoint.
                            Request request = new Request.Builder()
                                    .addHeader("Connection", "close")
                                    .url(Api.getXAUploadImage())
                                    .post(mBody)
                                    .build();

                            //是否上报
                            httpPointBean = BuryingPointUtil.createHttpPonit(Api.getXAUploadImage(),getParams("file", file.getName()));

                            int timeOut = 120;
                            OkHttpClient client = okHttpClient.newBuilder()
                                    .connectTimeout(timeOut, TimeUnit.SECONDS)
                                    .readTimeout(timeOut, TimeUnit.SECONDS)
                                    .writeTimeout(timeOut, TimeUnit.SECONDS)
                                    .build();
                            Response response = client.newCall(request).execute();
                            if (!response.isSuccessful()) {
                                response.body().close();
                                throw new Exception("文件上传失败");
                            }

                            String responseJson = response.body().string();
                            setHttpPointResult(httpPointBean,true,null);
                            return responseJson;
                        } catch (Exception e) {
                            setHttpPointResult(httpPointBean,false,"西安自由提问图片上传失败");
                            throw new Exception("文件上传失败");
                        }
                    }
                })
                .map(new Function<String, XAUploadImgResult>() {
                    @Override
                    public XAUploadImgResult apply(String string) throws Exception {
                        if (TextUtils.isEmpty(string)) {
                            return null;
                        }
                        XAUploadImgResult uploadImgResponse = null;
                        try {
                            uploadImgResponse = new Gson().fromJson(string, XAUploadImgResult.class);
                        } catch (Exception e1) {
                            throw new JsonParseException("result:" + string + "parse exception");
                        }
                        return uploadImgResponse;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XAUploadImgResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(XAUploadImgResult uploadImgResponse) {
                        // Success needs four things: a parsed response, a non-null result, and
                        // both the outer and inner isSuccess() true. Otherwise the error listener
                        // gets an exception whose message is result.getMsg() when a result exists,
                        // else null, and onComplete still follows.
                        if (uploadImgResponse == null || uploadImgResponse.getResult() == null || !uploadImgResponse.isSuccess() || !uploadImgResponse.getResult().isSuccess()) {
                            if (mOnUploadImgErrorListener != null) {
                                mOnUploadImgErrorListener.onError(new Exception(
                                        uploadImgResponse != null && uploadImgResponse.getResult() != null
                                                ? uploadImgResponse.getResult().getMsg() : null));
                            }
                            return;
                        }
                        if (mOnUploadXAImgSuccessListener != null) {
                            mOnUploadXAImgSuccessListener.onSuccess(uploadImgResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mOnUploadImgErrorListener != null) {
                            mOnUploadImgErrorListener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mOnUploadImgCompleteListener != null) {
                            mOnUploadImgCompleteListener.onComplete();
                        }
                    }
                });
    }

    /**
     * 上传图片:上传二维码
     *
     * @param filePath 本地图片uri地址
     */
    public void uploadPayQRCodeImage(final Activity activity, final Uri filePath, final String folderType) {
        // Same start, resolve, upload and parse order as uploadImage. It differs in posting to a
        // URL chosen by folderType, recording no request point, and keeping the cause text in its
        // errors.
        if (TextUtils.isEmpty(filePath.getPath())) {
            if (null != mOnUploadImgErrorListener) {
                mOnUploadImgErrorListener.onError(new IllegalArgumentException("The arg <filePath> is empty..."));
            }
            return;
        }

        if (null != mOnUploadImgStartListener) {
            mOnUploadImgStartListener.onStart();
        }

        Observable.just(filePath)
                .map(new Function<Uri, File>() {
                    @Override
                    public File apply(Uri uri) throws Exception {
                        File file = FileUtil.uri2File(activity, uri);
                        if (file == null || !file.exists()) {
                            throw new FileNotFoundException("文件 " + uri + "不存在！");
                        }
                        return file;
                    }
                })
                //上传
                .map(new Function<File, String>() {
                    @Override
                    public String apply(File file) throws Exception {
                        try {
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/json"), file));

                            MultipartBody mBody = builder.build();
                            // folderType both selects the endpoint through Api.getUploadImageAPI
                            // and is repeated as a query value. Unlike the other uploads, no
                            // Connection header is set.
                            Request request = new Request.Builder()
                                    .url(Api.getUploadImageAPI(folderType) + "?folderType=" + folderType)
                                    .post(mBody)
                                    .build();

                            int timeOut = 120;
                            // Restricts this client to HTTP/1.1, so OkHttp will not negotiate
                            // HTTP/2 for this upload.
                            OkHttpClient client = okHttpClient.newBuilder()
                                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                                    .connectTimeout(timeOut, TimeUnit.SECONDS)
                                    .readTimeout(timeOut, TimeUnit.SECONDS)
                                    .writeTimeout(timeOut, TimeUnit.SECONDS)
                                    .build();
                            Response response = client.newCall(request).execute();
                            if (!response.isSuccessful()) {
                                response.body().close();
                                // The status message is appended here, and the catch below adds
                                // the prefix again. A response message of Not Found therefore
                                // reaches the listener as 文件上传失败文件上传失败Not Found.
                                throw new Exception("文件上传失败" + response.message());
                            }
                            String responseStr = response.body().string();
                            return responseStr;

                        } catch (Exception e) {
                            // Unlike the other uploads, the message of the cause is kept in the
                            // rethrown exception.
                            throw new Exception("文件上传失败" + e.getMessage());
                        }
                    }
                })
                .map(new Function<String, PayQRCodeImgResult>() {
                    @Override
                    public PayQRCodeImgResult apply(String string) throws Exception {
                        if (TextUtils.isEmpty(string)) {
                            return null;
                        }
                        PayQRCodeImgResult uploadImgResponse = null;
                        try {
                            uploadImgResponse = new Gson().fromJson(string, PayQRCodeImgResult.class);
                        } catch (Exception e1) {
                            throw new JsonParseException("result:" + string + "parse exception");
                        }
                        return uploadImgResponse;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayQRCodeImgResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PayQRCodeImgResult uploadImgResponse) {
                        Log.e("RxOkhttp-->", "onNext: " + uploadImgResponse.getMsg());
                        // A false isSuccess() sends the response's own message to the error
                        // listener. Only responses that pass this check reach the QR code success
                        // listener.
                        if (uploadImgResponse == null || !uploadImgResponse.isSuccess()) {
                            if (mOnUploadImgErrorListener != null) {
                                mOnUploadImgErrorListener.onError(new Exception(uploadImgResponse.getMsg()));
                            }
                            return;
                        }
                        if (mOnUploadQRCodeImgSuccessListener != null) {
                            mOnUploadQRCodeImgSuccessListener.onSuccess(uploadImgResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the failure message under the RxOkhttp--> tag before notifying the
                        // listener.
                        Log.e("RxOkhttp-->", "onError: " + e.getMessage());
                        if (mOnUploadImgErrorListener != null) {
                            mOnUploadImgErrorListener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mOnUploadImgCompleteListener != null) {
                            mOnUploadImgCompleteListener.onComplete();
                        }
                    }
                });

    }

    public interface OnIDCardORCStartListener {
        void onStart();
    }

    public interface OnIDCardORCErrorListener {
        void onError(Throwable throwable);
    }


    /**
     * Wraps one key and value in a map and serialises it through JsonUtil.mapToJson. For example,
     * (file, a.zip) gives the JSON form of a single-entry map, which the callers pass to
     * createHttpPonit as the request parameters.
     */
    private String getParams(String key,String value){
        Map<String,String> map = new HashMap<>();
        map.put(key,value);
        return JsonUtil.mapToJson(map);
    }

}
