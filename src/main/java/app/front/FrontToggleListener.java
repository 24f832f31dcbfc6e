/*
 * Reacts to a button in a MaterialButtonToggleGroup becoming checked by launching a
 * SleepClickContinuation for that button id in the fragment's view lifecycle scope.
 */
package app.front;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.button.MaterialButtonToggleGroup;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;

public final class FrontToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public FrontToggleListener(FrontFragment fragment) {
        this.fragment = fragment;
    }

    public final FrontFragment fragment;

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean selected) {

        FrontFragment this$0 = fragment;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Uncheck events are ignored, so switching buttons launches one coroutine, for the newly
        // checked id. The launch is tied to the view lifecycle, so it is cancelled when the view
        // is destroyed.
        if (selected) {

            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new SleepClickContinuation(this$0, id, null));
        }
    }
}
