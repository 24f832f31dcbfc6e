/*
 * Suspending extensions on AdsTarget that turn callback-based ad flows into coroutine calls. Each
 * one casts the receiver to AdsController and resumes its continuation only when the ad or unlock
 * flow reports completion. The interstitial helper reads the force flag from AdsManager's store
 * and compares a per-tag action counter with the configured threshold. It then either shows an ad,
 * resetting the counter and dispatching ForceInterstitialEvent(false), or preloads one and
 * completes at once. The unlock helper resumes at once when ads are disabled or the tag is already
 * unlocked; otherwise it stores a PendingUnlock that resumes later.
 */
@file:JvmName("AdvertViewerExtensions")

package com.quanoria.android.apps.ads.lib.android.main

import app.ads.manager.AdsManager
import app.ads.manager.ForceInterstitialEvent
import ads.AdsCallbackTask
import ads.AdsController
import ads.AdsTarget
import androidx.appcompat.app.AppCompatActivity
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine
import rewarded.PendingUnlock
import util.AdUtils

public suspend fun AdsTarget.showInterstitialAdIfNeeded(
    tag: String? = null,
    numOfActionsOverride: Int? = null
) {
    suspendCancellableCoroutine<Unit> { continuation ->
        val onComplete = AdsCallbackTask(continuation, 0)
        // The cast throws ClassCastException when the receiver is not an AdsController, before any
        // counter or store state is read.
        val interstitialManager = (this as AdsController).interstitialManager
        // When set, the next interstitial is shown without waiting for the action counter
        val forceShow =
            (AdsManager.getStore().getState().get(AdsManager.showInterstitialOnNextClickKey) as Boolean?) ?: false
        val loader = interstitialManager.loader
        val actionCounter = interstitialManager.actionCounter
        // The threshold is the configured count, or the override, scaled by frequencyMultiplier
        // and rounded: with 5 actions and a multiplier of 1.5, 7.5 rounds to 8, so a count of 8
        // qualifies.
        val thresholdReached = forceShow || run {
            val actionCount = actionCounter.getCount(tag)
            val config = AdsManager.getConfig()
            val numOfActions = (numOfActionsOverride ?: config.settings.numOfActions).toDouble()
            actionCount >= (config.frequencyMultiplier() * numOfActions).roundToInt()
        }
        if (thresholdReached && AdsManager.shouldShowInterstitial() && AdsManager.getConfig().isEnabled() &&
            (!AdsManager.getConfig().settings.showOnlyWhenLoaded || loader.state.isValid())
        ) {
            // Reading the flag again means a forced show leaves the action counter untouched, so
            // the regular count keeps building.
            val stillForced =
                AdsManager.getStore().getState().get(AdsManager.showInterstitialOnNextClickKey) as Boolean?
            if (stillForced != true) {
                actionCounter.reset(tag)
            }
            AdsManager.getStore().dispatch(ForceInterstitialEvent(false))
            interstitialManager.show(onComplete, tag)
            // Returning here skips the onComplete call below, so the continuation resumes only
            // through the callback handed to show.
            return@suspendCancellableCoroutine
        }
        // Not shown now: preload the next interstitial if none is ready yet
        if (AdsManager.getConfig().isEnabled() && !loader.state.isValid()) {
            interstitialManager.show(null, null)
        }
        onComplete()
    }
}

public suspend fun AdsTarget.hideAdsForDurationIfNeeded(showRewardedVideo: Boolean = true): Unit =
    suspendCancellableCoroutine { continuation ->
        (this as AdsController).hideAdsForDuration(showRewardedVideo) { continuation.resume(value = Unit) }
    }

public suspend fun AdsTarget.unlockFeatureIfNeeded(
    tag: String? = null,
    showRewardedVideo: Boolean = true,
    preloadRewarded: Boolean = true,
): Unit = suspendCancellableCoroutine { continuation ->
    val onFeatureUnlocked: () -> Unit = { continuation.resume(value = Unit) }
    val adsController = this as AdsController
    val onUnlocked: () -> Unit = { adsController.onFeatureUnlocked(tag, onFeatureUnlocked) }
    val featureUnlocker = adsController.featureUnlocker
    if (!AdsManager.getConfig().isEnabled() || featureUnlocker.featureLocks.isUnlocked(tag)) {
        onUnlocked()
    } else {
        // The continuation stays suspended until the stored onUnlocked runs, which passes through
        // onFeatureUnlocked before resuming.
        featureUnlocker.pendingUnlock = PendingUnlock(tag, showRewardedVideo, preloadRewarded, onUnlocked)
        if (showRewardedVideo) {
            val showPrompt: (AppCompatActivity) -> Unit = { activity -> AdsManager.showRewardedPrompt(activity) }
            val activity = AdsManager.getCurrentActivity()
            if (activity != null) {
                showPrompt(activity)
            } else {
                featureUnlocker.handlePendingUnlock()
            }
        } else {
            val onRewardedReady: () -> Unit = { featureUnlocker.onRewardedReady() }
            val rewardedHost = featureUnlocker.rewardedHost
            // Loading starts only when requestRewarded returns true; the onLoaded callback then
            // reports readiness to the unlocker.
            if (AdUtils.requestRewarded(rewardedHost) { rewardedHost.onLoaded(onRewardedReady) }) {
                rewardedHost.loader.load()
            }
        }
    }
}
