/*
 * Starts an activity by class from a Context or a Fragment, with optional extras for the Context
 * form.
 */
package com.stone.secure.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class ActivityUtil {

    /**
     * Passes a null bundle, so no extras are added.
     */
    public static void startActivity(Context context, Class<? extends Activity> clazz) {
        startActivity(context, clazz, null);
    }

    public static void startActivity(Fragment fragment, Class<? extends Activity> clazz) {
        // This form takes no bundle and builds the intent from the fragment's context.
        fragment.startActivity(new Intent(fragment.getContext(), clazz));
    }

    public static void startActivity(Context context, Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // 非Activity的context需要新任务栈
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the Application, without
            // this flag can throw an AndroidRuntimeException.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
