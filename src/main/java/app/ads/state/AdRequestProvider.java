/*
 * Single-method contract that hands out an AdRequest through getRequest.
 */
package app.ads.state;

import com.google.android.gms.ads.AdRequest;

public interface AdRequestProvider {
    AdRequest getRequest();
}
