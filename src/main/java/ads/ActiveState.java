package ads;

/** Ads are on: no ad-free period is running (the other case is NotActiveState). */
public final class ActiveState {
    public static final ActiveState INSTANCE = new ActiveState();

    private ActiveState() {
    }

    @Override
    public String toString() {
        return "Active";
    }
}
