/*
 * Builds a diagnostic snapshot of the app, the device, its settings and its recent state, and
 * returns it as an ordered list of 78 named PropertyPair entries. It runs as a two-argument
 * suspend lambda: invoke calls create to get a fresh instance that holds the ContextProvider and
 * the shared SettingsStore, then runs invokeSuspend. invokeSuspend reads every value in one
 * straight pass and never returns a suspension marker. It needs AppLifecycleManager.instance to be
 * set and a LocationManager to be available, or it throws IllegalArgumentException. Most optional
 * probes turn a missing service or a caught failure into a null value instead of aborting the
 * report.
 */
package app.device;

import helpers.CoroutineUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.quanoria.android.apps.sleep.calculator.ui.service.AlarmService;
import com.google.android.gms.internal.measurement.D2_2;

import j$.time.Instant;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import collections.ArrayUtils;
import collections.CollectionSizes;
import collections.ListUtilsKt;
import collections.MapUtils;
import compat.Api33Impl;
import compat.AppLocaleHelper;
import compat.ConfigLocales;
import conversion.UnitConversion;
import core.Failure;
import core.PropertyPair;
import core.UnitValue;
import coroutines.Continuation;
import datetime.InstantCompanion;
import datetime.InstantDate;
import datetime.SystemZone;
import datetime.ZoneInfo;
import app.dispatch.ContextProvider;
import durations.Duration;
import durations.DurationUnit;
import durations.MonotonicClock;
import durations.TimedResult;
import formatting.EntryFormatter;
import functions.SuspendFunction2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import app.lifecycle.AppLifecycleManager;
import app.lifecycle.LowMemoryChecker;
import app.lifecycle.MemoryInfo;
import locales.LocaleListCompat;
import location.LocationCompat;
import platform.HandlerCompat;
import security.RootChecker;
import services.SystemServices;
import text.StringUtils;
import timing.Durations;
import app.utils.AppUtils;

/**
 * Arity 2 suspend lambda whose single body, invokeSuspend, produces the whole report; each run
 * uses its own instance created through create.
 */
public final class DeviceInfoCollector extends SuspendLambda implements SuspendFunction2 {
    /**
     * Source of the application context, of the listener used for the sensor probe, of the screen
     * and action sequences and of the previous issues; the same store is handed to every instance
     * that create makes.
     */
    public final SettingsStore settingsStore;
    /**
     * Set only by create and read once at the start of invokeSuspend; the report itself never uses
     * it.
     */
    public Object contextProvider;

    public DeviceInfoCollector(SettingsStore settingsStore, Continuation continuation) {
        // The 2 is the lambda's arity, which matches the two parameters of invoke.
        super(2, continuation);
        this.settingsStore = settingsStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Argument order is swapped between invoke and create: the continuation comes second here
        // but first in create. The result is run at once with the unit value, so a caller gets the
        // finished list or an exception.
        return ((DeviceInfoCollector) create((Continuation) obj2, (ContextProvider) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // A new instance is built for every call, so contextProvider is never shared between runs;
        // settingsStore is passed on unchanged.
        DeviceInfoCollector deviceInfoCollector = new DeviceInfoCollector(settingsStore, continuation);
        deviceInfoCollector.contextProvider = obj;
        return deviceInfoCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the resumed value is a failure result, it is rethrown here before any probe runs.
            CoroutineUtils.throwOnFailure(obj);
            ContextProvider contextProvider = (ContextProvider) this.contextProvider;
            AppLifecycleManager companion = AppLifecycleManager.instance;
            // AppLifecycleManager.instance is read again and null-checked before each use, and any
            // null aborts the whole report with this exception rather than leaving out one entry.
            if (companion == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            PropertyPair pair = new PropertyPair("AppName", companion.appLabel);
            // getClass on the static instance only forces a null dereference check; the value
            // itself comes from TrackerProvider.tracker.getVersion.
            Tracker.instance.getClass();
            PropertyPair pair2 = new PropertyPair("FirebaseUserId", TrackerProvider.tracker.getVersion());
            AppLifecycleManager lifecycleManager2 = AppLifecycleManager.instance;
            if (lifecycleManager2 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            PropertyPair pair3 = new PropertyPair("VersionCode", new Long(lifecycleManager2.versionCode));
            AppLifecycleManager lifecycleManager3 = AppLifecycleManager.instance;
            if (lifecycleManager3 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            PropertyPair pair4 = new PropertyPair("VersionName", lifecycleManager3.versionName);
            if (lifecycleManager3 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            PropertyPair pair5 = new PropertyPair("AppId", lifecycleManager3.appId);
            if (lifecycleManager3 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            PropertyPair pair6 = new PropertyPair("PackagedName", lifecycleManager3.context.getPackageName());
            PropertyPair pair7 = new PropertyPair("Manufacturer", Build.MANUFACTURER);
            PropertyPair pair8 = new PropertyPair("Device", Build.DEVICE);
            PropertyPair pair9 = new PropertyPair("Brand", Build.BRAND);
            PropertyPair pair10 = new PropertyPair("System", StringUtils.concat("Android ", Build.VERSION.RELEASE));
            PropertyPair pair11 = new PropertyPair("IsRooted", RootChecker.isRooted());
            SettingsStore settingsStore = this.settingsStore;
            // Total RAM uses the store's own context, while the other memory entries use
            // SettingsStore.getAppContext; formatBytes turns the byte count into text.
            PropertyPair pair12 = new PropertyPair("TotalRAMMemory", SystemServices.formatBytes(RootChecker.getTotalMemory(SettingsStore.contextOf(settingsStore))));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) SystemServices.getService(SettingsStore.getAppContext(), ActivityManager.class);
            // If no ActivityManager is returned, memoryInfo keeps its default fields, so
            // LowRAMMemory reports false rather than null.
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
            }
            PropertyPair pair13 = new PropertyPair("LowRAMMemory", Boolean.valueOf(memoryInfo.lowMemory));
            Context appContext = SettingsStore.getAppContext();
            ActivityManager.MemoryInfo memoryInfo2 = new ActivityManager.MemoryInfo();
            ((ActivityManager) appContext.getSystemService("activity")).getMemoryInfo(memoryInfo2);
            PropertyPair pair14 = new PropertyPair("AvailableRAMMemory", SystemServices.formatBytes(memoryInfo2.availMem));
            ActivityManager.MemoryInfo memoryInfo3 = new ActivityManager.MemoryInfo();
            ActivityManager activityManager2 = (ActivityManager) SystemServices.getService(SettingsStore.getAppContext(), ActivityManager.class);
            if (activityManager2 != null) {
                activityManager2.getMemoryInfo(memoryInfo3);
            }
            PropertyPair pair15 = new PropertyPair("ThresholdRAMMemory", SystemServices.formatBytes(memoryInfo3.threshold));
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Free space is available blocks times block size, e.g. 1,000,000 blocks of 4096 bytes
            // give 4,096,000,000 bytes before formatting.
            PropertyPair pair16 = new PropertyPair("FreeDiscMemory", SystemServices.formatBytes(statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong()));
            Object installerPackageName;
            try {
                // From API 30 the installer comes from getInstallSourceInfo; below it the older
                // getInstallerPackageName is used. Any throwable is stored as a Failure and
                // reported as null by the next check.
                if (Build.VERSION.SDK_INT >= 30) {
                    installerPackageName = SettingsStore.getAppContext().getPackageManager().getInstallSourceInfo(SettingsStore.getAppContext().getPackageName()).getInstallingPackageName();
                } else {
                    installerPackageName = SettingsStore.getAppContext().getPackageManager().getInstallerPackageName(SettingsStore.getAppContext().getPackageName());
                }
            } catch (Throwable th) {
                installerPackageName = CoroutineUtils.createFailure(th);
            }
            Object installer = installerPackageName instanceof Failure ? null : installerPackageName;
            PropertyPair pair17 = new PropertyPair("InstallerPackageName", installer);
            int sdkInt = Build.VERSION.SDK_INT;
            String windowMetricsText;
            // On API 30 and above the text comes from the current activity's window metrics, and
            // it is null when there is no current activity or no window manager.
            if (sdkInt >= 30) {
                AppLifecycleManager lifecycleManager4 = AppLifecycleManager.instance;
                if (lifecycleManager4 == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                Activity currentActivity = lifecycleManager4.getCurrentActivity();
                if (currentActivity != null) {
                    WindowManager windowManager = currentActivity.getWindowManager();
                    if (windowManager != null) {
                        WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                        Rect bounds = currentWindowMetrics.getBounds();
                        WindowInsets windowInsets = currentWindowMetrics.getWindowInsets();
                        windowMetricsText = "Bounds=" + bounds + ", Density" + windowInsets;
                    } else {
                        windowMetricsText = null;
                    }
                } else {
                    windowMetricsText = null;
                }
            } else {
                // Below API 30, display 0, the default display, is read through a display context.
                // If that fails, String.valueOf(null) stores the text "null" instead of a null
                // value.
                Display display = ((DisplayManager) SettingsStore.getAppContext().getSystemService("display")).getDisplay(0);
                Context displayContext;
                Resources resources;
                DisplayMetrics displayMetrics;
                if (display != null && (displayContext = SettingsStore.getAppContext().createDisplayContext(display)) != null
                        && (resources = displayContext.getResources()) != null) {
                    displayMetrics = resources.getDisplayMetrics();
                } else {
                    displayMetrics = null;
                }
                windowMetricsText = String.valueOf(displayMetrics);
            }
            PropertyPair pair18 = new PropertyPair("WindowMetrics", windowMetricsText);
            AppLifecycleManager lifecycleManager5 = AppLifecycleManager.instance;
            if (lifecycleManager5 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Activity currentActivity2 = lifecycleManager5.getCurrentActivity();
            String displaySize;
            // No current activity gives null, while a missing default display gives an empty
            // string, so the two cases stay distinguishable.
            if (currentActivity2 != null) {
                Display display2 = ((DisplayManager) currentActivity2.getSystemService("display")).getDisplay(0);
                if (display2 == null) {
                    displaySize = "";
                } else {
                    DisplayMetrics displayMetrics = currentActivity2.createDisplayContext(display2).getResources().getDisplayMetrics();
                    // Diagonal in inches is the hypotenuse of width and height, each in pixels
                    // divided by dots per inch, e.g. 1080 px and 2340 px at 420 dpi give about
                    // 2.571 and 5.571 inches, so sqrt(6.612 + 31.041) is about 6.136 and the entry
                    // reads "6.1-inch". Locale.US keeps the decimal point a dot.
                    displaySize = String.format(Locale.US, "%.1f-inch", Arrays.copyOf(new Object[]{Double.valueOf(Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2.0d) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2.0d)))}, 1));
                }
            } else {
                displaySize = null;
            }
            PropertyPair pair19 = new PropertyPair("DisplaySize", displaySize);
            // Masking screenLayout with 15 keeps the platform's screen size class; sizes 3 (large)
            // and 4 (extra large) count as a big screen.
            int screenSize = SettingsStore.getAppContext().getResources().getConfiguration().screenLayout & 15;
            PropertyPair pair20 = new PropertyPair("IsBigScreen", Boolean.valueOf(screenSize >= 3));
            // uiMode masked with 48 keeps the night bits, and 32 is the platform's night-yes
            // value.
            PropertyPair pair21 = new PropertyPair("IsDarkModeOn", Boolean.valueOf((SettingsStore.getAppContext().getResources().getConfiguration().uiMode & 48) == 32));
            PropertyPair pair22 = new PropertyPair("FontScale", new Float(SettingsStore.getAppContext().getResources().getConfiguration().fontScale));
            // Orientation 1 is the platform's portrait value; landscape or undefined give false.
            PropertyPair pair23 = new PropertyPair("IsOrientationPortrait", Boolean.valueOf(SettingsStore.getAppContext().getResources().getConfiguration().orientation == 1));
            // The auto-rotate system setting counts as on only when it equals 1, and it falls back
            // to 0 when the setting is absent.
            PropertyPair pair24 = new PropertyPair("IsAutoRotationOn", Boolean.valueOf(Settings.System.getInt(SettingsStore.getAppContext().getContentResolver(), "accelerometer_rotation", 0) == 1));
            InstantDate.Companion.getClass();
            Instant instant = D2_2.k("instant(...)");
            PropertyPair pair25 = new PropertyPair("Time", new InstantDate(instant));
            PropertyPair pair26 = new PropertyPair("Locale", Locale.getDefault());
            Context appContext3 = SettingsStore.getAppContext();
            LocaleListCompat localeListCompat;
            // On API 33 and above the per-app locales come from the locale system service, or from
            // an empty list if that service is missing. Below 33 they come from
            // AppLocaleHelper.getStoredLocales.
            if (sdkInt >= 33) {
                Object systemService3 = appContext3.getSystemService("locale");
                localeListCompat = systemService3 != null ? LocaleListCompat.wrap(Api33Impl.getApplicationLocales(systemService3)) : LocaleListCompat.EMPTY;
            } else {
                localeListCompat = LocaleListCompat.create(AppLocaleHelper.getStoredLocales(appContext3));
            }
            // Both locale entries are stored as a language-tag string rather than as the list
            // object.
            String applicationLocales = localeListCompat.impl.toLanguageTags();
            PropertyPair pair27 = new PropertyPair("ApplicationLocales", applicationLocales);
            Context appContext4 = SettingsStore.getAppContext();
            LocaleListCompat emptyLocales = LocaleListCompat.EMPTY;
            LocaleListCompat localeListCompat2;
            // System locales use the locale service from API 33, the configuration's locale list
            // from API 24, and otherwise the single legacy configuration locale turned into one
            // tag.
            if (sdkInt >= 33) {
                Object systemService4 = appContext4.getSystemService("locale");
                localeListCompat2 = systemService4 != null ? LocaleListCompat.wrap(Api33Impl.getSystemLocales(systemService4)) : emptyLocales;
            } else {
                Configuration configuration = Resources.getSystem().getConfiguration();
                localeListCompat2 = sdkInt >= 24 ? ConfigLocales.getLocales(configuration) : LocaleListCompat.create(configuration.locale.toLanguageTag());
            }
            String systemLocales = localeListCompat2.impl.toLanguageTags();
            PropertyPair pair28 = new PropertyPair("SystemLocales", systemLocales);
            ZoneInfo.Companion.getClass();
            // The zone is recorded through its toString form, so the entry is text rather than a
            // zone object.
            PropertyPair pair29 = new PropertyPair("TimeZone", SystemZone.current().toString());
            PropertyPair pair30 = new PropertyPair("Format24h", Boolean.valueOf(DateFormat.is24HourFormat(SettingsStore.getAppContext())));
            TelephonyManager telephonyManager = (TelephonyManager) SystemServices.getService(SettingsStore.getAppContext(), TelephonyManager.class);
            String simOperator;
            if (telephonyManager != null) {
                simOperator = telephonyManager.getSimOperator();
            } else {
                simOperator = null;
            }
            PropertyPair pair31 = new PropertyPair("SimOperator", simOperator);
            TelephonyManager telephonyManager2 = (TelephonyManager) SystemServices.getService(SettingsStore.getAppContext(), TelephonyManager.class);
            PropertyPair pair32 = new PropertyPair("SimOperatorName", telephonyManager2 != null ? telephonyManager2.getSimOperatorName() : null);
            TelephonyManager telephonyManager3 = (TelephonyManager) SystemServices.getService(SettingsStore.getAppContext(), TelephonyManager.class);
            // The SIM counts as available only when the state is 5, the platform's ready state; a
            // missing TelephonyManager also gives false.
            PropertyPair pair33 = new PropertyPair("IsSimAvailable", Boolean.valueOf(telephonyManager3 != null && telephonyManager3.getSimState() == 5));
            long nanoTime = System.nanoTime();
            long zeroNanos = MonotonicClock.zero;
            // Both time marks are nanoTime readings taken relative to MonotonicClock.zero, so only
            // their difference matters.
            long startMark = nanoTime - zeroNanos;
            URL url = new URL("https://www.google.com/");
            // The request is given a 3 second timeout, and the host counts as reachable whenever
            // requestUrl returns anything other than a Failure.
            Boolean isReachable = !(CoroutineUtils.requestUrl(url, Durations.fromInt(3, DurationUnit.SECONDS)) instanceof Failure);
            long endMark = System.nanoTime() - zeroNanos;
            DurationUnit unit = DurationUnit.NANOSECONDS;
            // Saturating difference of the two monotonic readings, kept exact on overflow.
            long elapsed;
            // (startMark - 1) | 1 equals Long.MAX_VALUE only when startMark is Long.MAX_VALUE or
            // Long.MIN_VALUE, the two infinite marks; the elapsed time is then the negated
            // infinity of that sign.
            if ((startMark - 1L | 1L) == Long.MAX_VALUE) {
                elapsed = Duration.negate(startMark < 0L ? Duration.NEG_INFINITE : Duration.INFINITE);
            } else {
                long difference = endMark - startMark;
                // This sign test detects overflow of endMark - startMark: the result differs in
                // sign from endMark while matching startMark, which can only happen when the marks
                // have opposite signs.
                if (((difference ^ endMark) & ~(difference ^ startMark)) < 0L) {
                    DurationUnit millis = DurationUnit.MILLISECONDS;
                    // For units finer than milliseconds, the difference is split into whole
                    // milliseconds and a leftover in the original unit so neither part overflows.
                    // For example, with 1,000,000 ns per ms, marks 2,500,000 and 7,300,000 give 7
                    // - 2 = 5 ms and 300,000 - 500,000 = -200,000 ns, which sum to 4.8 ms.
                    if (unit.compareTo(millis) < 0) {
                        long unitsPerMilli = UnitConversion.convert(1L, millis, unit);
                        long wholeMillis = endMark / unitsPerMilli - startMark / unitsPerMilli;
                        long remainder = endMark % unitsPerMilli - startMark % unitsPerMilli;
                        elapsed = Duration.plus(Durations.fromLong(wholeMillis, millis), Durations.fromLong(remainder, unit));
                    } else {
                        // For milliseconds or coarser units an overflowing difference is reported
                        // as an infinite duration with the sign opposite to the difference,
                        // through negate.
                        elapsed = Duration.negate(difference < 0L ? Duration.NEG_INFINITE : Duration.INFINITE);
                    }
                } else {
                    elapsed = Durations.fromLong(difference, unit);
                }
            }
            TimedResult timedResult = new TimedResult(isReachable, elapsed);
            // When the host is unreachable the measured time is thrown away, so PingResponseTime
            // is null rather than the time spent failing.
            if (!isReachable) {
                timedResult = null;
            }
            Duration pingTime;
            if (timedResult != null) {
                pingTime = new Duration(timedResult.duration);
            } else {
                pingTime = null;
            }
            PropertyPair pair34 = new PropertyPair("PingResponseTime", pingTime);
            ConnectivityManager connectivityManager = (ConnectivityManager) SystemServices.getService(SettingsStore.getAppContext(), ConnectivityManager.class);
            Boolean isWifiOn;
            if (connectivityManager != null) {
                // Below API 23 the legacy active NetworkInfo type is used, where 1 is Wi-Fi and 0
                // is mobile; from 23 the active network's transports are checked, and missing
                // capabilities give null rather than false.
                if (sdkInt < 23) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    isWifiOn = Boolean.valueOf(activeNetworkInfo != null && activeNetworkInfo.getType() == 1);
                } else {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    isWifiOn = networkCapabilities != null ? Boolean.valueOf(networkCapabilities.hasTransport(1)) : null;
                }
            } else {
                isWifiOn = null;
            }
            PropertyPair pair35 = new PropertyPair("IsWifiOn", isWifiOn);
            ConnectivityManager connectivityManager2 = (ConnectivityManager) SystemServices.getService(SettingsStore.getAppContext(), ConnectivityManager.class);
            Boolean isCellularOn;
            if (connectivityManager2 != null) {
                if (sdkInt < 23) {
                    NetworkInfo activeNetworkInfo2 = connectivityManager2.getActiveNetworkInfo();
                    isCellularOn = Boolean.valueOf(activeNetworkInfo2 != null && activeNetworkInfo2.getType() == 0);
                } else {
                    NetworkCapabilities networkCapabilities2 = connectivityManager2.getNetworkCapabilities(connectivityManager2.getActiveNetwork());
                    isCellularOn = networkCapabilities2 != null ? Boolean.valueOf(networkCapabilities2.hasTransport(0)) : null;
                }
            } else {
                isCellularOn = null;
            }
            PropertyPair pair36 = new PropertyPair("IsCellularOn", isCellularOn);
            Boolean hasBackgroundLocation;
            // Below the API level where each permission became a runtime check (29 for background
            // location, 31 for Bluetooth connect, 33 for notifications), the entry is reported as
            // true without any check.
            if (sdkInt >= 29) {
                Context appContext5 = SettingsStore.getAppContext();
                hasBackgroundLocation = Boolean.valueOf(CoroutineUtils.hasPermission(appContext5, "android.permission.ACCESS_BACKGROUND_LOCATION"));
            } else {
                hasBackgroundLocation = Boolean.TRUE;
            }
            PropertyPair pair37 = new PropertyPair("HasBackgroundLocationPermission", hasBackgroundLocation);
            Boolean hasBluetooth;
            if (sdkInt >= 31) {
                Context appContext6 = SettingsStore.getAppContext();
                hasBluetooth = Boolean.valueOf(CoroutineUtils.hasPermission(appContext6, "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_CONNECT"));
            } else {
                hasBluetooth = Boolean.TRUE;
            }
            PropertyPair pair38 = new PropertyPair("HasBluetoothPermission", hasBluetooth);
            // A device without a LocationManager aborts the whole report here instead of yielding
            // a null entry.
            Object locationService = SystemServices.getService(SettingsStore.getAppContext(), LocationManager.class);
            if (locationService == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            LocationManager locationManager = (LocationManager) locationService;
            // From API 28 HandlerCompat.isLocationEnabled decides; earlier, location counts as on
            // if either the network or the GPS provider is enabled.
            Boolean isGpsOn = Boolean.valueOf(sdkInt >= 28 ? HandlerCompat.isLocationEnabled(locationManager) : locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps"));
            PropertyPair pair39 = new PropertyPair("IsGpsOn", isGpsOn);
            Object locationService2 = SystemServices.getService(SettingsStore.getAppContext(), LocationManager.class);
            if (locationService2 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            LocationManager locationManager2 = (LocationManager) locationService2;
            boolean hasGps;
            // Before API 31 a provider missing from getAllProviders is looked up once more with
            // getProvider, and a SecurityException there counts as no GPS.
            if (sdkInt >= 31) {
                hasGps = locationManager2.hasProvider("gps");
            } else if (!locationManager2.getAllProviders().contains("gps")) {
                try {
                    hasGps = locationManager2.getProvider("gps") != null;
                } catch (SecurityException unused) {
                    hasGps = false;
                }
            } else {
                hasGps = true;
            }
            PropertyPair pair40 = new PropertyPair("HasGps", Boolean.valueOf(hasGps));
            PropertyPair pair41 = new PropertyPair("HasFineLocationPermission", Boolean.valueOf(CoroutineUtils.hasPermission(SettingsStore.getAppContext(), "android.permission.ACCESS_FINE_LOCATION")));
            PropertyPair pair42 = new PropertyPair("HasCoarseLocationPermission", Boolean.valueOf(CoroutineUtils.hasPermission(SettingsStore.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION")));
            Boolean hasNotification;
            if (sdkInt >= 33) {
                Context appContext9 = SettingsStore.getAppContext();
                hasNotification = Boolean.valueOf(CoroutineUtils.hasPermission(appContext9, "android.permission.POST_NOTIFICATIONS"));
            } else {
                hasNotification = Boolean.TRUE;
            }
            PropertyPair pair43 = new PropertyPair("HasNotificationPermission", hasNotification);
            PropertyPair pair44 = new PropertyPair("HasWriteExternalStoragePermission", Boolean.valueOf(CoroutineUtils.hasPermission(SettingsStore.getAppContext(), "android.permission.WRITE_EXTERNAL_STORAGE")));
            PropertyPair pair45 = new PropertyPair("HasReadExternalStoragePermission", Boolean.valueOf(CoroutineUtils.hasPermission(SettingsStore.getAppContext(), "android.permission.READ_EXTERNAL_STORAGE")));
            PropertyPair pair46 = new PropertyPair("HasCameraPermission", Boolean.valueOf(CoroutineUtils.hasPermission(SettingsStore.getAppContext(), "android.permission.CAMERA")));
            PropertyPair pair47 = new PropertyPair("HasBackCamera", Boolean.valueOf(SettingsStore.getAppContext().getPackageManager().hasSystemFeature("android.hardware.camera")));
            PropertyPair pair48 = new PropertyPair("HasFrontCamera", Boolean.valueOf(SettingsStore.getAppContext().getPackageManager().hasSystemFeature("android.hardware.camera.front")));
            PropertyPair pair49 = new PropertyPair("HasAnyCamera", Boolean.valueOf(SettingsStore.getAppContext().getPackageManager().hasSystemFeature("android.hardware.camera.any")));
            Boolean canScheduleExactAlarms;
            // Exact alarms are reported as allowed below API 31 without asking AlarmManager; from
            // 31 a missing AlarmManager gives null.
            if (sdkInt >= 31) {
                AlarmManager alarmManager = (AlarmManager) SystemServices.getService(SettingsStore.getAppContext(), AlarmManager.class);
                canScheduleExactAlarms = alarmManager != null ? Boolean.valueOf(alarmManager.canScheduleExactAlarms()) : null;
            } else {
                canScheduleExactAlarms = Boolean.TRUE;
            }
            PropertyPair pair50 = new PropertyPair("CanScheduleExactAlarms", canScheduleExactAlarms);
            AppLifecycleManager lifecycleManager6 = AppLifecycleManager.instance;
            if (lifecycleManager6 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // Only owners that are AlarmService instances are kept, and passing them through a set
            // removes duplicates before they become a list.
            Iterable owners = lifecycleManager6.pausedOwners.owners;
            Collection alarmServices = new ArrayList<>();
            for (Object owner : owners) {
                if (owner instanceof AlarmService) {
                    alarmServices.add(owner);
                }
            }
            List runningServices = ListUtilsKt.toList(ListUtilsKt.toSet(alarmServices));
            PropertyPair pair51 = new PropertyPair("RunningServices", runningServices);
            AppLifecycleManager lifecycleManager7 = AppLifecycleManager.instance;
            if (lifecycleManager7 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            PropertyPair pair52 = new PropertyPair("RunningActivities", lifecycleManager7.getCreatedActivities());
            InstantCompanion instantCompanion = InstantDate.Companion;
            // Install and update times are epoch milliseconds from the package info, converted
            // through InstantCompanion.fromEpoch; an unknown package name would throw and abort
            // the report.
            long firstInstallTime = SettingsStore.getAppContext().getPackageManager().getPackageInfo(SettingsStore.getAppContext().getPackageName(), 0).firstInstallTime;
            instantCompanion.getClass();
            PropertyPair pair53 = AppUtils.pairOf("FirstAppInstallTime", InstantCompanion.fromEpoch(firstInstallTime));
            PropertyPair pair54 = AppUtils.pairOf("LastAppUpdateTime", InstantCompanion.fromEpoch(SettingsStore.contextOf(settingsStore).getPackageManager().getPackageInfo(SettingsStore.contextOf(settingsStore).getPackageName(), 0).lastUpdateTime));
            Object lastKnownLocation;
            try {
                LocationManager locationManager4 = (LocationManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), LocationManager.class);
                lastKnownLocation = null;
                if (locationManager4 != null) {
                    // Only enabled providers are asked, in the order getProviders returns them.
                    // Any throwable, for example a missing location permission, is stored as a
                    // Failure and becomes a null location.
                    List<String> providers = locationManager4.getProviders(true);
                    // The first provider with a known location wins.
                    for (String provider : providers) {
                        lastKnownLocation = locationManager4.getLastKnownLocation(provider);
                        if (lastKnownLocation != null) {
                            break;
                        }
                    }
                }
            } catch (Throwable th2) {
                lastKnownLocation = CoroutineUtils.createFailure(th2);
            }
            Location location = (Location) (lastKnownLocation instanceof Failure ? null : lastKnownLocation);
            // The value is one string "latitude,longitude,fix time", or null when no provider had
            // a last known location.
            PropertyPair pair55 = AppUtils.pairOf("LastUserLocation", location != null ? location.getLatitude() + "," + location.getLongitude() + "," + InstantCompanion.fromEpoch(location.getTime()) : null);
            SensorManager sensorManager = (SensorManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), SensorManager.class);
            ArrayList sensorNames;
            if (sensorManager != null) {
                // -1 asks for sensors of every type, and 10 is only the fallback capacity when the
                // size is unknown.
                List<Sensor> sensorList = sensorManager.getSensorList(-1);
                Iterable<Sensor> sensors = sensorList;
                ArrayList registrations = new ArrayList(CollectionSizes.sizeOrDefault(sensors, 10));
                for (Sensor sensor : sensors) {
                    // A sensor counts as working only if registering settingsStore.listener at
                    // delay 3 succeeds. The probe's registrations are undone after the loop.
                    registrations.add(AppUtils.pairOf(sensor, Boolean.valueOf(sensorManager.registerListener(settingsStore.listener, sensor, 3))));
                }
                // A single unregister call removes the listener from every sensor it was
                // registered on, so the probe leaves no registrations behind; it must follow the
                // loop.
                sensorManager.unregisterListener(settingsStore.listener);
                // Pairs whose registration returned false are dropped, then the survivors are
                // reduced to sensors and finally to sensor names.
                ArrayList successfulRegistrations = new ArrayList();
                Iterator registrationIterator = registrations.iterator();
                while (registrationIterator.hasNext()) {
                    Object next = registrationIterator.next();
                    if (((Boolean) ((PropertyPair) next).second).booleanValue()) {
                        successfulRegistrations.add(next);
                    }
                }
                ArrayList workingSensors = new ArrayList(CollectionSizes.sizeOrDefault(successfulRegistrations, 10));
                Iterator successIterator = successfulRegistrations.iterator();
                while (successIterator.hasNext()) {
                    workingSensors.add((Sensor) ((PropertyPair) successIterator.next()).first);
                }
                sensorNames = new ArrayList(CollectionSizes.sizeOrDefault(workingSensors, 10));
                Iterator sensorIterator = workingSensors.iterator();
                while (sensorIterator.hasNext()) {
                    sensorNames.add(((Sensor) sensorIterator.next()).getName());
                }
            } else {
                sensorNames = null;
            }
            PropertyPair pair56 = AppUtils.pairOf("WorkingSensors", sensorNames);
            Object bondedDeviceNames;
            // Each bonded device contributes its name. Any throwable, such as a missing Bluetooth
            // permission, becomes a Failure and is reported as null, as is a missing manager,
            // adapter or device set.
            try {
                BluetoothManager bluetoothManager = (BluetoothManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), BluetoothManager.class);
                if (bluetoothManager != null) {
                    BluetoothAdapter adapter = bluetoothManager.getAdapter();
                    if (adapter != null) {
                        Iterable<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
                        if (bondedDevices != null) {
                            ArrayList deviceNames = new ArrayList(CollectionSizes.sizeOrDefault(bondedDevices, 10));
                            bondedDeviceNames = deviceNames;
                            for (BluetoothDevice bluetoothDevice : bondedDevices) {
                                deviceNames.add(bluetoothDevice.getName());
                            }
                        } else {
                            bondedDeviceNames = null;
                        }
                    } else {
                        bondedDeviceNames = null;
                    }
                } else {
                    bondedDeviceNames = null;
                }
            } catch (Throwable th3) {
                bondedDeviceNames = CoroutineUtils.createFailure(th3);
            }
            PropertyPair pair57 = AppUtils.pairOf("BluetoothBondedDevices", bondedDeviceNames instanceof Failure ? null : bondedDeviceNames);
            ConnectivityManager connectivityManager3;
            boolean dataSaverOn;
            // Data saver counts as on only from API 24 and only when the restrict background
            // status is 3, the platform's enabled value; every other case gives false, not null.
            if (sdkInt >= 24 && (connectivityManager3 = (ConnectivityManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), ConnectivityManager.class)) != null
                    && connectivityManager3.getRestrictBackgroundStatus() == 3) {
                dataSaverOn = true;
            } else {
                dataSaverOn = false;
            }
            PropertyPair pair58 = AppUtils.pairOf("IsMobileDataSaverOn", Boolean.valueOf(dataSaverOn));
            PowerManager powerManager = (PowerManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), PowerManager.class);
            PropertyPair pair59 = AppUtils.pairOf("IsPowerSaveModeOn", powerManager != null ? Boolean.valueOf(powerManager.isPowerSaveMode()) : null);
            Boolean lowPowerStandby;
            // Below API 33 low power standby is reported as off without a check; from 33 a missing
            // PowerManager gives null.
            if (sdkInt >= 33) {
                PowerManager powerManager2 = (PowerManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), PowerManager.class);
                lowPowerStandby = powerManager2 != null ? Boolean.valueOf(powerManager2.isLowPowerStandbyEnabled()) : null;
            } else {
                lowPowerStandby = Boolean.FALSE;
            }
            PropertyPair pair60 = AppUtils.pairOf("IsLowPowerStandbyOn", lowPowerStandby);
            String locationPowerMode;
            if (sdkInt >= 28) {
                PowerManager powerManager3 = (PowerManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), PowerManager.class);
                Integer saveMode = powerManager3 != null ? Integer.valueOf(powerManager3.getLocationPowerSaveMode()) : null;
                // Location power save modes 1 to 4 map to fixed descriptions, and mode 0, any
                // other value or a missing PowerManager fall through to "Disabled", as does any
                // API level below 28.
                locationPowerMode = (saveMode != null && saveMode.intValue() == 3) ? "All the location providers will be kept available, but location fixes should only be provided to foreground apps" : (saveMode != null && saveMode.intValue() == 2) ? "All location providers should be disabled when battery saver is on and the device is non-interactive." : (saveMode != null && saveMode.intValue() == 1) ? "In this mode, the GPS based location provider should be disabled when battery saver is on and the device is non-interactive." : (saveMode != null && saveMode.intValue() == 4) ? "Location will not be turned off, but LocationManager will throttle all requests to providers when the device is non-interactive." : "Disabled";
            } else {
                locationPowerMode = "Disabled";
            }
            PropertyPair pair61 = AppUtils.pairOf("LowPowerLocationMode", locationPowerMode);
            // The global airplane mode setting counts as on for any nonzero value, and it defaults
            // to 0 when absent.
            PropertyPair pair62 = AppUtils.pairOf("IsAirplaneModeOn", Boolean.valueOf(Settings.Global.getInt(SettingsStore.contextOf(settingsStore).getContentResolver(), "airplane_mode_on", 0) != 0));
            BatteryManager batteryManager = (BatteryManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), BatteryManager.class);
            // Property 4 is the platform's battery capacity property, a percentage; a missing
            // BatteryManager gives null.
            PropertyPair pair63 = AppUtils.pairOf("BatteryLevel", batteryManager != null ? Integer.valueOf(batteryManager.getIntProperty(4)) : null);
            BatteryManager batteryManager2;
            Boolean isCharging;
            if (sdkInt >= 23 && (batteryManager2 = (BatteryManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), BatteryManager.class)) != null) {
                isCharging = Boolean.valueOf(batteryManager2.isCharging());
            } else {
                isCharging = null;
            }
            PropertyPair pair64 = AppUtils.pairOf("IsBatteryCharging", isCharging);
            String interruptionFilter;
            if (sdkInt >= 23) {
                NotificationManager notificationManager = (NotificationManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), NotificationManager.class);
                Integer filter = notificationManager != null ? Integer.valueOf(notificationManager.getCurrentInterruptionFilter()) : null;
                // Filters 2, 3 and 4 (priority, none, alarms) map to descriptions; any other
                // value, a missing NotificationManager or an API level below 23 read as no
                // suppression.
                interruptionFilter = (filter != null && filter.intValue() == 3) ? "All notifications are suppressed and all audio streams (except those used for phone calls) and vibrations are muted." : (filter != null && filter.intValue() == 4) ? "All notifications except those of category Notification.CATEGORY_ALARM are suppressed." : (filter != null && filter.intValue() == 2) ? "All notifications are suppressed except those that match the priority criteria." : "No notifications are suppressed";
            } else {
                interruptionFilter = "No notifications are suppressed";
            }
            PropertyPair pair65 = AppUtils.pairOf("NotificationInterruptionFilter", interruptionFilter);
            Tracker.instance.getClass();
            // Tracker properties are turned into a list of entries and joined with ", ", each
            // entry formatted by EntryFormatter.
            PropertyPair pair66 = AppUtils.pairOf("RemoteConfigMap", ListUtilsKt.joinToString((Iterable) MapUtils.toList(TrackerProvider.tracker.getProperties()), ", ", null, null, new EntryFormatter(4), 30));
            PropertyPair pair67 = AppUtils.pairOf("RemoteConfigId", TrackerProvider.tracker.getUserId());
            // Screen and action histories are joined into one string each with "->" between steps,
            // in list order.
            PropertyPair pair68 = AppUtils.pairOf("ScreenSequence", ListUtilsKt.joinToString(settingsStore.screenSequence, "->", null, null, null, 62));
            PropertyPair pair69 = AppUtils.pairOf("ActionSequence", ListUtilsKt.joinToString(settingsStore.actionSequence, "->", null, null, null, 62));
            // This value is whatever TrackerProvider.tracker.isEnabled returns.
            PropertyPair pair70 = AppUtils.pairOf("DidCrashOnPreviousExecution", Boolean.valueOf(TrackerProvider.tracker.isEnabled()));
            PropertyPair pair71 = AppUtils.pairOf("PreviousIssues", settingsStore.getPreviousIssues());
            AudioManager audioManager = (AudioManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), AudioManager.class);
            // Stream types 5, 4, 3, 2 and 0 are the platform's notification, alarm, music, ring
            // and voice call streams, and each entry is null when no AudioManager is returned.
            PropertyPair pair72 = AppUtils.pairOf("SoundLevelNotification", audioManager != null ? CoroutineUtils.getStreamVolume(audioManager, 5) : null);
            AudioManager audioManager2 = (AudioManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), AudioManager.class);
            PropertyPair pair73 = AppUtils.pairOf("SoundLevelAlarm", audioManager2 != null ? CoroutineUtils.getStreamVolume(audioManager2, 4) : null);
            AudioManager audioManager3 = (AudioManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), AudioManager.class);
            PropertyPair pair74 = AppUtils.pairOf("SoundLevelMusic", audioManager3 != null ? CoroutineUtils.getStreamVolume(audioManager3, 3) : null);
            AudioManager audioManager4 = (AudioManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), AudioManager.class);
            PropertyPair pair75 = AppUtils.pairOf("SoundLevelRing", audioManager4 != null ? CoroutineUtils.getStreamVolume(audioManager4, 2) : null);
            AudioManager audioManager5 = (AudioManager) SystemServices.getService(SettingsStore.contextOf(settingsStore), AudioManager.class);
            PropertyPair pair76 = AppUtils.pairOf("SoundLevelVoiceCall", audioManager5 != null ? CoroutineUtils.getStreamVolume(audioManager5, 0) : null);
            AppLifecycleManager lifecycleManager8 = AppLifecycleManager.instance;
            if (lifecycleManager8 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            LowMemoryChecker lowMemoryChecker = lifecycleManager8.memoryMonitor;
            // checkMemory runs before lastCheck is read, so the reported date includes this run's
            // check.
            lowMemoryChecker.checkMemory();
            PropertyPair pair77 = AppUtils.pairOf("LastLowMemoryDate", lowMemoryChecker.lastCheck);
            AppLifecycleManager lifecycleManager9 = AppLifecycleManager.instance;
            if (lifecycleManager9 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            lifecycleManager9.getClass();
            // Heap figures come from the current runtime. MemoryInfo gets the maximum heap and the
            // headroom still available, e.g. max 256 MB, total 64 MB and free 16 MB mean 48 MB
            // used and 208 MB of headroom.
            Runtime runtime = Runtime.getRuntime();
            long totalMemory = runtime.totalMemory();
            long freeMemory = runtime.freeMemory();
            long maxMemory = runtime.maxMemory();
            // Entries keep the order in which they were built, with MemoryInfo last.
            return ArrayUtils.listOf(new PropertyPair[]{pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11, pair12, pair13, pair14, pair15, pair16, pair17, pair18, pair19, pair20, pair21, pair22, pair23, pair24, pair25, pair26, pair27, pair28, pair29, pair30, pair31, pair32, pair33, pair34, pair35, pair36, pair37, pair38, pair39, pair40, pair41, pair42, pair43, pair44, pair45, pair46, pair47, pair48, pair49, pair50, pair51, pair52, pair53, pair54, pair55, pair56, pair57, pair58, pair59, pair60, pair61, pair62, pair63, pair64, pair65, pair66, pair67, pair68, pair69, pair70, pair71, pair72, pair73, pair74, pair75, pair76, pair77, AppUtils.pairOf("MemoryInfo", new MemoryInfo(maxMemory, maxMemory - (totalMemory - freeMemory)))});
        } catch (Throwable undeclared) {
            // Every throwable from the body, including the IllegalArgumentException for a null
            // instance, leaves through rethrow unchanged.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time, and the original throwable is
        // thrown as it is.
        throw (T) thrown;
    }
}
