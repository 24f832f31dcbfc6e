package app.ads.state;

/** The outcome of a full-screen ad load: LoadSuccess or LoadError. */
public interface LoadResult {
}
