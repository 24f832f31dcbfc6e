package app.ads.state;

/** A ShowState, as the results name it. */
public interface ShowResult extends ShowState {
}
