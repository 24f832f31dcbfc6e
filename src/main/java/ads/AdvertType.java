package ads;

/** The ad network the config is for. */
public enum AdvertType {
    Admob
}
