/*
 * Hilt wiring for the alarm screen. attach makes the component context wrapper, and inject then
 * fills the fields from the fragment component. getContext, the layout inflater and the view model
 * factory all go through that component. generatedComponent builds the component manager at most
 * once, even across threads.
 */
package alarm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ads.AdvertViewer;

import app.injection.ActivityComponentImpl;
import app.picker.FragmentDialogs;
import app.screen.BaseViewModel;
import app.screen.ViewModelFragment;

import billing.BillingHelper;

import com.quanoria.android.apps.sleep.calculator.ui.alarm.AlarmFragment;

import display.EdgeToEdgeUtil;

import menu.DialogHelper;

import modules.AppModule;

import ui.ScreenInjector;

/**
 * Base of the alarm screen: its Hilt component, the fields injected once at the first attach, and what the
 * click handling uses (ads, the premium state, the dialogs and destinations it opens, the notification
 * permission request).
 */
public abstract class DetailFragment<T extends BaseViewModel> extends ViewModelFragment<T> implements GeneratedComponentManager {
    public AdvertViewer advertViewer;
    public BillingHelper billing;
    /**
     * DetailNavigator reads routing through the fragment on each call, so it works only after
     * inject has run.
     */
    public final DetailNavigator navigator = new DetailNavigator(this);
    /** Registered with the fragment while it is being built, as activity results require. */
    public final NotificationPermissionHandler notificationPermissionHandler = new NotificationPermissionHandler(this);

    public ContextWrapper componentContext;
    public boolean componentChecked;
    /**
     * It is volatile so the check at 343 can skip the lock once another thread has set the
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * AndroidX's onAttach(Context) also calls onAttach(Activity) when the host is an activity, so
     * one attach reaches inject twice; this flag makes the second call do nothing.
     */
    public boolean injected = false;

    /** The dialogs and navigation of this screen (injected). */
    public abstract FragmentDialogs getRouting();

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // The wrapper is kept across attaches, so attaching to a different activity would leave it
        // pointing at the old one. This check fails fast instead.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context that carries its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second test inside the lock stops two threads from each
        // making a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // getContext reads this flag when the fragment is detached.
            this.componentChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Fills the screen's fields from the fragment component, once. Only AlarmFragment extends this base. */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component must be an ActivityComponentImpl; anything else throws
            // ClassCastException here.
            ScreenInjector injector = (ScreenInjector) generatedComponent();
            ActivityComponentImpl component = (ActivityComponentImpl) injector;
            AlarmFragment fragment = (AlarmFragment) this;
            fragment.routing = (FragmentDialogs) component.modelProvider.get();
            fragment.edgeToEdgeUtil = new EdgeToEdgeUtil();
            fragment.dialogHelper = new DialogHelper();
            // billing must be set before 371, which takes the purchase state from it.
            this.billing = AppModule.billing();
            fragment.preferences = this.billing.purchaseState();
            this.advertViewer = AppModule.advertViewer();
        }
    }

    @Override
    public final Context getContext() {
        // When detached, this returns null unless the get-context fix is disabled. In that case
        // the wrapper made at attach is still returned.
        if (super.getContext() == null && !this.componentChecked) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that view models can receive Hilt's injections.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
