/*
 * Shows an error dialog whose title and message come from the fragment arguments. On the neutral
 * action it starts a report of the most recently stored throwable. buildConfig supplies the texts
 * to BaseDialogFragment, and onButtonClick handles the pressed action and returns the arguments
 * bundle as the click result.
 */
package dialog;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import app.device.TrackerProvider;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.fragment.app.FragmentActivity;
import app.utils.AppUtils;

public final class ErrorDialog extends BaseDialogFragment {
    /**
     * Static, so every instance shares one slot. It is read only at click time, so a report sends
     * whatever was stored last, which may be null.
     */
    public static Throwable lastError;

    @Override
    public final DialogConfig buildConfig() {
        // Both "title" and "message" must be String values; a missing key or a value of another
        // type throws IllegalArgumentException when the config is built.
        Object titleArg = this.requireArguments().get("title");
        String title = titleArg instanceof String ? (String) titleArg : null;
        if(title == null) {
            throw new IllegalArgumentException("Bundle.getValue(title) returned null");
        }
        Object messageArg = this.requireArguments().get("message");
        String message = messageArg instanceof String ? (String) messageArg : null;
        if(message == null) {
            throw new IllegalArgumentException("Bundle.getValue(message) returned null");
        }
        return new DialogConfig(
                title,
                message,
                AppUtils.getFragmentString(2131886926, this),
                null,
                AppUtils.getFragmentString(2131887045, this),
                null,
                null,
                0x1D1
        );
    }

    @Override
    public final Bundle onButtonClick(DialogAction action) {
        FragmentActivity activity = this.getActivity();
        // The report runs only for the neutral action and only while an activity is attached. Its
        // coroutine lives in that activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed.
        if(action.equals(NeutralAction.INSTANCE) && activity != null) {
            Throwable throwable = ErrorDialog.lastError;
            TrackerProvider.tracker.logAction("ReportErrorClick", MapsKt.emptyMap());
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportErrorTask(activity, throwable, null));
        }
        return this.requireArguments();
    }
}
