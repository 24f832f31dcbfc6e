// Stand-in for the Google Mobile Ads SDK, which is not served: the SDK's internal holder of the request settings.
package adsrequest;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.List;

/** The request settings the SDK's client applies to every request: the test device ids. */
public final class PreferencesStore {
    public final RequestConfiguration configuration;

    public PreferencesStore(List<String> testDevices) {
        this.configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build();
    }
}
