/*
 * Front screen of the sleep calculator, showing a list of computed sleep cycles, a toggle group of
 * three mode buttons and an action button. onCreateView stores the binding together with the view
 * model; onInitialize then wires the adapter, the toggle group, the time picker result and the
 * flow collectors. The toggle starts on the button that matches the current sleep event, and the
 * alarms the view model emits through getUiState are collected by AlarmNavigator.
 */
package com.quanoria.android.apps.sleep.calculator.ui.front;

import ads.AdvertViewer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;

import androidx.databinding.DataBindingUtil;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlinx.coroutines.BuildersKt;

import display.EdgeToEdgeUtil;

import app.picker.FragmentDialogs;

import recycler.RecyclerAdapterBase;

import app.recommend.RecommendActionHandler;

import app.front.AlarmNavigator;
import app.front.FrontClickContinuation;
import app.front.FrontCycleAdapter;
import app.front.FrontToggleListener;
import app.front.FrontTransform;
import app.front.FrontViewModel;
import app.front.HiltFragmentBase;
import app.front.SleepCycleListUpdater;

import views.RecyclerViewUtils;

import app.screen.Destination;
import app.screen.DestinationKey;

import ui.binding.ListPanelBinding;
import ui.binding.ListPanelBindingImpl;

import alarm.model.SleepAtTime;
import alarm.model.SleepEvent;
import alarm.model.SleepNow;
import alarm.model.WakeUpAtTime;

import state.ListState;

import kotlin.NoWhenBranchMatchedException;

import kotlin.reflect.KClass;

import androidx.lifecycle.ViewModelProvider;

public final class FrontFragment extends HiltFragmentBase<FrontViewModel> {

    /* binding */
    public ListPanelBinding _binding;
    public final ListPanelBinding getBinding() {
        final ListPanelBinding binding = this._binding;
        if (binding == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return binding;
    }

    /* view model */
    @Override
    public final FrontViewModel getViewModel() {
        // Read from the binding, so this throws until onCreateView has stored both the binding and
        // the view model.
        final FrontViewModel viewModel = this.getBinding().mVm;
        if (viewModel == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return viewModel;
    }

    /* dependencies */
    public FragmentDialogs routing;

    /**
     * Must be assigned before onInitialize, which installs it on the recycler view and sets its
     * item click handler.
     */
    public FrontCycleAdapter sleepCycleRecycleViewAdapter;

    public EdgeToEdgeUtil edgeToEdgeUtil;

    public AdvertViewer advertViewer;

    /* fragment lifecycle */
    @Override
    public final DestinationKey createScreenConfig() {
        return new Destination("FrontView", 2131558401, null, 4);
    }

    @Override
    public final void onMenuItemSelected(int menuItemId) {
        // Launched in the view lifecycle scope, so a menu action is cancelled together with the
        // view.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new FrontClickContinuation(this, menuItemId, null)
        );
    }

    /**
     * Drops the binding; afterwards getBinding and getViewModel throw until onCreateView runs
     * again.
     */
    @Override
    public final void onEnter() {
        /* cleanup */
        this._binding = null;
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container
    ) {
        final ListPanelBinding binding = (ListPanelBinding) DataBindingUtil.inflate(
                inflater,
                2131427387,
                container, false
        );
        final ViewModelProvider provider = new ViewModelProvider(
                this.getViewModelStore(),
                this.getDefaultViewModelProviderFactory(),
                this.getDefaultViewModelCreationExtras()
        );
        final KClass modelClass = Reflection.getOrCreateKotlinClass(FrontViewModelImpl.class);
        final String canonicalName = JvmClassMappingKt.getJavaClass(modelClass).getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key as ViewModelProvider's default for the class, so a recreated view gets the
        // existing FrontViewModelImpl from the fragment's store.
        final var viewModel = (FrontViewModel)provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName),
                modelClass
        );
        // mVm is set directly, so the binding is marked dirty, notified and rebound by hand to
        // pick up the view model.
        final ListPanelBindingImpl bindingImpl = (ListPanelBindingImpl) binding;
        bindingImpl.mVm = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(2);
        bindingImpl.requestRebind();
        binding.setLifecycleOwner(this.getViewLifecycleOwner());

        /* register binding */
        this._binding = binding;

        final var view = this.getBinding().getRoot();
        return view;
    }

    @Override
    public final void onInitialize(Bundle savedInstanceState) {
        /* add adapter to recycler view */
        final RecyclerView recyclerView = this.getBinding().recyclerView;
        // adapter and sleepCycleRecycleViewAdapter are the same object; its item click handler is
        // set after it is attached.
        RecyclerViewUtils.setAdapter(recyclerView,this.sleepCycleRecycleViewAdapter);
        final RecyclerAdapterBase adapter = this.sleepCycleRecycleViewAdapter;
        adapter.itemClickListener = new RecommendActionHandler(14,this);

        // Feeds startTime values to SleepCycleListUpdater.
        this.collectFlow(
                this.getViewModel().getStartTime(),
                new SleepCycleListUpdater(this, null)
        );
        this.getBinding().actionButton.setOnClickListener(this);
        // With both single and required selection, one mode button stays checked once a button has
        // been checked.
        this.getBinding().toggleGroup.setSingleSelection(true);
        this.getBinding().toggleGroup.setSelectionRequired(true);
        // set the button state
        final ListPanelBinding binding = this.getBinding();
        // Reads the current value synchronously, so referenceTime must already hold a ListState
        // when the view is initialized.
        final SleepEvent sleepEvent = ((ListState) this.getViewModel().getReferenceTime().getValue()).sleepEvent;
        int buttonId;
        if (sleepEvent instanceof SleepAtTime) {
            buttonId = 2131231310;
        } else if (sleepEvent instanceof SleepNow) {
            buttonId = 2131231311;
        } else {
            // Any sleep event other than the three handled kinds ends in
            // NoWhenBranchMatchedException.
            if (!(sleepEvent instanceof WakeUpAtTime)) {
                throw new NoWhenBranchMatchedException();
            }
            buttonId = 2131231312;
        }
        binding.toggleGroup.check(buttonId);
        final var toggleButton = this.getBinding().toggleGroup;
        // Added after check, so the initial selection does not reach FrontToggleListener as a user
        // change.
        toggleButton.addOnButtonCheckedListener(new FrontToggleListener(this));

        /* result of the time picker dialog */
        this.routing.listenForResult(
                "FrontTimePickerDialog",
                new FrontTransform(1, this)
        );

        /* navigation event observers */
        this.collectFlow(
                this.getViewModel().getUiState(),
                new AlarmNavigator(this, null)
        );
    }
}
