package com.stone.secure;

import com.stone.secure.utils.SPUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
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
     * Each test starts with a new default EventBus: Robolectric drops the main looper's queue after a
     * test, and a MAIN-thread delivery left pending in it would keep the old bus from delivering again.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        /**
         * Each test's app has been opened before: a guest's first open on the live channel offers the
         * one-tap login (MainActivityTest tries it), which would ask every test for the phone state.
         */
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            new SPUtils("frist_open_app").putBoolean("first_app", false);
        }

        @Override
        public void afterTest(Method method) {
            super.afterTest(method);
            try {
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }
}
