/*
 * Base activity that writes each lifecycle and system callback to HsLogUtil under the runtime
 * class's simple name, and sets mContext to itself once created. Subclasses inherit the logging by
 * extending it.
 */
package com.stone.secure.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.stone.secure.base.rx.RxActivity;
import com.stone.secure.utils.HsLogUtil;

/**
 * 这个类主要是记录 Activity生命周期的 各个阶段
 */
public class LifeActivity extends RxActivity {
    protected Context mContext;
    /**
     * Built from getClass(), so it names the concrete subclass; an instance of a subclass called
     * MainActivity logs under "MainActivity".
     */
    protected String TAG = "" + this.getClass().getSimpleName().toString();
    protected String mCategory = "";
    protected String msLabel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate, so mContext is null in any code that runs before this
        // point.
        mContext = this;
        HsLogUtil.i(TAG, "onCreate--->savedState:" + savedInstanceState);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HsLogUtil.i(TAG, "onNewIntent--->intent:" + intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HsLogUtil.i(TAG, "onRestart---");
    }

    @Override
    protected void onStart() {
        super.onStart();
        HsLogUtil.i(TAG, "onStart---");
    }

    @Override
    protected void onResume() {
        super.onResume();
        HsLogUtil.i(TAG, "onResume---");
    }

    @Override
    protected void onPause() {
        // Teardown callbacks log before calling super; the startup callbacks above log after it.
        HsLogUtil.i(TAG, "onPause---");
        super.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only calls super and writes no log entry, unlike the other callbacks.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        HsLogUtil.i(TAG, "onStop---");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        HsLogUtil.i(TAG, "onDestroy---");
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HsLogUtil.i(TAG, "onConfigurationChanged--->newConfig:" + newConfig);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        HsLogUtil.i(TAG, "onTrimMemory--->level:" + level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HsLogUtil.i(TAG, "onLowMemory--->:");
    }

}
