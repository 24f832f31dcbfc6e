/*
 * One Function1 that stands for many small callbacks. kind selects the branch, and receiver is the
 * object that branch casts and uses together with the argument. Some branches build values: a
 * product-SKU filter result, offer/purchase pairs, a feature list, a price state and an alarm
 * detail state. Others write one preference inside an edit block, clear a stored job reference, or
 * react to a rewarded-ad outcome by queueing a reward save and then showing a success dialog or
 * dismissing. Branch 19 creates a kind-24 handler for the ad result, so those two branches run in
 * sequence. Every branch that builds no value returns Unit.
 */
package app.descriptor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.datastore.preferences.core.MutablePreferences;
import com.google.android.gms.ads.LoadAdError;
import java.time.DayOfWeek;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.datetime.Instant;

import adconfig.AdCallback;
import adconfig.AdConfig;
import adconfig.RewardLimits;

import adregistry.AdRegistry;


import adview.state.AdStateHolder;

import state.DetailState;

import alarm.model.Alarm;
import alarm.model.SleepType;
import alarm.model.SoundType;

import alarmprefs.AlarmPreferenceKeys;

import app.adapters.CacheStore;

import app.ads.state.AdPlacement;
import app.ads.state.ValueHolder;

import app.ads.manager.AdsManager;
import app.ads.manager.RewardSaveTask;

import app.ads.appopen.AppOpenAdController;

import app.billing.BillingManager;

import app.device.AnalyticsHelper;

import app.features.DefaultFeaturesViewModel;

import app.feedback.FeedbackSheetDialog;

import app.lifecycle.AppLifecycleManager;
import app.lifecycle.CallThrottler;
import app.lifecycle.LowMemoryChecker;

import app.utils.AppUtils;

import billingmodel.OfferInfo;
import billingmodel.ProductInfo;





import dialogs.DialogLauncher;


import format.DataFormatter;
import state.MutableValue;


import holders.ContextHolder;


import launch.ScreenLauncher;


import offers.Feature;
import offers.OfferItem;
import offers.OfferPair;
import offers.PriceInfo;

import player.SoundPlayer;

import prefs.EditQueue;

import premium.PremiumViewModel;

import pricing.PriceFormat;

import purchaseprefs.PurchasePreferences;

import rewardflow.FeatureRewardFlow;

import rewarded.PendingUnlock;
import rewardrequests.RemoveAdsRequest;
import app.ads.controller.RewardedAdHost;

import rewards.RewardStore;




import timing.TimestampPreferences;


import app.featuremodel.FeatureItem;
import app.featuremodel.HeaderItem;
import uimodel.PriceState;


import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.Purchase;
import com.quanoria.android.apps.sleep.calculator.R;
import com.quanoria.android.apps.sleep.calculator.ui.alarm.AlarmViewModelImpl;
import pricing.PriceTexts;
import app.results.Results;
import ads.AdsController;
import app.ads.controller.RewardResultAction;


import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ActionHandler implements Function1 {
    /**
     * Chooses the branch in invoke. Any value without its own case, including 0 to 2, runs the
     * default screen-launch branch.
     */
    public final int kind;
    /**
     * Each branch casts this object to its own expected type. If a kind is paired with a receiver
     * of another type, the cast throws ClassCastException.
     */
    public final Object receiver;

    public ActionHandler(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.receiver;
        Unit unitValue = Unit.INSTANCE;
        switch (i) {
            // Returns true when the product's id is in the billing manager's skus, so the handler
            // can serve as a filter predicate over products.
            case 3: {
                BillingManager billingManager = (BillingManager) obj2;
                ProductInfo productInfo = (ProductInfo) obj;
                Intrinsics.checkNotNullParameter(billingManager, "$this_runCatching");
                Intrinsics.checkNotNullParameter(productInfo, "it");
                return Boolean.valueOf(billingManager.skus.contains(productInfo.productId));
            }
            // Builds one OfferItem for each offer of the product, each carrying the matching
            // purchase or null. A product whose offers is null yields an empty list instead.
            case 4: {
                List list = (List) obj2;
                ProductInfo productDetails = (ProductInfo) obj;
                Intrinsics.checkNotNullParameter(list, "$purchases");
                Intrinsics.checkNotNullParameter(productDetails, "productDetails");
                Iterable iterable = productDetails.offers;
                if (iterable != null) {
                    // Presizes to the offers count, or to 10 when the iterable is not a Collection
                    // with a known size.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        OfferInfo offerInfo = (OfferInfo) it.next();
                        // Pairs the offer with the purchase whose first product is this product, if any.
                        Iterator it2 = list.iterator();
                        // The search does not depend on the current offer, so every offer of one
                        // product is paired with the same purchase, the first one in list order
                        // that matches.
                        Object candidate;
                        while (true) {
                            if (!it2.hasNext()) {
                                // No purchase matched, so this offer is paired with null.
                                candidate = null;
                                break;
                            }
                            candidate = it2.next();
                            // Only the first product of each purchase is compared. first throws
                            // NoSuchElementException for a purchase whose product list is empty.
                            if (Intrinsics.areEqual(CollectionsKt.first(((Purchase) candidate).getProducts()), productDetails.productId)) {
                                break;
                            }
                        }
                        Purchase purchase = (Purchase) candidate;
                        Intrinsics.checkNotNull(offerInfo);
                        arrayList.add(new OfferItem(productDetails, offerInfo, purchase));
                    }
                    return arrayList;
                }
                return CollectionsKt.emptyList();
            }
            // Stores the receiver string under the stored-value key while the preferences are
            // being edited.
            case 5: {
                MutablePreferences prefs = (MutablePreferences) obj;
                Intrinsics.checkNotNullParameter(prefs, "$this$edit");
                prefs.set(PurchasePreferences.storedValueKey, (String) obj2);
                return unitValue;
            }
            // Builds the display list in a fixed order: one header, then one FeatureItem per
            // feature in input order. An empty feature list still yields the header alone.
            case 6: {
                DefaultFeaturesViewModel defaultFeaturesViewModel = (DefaultFeaturesViewModel) obj2;
                List features = (List) obj;
                Intrinsics.checkNotNullParameter(defaultFeaturesViewModel, "this$0");
                Intrinsics.checkNotNullParameter(features, "features");
                List createListBuilder = AppUtils.createListBuilder();
                // Requires the lifecycle manager singleton. When it is null, the branch throws
                // IllegalArgumentException instead of returning a list.
                AppLifecycleManager lifecycleManager = AppLifecycleManager.instance;
                if (lifecycleManager != null) {
                    // The header title is the app label followed by a plus sign. For example,
                    // label "Sleep" gives "Sleep+".
                    String str = lifecycleManager.appLabel + "+";
                    String string = defaultFeaturesViewModel.getAppContext().getString(R.string.more_apps);
                    Intrinsics.checkNotNullExpressionValue("getString(...)", string);
                    createListBuilder.add(new HeaderItem(str, string));
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(features, 10));
                    Iterator it3 = features.iterator();
                    while (it3.hasNext()) {
                        arrayList2.add(new FeatureItem((Feature) it3.next()));
                    }
                    createListBuilder.addAll(arrayList2);
                    return AppUtils.buildImmutableList(createListBuilder);
                }
                throw new IllegalArgumentException("Required value was null.");
            }
            // Turns a possibly missing offer-pair result into the texts of the price screen.
            case 7: {
                Result result = (Result) obj;
                PremiumViewModel premiumViewModel = (PremiumViewModel) obj2;
                Intrinsics.checkNotNullParameter(premiumViewModel, "this$0");
                OfferPair offerPair = null;
                // A null result, or a value that is a Result.Failure, leaves offerPair null, which
                // selects the placeholder state below.
                if (result != null) {
                    Object value = Results.getOrNull(result);
                    offerPair = (OfferPair) (value instanceof Result.Failure ? null : value);
                }
                PriceTexts priceTexts = premiumViewModel.priceTexts;
                if (offerPair == null) {
                    // Placeholder shown when no offer pair exists: a dash in all six texts and no
                    // pair attached.
                    return new PriceState("-", "-", "-", "-", "-", "-", null);
                }
                PriceInfo reference = offerPair.reference;
                String referenceText = priceTexts.formatPrice(reference);
                PriceInfo primary = offerPair.primary;
                String primaryText = priceTexts.formatPrice(primary);
                Currency currency = primary.currency;
                String amount = PriceFormat.formatAmount(primary.price, currency);
                String symbol = currency.getSymbol();
                Context context = priceTexts.context;
                // Uses the primary plan's full price, not its monthly price. For example, amount
                // "4.99" with symbol "€" gives "4.99 € / " followed by the short month string.
                String monthlyText = amount + " " + symbol + " / " + context.getString(R.string.month_short);
                Intrinsics.checkNotNullExpressionValue("toString(...)", monthlyText);
                // Percentage by which the primary monthly price undercuts the reference, rounded
                // to the nearest integer. For example, monthly prices 5.0 and 10.0 give 100 × (1 −
                // 0.5) = 50. A zero reference monthly price makes the ratio infinite or NaN, and
                // roundToInt throws on NaN.
                String discountText = context.getString(R.string.discount_bubble, Integer.valueOf(MathKt.roundToInt(100.0d * (1.0d - (primary.monthlyPrice / reference.monthlyPrice)))));
                Intrinsics.checkNotNullExpressionValue("getString(...)", discountText);
                // The last two texts format each plan's period value and unit, and the pair itself
                // is kept in the state for later use.
                return new PriceState(referenceText, primaryText, monthlyText, discountText, priceTexts.formatPeriod(reference.periodValue, reference.periodUnit), priceTexts.formatPeriod(primary.periodValue, primary.periodUnit), offerPair);
            }
            // Writes the lifecycle manager's versionCode, as a decimal string, under the helper's
            // version key. Throws IllegalArgumentException if the manager singleton is not set.
            case 8: {
                MutablePreferences prefs = (MutablePreferences) obj;
                AnalyticsHelper analyticsHelper = (AnalyticsHelper) obj2;
                Intrinsics.checkNotNullParameter(analyticsHelper, "this$0");
                Intrinsics.checkNotNullParameter(prefs, "$this$edit");
                AppLifecycleManager lifecycleManager = AppLifecycleManager.instance;
                if (lifecycleManager != null) {
                    String version = String.valueOf(lifecycleManager.versionCode);
                    prefs.set(analyticsHelper.versionKey, version);
                    return unitValue;
                }
                throw new IllegalArgumentException("Required value was null.");
            }
            // Passes null for the parameter key of every name in the store's key set. DataStore
            // preferences treat a null value as removing that entry.
            case 9: {
                MutablePreferences prefs = (MutablePreferences) obj;
                CacheStore cacheStore = (CacheStore) obj2;
                Intrinsics.checkNotNullParameter(cacheStore, "this$0");
                Intrinsics.checkNotNullParameter(prefs, "$this$edit");
                Iterator it = ((Set) cacheStore.keys).iterator();
                while (it.hasNext()) {
                    prefs.set(cacheStore.paramKey((String) it.next()), null);
                }
                return unitValue;
            }
            // Resets the throttler's flag to false while the preferences are being edited.
            case 10: {
                MutablePreferences prefs = (MutablePreferences) obj;
                CallThrottler callThrottler = (CallThrottler) obj2;
                Intrinsics.checkNotNullParameter(callThrottler, "this$0");
                Intrinsics.checkNotNullParameter(prefs, "$this$edit");
                prefs.set(callThrottler.flagKey, Boolean.FALSE);
                return unitValue;
            }
            case 11: {
                AppLifecycleManager lifecycleManager = (AppLifecycleManager) obj2;
                Intrinsics.checkNotNullParameter(lifecycleManager, "this$0");
                // Joining a one-element array with a space separator yields just the message text.
                Log.d("halo_lifecycle_lib", ArraysKt.joinToString(new Object[]{"Finished app start"}, " ", "", "", -1, "...", null));
                // Drops the finished start job reference from the manager.
                lifecycleManager.startJob = null;
                return unitValue;
            }
            case 12: {
                // Ignores its argument and only clears the checker's checkJob reference.
                LowMemoryChecker lowMemoryChecker = (LowMemoryChecker) obj2;
                Intrinsics.checkNotNullParameter(lowMemoryChecker, "this$0");
                lowMemoryChecker.checkJob = null;
                return unitValue;
            }
            // Only a true argument acts. It posts StatusEvent(5) to the repository's events first,
            // then dismisses the sheet.
            case 13: {
                boolean confirmed = ((Boolean) obj).booleanValue();
                FeedbackSheetDialog feedbackSheetDialog = (FeedbackSheetDialog) obj2;
                Intrinsics.checkNotNullParameter(feedbackSheetDialog, "this$0");
                if (confirmed) {
                    feedbackSheetDialog.repository.events.post(new StatusEvent(5));
                    try {
                        feedbackSheetDialog.dismissSheet();
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }
                return unitValue;
            }
            // Stores the captured Instant as epoch milliseconds under the timestamp key.
            case 14: {
                MutablePreferences prefs = (MutablePreferences) obj;
                Instant value = (Instant) obj2;
                Intrinsics.checkNotNullParameter(value, "$value");
                Intrinsics.checkNotNullParameter(prefs, "$this$edit");
                Long millis = value.toEpochMilliseconds();
                prefs.set(TimestampPreferences.timestampKey, millis);
                return unitValue;
            }
            // Reads counter.element when the edit runs, not when the handler was built, so changes
            // made to the shared counter before then are what gets stored.
            case 15: {
                MutablePreferences prefs = (MutablePreferences) obj;
                Ref.IntRef counter = (Ref.IntRef) obj2;
                Intrinsics.checkNotNullParameter(counter, "$counter");
                Intrinsics.checkNotNullParameter(prefs, "$this$edit");
                Integer count = Integer.valueOf(counter.element);
                prefs.set(AlarmPreferenceKeys.counterKey, count);
                return unitValue;
            }
            // Removes the given ad state holder from the registry's active set. A holder that is
            // not in the set leaves the set unchanged.
            case 16: {
                AdStateHolder adStateHolder = (AdStateHolder) obj;
                AdRegistry adRegistry = (AdRegistry) obj2;
                Intrinsics.checkNotNullParameter(adRegistry, "this$0");
                Intrinsics.checkNotNullParameter(adStateHolder, "it");
                ((Set) adRegistry.activeAds).remove(adStateHolder);
                return unitValue;
            }
            case 17: {
                ValueHolder requestBuilder = (ValueHolder) obj;
                Intrinsics.checkNotNullParameter((AdStateHolder) obj2, "this$0");
                Intrinsics.checkNotNullParameter(requestBuilder, "$this$getAdRequest");
                return unitValue;
            }
            // Handles the rewarded-interstitial result for a holder whose payload is the pending
            // AdCallback.
            case 18: {
                boolean rewarded = ((Boolean) obj).booleanValue();
                ContextHolder holder = (ContextHolder) obj2;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                AppCompatActivity activity = AdsManager.getActivity();
                // The reward is saved and confirmed only when it was earned and an activity is
                // available. Otherwise, the callback is told of dismissal and the payload is
                // cleared, and a missing activity also discards an earned reward.
                if (rewarded && activity != null) {
                    AdConfig config = AdsManager.getConfig();
                    RewardLimits limits = config.limits;
                    RewardStore store = config.interstitialStore;
                    // keysFor(null) selects the store's keys without a feature id, while branch 24
                    // passes the pending feature id instead.
                    Pair keys = store.keysFor(null);
                    String firstKey = (String) keys.getFirst();
                    String secondKey = (String) keys.getSecond();
                    long duration = limits.interstitialReward;
                    RewardSaveTask task = new RewardSaveTask(store, firstKey, secondKey, duration);
                    ((EditQueue) store.editQueue).enqueue(task);
                    // The success path leaves holder.payload in place.
                    DialogLauncher.showSuccessDialog(activity, "RewardedInterstitialAdSuccessDialog", AdsManager.getConfig().limits.interstitialReward);
                } else {
                    AdCallback callback = (AdCallback) holder.payload;
                    if (callback != null) {
                        callback.onDismiss();
                    }
                    holder.payload = null;
                }
                return unitValue;
            }
            // Earned: shows the flow's rewarded ad with a kind-24 handler for its outcome, and
            // releases the ad's provider when tryShowAd returns true. Not earned: finishes the
            // flow at once.
            case 19: {
                boolean rewarded = ((Boolean) obj).booleanValue();
                AdsController featureAdController = (AdsController) obj2;
                Intrinsics.checkNotNullParameter(featureAdController, "this$0");
                FeatureRewardFlow flow = featureAdController.rewardedFeature;
                if (rewarded) {
                    ActionHandler onReward = new ActionHandler(24, flow);
                    RewardedAdHost rewardedAd = flow.getRewardedAd();
                    if (AppUtils.tryShowAd(rewardedAd, new RewardResultAction(onReward, 4, rewardedAd))) {
                        rewardedAd.provider.release();
                    }
                } else {
                    flow.finish();
                }
                return unitValue;
            }
            // Logs the load error under the OpenAd placement first, then passes it to the shared
            // failure handling with false.
            case 20: {
                LoadAdError error = (LoadAdError) obj;
                AppOpenAdController appOpenAdController = (AppOpenAdController) obj2;
                Intrinsics.checkNotNullParameter(appOpenAdController, "this$0");
                AdsManager.logLoadError(AdPlacement.OpenAd, error);
                AppUtils.handleAdFailure(appOpenAdController, error, false);
                return unitValue;
            }
            // Sets the value to the SleepType entry at the given index. An index outside the
            // entries throws IndexOutOfBoundsException.
            case 21: {
                int index = ((Integer) obj).intValue();
                ((MutableValue) obj2).setValue(SleepType.getEntries().get(index));
                return unitValue;
            }
            case 22: {
                Iterable selected = (Set) obj;
                MutableValue days = (MutableValue) obj2;
                Intrinsics.checkNotNullParameter(selected, "it");
                // Array of the seven days in declaration order, MONDAY at index 0 through SUNDAY
                // at index 6.
                EnumEntries entries = EnumEntriesKt.enumEntries(DayOfWeek.values());
                DayOfWeek[] emptyWeek = new DayOfWeek[0];
                DayOfWeek[] allDays = (DayOfWeek[]) entries.toArray(emptyWeek);
                // Maps the selected day indices to their DayOfWeek values.
                ArrayList dayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
                for (Number number : (Iterable<Number>) selected) {
                    // For example, {0, 6} becomes {MONDAY, SUNDAY}. An index above 6 throws
                    // ArrayIndexOutOfBoundsException, and the final toSet drops any duplicate
                    // days.
                    dayList.add(allDays[number.intValue()]);
                }
                days.setValue(CollectionsKt.toSet(dayList));
                return unitValue;
            }
            // Handles the remove-ads rewarded result for a holder whose payload is a
            // RemoveAdsRequest.
            case 23: {
                boolean rewarded = ((Boolean) obj).booleanValue();
                ContextHolder holder = (ContextHolder) obj2;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // An earned reward is queued for saving before any notification, so it is stored
                // whatever path follows.
                if (rewarded) {
                    AdConfig config = AdsManager.getConfig();
                    RewardLimits limits = config.limits;
                    RewardStore store = config.removeAdsStore;
                    Pair keys = store.keysFor(null);
                    String firstKey = (String) keys.getFirst();
                    String secondKey = (String) keys.getSecond();
                    long duration = limits.removeAdsReward;
                    RewardSaveTask task = new RewardSaveTask(store, firstKey, secondKey, duration);
                    ((EditQueue) store.editQueue).enqueue(task);
                }
                RemoveAdsRequest request = (RemoveAdsRequest) holder.payload;
                // The success dialog needs a request that asked for notification, an earned reward
                // and an available activity. Every other path calls the request's onDismiss when
                // one exists and clears the payload.
                if (request != null && request.notifySuccess && rewarded) {
                    AppCompatActivity activity = AdsManager.getActivity();
                    if (activity != null) {
                        DialogLauncher.showSuccessDialog(activity, "RemoveAdsRewardedSuccessDialog", AdsManager.getConfig().limits.removeAdsReward);
                    } else {
                        RemoveAdsRequest current = (RemoveAdsRequest) holder.payload;
                        if (current != null) {
                            current.callback.onDismiss();
                        }
                        holder.payload = null;
                    }
                } else {
                    if (request != null) {
                        request.callback.onDismiss();
                    }
                    holder.payload = null;
                }
                return unitValue;
            }
            // Handles a feature-unlock reward. This handler is created by branch 19 for the
            // rewarded ad's result.
            case 24: {
                boolean rewarded = ((Boolean) obj).booleanValue();
                FeatureRewardFlow flow = (FeatureRewardFlow) obj2;
                Intrinsics.checkNotNullParameter(flow, "this$0");
                // One duration value feeds both the saved reward and the dialog, so they always
                // agree.
                long duration = AdsManager.getConfig().limits.featureReward;
                if (rewarded) {
                    // Without a pending request, featureId stays null and the keys come from
                    // keysFor(null), the default used by the other reward branches.
                    String featureId = null;
                    PendingUnlock pending = (PendingUnlock) flow.getRequest();
                    if (pending != null) {
                        featureId = pending.featureId;
                    }
                    RewardStore store = (RewardStore) flow.getStore();
                    Pair keys = store.keysFor(featureId);
                    String firstKey = (String) keys.getFirst();
                    String secondKey = (String) keys.getSecond();
                    RewardSaveTask task = new RewardSaveTask(store, firstKey, secondKey, duration);
                    ((EditQueue) store.editQueue).enqueue(task);
                }
                PendingUnlock request = (PendingUnlock) flow.getRequest();
                // The dialog appears only for a request that asked for notification, an earned
                // reward and an available activity. Every other outcome finishes the flow.
                if (request != null && request.notifySuccess && rewarded) {
                    AppCompatActivity activity = AdsManager.getActivity();
                    if (activity != null) {
                        DialogLauncher.showSuccessDialog(activity, "FeatureRewardedSuccessDialog", duration);
                    } else {
                        flow.finish();
                    }
                } else {
                    flow.finish();
                }
                return unitValue;
            }
            case 25: {
                // Ignores its argument and only clears the player's job reference.
                SoundPlayer soundPlayer = (SoundPlayer) obj2;
                Intrinsics.checkNotNullParameter(soundPlayer, "this$0");
                soundPlayer.job = null;
                return unitValue;
            }
            case 26: {
                AlarmViewModelImpl alarmViewModelImpl = (AlarmViewModelImpl) obj2;
                Alarm alarm = (Alarm) obj;
                Intrinsics.checkNotNullParameter(alarmViewModelImpl, "this$0");
                Intrinsics.checkNotNullParameter(alarm, "it");
                ContextHolder formatterHolder = alarmViewModelImpl.formatterHolder;
                DataFormatter dataFormatter = (DataFormatter) formatterHolder.payload;
                // Time and sound go through static formatter methods, while repeat days and sleep
                // type use the holder's DataFormatter instance.
                String time = DataFormatter.formatTime(alarm.time);
                String repeatDays = dataFormatter.formatRepeatDays(alarm.repeatDays);
                String sound = DataFormatter.formatSound(alarm.sound);
                String sleepType = dataFormatter.formatSleepType(alarm.sleepType);
                Context context2 = (Context) formatterHolder.context;
                // Picks the action label: the details string for an alarm already in the database,
                // the create string for one that is not.
                String string3 = alarm.inDatabase ? context2.getString(R.string.details) : context2.getString(R.string.create);
                Intrinsics.checkNotNull(string3);
                return new DetailState(time, repeatDays, sound, sleepType, string3, alarm);
            }
            case 27: {
                MutablePreferences prefs = (MutablePreferences) obj;
                SoundType soundType = (SoundType) obj2;
                Intrinsics.checkNotNullParameter(soundType, "$sound");
                Intrinsics.checkNotNullParameter(prefs, "$this$edit");
                String soundId = soundType.getId();
                prefs.set(AlarmPreferenceKeys.soundKey, soundId);
                return unitValue;
            }
            // Proceeds only when allowed and the activity's lifecycle is at least CREATED, which
            // means CREATED, STARTED or RESUMED. INITIALIZED or DESTROYED, or a false argument,
            // cancels instead.
            default: {
                boolean allowed = ((Boolean) obj).booleanValue();
                ScreenLauncher screenLauncher = (ScreenLauncher) obj2;
                Intrinsics.checkNotNullParameter(screenLauncher, "this$0");
                if (allowed && screenLauncher.activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    screenLauncher.proceed();
                } else {
                    screenLauncher.cancel();
                }
                return unitValue;
            }
        }
    }
}
