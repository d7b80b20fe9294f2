package com.galnonia.torvevio;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;

/**
 * Robolectric starting the app as a phone does: each test is a new process, in which the content
 * providers of the manifest (androidx.startup's InitializationProvider) are created before the
 * app runs. Robolectric 4.18 has the step but leaves it off.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private Object environment;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // A new process has none of the library singletons an earlier test made.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        // Cleared so that AppInitializer runs the startup initializers again instead of reusing
        // the previous test's instance.
        ReflectionHelpers.setStaticField(loader.loadClass("androidx.startup.AppInitializer"), "sInstance", null);
        Class<?> workManager = loader.loadClass("androidx.work.impl.WorkManagerImpl");
        // Both WorkManager singletons are cleared, or initializing WorkManager again in the new
        // process would find one already set.
        ReflectionHelpers.setStaticField(workManager, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(workManager, "sDelegatedInstance", null);
        environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        // The providers are switched on before super.beforeTest, which sets up the application.
        providers(true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        // The providers are switched off again after each test.
        providers(false);
        super.finallyAfterTest(method);
    }

    private void providers(boolean install) {
        ReflectionHelpers.callInstanceMethod(environment, "setInstallContentProviders", ClassParameter.from(boolean.class, install));
    }
}
