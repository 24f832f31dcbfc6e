/*
 * Navigation and dialog helpers bound to one fragment and its context. navigate runs an action
 * through the fragment's NavController and turns a failure into an error dialog, and
 * navigateToSource builds on it. listenForResult registers a result listener on the parent
 * fragment manager, tied to the fragment's lifecycle. showTimePicker and showDialogFragment show a
 * dialog under a tag, reusing one already present or creating one reflectively, and do nothing
 * while the fragment is not added.
 */
package app.picker;

import app.settings.SettingsResultCallback;

import format.DataFormatter;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;

import kotlin.text.StringsKt;

import java.time.LocalTime;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.datetime.ConvertersKt;

import androidx.navigation.fragment.NavHostFragment;

import app.dialogs.TimePickerDialogFragment;

import app.utils.AppUtils;

import dialog.BaseDialogFragment;


import app.recommend.RecommendActionHandler;

public final class FragmentDialogs {
    public final Context context;
    public final Fragment fragment;
    public final DataFormatter resultHandler;

    public FragmentDialogs(Context context, Fragment fragment, DataFormatter resultHandler, Object configSource) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.context = context;
        this.fragment = fragment;
        this.resultHandler = resultHandler;
    }

    /**
     * Any Throwable from finding the NavController or navigating is caught and shown in an error
     * dialog with a resource string, so a bad action id or a missing nav host never propagates.
     */
    public final void navigate(int actionId, Bundle args) {
        Fragment host = fragment;
        Object result;
        try {
            NavHostFragment.findNavController(host).navigate(actionId, args, null);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            String string = context.getString(2131887284);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            AppUtils.showFragmentErrorDialog(host, string, error);
        }
    }

    public final void listenForResult(String requestKey, final Function1 editLambda) {
        Fragment host = fragment;
        Intrinsics.checkNotNullParameter(host, "fragment");
        SettingsResultCallback callback = new SettingsResultCallback(1, editLambda);
        RecommendActionHandler handler = new RecommendActionHandler(5, callback);
        // With host as the lifecycle owner, the listener is removed when the fragment is
        // destroyed, and a later call with the same requestKey replaces it; results reach
        // editLambda only through the two wrappers.
        host.getParentFragmentManager().setFragmentResultListener(requestKey, host, handler::invoke);
    }

    public final void navigateToSource(String sourceName) {
        // A blank name throws IllegalArgumentException before navigate runs, so it bypasses the
        // error dialog.
        if (StringsKt.isBlank(sourceName)) {
            throw new IllegalArgumentException("Source name should not be blank");
        }
        navigate(2131231107, AppUtils.bundleOf(new Pair("sourceName", sourceName)));
    }

    /**
     * Uses the parent fragment manager, not the child one that showDialogFragment uses, so key
     * must be unique among the fragment's siblings.
     */
    public final void showTimePicker(String key, kotlinx.datetime.LocalTime initialTime) {
        try {
            Intrinsics.checkNotNullParameter(initialTime, "initialTime");
            Fragment host = fragment;
            Object owner = host;
            Intrinsics.checkNotNullParameter(owner, "fragment");
            // Hour and minute go into the arguments, e.g. 07:30 gives hour 7 and minute 30; a
            // reused dialog keeps its old arguments.
            LocalTime time = ConvertersKt.toJavaLocalTime(initialTime);
            Integer hour = time.getHour();
            Pair hourEntry = new Pair("hour", hour);
            Integer minute = time.getMinute();
            Bundle bundle = AppUtils.bundleOf(hourEntry, new Pair("minute", minute));
            boolean added = host.isAdded();
            BaseDialogFragment dialog = null;
            if (added) {
                FragmentManager manager = host.getParentFragmentManager();
                Object viewOwner;
                // getViewLifecycleOwner throws when the fragment has no view, before onCreateView
                // or after onDestroyView; that failure is captured as a value.
                try {
                    viewOwner = host.getViewLifecycleOwner();
                } catch (Throwable th) {
                    viewOwner = ResultKt.createFailure(th);
                }
                // Falls back to the fragment itself when the view owner is unavailable.
                LifecycleOwner lifecycleOwner = (LifecycleOwner) (!(viewOwner instanceof Result.Failure) ? viewOwner : owner);
                Fragment existing = manager.findFragmentByTag(key);
                if (existing != null) {
                    dialog = (TimePickerDialogFragment) existing;
                } else {
                    dialog = null;
                }
                if (dialog != null) {
                    dialog.show(manager, lifecycleOwner, key);
                } else {
                    // Reflection needs an accessible no-argument constructor; its checked
                    // exceptions are rethrown unchanged by the catch below.
                    Object created = TimePickerDialogFragment.class.getDeclaredConstructor().newInstance();
                    BaseDialogFragment newDialog = (BaseDialogFragment) created;
                    newDialog.setArguments(bundle);
                    newDialog.show(manager, lifecycleOwner, key);
                    Intrinsics.checkNotNullExpressionValue(created, "apply(...)");
                    dialog = (BaseDialogFragment) created;
                }
            }
            TimePickerDialogFragment shown = (TimePickerDialogFragment) dialog;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows a dialog of the given class with args under tag in the fragment's child manager, where
     * its results are listened for. Only while the fragment is added; an existing dialog under tag
     * is shown again with its old arguments.
     */
    public final void showDialogFragment(Class<? extends BaseDialogFragment> type, String tag, Bundle args) {
        Fragment host = fragment;
        if (!host.isAdded()) {
            return;
        }
        FragmentManager manager = host.getChildFragmentManager();
        LifecycleOwner owner;
        try {
            owner = host.getViewLifecycleOwner();
        } catch (IllegalStateException noView) {
            owner = host;
        }
        // Class.cast passes null through, which leads to creation, and throws ClassCastException
        // for a fragment of another class under tag.
        BaseDialogFragment dialog = type.cast(manager.findFragmentByTag(tag));
        if (dialog == null) {
            try {
                dialog = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw sneakyThrow(e);
            }
            dialog.setArguments(args);
        }
        dialog.show(manager, owner, tag);
    }

    // Rethrows checked reflection exceptions unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original Throwable is
        // thrown; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
