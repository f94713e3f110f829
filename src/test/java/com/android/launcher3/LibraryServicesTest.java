/*
 * Tests service-side helpers that keep static state. These are analytics bundling gated on an
 * installed package, a runnable that toggles a service connection, a settings content provider,
 * and component locators and factories. Tests that use statics such as IpcServer.info or
 * AppComponentLocator.component set them first, because these values otherwise carry over between
 * calls in the same process.
 */
package com.android.launcher3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import projekt.launcher.App;

@RunWith(RobolectricTestRunner.class)
public class LibraryServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private byte[] bundle() throws Exception {
        CompletableFuture<byte[]> received = new CompletableFuture<>();
        // The result arrives through a callback, so a future collects it. get waits up to five
        // seconds and fails with TimeoutException if the result never comes.
        new AppMeasurementDynamiteService(context).logEventAndBundle(new BundleRequest("open", new Bundle()), "app", received::complete);
        return received.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void bundlesOnlyWithRecentPlayServices() throws Exception {
        // With no com.google.android.gms package installed, the service hands back empty bytes and
        // logs the reason under the tag FA.
        assertEquals(0, bundle().length);
        assertEquals("Not bundling data. Service unavailable or out of date", ShadowLog.getLogsForTag("FA").get(0).msg);
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = 12451000;
        // After a package with this version code is installed, the bytes form a marshalled Parcel
        // whose first two strings are the app name and the event name.
        shadowOf(context.getPackageManager()).installPackage(gms);
        byte[] bytes = bundle();
        Parcel parcel = Parcel.obtain();
        // unmarshall leaves the position at the end, so the position is rewound before reading.
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        assertEquals("app", parcel.readString());
        assertEquals("open", parcel.readString());
    }

    @Test
    public void togglesConnectionOnlyWhenServerIsUp() {
        ComponentName component = new ComponentName(context, "Service");
        Runnable toggle = new ServiceConnectionTask(new Intent().setComponent(component));
        // Neither missing server info nor info built with 0 adds a connection.
        IpcServer.info = null;
        toggle.run();
        IpcServer.info = new IpcServer.Info(0);
        toggle.run();
        assertTrue(IpcRegistry.connections.isEmpty());
        // With info built with 1, the first run connects and records the component in both lists;
        // the second run disconnects and empties them.
        IpcServer.info = new IpcServer.Info(1);
        toggle.run();
        assertEquals(component, IpcRegistry.connections.get(0).component);
        assertTrue(IpcServer.running.contains(component));
        toggle.run();
        assertTrue(IpcRegistry.connections.isEmpty());
        assertTrue(IpcServer.running.isEmpty());
    }

    @Test
    public void providerAnswersKnownSettingsOnly() {
        // Writes through the prefs of the App-wide LauncherPrefs, so the provider sees the key.
        App.getPrefs().prefs.edit().putInt("pref_test", 3).commit();
        // A key present in the store comes back in a Bundle under the same name; an absent key
        // yields null.
        assertEquals(3, SettingsProviderClient.callSettings(context.getContentResolver(), "pref_test").getInt("pref_test"));
        assertNull(SettingsProviderClient.callSettings(context.getContentResolver(), "unknown"));
    }

    @Test
    public void componentsAreBuiltFromTheirProviders() {
        // Clearing the cached component forces getInstance to build one over the given context and
        // cache it for the next call.
        AppComponentLocator.component = null;
        AppComponent component = AppComponentLocator.getInstance(context);
        assertSame(context, component.context);
        assertSame(component, AppComponentLocator.getInstance(context));
        PrimaryDependency first = new PrimaryDependency();
        // Each argument is a supplier; first is a fixed instance, while the secondary and
        // auxiliary dependencies are built anew on each call.
        ServiceFactory services = new ServiceFactory(() -> context, () -> first, SecondaryDependency::new, AuxiliaryDependency::new);
        // The container maps each requested class to a supplier that the factory pulls from.
        ContextComponent bound = (ContextComponent) ContextBoundFactory.INSTANCE.create(
                new ScopedComponentContainer(Map.of(Context.class, () -> context, ProvidedService.class, services)));
        ProvidedService service = bound.services.get();
        assertSame(context, bound.context);
        assertSame(first, service.first);
        // services builds a new ProvidedService on each get, yet each one shares the supplied
        // first dependency.
        assertNotSame(service, bound.services.get());
        assertSame(SingletonSupplier.INSTANCE.get(), SingletonSupplier.INSTANCE.get());
        assertEquals(ConfigFlags.LONG_FLAG.value(), PrefProvider.INSTANCE.provide());
    }

    public static class ProvidingApp extends Application implements AppComponentProvider {
        final AppComponent component = new AppComponent(this);

        @Override
        public AppComponent getAppComponent() {
            return component;
        }
    }

    @Test
    @Config(application = ProvidingApp.class)
    public void applicationsOwnComponentComesFirst() {
        AppComponentLocator.component = null;
        // When the application provides a component, the locator returns that component.
        assertSame(((ProvidingApp) context).component, AppComponentLocator.getInstance(context));
    }
}
