// Stands in for JPush's cn.jpush.android.ups.UPSTurnCallBack (vendor SDK, not served).
package cn.jpush.android.ups;

public interface UPSTurnCallBack {
    void onResult(TokenResult tokenResult);
}
