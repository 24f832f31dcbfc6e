package results;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function2;

/** A dialog result (kind 21): the dialog's action (key "baseDialogAction") and the result go to the callback. */
public final class FragmentResultAdapter implements FragmentResultListener {
    public final int kind;
    public final Function2 callback;

    public FragmentResultAdapter(int kind, Function2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        callback.invoke(result.get("baseDialogAction"), result);
    }
}
