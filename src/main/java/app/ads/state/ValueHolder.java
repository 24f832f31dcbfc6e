package app.ads.state;

import com.google.android.gms.ads.AdRequest;

public final class ValueHolder
{
    /**
     * Each holder creates and keeps its own AdRequest.Builder for its whole lifetime.
     */
    public final AdRequest.Builder requestBuilder = new AdRequest.Builder();
}
