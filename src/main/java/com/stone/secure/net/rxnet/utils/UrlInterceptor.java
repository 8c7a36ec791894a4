/*
 * OkHttp interceptor that retries a failed request against an ordered list of base URLs. It is a
 * single shared instance. setUrls stores the list without duplicates. When a request throws
 * IOException, intercept finds the base that the request URL starts with, switches to the next
 * base in the list, and tries again. It stops when there is no next base.
 */
package com.stone.secure.net.rxnet.utils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlInterceptor implements Interceptor {
    /**
     * This is a synchronized list. getUrls returns this same live list, so changes made by callers
     * affect retries directly.
     */
    private List<String> urls = Collections.synchronizedList(new LinkedList<String>());

    public static UrlInterceptor get() {
        return Holder.INSTANCE;
    }

    public void setUrls(List<String> urls) {
        if (urls != null) {
            // Duplicates are removed in order of first appearance. The stored contents are then
            // replaced in one clear-and-add step. Because there is no scheduler, this runs on the
            // calling thread. An error is ignored and leaves the old list in place.
            Observable.fromIterable(urls)
                    .distinct()
                    .toList()
                    .subscribe(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> strings) throws Exception {
                            UrlInterceptor.this.urls.clear();
                            UrlInterceptor.this.urls.addAll(strings);
                        }
                    }, Functions.<Throwable>emptyConsumer());
        }
    }

    public void setUrls(String... urls) {
        setUrls(Arrays.asList(urls));
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * Returns the position of the first base that is a prefix of url, or -1 if no base matches.
     * Because the first match wins, list order matters when one base is a prefix of another.
     */
    public int indexOf(String url) {
        for (int i = 0; i < urls.size(); i++) {
            if (url.startsWith(urls.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private String nextUrl(String url) {
        int index = indexOf(url);
        return url.replace(urls.get(index), urls.get(index + 1));
    }

    /**
     * A request can be retried only if its base was found and is not the last entry, which means
     * index is between 0 and size-2.
     */
    private boolean hasNext(String url) {
        int index = indexOf(url);
        return index >= 0 && index < urls.size() - 1;
    }

    private String getUrl(Request request) {
        return request.url().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        while (true) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                String url = getUrl(request);
                if (!hasNext(url)) {
                    throw e;
                } else {
                    request = request.newBuilder()
                            .url(nextUrl(url))
                            .build();
                }
            }
        }
    }

    /**
     * The holder class creates the single instance the first time get() is called.
     */
    private static class Holder {
        static final UrlInterceptor INSTANCE = new UrlInterceptor();
    }
}
