package com.quanoria.android.apps.sleep.calculator

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import javax.inject.Named

/**
 * Robolectric as Android starts the app: the manifest's content providers (androidx.startup, Firebase) are
 * installed before App.onCreate; each test runs in a process of its own (App's singletons are set once per process).
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(
    testClass,
    defaultInjector().bind(AndroidSandbox.TestEnvironmentSpec::class.java, AndroidSandbox.TestEnvironmentSpec(WithProviders::class.java)).build(),
) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedPackage("process.${method.declaringClass.name}.${method.name}")
            .build()

    class WithProviders(
        @Named("runtimeSdk") runtimeSdk: Sdk,
        @Named("compileSdk") compileSdk: Sdk,
        shadowProviders: Array<ShadowProvider>,
        plugins: Array<TestEnvironmentLifecyclePlugin>,
    ) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {
        init {
            setInstallContentProviders(true)
        }
    }
}
