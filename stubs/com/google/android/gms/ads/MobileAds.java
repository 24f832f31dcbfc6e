// Stand-in for the Google Mobile Ads SDK, which is not served (play-services-ads needs play-services-ads-api).
// Same public names as the SDK, only the members this project calls; no network. See internal/Placeholder.
package com.google.android.gms.ads;

import android.content.Context;

import adsclient.AdsClient;
import adsrequest.PreferencesStore;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.Placeholder;

import java.util.Collections;

/** Start-up and settings of the ads SDK. initialize reports the placeholder as ready. */
public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        AdsClient client = AdsClient.getInstance();
        synchronized (client.lock) {
            client.initializer = listener != null ? listener : context;
        }
        final InitializationStatus status = new InitializationStatus(Collections.singletonMap(
                MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY)));
        if (listener != null) {
            Placeholder.post(() -> listener.onInitializationComplete(status));
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        AdsClient client = AdsClient.getInstance();
        synchronized (client.lock) {
            client.store = new PreferencesStore(configuration.getTestDeviceIds());
        }
    }

    public static RequestConfiguration getRequestConfiguration() {
        AdsClient client = AdsClient.getInstance();
        synchronized (client.lock) {
            return client.store.configuration;
        }
    }
}
