package callbacks;

import app.recommend.RecommendActionHandler;

import kotlin.jvm.functions.Function2;

/**
 * The dialog-result steps of RecommendActionHandler under the name the settings screen uses: kind 5
 * unwraps the dialog action from a fragment result, kind 7 passes a confirmed text input on, kind 13 a
 * confirmed volume.
 */
public final class CallbackAdapter implements Function2 {
    public final RecommendActionHandler handler;

    public CallbackAdapter(int kind, Object target) {
        this.handler = new RecommendActionHandler(kind, target);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return handler.invoke(first, second);
    }
}
