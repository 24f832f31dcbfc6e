package holders;

/**
 * A context and the object that goes with it (payload), as ActionHandler reads them: the alarm screen's
 * formatter with the app context; the ads lib's pending request, cleared once it is answered.
 */
public class ContextHolder {
    public Object context;
    public Object payload;

    public ContextHolder(Object context, Object payload) {
        this.context = context;
        this.payload = payload;
    }
}
