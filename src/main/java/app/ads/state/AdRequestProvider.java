package app.ads.state;

public interface AdRequestProvider {
    /**
     * AdMobRequestProvider returns the request passed to its constructor.
     */
    S2.f_2 getRequest();
}
