/*
 * Application class that wires the app's shared singletons in a fixed order. initComponents first
 * fills the injected providers from the Hilt singleton component and then calls the platform
 * onCreate. onCreate then installs the real tracker, registers the billing library and a
 * BillingManager holding the paid-feature items and the two subscription product ids, and sets the
 * ad mode from purchase state and build type. After that it sets up the recommendation and
 * remote-message singletons and starts lifecycle-scoped jobs. Several singleton slots throw if
 * they are set twice, so onCreate can run only once per process. The injected providers stay null
 * until initComponents runs, and each read of one checks for that.
 */
package com.quanoria.android.apps.sleep.calculator;

import app.device.AppViewModel;
import app.ads.manager.AdsManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import components.ComponentFactory;

import kotlin.jvm.internal.Intrinsics;

import recommendations.BillingClientWrapper;

import adsclient.AdsClient;

import adsrequest.PreferencesStore;

import recommendationtasks.RecommendationSetup;
import recommendationtasks.RecommendationTask;

import screentracking.ScreenTracker;


import preferences.PreferencesProvider;
import alarm.AlarmScheduler;

import billingitems.BillingItem;
import billingitems.Icon;


import adverts.AdvertViewerHelper;

import billinglib.BillingLibrary;

import lifecyclefactory.LifecycleFactory;

import adsconfig.AdsConfigBuilder;

import ads.AdsController;
import ads.AdsMode;
import ads.AdsSettings;
import ads.AdvertViewerConfig;

import zentalin.ZentaLinCollector;

import app.ads.init.SharedInstances;


import app.alarms.db.AlarmDao;
import database.DatabaseListener;

import app.billing.BillingManager;

import descriptor.AdsDescriptor;

import app.device.NoOpTracker;
import app.device.Tracker;
import app.device.TrackerProvider;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.feature.Feature;

import app.feedback.FeedbackRepository;

import app.injection.AlarmScheduleJob;
import injection.AppComponent;
import app.injection.LifecycleScheduleJob;
import app.injection.SingletonComponentImpl;

import app.lifecycle.AppLifecycleManager;
import app.lifecycle.CallPriority;

import app.more.MoreAppsModule;

import app.remotemessage.RemoteMessageHandler;

import app.sleep.settings.SleepSettings;

import app.utils.AppUtils;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class App extends Application implements DatabaseListener, GeneratedComponentManager {
    /**
     * This and the other Provider and Lazy fields are assigned only in initComponents, wrapped in
     * DoubleCheck so each dependency is created on first use and then reused.
     */
    public Provider advertViewerHelper;

    public Lazy alarmServiceHelper;

    public Provider databaseManager;

    public Provider dataStore;

    public Provider firebaseUserDataProvider;

    /**
     * Keeps initComponents from assigning the providers a second time, although super.onCreate
     * still runs on every call.
     */
    public boolean initialized;

    public AppLifecycleManager lifecycleManager;

    public Lazy<AlarmScheduler> alarmSetter;
    /**
     * Supplies the generated component that both generatedComponent and initComponents read.
     */
    public final ApplicationComponentManager injector;

    public App() {
        super();
        injector = new ApplicationComponentManager(new ComponentFactory(4, this));
    }

    @Override
    public final void onCreate() {
        Map emptyMap = MapsKt.emptyMap();
        // Must come first, because every provider read later in this method is null until it runs.
        initComponents();
        // The tracker can be replaced only while it is still the no-op tracker; a second
        // replacement fails this requirement and throws.
        Tracker.instance.getClass();
        if (!(TrackerProvider.tracker instanceof NoOpTracker)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        TrackerProvider.tracker = new AppViewModel();

        // Strings are loaded through the lifecycle manager's context, so
        // AppLifecycleManager.instance must already be set, or startup stops with
        // IllegalArgumentException.
        AppLifecycleManager appLifecycle = AppLifecycleManager.instance;
        if (appLifecycle == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Context context = appLifecycle.context;
        String featureTitle = context.getString(2131887293);
        Intrinsics.checkNotNullExpressionValue("getString(...)", featureTitle);
        String featureDescription = context.getString(2131887294);
        Intrinsics.checkNotNullExpressionValue("getString(...)", featureDescription);
        // The single feature listed here is turned into a billing item further down.
        List featureList = AppUtils.listOfSingle(new Feature(featureTitle, featureDescription));
        // These two subscription product ids go to BillingManager together with the items.
        Set productIds = ArraysKt.toSet(
                new String[]{"month_ads_free", "annual_ads_free"}
        );

        // The billing library can be created only once per process; a second attempt throws.
        if (BillingLibrary.instance != null) {
            throw new IllegalArgumentException("Billing lib already initialized");
        }
        BillingLibrary.instance = new BillingLibrary(1);

        // The list starts with one fixed item that has its own icon, followed by one item per
        // feature, and all the feature items share a second icon. With the one feature above, the
        // final list holds two items.
        List builder = AppUtils.createListBuilder();
        AppLifecycleManager titleSource = AppLifecycleManager.instance;
        if (titleSource == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String itemTitle = titleSource.context.getString(2131887034);
        Intrinsics.checkNotNullExpressionValue("getString(...)", itemTitle);
        AppLifecycleManager descriptionSource = AppLifecycleManager.instance;
        if (descriptionSource == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String itemDescription = descriptionSource.context.getString(2131886440);
        Intrinsics.checkNotNullExpressionValue("getString(...)", itemDescription);
        Icon icon = new Icon(2131165303);
        builder.add(new BillingItem(itemTitle, itemDescription, icon));

        Iterable features = (Iterable) featureList;
        // The capacity is the feature count, or 10 when the iterable is not a Collection.
        ArrayList destination = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(features, 10)
        );

        for (Feature feature : (Iterable<Feature>) features) {
            Intrinsics.checkNotNullParameter(feature, "<this>");
            Icon featureIcon = new Icon(2131165385);
            BillingItem item = new BillingItem(
                    feature.title,
                    feature.description,
                    featureIcon
            );
            destination.add(item);
        }

        builder.addAll(destination);

        List billingFeatures = AppUtils.buildImmutableList(builder);
        Intrinsics.checkNotNullParameter(billingFeatures, "features");
        // Setting this instance is what lets BillingFragment be constructed later, since its
        // constructor throws without it.
        BillingManager.instance = new BillingManager(billingFeatures, productIds);

        Provider helperProvider = advertViewerHelper;
        if (helperProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("advertViewerHelper");
            throw null;
        }
        AdvertViewerHelper helper = (AdvertViewerHelper) helperProvider.get();
        helper.getClass();
        AdsMode adsMode;
        // An ad-free purchase takes precedence over a debuggable build, which takes precedence
        // over release. For example, a paying user on a debuggable build gets NoAds.
        if (helper.purchaseState.isAdFree()) {
            adsMode = AdsMode.NoAds;
        } else if (helper.appInfo.debuggable) {
            adsMode = AdsMode.Debug;
        } else {
            adsMode = AdsMode.Release;
        }

        AdsConfigBuilder adsConfigBuilder = new AdsConfigBuilder();
        adsConfigBuilder.testDevices = new ArrayList<>();
        adsConfigBuilder.rewardedInterstitialId = "REWARDED_INTERSTITIAL_AD_UNIT_ID";
        adsConfigBuilder.openId = "APP_OPEN_AD_UNIT_ID";
        adsConfigBuilder.bannerId = "BANNER_AD_UNIT_ID";
        adsConfigBuilder.interstitialId = "INTERSTITIAL_AD_UNIT_ID";
        adsConfigBuilder.rewardedId = "REWARDED_AD_UNIT_ID";
        // The descriptor wraps the same helper whose purchase state chose the ad mode above.
        adsConfigBuilder.descriptor = new AdsDescriptor(helper);

        AdvertViewerConfig advertViewerConfig = adsConfigBuilder.build();

        AdsManager adsManager = AdsManager.instance;
        // Ads can be configured once: adSettings is assigned further down, after the client store
        // is replaced, so a second pass reaches this check and throws.
        if (AdsManager.adSettings != null) {
            throw new IllegalArgumentException("Ads already configured");
        }
        AdsManager.adSettingsCache = new AdsSettings(adsMode, advertViewerConfig);

        // The configured test devices are passed on only in debug mode; otherwise the new store
        // gets an empty list.
        ArrayList testDevices2 = new ArrayList<>();
        if (AdsManager.getSettings().isDebugMode()) {
            List configuredDevices = AdsManager.getSettings().config.testDevices;
            testDevices2.clear();
            testDevices2.addAll(configuredDevices);
        }

        PreferencesStore adStore = new PreferencesStore(
                testDevices2
        );

        AdsClient client = AdsClient.getInstance();
        client.getClass();
        Object lock = client.lock;

        // The client's store is swapped while holding the client's own lock object.
        synchronized (lock) {
            PreferencesStore prevStore = client.store;
            client.store = adStore;

            if (client.initializer != null) {
                prevStore.getClass();
            }
        }

        AdsManager.adSettings = new AdsController();

        kotlin.Lazy sharedInstanceHolder = SharedInstances.instance;
        // The user property records whether ads are shown, based on the settings installed just
        // above.
        boolean hasAds = AdsManager.getSettings().hasAds();
        SharedInstances.getInstance().setUserProperty("ShowingAds", hasAds);

        helper.purchaseState.observe(helper);
        // The wrapper is published as the instance only after its tasks are scheduled, so this
        // guard trips only when onCreate runs a second time.
        if (BillingClientWrapper.instance != null) {
            throw new IllegalArgumentException(
                "Recommendation lib already initialized"
            );
        }
        BillingClientWrapper billingWrapper = new BillingClientWrapper();
        billingWrapper.settings = emptyMap;
        billingWrapper.feedbackRepository = new FeedbackRepository();
        billingWrapper.moreApps = (MoreAppsModule) MoreAppsModule.instance.getValue();
        billingWrapper.screenTracker = new ScreenTracker();

        // Two tasks share the same wrapper and differ by their second argument; below they are
        // registered as app-start listeners with priorities 0.05 and 0.2.
        RecommendationTask recommendedAppsTask = new RecommendationTask(billingWrapper, 0);
        RecommendationTask reviewTask = new RecommendationTask(billingWrapper, 1);
        AppLifecycleManager lifecycleManager2 = AppLifecycleManager.instance;
        if (lifecycleManager2 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // Setup runs as a coroutine in the lifecycle scope of the manager's owner, so it is
        // cancelled if that lifecycle is destroyed.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(lifecycleManager2.lifecycleOwner),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new RecommendationSetup(
                    lifecycleManager2, billingWrapper, null
                )
        );

        lifecycleManager2.addOnAppStartListener(
                recommendedAppsTask, new CallPriority(0.05)
        );
        lifecycleManager2.addOnAppStartListener(
                reviewTask, new CallPriority(0.2)
        );

        BillingClientWrapper.instance = billingWrapper;
        if (RemoteMessageHandler.instance != null) {
            throw new IllegalArgumentException(
                "RemoteMessaging already initialized"
            );
        }
        RemoteMessageHandler.instance = new RemoteMessageHandler();

        Provider databaseProvider = this.databaseManager;
        if (databaseProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("databaseManager");
            throw null;
        }
        ((AlarmDao) databaseProvider.get()).listeners.add(this);

        // The alarm scheduling job and the lifecycle schedule job both run in the scope of the
        // same lifecycle owner.
        launchLifecycleJob();
        AppLifecycleManager lifecycleManager1 = this.lifecycleManager;
        if (lifecycleManager1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleManager");
            throw null;
        }
        LifecycleOwner lifecycleOwner = lifecycleManager1.lifecycleOwner;
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(lifecycleOwner),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LifecycleScheduleJob(lifecycleOwner, this, null)
        );

        Provider dataStoreProvider = this.dataStore;
        if (dataStoreProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataStore");
            throw null;
        }
        SleepSettings.reportDefaults(
                ((PreferencesProvider) dataStoreProvider.get()).getPreferences()
        );

        Provider userDataProvider = firebaseUserDataProvider;
        if (userDataProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseUserDataProvider");
            throw null;
        }
        ZentaLinCollector statsCollector = (ZentaLinCollector) userDataProvider.get();
        statsCollector.context.register(statsCollector);
    }

    @Override
    public final void launchLifecycleJob() {
        AppLifecycleManager manager = this.lifecycleManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleManager");
            throw null;
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(manager.lifecycleOwner), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new AlarmScheduleJob(this, null));
    }

    public final void initComponents() {
        if (!initialized) {
            initialized = true;

            // The generated component is cast to its concrete class to reach the individual
            // providers.
            SingletonComponentImpl singletonComponent = (SingletonComponentImpl) (AppComponent) injector.generatedComponent();

            alarmSetter = DoubleCheck.lazy(singletonComponent.alarmManagerProvider);
            // Unlike the other fields, lifecycleManager comes from LifecycleFactory instead of the
            // component and is not wrapped in DoubleCheck.
            lifecycleManager = LifecycleFactory.create();
            databaseManager = DoubleCheck.provider(
                    singletonComponent.databaseProvider
            );
            alarmServiceHelper = DoubleCheck.lazy(
                    singletonComponent.alarmHelperProvider
            );
            dataStore = DoubleCheck.provider(
                    singletonComponent.preferencesProvider
            );
            firebaseUserDataProvider = DoubleCheck.provider(
                    singletonComponent.sleepRepositoryProvider
            );
            advertViewerHelper = DoubleCheck.provider(
                    singletonComponent.analyticsProvider
            );
        }
        // Because the platform onCreate is called here, it runs before onCreate configures any
        // singleton.
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return injector.generatedComponent();
    }
}
