package ads;

/** The ads lib as the app's screens hold it. */
public interface AdvertViewer extends AdsTarget {
}
