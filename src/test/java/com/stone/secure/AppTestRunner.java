package com.stone.secure;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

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
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }

    /**
     * Each test starts without the library singletons an earlier test left behind in the sandbox.
     * A fresh EventBus: the main looper is reset between tests, and a delivery to the main thread
     * still queued when a test ends (quotes arrive every 300 ms) would leave the old bus's main
     * poster marked busy for good, so no later MAIN subscriber would hear a thing. Fresh Paper
     * books (and GlobalDBManager, which holds some): a book keeps the files directory of the test
     * that opened it, which is gone once that test ends. ButterKnife's click guard back on: it
     * re-enables clicks from a message on the main looper, lost if a test ends right after a click.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        staticField(loader, "org.greenrobot.eventbus.EventBus", "defaultInstance").set(null, null);
        ((java.util.Map<?, ?>) staticField(loader, "io.paperdb.Paper", "mBookMap").get(null)).clear();
        staticField(loader, "com.stone.secure.database.manager.GlobalDBManager", "instance").set(null, null);
        staticField(loader, "butterknife.internal.DebouncingOnClickListener", "enabled").set(null, true);
    }

    private static Field staticField(ClassLoader loader, String className, String name) throws ReflectiveOperationException {
        Field field = loader.loadClass(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
