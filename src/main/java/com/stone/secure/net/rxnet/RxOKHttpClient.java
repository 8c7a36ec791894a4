/*
 * Static helpers run a blocking OkHttpHelper call on the io scheduler and hand the Response to a
 * BaseCallback on the Android main thread. The Response is closed after the callback returns.
 * Before each call the request's API version is copied onto the callback, and handleResponse uses
 * it to choose a parsing format. Failures are turned into a MyNetServiceException with a fixed
 * user-facing message. The second group of methods wraps get and post in Observables: each
 * subscription starts a new request, and the callback's onSuccess and onFailure are turned into
 * onNext plus onComplete or onError.
 */
package com.stone.secure.net.rxnet;

import com.stone.secure.net.rxnet.callback.BaseCallback;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetServiceException;
import com.stone.secure.net.rxnet.requset.RequestEntity;
import com.stone.secure.utils.HsLogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import okhttp3.Response;

public class RxOKHttpClient {


    /*------------------------------------------- 基础网络方法 ---------------------------------------------------*/
    public static <T> void get(final RequestEntity request, final BaseCallback<T> callBack) {
        setCallbackApiVersion(request.getApiVersion(), callBack);
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> e) throws Exception {
                // If getUrl throws, Observable.create routes the exception to onError below
                // instead of letting it escape the io thread.
                e.onNext(OkHttpHelper.getInstance().getUrl(request));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response response) {
                        if (callBack != null) {
                            callBack.handleResponse(response);
                        }
                        // handleResponse and the onSuccess it triggers run synchronously on this
                        // thread, so any body reading must happen inside them. The body is closed
                        // right after they return.
                        response.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A throwable without a message still reaches the callback as a failure.
                        if (callBack != null) {
                            String netError = "网络开小差了，请稍后重试";
                            // String.valueOf turns a missing message into the text "null", so the
                            // contains checks below never see a null reference.
                            String message = String.valueOf(e.getMessage());
                            Objects.requireNonNull(message);
                            // The match only decides whether the cause is logged. A
                            // SocketTimeoutException with the message "timeout" is logged, while
                            // "Connection refused" is not, yet both reach the callback with the
                            // same text.
                            if (message.contains("timed out")
                                    || message.contains("timeout")
                                    || message.contains("Exception")) {
                                HsLogUtil.i("http", netError + " : " + e.getMessage());
                            }
                            // The callback receives only the fixed message. The original throwable
                            // goes only to the log above, and only when it matched.
                            callBack.onFailure(new MyNetServiceException(netError));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * This follows the same pipeline and error mapping as get, except that the request is built by
     * OkHttpHelper.getAPIUrlList.
     */
    public static <T> void getAPIUrlList(final RequestEntity request, final BaseCallback<T> callBack) {
        setCallbackApiVersion(request.getApiVersion(), callBack);
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> e) throws Exception {
                e.onNext(OkHttpHelper.getInstance().getAPIUrlList(request));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response response) {
                        if (callBack != null) {
                            callBack.handleResponse(response);
                        }
                        response.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            String netError = "网络开小差了，请稍后重试";
                            String message = String.valueOf(e.getMessage());
                            Objects.requireNonNull(message);
                            if (message.contains("timed out")
                                    || message.contains("timeout")
                                    || message.contains("Exception")) {
                                HsLogUtil.i("http", netError + " : " + e.getMessage());
                            }
                            callBack.onFailure(new MyNetServiceException(netError));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike get, the callback call is wrapped in a try. An exception thrown by handleResponse is
     * printed, and the Response is still closed afterwards.
     */
    public static <T> void post(final RequestEntity requestEntity, final BaseCallback<T> callBack) {
        setCallbackApiVersion(requestEntity.getApiVersion(), callBack);
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> e) throws Exception {
                e.onNext(OkHttpHelper.getInstance().post(requestEntity));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response response) {
                        try {
                            if (callBack != null) {
                                callBack.handleResponse(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        response.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Here the cause's message is appended to the fixed text, for example
                            // "网络开小差了，请稍后重试:timeout". If callBack is null, the resulting
                            // NullPointerException is caught by the same try.
                            callBack.onFailure(new MyNetServiceException("网络开小差了，请稍后重试:" + e.getMessage()));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*------------------------------------------- 应用到RxJava方法 ---------------------------------------------------*/
    public static <T> Observable<T> getCommonObjObser(final RequestEntity request, Class<T> dataClazz) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                get(request, new CommonObjCallback<T>(dataClazz) {
                    @Override
                    public void onSuccess(T datas) {
                        // Results that arrive after the downstream has disposed are dropped. The
                        // HTTP call itself keeps running, because get does not expose its
                        // Disposable.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(datas);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * This is the POST counterpart of getCommonObjObser, with the same emitter bridging and the
     * same main-thread delivery.
     */
    public static <T> Observable<T> postCommonObjObser(final RequestEntity request, Class<T> dataClazz) {
        return Observable.create((ObservableOnSubscribe<T>) emitter -> post(request, new CommonObjCallback<T>(dataClazz) {
            @Override
            public void onSuccess(T datas) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(datas);
                    emitter.onComplete();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        })).subscribeOn(Schedulers.io());
    }

    /**
     * CustomObjCallback only handles API_V2 and API_V3. For any other version handleResponse does
     * nothing, so this Observable never emits or terminates.
     */
    public static <T> Observable<T> getCustomObjObser(final RequestEntity request, Class<T> dataClazz) {
        return Observable.create((ObservableOnSubscribe<T>) emitter -> get(request, new CustomObjCallback<T>(dataClazz) {
            @Override
            public void onSuccess(T datas) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(datas);
                    emitter.onComplete();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        })).subscribeOn(Schedulers.io());
    }

    /**
     * This is the POST counterpart of getCustomObjObser, with the same limit to the V2 and V3
     * formats.
     */
    public static <T> Observable<T> postCustomObjObser(final RequestEntity request, Class<T> dataClazz) {
        return Observable.create((ObservableOnSubscribe<T>) emitter -> post(request, new CustomObjCallback<T>(dataClazz) {
            @Override
            public void onSuccess(T datas) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(datas);
                    emitter.onComplete();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        })).subscribeOn(Schedulers.io());
    }

    /**
     * The raw BaseCallback type lets any callback be passed. Skipping null is what allows get and
     * post to be called without a callback.
     */
    private static void setCallbackApiVersion(int apiVersion, BaseCallback callBack) {
        if (callBack != null) {
            callBack.setApiVersion(apiVersion);
        }
    }
}
