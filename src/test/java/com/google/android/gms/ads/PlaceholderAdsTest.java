package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.internal.Placeholder;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Mobile Ads stand-in: placeholder loads, show/dismiss/reward paths, and a load failure set by the test. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaceholderAdsTest {
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        Placeholder.failLoadsWith(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FullScreenContentCallback recorder() {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                events.add("showed");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                events.add("dismissed");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                events.add("failedToShow");
            }
        };
    }

    @Test
    public void initializeReportsReady() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InitializationStatus[] status = new InitializationStatus[1];
        MobileAds.initialize(activity, s -> status[0] = s);
        idle();
        AdapterStatus adapter = status[0].getAdapterStatusMap().values().iterator().next();
        assertEquals(AdapterStatus.State.READY, adapter.getInitializationState());
    }

    @Test
    public void bannerShowsAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }
        });
        banner.loadAd(new AdRequest.Builder().build());
        idle();
        assertEquals(List.of("loaded"), events);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void interstitialShowsAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd[] loaded = new InterstitialAd[1];
        InterstitialAd.load(activity, "unit", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loaded[0] = ad;
            }
        });
        assertNull(loaded[0]);
        idle();
        assertNotNull(loaded[0]);
        loaded[0].setFullScreenContentCallback(recorder());
        loaded[0].show(activity);
        View close = activity.getWindow().getDecorView().findViewWithTag(Placeholder.CLOSE_TAG);
        assertNotNull(close);
        close.performClick();
        assertNull(activity.getWindow().getDecorView().findViewWithTag(Placeholder.CLOSE_TAG));
        loaded[0].show(activity);
        assertEquals(List.of("showed", "dismissed", "failedToShow"), events);
    }

    @Test
    public void rewardedGivesRewardBeforeDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedAd[] loaded = new RewardedAd[1];
        RewardedAd.load(activity, "unit", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                loaded[0] = ad;
            }
        });
        idle();
        loaded[0].setFullScreenContentCallback(recorder());
        loaded[0].show(activity, (RewardItem reward) -> events.add("reward"));
        activity.getWindow().getDecorView().findViewWithTag(Placeholder.CLOSE_TAG).performClick();
        assertEquals(List.of("showed", "reward", "dismissed"), events);
    }

    @Test
    public void loadFailsWhenTheTestSaysSo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadAdError noFill = new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null);
        Placeholder.failLoadsWith(noFill);
        LoadAdError[] failure = new LoadAdError[1];
        InterstitialAd.load(activity, "unit", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                failure[0] = error;
            }
        });
        idle();
        assertSame(noFill, failure[0]);
        assertEquals("No fill.", failure[0].getMessage());
    }
}
