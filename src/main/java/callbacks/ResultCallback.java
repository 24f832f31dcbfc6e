package callbacks;

import kotlin.jvm.functions.Function2;

/**
 * The fragment result adapter under the name the saved screen uses.
 */
public final class ResultCallback extends ResultListenerAdapter {
    public ResultCallback(int kind, Function2 listener) {
        super(kind, listener);
    }
}
