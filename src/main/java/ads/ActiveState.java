package ads;

/** No "remove ads" offer: ads are already off, so the settings entry is hidden (the other case is NotActiveState). */
public final class ActiveState {
    public static final ActiveState INSTANCE = new ActiveState();

    private ActiveState() {
    }

    @Override
    public String toString() {
        return "Active";
    }
}
