package app.ads.state;

import app.adapters.MultiAdapter;

public final class ValueHolder
{
    /**
     * Each holder creates and keeps its own MultiAdapter for its whole lifetime.
     */
    public final MultiAdapter cache = new MultiAdapter(29);
}
