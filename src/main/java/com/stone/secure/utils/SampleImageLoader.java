/*
 * Fetches an image over HTTP and shows it in an ImageView. getPicture gives SyncUtil a RunBack
 * that returns the bytes from getPicByte, and a RunUI that receives that result. A null result
 * leaves the view untouched; otherwise the bytes are decoded to a Bitmap and set on the view.
 */
package com.stone.secure.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.stone.secure.net.rxnet.OkHttpHelper;
import com.stone.secure.tools.SyncUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

// 加载网络图片示范
public class SampleImageLoader {

    public void getPicture(final String url, final ImageView imageView) {
        SyncUtil.newSync().run(new SyncUtil.RunBack() {
            @Override
            public Object back() {
                return getPicByte(url);
            }
        }, new SyncUtil.RunUI() {
            @Override
            public void ui(Object result) {
                if (result != null) {
                    byte[] byteArray = (byte[]) result;
                    // decodeByteArray returns null when the bytes are not a decodable image, and
                    // setting a null bitmap clears the view.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }


    private byte[] getPicByte(String url) {
        byte[] byteArray = null;
        try {
            // Expects a url without a query string of its own, since the key is joined with "?".
            url += "?key=" + SysUtil.getDeviceImei();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // execute() blocks the calling thread until the response arrives.
            Response response = OkHttpHelper.getInstance().getClient().newCall(request).execute();
            try {
                // Any status other than 200, including other 2xx codes, leaves the result null.
                if (response.code() == 200) {
                    InputStream is = response.body().byteStream();
                    ByteArrayOutputStream bab = new ByteArrayOutputStream();
                    byte[] bytes = new byte[1024];
                    int len;
                    // Copies the body 1024 bytes at a time until read returns -1.
                    while (-1 != (len = is.read(bytes))) {
                        bab.write(bytes, 0, len);
                    }
                    byteArray = bab.toByteArray();
                    bab.close();
                    is.close();
                }
            } finally {
                // The body is closed even if reading throws. An IOException from the call or the
                // read is printed, and null is returned.
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArray;
    }

}
