package listeners;

import callbacks.ResultListenerAdapter;

import kotlin.jvm.functions.Function2;

/**
 * The fragment result adapter under the name the settings screen uses.
 */
public final class ResultListener extends ResultListenerAdapter {
    public ResultListener(int kind, Function2 listener) {
        super(kind, listener);
    }
}
