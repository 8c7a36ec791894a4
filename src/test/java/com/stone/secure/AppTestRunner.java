package com.stone.secure;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.stone.secure.utils.SPUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the backend stand-in: stubs/server is started on 127.0.0.1
 * before any Application exists (HSApplication fetches its config at start), and its classes stay
 * outside the sandbox, so a test and the app's requests reach the same server.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            StubServer.shared();
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    /**
     * Each test ends as the app ends: the screens it built and left open are destroyed and their
     * windows removed, so a reply that comes late lays out no old window while Robolectric sets up
     * the next test. Each test starts with a new default EventBus: Robolectric drops the main
     * looper's queue after a test, and a MAIN-thread delivery left pending in it would keep the old
     * bus from delivering again.
     */
    public static class Lifecycle extends DefaultTestLifecycle implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> screens = new ArrayList<>();

        /**
         * Each test's app has been opened before: a guest's first open on the live channel offers the
         * one-tap login (MainActivityTest tries it), which would ask every test for the phone state.
         */
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this);
            new SPUtils("frist_open_app").putBoolean("first_app", false);
        }

        @Override
        public void afterTest(Method method) {
            super.afterTest(method);
            Collections.reverse(screens);
            for (Activity screen : new ArrayList<>(screens)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
                View window = screen.getWindow().peekDecorView();
                if (window != null && window.isAttachedToWindow()) {
                    screen.getWindowManager().removeViewImmediate(window);
                }
            }
            try {
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            screens.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            screens.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }
}
