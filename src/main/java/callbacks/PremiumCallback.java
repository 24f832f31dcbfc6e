package callbacks;

/** The app's premium offer, given to the ads lib in its config (openPremiumCallback). */
public interface PremiumCallback {
}
