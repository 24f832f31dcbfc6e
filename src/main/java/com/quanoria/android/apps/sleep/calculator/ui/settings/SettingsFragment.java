/*
 * Builds the preference screen from R.xml.settings, fills in the version summary and sends clicks
 * on the link and duration entries to a PreferenceClickHandler block launched on the lifecycle
 * scope. Duration entries open a numeric TextInputDialog whose tag comes from resolveDialogTag,
 * and the result comes back through fragment result listeners registered under that same tag in
 * onCreatePreferences. The bedtime mode entry is shown or hidden by refreshPremiumPreference,
 * which runs at setup, on premium changes and on remote config delivery. Listener registration
 * follows the lifecycle: the billing singleton from onStart to onDestroy, and the data store from
 * onResume to onPause.
 */
package com.quanoria.android.apps.sleep.calculator.ui.settings;

import adfree.AdFreePeriod;

import ads.ActiveState;
import ads.AdvertViewer;
import ads.NotActiveState;

import app.device.MapConsumer;
import app.device.Tracker;

import app.lifecycle.AppLifecycleManager;

import consent.ConsentStatusHelper;

import billing.BillingHelper;

import callbacks.CallbackAdapter;

import com.quanoria.android.apps.sleep.calculator.R;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

import datastore.ObservableDataStore;

import dialog.TextInputDialog;

import helpers.SettingsHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.UninitializedPropertyAccessException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listeners.ResultListener;

import app.picker.FragmentDialogs;

import observers.FeatureCallback;

import app.billing.BillingManager;

import settings.DialogValueCallback;
import app.settings.HiltSettingsFragment;
import app.settings.PreferenceClickHandler;
import settings.SettingsResultHandler;

import app.sleep.settings.SleepDurations;
import app.sleep.settings.SleepSettings;

import userdata.DataStore;
import userdata.PremiumListener;

import app.utils.AppUtils;

public final class SettingsFragment extends HiltSettingsFragment
        implements PremiumListener, Preference.OnPreferenceClickListener, MapConsumer, FeatureCallback {
    /**
     * Public fields set from outside the class; dataStore and advertViewer are read through
     * getters that throw when the field is still null.
     */
    public SettingsHelper settingsHelper;
    public DataStore dataStore;
    public AppLifecycleManager lifecycleManager;
    public Tracker firebaseManager;
    public AdvertViewer advertViewer;
    public BillingHelper billing;
    public FragmentDialogs routing;

    /**
     * Opens the numeric input dialog for a duration key, with its tag from resolveDialogTag; for
     * example, the fall asleep key gives "FallAsleepDurationDialog". The reflective exceptions can
     * only come from creating the dialog through its no-argument constructor.
     */
    public static void showInputDialog(final SettingsFragment fragment, String key,
                                       final String title, final String hint, final String text)
            throws IllegalAccessException, java.lang.InstantiationException, NoSuchMethodException, InvocationTargetException {
        final String fragmentTag = fragment.resolveDialogTag(key);
        final Bundle args = AppUtils.bundleOf(
                new Pair<>("additionalArgs", AppUtils.emptyBundle()),
                new Pair<>("text", text),
                new Pair<>("title", title),
                new Pair<>("hint", hint),
                new Pair<>("inputType", InputType.TYPE_CLASS_NUMBER),
                new Pair<>("positiveButtonText", null));
        TextInputDialog dialog = null;
        // Nothing is shown while the fragment is not added, because getChildFragmentManager throws
        // an IllegalStateException when the fragment is not attached.
        if (fragment.isAdded()) {
            final FragmentManager fm = fragment.getChildFragmentManager();
            LifecycleOwner viewLifecycleOwner;
            // getViewLifecycleOwner throws while the fragment has no view, so the dialog is then
            // tied to the fragment's own lifecycle.
            try {
                viewLifecycleOwner = fragment.getViewLifecycleOwner();
            } catch (Throwable e) {
                // no view yet: fall back to the fragment itself
                viewLifecycleOwner = fragment;
            }
            // A dialog already registered under the tag, for example one restored after
            // recreation, is shown again instead of a second copy being added.
            dialog = (TextInputDialog) fm.findFragmentByTag(fragmentTag);
            if (dialog != null) {
                dialog.show(fm, viewLifecycleOwner, fragmentTag);
            } else {
                final TextInputDialog newDialog = TextInputDialog.class
                        .getDeclaredConstructor()
                        .newInstance();
                // Arguments are set before show so the new dialog can read its title, hint, text
                // and number input type.
                newDialog.setArguments(args);
                newDialog.show(fm, viewLifecycleOwner, fragmentTag);
                dialog = newDialog;
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the screen view and registers this fragment as map consumer and premium
        // listener, which lets accept and onPremiumChanged refresh the bedtime entry.
        firebaseManager.trackScreen("SettingsView", this);
        firebaseManager.attach(this);
        billing.registerListener(this);
    }

    @Override
    public void onStart() {
        firebaseManager.detach(this);
        final BillingManager billingManager = BillingManager.instance;
        // BillingManager.instance has to exist before this screen starts; if it is null, start
        // fails with an IllegalArgumentException.
        if (billingManager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // This listener is removed again in onDestroy.
        billingManager.listeners.add(this);
        super.onStart();
    }

    /** The billing singleton lets go of this screen once it is destroyed. */
    @Override
    public void onDestroy() {
        BillingManager.instance.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The data store listener is active only while the fragment is resumed, so
        // onDataStoreChanged never runs in the background. The cast requires the store to be an
        // ObservableDataStore, or a ClassCastException follows.
        super.onPause();
        ((ObservableDataStore) getDataStore()).listeners.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ObservableDataStore) getDataStore()).listeners.add(this);
    }

    @Override
    public void onPremiumChanged() {
        refreshPremiumPreference();
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        // Every entry below is looked up by its string key, and an entry missing from the XML is
        // skipped.
        setPreferencesFromResource(R.xml.settings, rootKey);
        Preference preference;

        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_version, this));
        if (preference != null) {
            // The summary takes the form "name (code)" from the lifecycle manager.
            preference.setSummary(lifecycleManager.versionName + " (" + lifecycleManager.versionCode + ")");
        }

        // The link and duration entries all share this fragment as their click listener, so
        // onPreferenceClick has to tell them apart through the Preference it gets.
        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_share_application, this));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_rate, this));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_contact_us, this));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_privacy_policy, this));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_about, this));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_terms_of_use, this));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_fall_asleep_time, this));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_sleep_cycle_time, this));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_auto_snooze, this));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_bedtime_mode, this));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_sleep_check, this));
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        // Registered here, during creation, so that a result from a dialog that outlived a
        // recreation still reaches the new fragment. The listener key matches the tag that
        // showInputDialog uses for the same preference key.
        setDialogListener(AppUtils.getFragmentString(R.string.settings_fragment_sleep_cycle_time, this), new SettingsResultHandler(this, 0));
        setDialogListener(AppUtils.getFragmentString(R.string.settings_fragment_fall_asleep_time, this), new SettingsResultHandler(this, 1));
        // results of the volume dialog are delivered to the routing host fragment
        final FragmentDialogs dialogs = routing;
        final SettingsResultHandler volumeCallback = new SettingsResultHandler(this, 2);
        // The volume listener is registered on the host's child manager with the host as lifecycle
        // owner, so it follows the host's lifecycle and not this fragment's.
        final Fragment host = dialogs.fragment;
        host.getChildFragmentManager().setFragmentResultListener(
                "VolumeDialog",
                host,
                new ResultListener(15, new CallbackAdapter(5, new CallbackAdapter(13, volumeCallback))));
        // Sets the first visibility and summary of the bedtime entry before any change callback
        // arrives.
        refreshPremiumPreference();
        final Preference sleepCheck = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_sleep_check, this));
        if (sleepCheck != null) {
            // getAdvertViewer throws UninitializedPropertyAccessException if advertViewer was
            // never set.
            getAdvertViewer();
            // The sleep check entry is visible only when the consent status equals 3.
            final boolean visible = ConsentStatusHelper.getInstance().getConsentStatus() == 3;
            sleepCheck.setVisible(visible);
        }
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // The click work runs as a coroutine in the lifecycle scope, which is cancelled when the
        // fragment is destroyed. Returning true marks the click as handled.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new PreferenceClickHandler(preference, this).getBlock());
        return true;
    }

    @Override
    public void accept(final Map remoteConfig) {
        // The map contents are not read; any delivery just re-evaluates the bedtime entry.
        refreshPremiumPreference();
    }

    @Override
    public void onDataStoreChanged(ObservableDataStore dataStore) {
        // Runs on each data store change while the fragment is resumed.
        SleepSettings.reportDefaults(dataStore.getSettings());
    }

    /**
     * Acts like a Kotlin lateinit getter and throws instead of returning null.
     */
    public AdvertViewer getAdvertViewer() {
        if (advertViewer == null) {
            throw new UninitializedPropertyAccessException("lateinit property advertViewer has not been initialized");
        } else {
            return advertViewer;
        }
    }

    public DataStore getDataStore() {
        if (dataStore == null) {
            throw new UninitializedPropertyAccessException("lateinit property dataStore has not been initialized");
        } else {
            return dataStore;
        }
    }

    /** The settings store as the click handler reads the current settings from it. */
    public DataStore getSleepSettingsRepository() {
        return getDataStore();
    }

    /** The intents of the link entries (rate, more apps, privacy policy, share). */
    public SettingsHelper getIntentGenerator() {
        return settingsHelper;
    }

    /** showInputDialog for this fragment, as the click handler calls it. */
    public void showInputDialog(final String key, final String title, final String hint, final String text)
            throws ReflectiveOperationException {
        showInputDialog(this, key, title, hint, text);
    }

    /**
     * Compares against both duration keys with Objects.equals, so a null key is allowed. Any other
     * key, null included, gives the literal tag "null".
     */
    public String resolveDialogTag(final String key) {
        return Objects.equals(key, AppUtils.getFragmentString(R.string.settings_fragment_fall_asleep_time, this)) ? "FallAsleepDurationDialog"
                : Objects.equals(key, AppUtils.getFragmentString(R.string.settings_fragment_sleep_cycle_time, this)) ? "SleepCycleDurationDialog" : "null";
    }

    /**
     * The tag for the listener comes from resolveDialogTag, the same tag the dialog is shown
     * under. A later call for the same tag replaces the earlier listener, which is bound to this
     * fragment's lifecycle.
     */
    public void setDialogListener(final String key, final Function1<?, ?> action) {
        final String fragmentKey = resolveDialogTag(key);
        final DialogValueCallback valueCallback = new DialogValueCallback(0, action);
        getChildFragmentManager().setFragmentResultListener(
                fragmentKey,
                this,
                new ResultListener(15, new CallbackAdapter(5, new CallbackAdapter(7, valueCallback))));
    }

    /**
     * Returns early when the layout has no bedtime entry.
     */
    public void refreshPremiumPreference() {
        final Preference preference = findPreference(AppUtils.getFragmentString(R.string.settings_fragment_bedtime_mode, this));
        if (preference == null) {
            return;
        }
        getAdvertViewer();
        final Object adsState;
        // An inactive ad-free period maps to ActiveState and hides the entry; an active one maps
        // to NotActiveState with the period's duration and shows it.
        if (!AdFreePeriod.current().isActive()) {
            adsState = ActiveState.INSTANCE;
        } else {
            adsState = new NotActiveState(AdFreePeriod.current().info.duration);
        }
        if (adsState.equals(ActiveState.INSTANCE)) {
            // Visibility is only set when it actually changes.
            if (preference.isVisible()) {
                preference.setVisible(false);
            }
        } else if (adsState instanceof NotActiveState) {
            if (!preference.isVisible()) {
                preference.setVisible(true);
            }
            final Context ctx = getContext();
            // The summary shows the duration converted to whole hours. Without a context, for
            // example when the fragment is detached, the summary becomes null.
            final String summary = ctx == null ? null
                    : ctx.getString(
                        R.string.settings_fragment_bedtime_mode_summary,
                        Integer.valueOf((int) SleepDurations.toLong(((NotActiveState) adsState).duration, DurationUnit.HOURS))
                    );
            preference.setSummary(summary);
        } else {
            // Not reached, because adsState is always one of the two states built above.
            throw new NoWhenBranchMatchedException();
        }
    }

}
