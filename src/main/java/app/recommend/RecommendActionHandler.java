package app.recommend;

import format.DataFormatter;

import lang.Pair;
import lang.Unit;

import collections.EmptyMap;
import collections.MapsKt;

import app.more.AppInfo;

import functions.Function0;
import functions.Function2;

import runtime.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontViewModelImpl;

import app.descriptor.ActionHandler;
import app.settings2.SettingsCallback;
import app.settings2.SettingsResultCallback;
import app.utils.AppUtils;
import app.device.Tracker;
import app.device.TrackerProvider;
import app.front.FrontStateContinuation;
import frontitems.FrontItem;
import frontitems.FrontTitle;
import coroutines.BuildersKt;
import alarm.SoundSelectionCallback;
import sleep.SleepMode;
import alarm.model.SleepNow;
import alarm.model.SoundType;
import ads.DialogCallbackTask;
import dialog.DialogAction;
import dialog.DialogValueAction;
import dialog.PositiveAction;
import time.InstantDate;
import store.SettingsStore;
import repository.AlarmRepository;
import modes.SleepModeUtils;
import callbacks.ConfirmCallback;

import java.util.Set;

/**
 * One Function2 serving many unrelated two-argument callbacks: kind picks the branch and target is
 * the object that branch casts and calls. Each branch casts both arguments and target to its own
 * types, so a handler must be built with a kind that matches what it will be given, or a
 * ClassCastException follows.
 */
public final class RecommendActionHandler implements Function2 {

    public final int kind;
    public final Object target;

    public RecommendActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Function2
    public final Object invoke(Object first, Object second) {
        PositiveAction positiveAction = PositiveAction.INSTANCE;
        // Shared slot for the bundle lookups below. It starts null, so an entry of the wrong type
        // is treated the same as a missing one and reaches the same exception.
        Object value = null;
        Object receiver = this.target;
        switch (this.kind) {
            case 0:
                View view = (View) first;
                AppInfo appInfo = (AppInfo) second;
                Intrinsics.f("this$0", (RecommendationFragment) receiver);
                Intrinsics.f("<unused var>", view);
                Intrinsics.f("appInfo", appInfo);
                String appLink = appInfo.firebaseUrl;
                if (appLink == null) {
                    appLink = "market://details?id=" + appInfo.domain;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(appLink));
                Intrinsics.f("appLink", appLink);
                Tracker.Companion.getClass();
                // The chosen link is logged before the launch is attempted.
                TrackerProvider.tracker.logAction("OpenRecommendedApp", MapsKt.mapOf(new Pair("AppLink", appLink)));
                RecommendationFragment recommendationFragment = (RecommendationFragment) receiver;
                AppUtils.startFragmentActivitySafely(recommendationFragment, intent);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.f("<unused var>", (DialogAction) first);
                Intrinsics.f("<unused var>", (Bundle) second);
                ((DialogCallbackTask) receiver).invoke();
                return Unit.INSTANCE;
            case 2:
                DialogAction action = (DialogAction) first;
                Intrinsics.f("action", action);
                Intrinsics.f("<unused var>", (Bundle) second);
                ((ActionHandler) receiver).invoke(action.equals(positiveAction));
                return Unit.INSTANCE;
            case 3:
                DialogAction resultAction = (DialogAction) first;
                Bundle resultArgs = (Bundle) second;
                Function0 result = (Function0) receiver;
                Intrinsics.f("$result", result);
                Intrinsics.f("<unused var>", resultAction);
                Intrinsics.f("<unused var>", resultArgs);
                result.invoke();
                return Unit.INSTANCE;
            case 4:
                DialogAction confirmAction = (DialogAction) first;
                Bundle confirmArgs = (Bundle) second;
                ConfirmCallback confirmCallback = (ConfirmCallback) receiver;
                Intrinsics.f("action", confirmAction);
                Intrinsics.f("<unused var>", confirmArgs);
                // Only a positive answer runs the callback; other actions end silently.
                if (confirmAction.equals(positiveAction)) {
                    confirmCallback.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                String requestKey = (String) first;
                Bundle resultBundle = (Bundle) second;
                Function2 listener = (Function2) receiver;
                Intrinsics.f("$listener", listener);
                Intrinsics.f("<unused var>", requestKey);
                Intrinsics.f("bundle", resultBundle);
                // Unwraps a fragment result. The dialog action travels under "baseDialogAction"
                // and the whole bundle is forwarded with it. A missing or non-DialogAction entry
                // throws instead of calling the listener.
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
                Intrinsics.f("action", forwardedAction);
                Intrinsics.f("bundle", forwardedBundle);
                // Swaps the result bundle for its nested "additionalArgs" bundle before
                // delegating, so the wrapped handler sees only the caller's extra arguments. A
                // missing nested bundle throws.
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
                Intrinsics.f("action", textAction);
                Intrinsics.f("bundle", textBundle);
                // Non-positive actions return before the bundle is read, so the required
                // "additionalArgs" check applies only to a confirmed entry. A null "text" is
                // passed through unchanged.
                if (textAction.equals(positiveAction)) {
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
                Intrinsics.f("action", choiceAction);
                Intrinsics.f("<unused var>", (Bundle) second);
                ((ActionHandler) receiver).invoke(choiceAction.equals(positiveAction));
                return Unit.INSTANCE;
            case 9:
                DialogAction anyAction = (DialogAction) first;
                Bundle anyArgs = (Bundle) second;
                ConfirmCallback callback = (ConfirmCallback) receiver;
                Intrinsics.f("<unused var>", anyAction);
                Intrinsics.f("<unused var>", anyArgs);
                // Runs whichever action closed the dialog.
                callback.invoke();
                return Unit.INSTANCE;
            case 10:
                DialogAction valueAction = (DialogAction) first;
                Bundle valueArgs = (Bundle) second;
                ActionHandler valueHandler = (ActionHandler) receiver;
                Intrinsics.f("action", valueAction);
                Intrinsics.f("<unused var>", valueArgs);
                // Only actions that carry a value are forwarded; plain actions are ignored.
                if (valueAction instanceof DialogValueAction) {
                    valueHandler.invoke(((DialogValueAction) valueAction).value);
                }
                return Unit.INSTANCE;
            case 11:
                DialogAction selectionAction = (DialogAction) first;
                Bundle selectionBundle = (Bundle) second;
                ActionHandler selectionHandler = (ActionHandler) receiver;
                Intrinsics.f("action", selectionAction);
                Intrinsics.f("bundle", selectionBundle);
                // Matches by type rather than by equality with the shared positive instance used
                // in the other branches.
                if (selectionAction instanceof PositiveAction) {
                    Object rawSelection = selectionBundle.get("selectedItems");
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
                Intrinsics.f("action", soundAction);
                Intrinsics.f("bundle", soundBundle);
                if (soundAction.equals(positiveAction)) {
                    Object rawSelectionIndex = soundBundle.get("currentSelection");
                    // The stored index selects from SoundType.values. An index outside that list
                    // throws from get rather than being clamped.
                    Number selectionIndex = (Integer) (rawSelectionIndex instanceof Integer ? rawSelectionIndex : null);
                    if (selectionIndex != null) {
                        soundCallback.invoke(SoundType.values.get(selectionIndex.intValue()));
                        return Unit.INSTANCE;
                    }
                    throw new IllegalArgumentException("Bundle.getValue(currentSelection) returned null");
                }
                return Unit.INSTANCE;
            case 13:
                DialogAction volumeAction = (DialogAction) first;
                Bundle volumeBundle = (Bundle) second;
                SettingsCallback settingsCallback = (SettingsCallback) receiver;
                Intrinsics.f("action", volumeAction);
                Intrinsics.f("bundle", volumeBundle);
                if (volumeAction.equals(positiveAction)) {
                    Object rawVolume = volumeBundle.get("volume");
                    // The volume must be stored as a Double; a Float or Integer under the same key
                    // counts as missing and throws.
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
                FrontItem frontItem = (FrontItem) second;
                Intrinsics.f("this$0", (FrontFragment) receiver);
                Intrinsics.f("<unused var>", clickedView);
                Intrinsics.f("data", frontItem);
                Tracker.Companion.getClass();
                TrackerProvider.tracker.logAction("FrontItemClick", EmptyMap.INSTANCE);
                FrontFragment frontFragment = (FrontFragment) receiver;
                // Item handling runs in a coroutine tied to the view's lifecycle, so it stops when
                // the fragment's view is destroyed.
                BuildersKt.n(LifecycleOwnerKt.getLifecycleScope(frontFragment.getViewLifecycleOwner()), null, null, new FrontStateContinuation(frontFragment, frontItem, null), 3);
                return Unit.INSTANCE;
            // Every kind outside 0 to 14 lands here and builds the front title for a sleep mode.
            default:
                SleepMode sleepMode = (SleepMode) first;
                InstantDate currentTime = (InstantDate) second;
                Intrinsics.f("this$0", (FrontViewModelImpl) receiver);
                Intrinsics.f("sleepMode", sleepMode);
                Intrinsics.f("currentTime", currentTime);
                AlarmRepository alarmRepository = ((FrontViewModelImpl) receiver).alarmRepository;
                alarmRepository.getClass();
                int ordinal = SleepModeUtils.typeOf(sleepMode).ordinal();
                // Only the first two mode types have string pairs; any later type throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new G4.l_2(0);
                    }
                    value = new Pair(Integer.valueOf(2131886582), Integer.valueOf(2131887347));
                } else {
                    Integer timeTextId = Integer.valueOf(2131886583);
                    Integer labelTextId = Integer.valueOf(2131887346);
                    value = new Pair(timeTextId, labelTextId);
                }
                // The pair holds a time-format string id and a label string id.
                int timeResId = ((Number) ((Pair) value).first).intValue();
                int labelResId = ((Number) ((Pair) value).second).intValue();
                // The formatted duration runs from the mode's time to the current time and becomes
                // the time string's format argument.
                String formattedTime = DataFormatter.format(SettingsStore.durationBetween(sleepMode.getTime(), currentTime));
                Context context = (Context) alarmRepository.context;
                // Two lines, e.g. "<time text>,\n<label>:".
                String s = context.getString(timeResId, formattedTime) + ",\n" + context.getString(labelResId) + ":";
                Intrinsics.e("toString(...)", s);
                // The flag is true for every mode except SleepNow.
                return new FrontTitle(s, (sleepMode instanceof SleepNow) ^ true, sleepMode);
        }
    }
}
