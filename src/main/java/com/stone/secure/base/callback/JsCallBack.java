/*
 * Host actions that JsInterface forwards web page calls to: navigation targets, screenshots,
 * saving images by URL or Base64, video playback, APK download, closing and hiding the close
 * control.
 */
package com.stone.secure.base.callback;

public interface JsCallBack {
    void onOpenUrl(String url);

    void onScreenShot();

    void downloadApk(String url);

    void finish();

    void gotoWithdraw();

    void onDeviceScreenShot();

    void onSaveUrlImage(String url);

    void onSaveBase64Image(String url);

    void gotoBank();

    void gotoCollege();

    void gotoCertification();

    void gotoHome();

    void gotoLogin();

    void gotoRegisterReal();

    void gotoTrade();

    void playVideo(String videoUrl, String title);

    void gotoCoupon();

    void gotoMark();

    void hideClose(String status);

    void gotoIntegral();

    void gotoInvite();

    void gotoDeposit();

    void gotoMy();

    void gotoRegisterDemo();

    void gotoWriteWechat();
}
