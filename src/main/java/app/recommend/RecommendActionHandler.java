/*
 * Handles a two-argument callback by running one of fifteen numbered cases chosen by kind, plus a
 * default case for any other value, so one class can serve as a click listener, a dialog-result
 * listener or a row builder. Each case casts target and both arguments to the types that case
 * expects, so kind and target must be paired correctly at construction or invoke throws
 * ClassCastException. The dialog cases read values from the result Bundle and pass them to the
 * target callback, often only for a positive action. Case 6 re-enters another instance of this
 * class with a nested Bundle. The default case is the only one that returns something other than
 * Unit.
 */
package app.recommend;

import state.InfoState;
import state.ListState;

import format.DataFormatter;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.more.AppInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontViewModelImpl;

import app.descriptor.ActionHandler;
import app.settings.SettingsCallback;
import app.settings.SettingsResultCallback;
import app.utils.AppUtils;
import app.device.Tracker;
import app.device.TrackerProvider;
import app.front.FrontStateContinuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.NoWhenBranchMatchedException;
import alarm.SoundSelectionCallback;
import alarm.model.SleepEvent;
import alarm.model.SleepNow;
import alarm.model.SoundType;
import ads.DialogCallbackTask;
import dialog.DialogAction;
import dialog.DialogValueAction;
import dialog.PositiveAction;
import kotlinx.datetime.Instant;
import app.sleep.settings.SleepDurations;
import strings.StringResources;
import modes.SleepModeUtils;
import callbacks.ConfirmCallback;

import java.util.Set;

public final class RecommendActionHandler implements Function2 {

    /**
     * Selects the branch of invoke: 0 to 14 each have their own case, and every other value falls
     * to the default case, which builds a ListState.
     */
    public final int kind;
    /**
     * Cast by each case to its own expected type: a fragment, a view model, another handler of
     * this class or a callback, so its runtime type must match the kind chosen.
     */
    public final Object target;

    public RecommendActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Function2
    public final Object invoke(Object first, Object second) {
        PositiveAction positiveAction = PositiveAction.INSTANCE;
        // Shared slot for the Bundle-reading cases: an entry is stored here only if it has the
        // expected type, so a missing or wrongly typed entry leaves it null and leads to that
        // case's IllegalArgumentException.
        Object value = null;
        Object receiver = this.target;
        switch (this.kind) {
            case 0:
                View view = (View) first;
                AppInfo appInfo = (AppInfo) second;
                Intrinsics.checkNotNullParameter((RecommendationFragment) receiver, "this$0");
                Intrinsics.checkNotNullParameter(view, "<unused var>");
                Intrinsics.checkNotNullParameter(appInfo, "appInfo");
                String appLink = appInfo.firebaseUrl;
                // Without a firebaseUrl, the link is built by appending the app's domain to the
                // market details prefix, so a link always exists when the domain is set.
                if (appLink == null) {
                    appLink = "market://details?id=" + appInfo.domain;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(appLink));
                Intrinsics.checkNotNullParameter(appLink, "appLink");
                Tracker.Companion.getClass();
                // The click is logged before the activity is started, so it is recorded whatever
                // startFragmentActivitySafely then does.
                TrackerProvider.tracker.logAction("OpenRecommendedApp", MapsKt.mapOf(new Pair("AppLink", appLink)));
                RecommendationFragment recommendationFragment = (RecommendationFragment) receiver;
                AppUtils.startFragmentActivitySafely(recommendationFragment, intent);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((DialogAction) first, "<unused var>");
                Intrinsics.checkNotNullParameter((Bundle) second, "<unused var>");
                ((DialogCallbackTask) receiver).invoke();
                return Unit.INSTANCE;
            case 2:
                DialogAction action = (DialogAction) first;
                Intrinsics.checkNotNullParameter(action, "action");
                Intrinsics.checkNotNullParameter((Bundle) second, "<unused var>");
                ((ActionHandler) receiver).invoke(action.equals(positiveAction));
                return Unit.INSTANCE;
            case 3:
                DialogAction resultAction = (DialogAction) first;
                Bundle resultArgs = (Bundle) second;
                Function0 result = (Function0) receiver;
                Intrinsics.checkNotNullParameter(result, "$result");
                Intrinsics.checkNotNullParameter(resultAction, "<unused var>");
                Intrinsics.checkNotNullParameter(resultArgs, "<unused var>");
                // Calls result for every action, ignoring both the action and its Bundle.
                result.invoke();
                return Unit.INSTANCE;
            case 4:
                DialogAction confirmAction = (DialogAction) first;
                Bundle confirmArgs = (Bundle) second;
                ConfirmCallback confirmCallback = (ConfirmCallback) receiver;
                Intrinsics.checkNotNullParameter(confirmAction, "action");
                Intrinsics.checkNotNullParameter(confirmArgs, "<unused var>");
                // Only a positive action triggers the callback; any other action returns Unit
                // without calling it.
                if (confirmAction.equals(positiveAction)) {
                    confirmCallback.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                String requestKey = (String) first;
                Bundle resultBundle = (Bundle) second;
                Function2 listener = (Function2) receiver;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                Intrinsics.checkNotNullParameter(resultBundle, "bundle");
                // Reads a raw fragment result: the DialogAction is stored under baseDialogAction,
                // and the whole bundle is passed to the listener along with it; requestKey is not
                // used.
                Object rawAction = resultBundle.get("baseDialogAction");
                if (rawAction instanceof DialogAction) {
                    value = rawAction;
                }
                DialogAction dialogAction = (DialogAction) value;
                if (dialogAction != null) {
                    listener.invoke(dialogAction, resultBundle);
                    return Unit.INSTANCE;
                }
                throw new IllegalArgumentException("Bundle.getValue(baseDialogAction) returned null");
            case 6:
                DialogAction forwardedAction = (DialogAction) first;
                Bundle forwardedBundle = (Bundle) second;
                RecommendActionHandler recommendActionHandler = (RecommendActionHandler) receiver;
                Intrinsics.checkNotNullParameter(forwardedAction, "action");
                Intrinsics.checkNotNullParameter(forwardedBundle, "bundle");
                // Replaces the outer bundle with the nested additionalArgs bundle before
                // re-entering invoke on the wrapped handler, so that handler's case sees only the
                // extra arguments.
                Object rawArgs = forwardedBundle.get("additionalArgs");
                if (rawArgs instanceof Bundle) {
                    value = rawArgs;
                }
                Bundle additionalArgs = (Bundle) value;
                if (additionalArgs != null) {
                    recommendActionHandler.invoke(forwardedAction, additionalArgs);
                    return Unit.INSTANCE;
                }
                throw new IllegalArgumentException("Bundle.getValue(additionalArgs) returned null");
            case 7:
                DialogAction textAction = (DialogAction) first;
                Bundle textBundle = (Bundle) second;
                SettingsResultCallback resultCallback = (SettingsResultCallback) receiver;
                Intrinsics.checkNotNullParameter(textAction, "action");
                Intrinsics.checkNotNullParameter(textBundle, "bundle");
                if (textAction.equals(positiveAction)) {
                    // text may be null, because getString returns null for an absent key, and it
                    // is passed on as is; only additionalArgs is required, and only after a
                    // positive action.
                    String string = textBundle.getString("text");
                    Object rawTextArgs = textBundle.get("additionalArgs");
                    if (rawTextArgs instanceof Bundle) {
                        value = rawTextArgs;
                    }
                    Bundle textArgs = (Bundle) value;
                    if (textArgs != null) {
                        resultCallback.invoke(string, textArgs);
                        return Unit.INSTANCE;
                    }
                    throw new IllegalArgumentException("Bundle.getValue(additionalArgs) returned null");
                }
                return Unit.INSTANCE;
            case 8:
                DialogAction choiceAction = (DialogAction) first;
                Intrinsics.checkNotNullParameter(choiceAction, "action");
                Intrinsics.checkNotNullParameter((Bundle) second, "<unused var>");
                ((ActionHandler) receiver).invoke(choiceAction.equals(positiveAction));
                return Unit.INSTANCE;
            case 9:
                DialogAction anyAction = (DialogAction) first;
                Bundle anyArgs = (Bundle) second;
                ConfirmCallback callback = (ConfirmCallback) receiver;
                Intrinsics.checkNotNullParameter(anyAction, "<unused var>");
                Intrinsics.checkNotNullParameter(anyArgs, "<unused var>");
                // Unlike case 4, this calls the callback for every action, not only a positive
                // one.
                callback.invoke();
                return Unit.INSTANCE;
            case 10:
                DialogAction valueAction = (DialogAction) first;
                Bundle valueArgs = (Bundle) second;
                ActionHandler valueHandler = (ActionHandler) receiver;
                Intrinsics.checkNotNullParameter(valueAction, "action");
                Intrinsics.checkNotNullParameter(valueArgs, "<unused var>");
                // Only a DialogValueAction carries a value; any other action is ignored without
                // error.
                if (valueAction instanceof DialogValueAction) {
                    valueHandler.invoke(((DialogValueAction) valueAction).value);
                }
                return Unit.INSTANCE;
            case 11:
                DialogAction selectionAction = (DialogAction) first;
                Bundle selectionBundle = (Bundle) second;
                ActionHandler selectionHandler = (ActionHandler) receiver;
                Intrinsics.checkNotNullParameter(selectionAction, "action");
                Intrinsics.checkNotNullParameter(selectionBundle, "bundle");
                // Matches by type, so any PositiveAction instance qualifies, not only
                // PositiveAction.INSTANCE.
                if (selectionAction instanceof PositiveAction) {
                    Object rawSelection = selectionBundle.get("selectedItems");
                    // Only the collection type is checked; the element types are passed through
                    // unchecked.
                    if (rawSelection instanceof Set) {
                        value = rawSelection;
                    }
                    Set set = (Set) value;
                    if (set != null) {
                        selectionHandler.invoke(set);
                        return Unit.INSTANCE;
                    }
                    throw new IllegalArgumentException("Bundle.getValue(selectedItems) returned null");
                }
                return Unit.INSTANCE;
            case 12:
                DialogAction soundAction = (DialogAction) first;
                Bundle soundBundle = (Bundle) second;
                SoundSelectionCallback soundCallback = (SoundSelectionCallback) receiver;
                Intrinsics.checkNotNullParameter(soundAction, "action");
                Intrinsics.checkNotNullParameter(soundBundle, "bundle");
                if (soundAction.equals(positiveAction)) {
                    Object rawSelectionIndex = soundBundle.get("currentSelection");
                    // The stored Integer picks a SoundType by declaration order, so 0 gives the
                    // first declared entry; an index outside the entries list makes List.get throw
                    // IndexOutOfBoundsException.
                    Number selectionIndex = (Integer) (rawSelectionIndex instanceof Integer ? rawSelectionIndex : null);
                    if (selectionIndex != null) {
                        soundCallback.invoke(SoundType.getEntries().get(selectionIndex.intValue()));
                        return Unit.INSTANCE;
                    }
                    throw new IllegalArgumentException("Bundle.getValue(currentSelection) returned null");
                }
                return Unit.INSTANCE;
            case 13:
                DialogAction volumeAction = (DialogAction) first;
                Bundle volumeBundle = (Bundle) second;
                SettingsCallback settingsCallback = (SettingsCallback) receiver;
                Intrinsics.checkNotNullParameter(volumeAction, "action");
                Intrinsics.checkNotNullParameter(volumeBundle, "bundle");
                if (volumeAction.equals(positiveAction)) {
                    // Only a Double is accepted; a volume stored as a Float or an Integer counts
                    // as missing and throws.
                    Object rawVolume = volumeBundle.get("volume");
                    if (rawVolume instanceof Double) {
                        value = rawVolume;
                    }
                    Double volume = (Double) value;
                    if (volume != null) {
                        settingsCallback.invoke(volume);
                        return Unit.INSTANCE;
                    }
                    throw new IllegalArgumentException("Bundle.getValue(volume) returned null");
                }
                return Unit.INSTANCE;
            case 14:
                View clickedView = (View) first;
                InfoState frontItem = (InfoState) second;
                Intrinsics.checkNotNullParameter((FrontFragment) receiver, "this$0");
                Intrinsics.checkNotNullParameter(clickedView, "<unused var>");
                Intrinsics.checkNotNullParameter(frontItem, "data");
                Tracker.Companion.getClass();
                TrackerProvider.tracker.logAction("FrontItemClick", MapsKt.emptyMap());
                FrontFragment frontFragment = (FrontFragment) receiver;
                // The work runs in a coroutine on the view lifecycle's scope, so it is cancelled
                // when the fragment's view is destroyed; getViewLifecycleOwner throws if there is
                // no view yet.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(frontFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FrontStateContinuation(frontFragment, frontItem, null));
                return Unit.INSTANCE;
            default:
                SleepEvent sleepMode = (SleepEvent) first;
                Instant currentTime = (Instant) second;
                Intrinsics.checkNotNullParameter((FrontViewModelImpl) receiver, "this$0");
                Intrinsics.checkNotNullParameter(sleepMode, "sleepMode");
                Intrinsics.checkNotNullParameter(currentTime, "currentTime");
                StringResources alarmRepository = ((FrontViewModelImpl) receiver).alarmRepository;
                // Throws NullPointerException here if the view model has no repository, before any
                // formatting starts.
                alarmRepository.getClass();
                // Two sleep-mode types are handled by ordinal, 0 and 1, each mapped to a pair of
                // string resource ids for the time line and the label line; any other ordinal
                // throws NoWhenBranchMatchedException.
                int ordinal = SleepModeUtils.typeOf(sleepMode).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    value = new Pair(Integer.valueOf(2131886582), Integer.valueOf(2131887347));
                } else {
                    Integer timeTextId = Integer.valueOf(2131886583);
                    Integer labelTextId = Integer.valueOf(2131887346);
                    value = new Pair(timeTextId, labelTextId);
                }
                int timeResId = ((Number) ((Pair) value).getFirst()).intValue();
                int labelResId = ((Number) ((Pair) value).getSecond()).intValue();
                // Formats the span from currentTime to the event's date; the argument order to
                // between sets the direction of that span.
                String formattedTime = DataFormatter.format(SleepDurations.between(currentTime, sleepMode.getDate()));
                Context context = (Context) alarmRepository.context;
                // Builds two lines: the time text with formattedTime as its format argument and a
                // trailing comma, then a newline and the label text followed by a colon.
                String s = context.getString(timeResId, formattedTime) + ",\n" + context.getString(labelResId) + ":";
                Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
                // The flag is the negation of being a SleepNow, so it is false for a SleepNow
                // event and true for every other SleepEvent.
                return new ListState(s, (sleepMode instanceof SleepNow) ^ true, sleepMode);
        }
    }
}
