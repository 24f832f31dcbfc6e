package app.picker;

import app.settings2.SettingsResultCallback;

import results.ResultHandler;

import core.Entry;
import core.Results;
import core.UnitValue;

import errors.FailureFactory;

import functions.EditLambda;

import jvm.Intrinsics;

import android.content.Context;
import android.os.Bundle;

import text.StringUtils;

import config.ConfigSource;

import j$.time.LocalTime;

import fragments.FragmentBase;
import fragments.FragmentManagerBase;

import clock.TimeOfDay;

import nav.NavHost;

import app.dialogs.TimePickerDialogFragment;

import app.utils.AppUtils;

import dialog.BaseDialogFragment;

import listeners.IndexedListener;

import app.recommend.RecommendActionHandler;

/**
 * Navigation and dialog helpers bound to one fragment. The context supplies the error text.
 */
public final class FragmentDialogs {
    public final Context context;
    public final FragmentBase fragment;
    public final ResultHandler resultHandler;

    public FragmentDialogs(Context context, FragmentBase fragment, ResultHandler resultHandler, ConfigSource configSource) {
        Intrinsics.f("context", context);
        Intrinsics.f("fragment", fragment);
        this.context = context;
        this.fragment = fragment;
        this.resultHandler = resultHandler;
    }

    /**
     * Any Throwable from navigation is caught and shown in an error dialog on the fragment. It is
     * never rethrown.
     */
    public final void navigate(int actionId, Bundle args) {
        FragmentBase host = fragment;
        Object result;
        try {
            NavHost.findController(host).navigate(actionId, args, null);
            result = UnitValue.INSTANCE;
        } catch (Throwable th) {
            result = FailureFactory.createFailure(th);
        }
        Throwable error = Results.exceptionOrNull(result);
        if (error != null) {
            String string = context.getString(2131887284);
            Intrinsics.e("getString(...)", string);
            AppUtils.showFragmentErrorDialog(host, string, error);
        }
    }

    /**
     * Results for requestKey reach editLambda through the parent manager, registered with this
     * fragment as owner.
     */
    public final void listenForResult(String requestKey, final EditLambda editLambda) {
        FragmentBase host = fragment;
        Intrinsics.f("fragment", host);
        SettingsResultCallback callback = new SettingsResultCallback(1, editLambda);
        RecommendActionHandler handler = new RecommendActionHandler(5, callback);
        host.getParentManager().setResultListener(requestKey, host, new IndexedListener(15, handler));
    }

    /**
     * A blank name throws before any navigation is attempted.
     */
    public final void navigateToSource(String sourceName) {
        if (StringUtils.isBlank(sourceName)) {
            throw new IllegalArgumentException("Source name should not be blank");
        }
        navigate(2131231107, AppUtils.bundleOf(new Entry("sourceName", sourceName)));
    }

    /**
     * Shows the picker under tag key only while the fragment is added, and does nothing otherwise.
     * An existing dialog with that tag is shown again with its old arguments, so initialTime
     * applies only to a newly created dialog.
     */
    public final void showTimePicker(String key, TimeOfDay initialTime) {
        try {
            Intrinsics.f("initialTime", initialTime);
            FragmentBase host = fragment;
            Object owner = host;
            Intrinsics.f("fragment", owner);
            LocalTime time = initialTime.time;
            Integer hour = time.getHour();
            Entry hourEntry = new Entry("hour", hour);
            Integer minute = time.getMinute();
            // Hour and minute are passed as separate ints. For example, 07:30 gives hour 7 and
            // minute 30.
            Bundle bundle = AppUtils.bundleOf(hourEntry, new Entry("minute", minute));
            boolean added = host.isAdded();
            BaseDialogFragment dialog = null;
            if (added) {
                FragmentManagerBase manager = host.getParentManager();
                Object viewOwner;
                try {
                    viewOwner = host.getViewOwner();
                } catch (Throwable th) {
                    viewOwner = FailureFactory.createFailure(th);
                }
                // Falls back to the fragment itself when the view owner is unavailable.
                androidx.lifecycle.w_2 lifecycleOwner = (androidx.lifecycle.w_2) (Results.exceptionOrNull(viewOwner) == null ? viewOwner : owner);
                FragmentBase existing = manager.findByTag(key);
                if (existing != null) {
                    // Any fragment already under key must be a TimePickerDialogFragment, or this
                    // cast throws.
                    dialog = (TimePickerDialogFragment) existing;
                } else {
                    dialog = null;
                }
                if (dialog != null) {
                    dialog.show(manager, lifecycleOwner, key);
                } else {
                    // Created reflectively, so the class needs an accessible no-argument
                    // constructor. Reflection exceptions reach the caller unchanged through
                    // sneakyThrow.
                    Object created = TimePickerDialogFragment.class.getDeclaredConstructor().newInstance();
                    BaseDialogFragment newDialog = (BaseDialogFragment) created;
                    newDialog.setArguments(bundle);
                    newDialog.show(manager, lifecycleOwner, key);
                    Intrinsics.e("apply(...)", created);
                    dialog = (BaseDialogFragment) created;
                }
            }
            TimePickerDialogFragment shown = (TimePickerDialogFragment) dialog;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
