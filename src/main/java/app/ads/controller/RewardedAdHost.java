package app.ads.controller;


/** The rewarded ad of the ads controller ("remove ads" and feature unlocks). */
public final class RewardedAdHost extends AdHost {
    public RewardedAdHost() {
        super(false);
    }
}
