package callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function2;

/**
 * Passes a fragment result on to a (requestKey, bundle) function. kind is the caller's listener
 * kind (15 for dialog results).
 */
public class ResultListenerAdapter implements FragmentResultListener {
    public final int kind;
    public final Function2 listener;

    public ResultListenerAdapter(int kind, Function2 listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        listener.invoke(requestKey, result);
    }
}
