// Stand-in for the Google Mobile Ads SDK, which is not served: the SDK's internal client singleton.
package adsclient;

import adsrequest.PreferencesStore;

import java.util.Collections;

/** Holds the request settings (store) under its lock; initializer is set once the SDK is initialized. */
public final class AdsClient {
    private static final AdsClient instance = new AdsClient();

    public final Object lock = new Object();
    public PreferencesStore store = new PreferencesStore(Collections.emptyList());
    public Object initializer;

    public static AdsClient getInstance() {
        return instance;
    }
}
