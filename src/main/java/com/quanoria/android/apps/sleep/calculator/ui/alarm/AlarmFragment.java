/*
 * Alarm detail screen that inflates its data-binding layout, attaches the alarm view model to it,
 * and wires up the dialogs and rows that edit the alarm. onCreateView must run before
 * onInitialize, because getBinding and getViewModel both read the binding it stores and throw
 * otherwise. onInitialize registers result listeners for the sleep type, repeat day, sound and
 * time picker dialogs, makes the fragment the click listener of the rows and buttons, and collects
 * the view model's events. Menu clicks run as coroutines in the view's lifecycle scope.
 */
package com.quanoria.android.apps.sleep.calculator.ui.alarm;

import app.descriptor.ActionHandler;

import app.alarm.ui.AlarmClickHandler;
import alarm.AlarmEventCollector;
import alarm.AlarmResultListener;
import alarm.DetailFragment;
import app.alarm.ui.DetailViewModel;

import androidx.lifecycle.LifecycleOwnerKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ui.binding.ContentDetailBinding;
import ui.binding.ContentDetailBindingImpl;

import callbacks.ResultListenerAdapter;

import kotlin.jvm.JvmClassMappingKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.databinding.DataBindingUtil;

import display.EdgeToEdgeUtil;

import androidx.fragment.app.Fragment;

import app.recommend.RecommendActionHandler;

import menu.DialogHelper;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.picker.FragmentDialogs;

import app.screen.Destination;
import app.screen.DestinationKey;

import time.TimeProvider;

import androidx.lifecycle.ViewModelProvider;

public final class AlarmFragment extends DetailFragment<DetailViewModel> {

    /* binding */
    public ContentDetailBinding _binding;
    /**
     * Throws IllegalArgumentException whenever _binding is null: before onCreateView has stored
     * it, or after onEnter has cleared it.
     */
    public final ContentDetailBinding getBinding() {
        final ContentDetailBinding binding = this._binding;
        if (binding == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return binding;
    }

    /* view model */
    @Override
    public final DetailViewModel getViewModel() {
        // The view model is read back from the binding, so it is the instance onCreateView placed
        // there, not a fresh lookup.
        final DetailViewModel viewModel = this.getBinding().mVm;
        if (viewModel == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return viewModel;
    }

    /* dependencies */
    public TimeProvider preferences;

    /**
     * Must be assigned before onInitialize, which dereferences it for each dialog result
     * registration.
     */
    public FragmentDialogs routing;

    public DialogHelper dialogHelper;

    public EdgeToEdgeUtil edgeToEdgeUtil;

    public final FragmentDialogs getRouting() {
        return this.routing;
    }

    /* fragment interface */
    @Override
    public final DestinationKey createScreenConfig() {
        return new Destination("AlarmView", null, null, 6);
    }

    @Override
    public final void onMenuItemSelected(int menuItemId) {
        // Launched in the view lifecycle scope, so the click coroutine is cancelled when the view
        // is destroyed; getViewLifecycleOwner throws if no view exists yet.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new AlarmClickHandler(this, menuItemId, null)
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
            LayoutInflater inflater,
            ViewGroup container
    ) {
        // Not attached to the container here; the fragment framework adds the returned root view
        // itself.
        final ContentDetailBinding binding = (ContentDetailBinding) DataBindingUtil.inflate(
                inflater,
                2131427386,
                container,
                false
        );
        final ViewModelProvider provider = new ViewModelProvider(
                this.getViewModelStore(),
                this.getDefaultViewModelProviderFactory(),
                this.getDefaultViewModelCreationExtras()
        );
        final KClass modelClass = Reflection.getOrCreateKotlinClass(AlarmViewModelImpl.class);
        final String canonicalName = JvmClassMappingKt.getJavaClass(modelClass).getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches the one ViewModelProvider uses for a class by default, so the fragment's
        // ViewModelStore returns the same AlarmViewModelImpl each time the view is recreated.
        final DetailViewModel viewModel = (DetailViewModel) provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName),
                modelClass
        );
        // mVm is assigned directly rather than through a setter, so the next steps mark the
        // binding dirty, announce the property change and request a rebind by hand; without them
        // the layout would not re-evaluate its expressions against the view model.
        final ContentDetailBindingImpl bindingImpl = (ContentDetailBindingImpl) binding;
        bindingImpl.mVm = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(2);
        bindingImpl.requestRebind();
        // Lets the binding observe lifecycle-aware data only while the view is alive.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());

        /* register binding */
        this._binding = binding;

        // getBinding succeeds from here on because _binding was just stored; the inflated root is
        // what the fragment shows.
        final View view = this.getBinding().root;
        return view;
    }

    @Override
    public final void onInitialize(Bundle savedInstanceState) {
        // listeners for the results of the dialogs
        final FragmentDialogs sleepTypeRouting = this.getRouting();
        // Each dialog result goes to an AlarmResultListener with its own index (0 sleep type, 1
        // repeat days, 2 sound, 3 time). The listener is wrapped in handler layers and registered
        // under the dialog's name on the routing fragment's child fragment manager, scoped to that
        // fragment's lifecycle.
        final AlarmResultListener sleepTypeListener = new AlarmResultListener(this, 0);
        final ActionHandler sleepTypeHandler = new ActionHandler(21, sleepTypeListener);
        final Fragment sleepTypeFragment = sleepTypeRouting.fragment;
        final RecommendActionHandler sleepTypeResult = new RecommendActionHandler(10, sleepTypeHandler);
        final RecommendActionHandler sleepTypeBundle = new RecommendActionHandler(5, sleepTypeResult);
        sleepTypeFragment.getChildFragmentManager().setFragmentResultListener(
                "SleepTypeDialog",
                sleepTypeFragment,
                new ResultListenerAdapter(15, sleepTypeBundle)
        );
        final FragmentDialogs dayOfWeekRouting = this.getRouting();
        final AlarmResultListener dayOfWeekListener = new AlarmResultListener(this, 1);
        final ActionHandler dayOfWeekHandler = new ActionHandler(22, dayOfWeekListener);
        final Fragment dayOfWeekFragment = dayOfWeekRouting.fragment;
        final RecommendActionHandler dayOfWeekResult = new RecommendActionHandler(11, dayOfWeekHandler);
        final RecommendActionHandler dayOfWeekBundle = new RecommendActionHandler(5, dayOfWeekResult);
        dayOfWeekFragment.getChildFragmentManager().setFragmentResultListener(
                "DayOfWeekDialog",
                dayOfWeekFragment,
                new ResultListenerAdapter(15, dayOfWeekBundle)
        );
        final FragmentDialogs soundRouting = this.getRouting();
        final AlarmResultListener soundListener = new AlarmResultListener(this, 2);
        final Fragment soundFragment = soundRouting.fragment;
        // Unlike the two chains above, the sound result passes from the RecommendActionHandler
        // layer straight to the listener, with no ActionHandler between them.
        final RecommendActionHandler soundResult = new RecommendActionHandler(12, soundListener);
        final RecommendActionHandler soundBundle = new RecommendActionHandler(5, soundResult);
        soundFragment.getChildFragmentManager().setFragmentResultListener(
                "SoundChooserDialog",
                soundFragment,
                new ResultListenerAdapter(15, soundBundle)
        );
        // The time picker result uses the routing helper's listenForResult instead of a hand-built
        // chain.
        this.getRouting().listenForResult(
                "AlarmTimePickerDialog",
                new AlarmResultListener(this, 3)
        );

        /* click listeners */
        this.getBinding().sleepTypeRow.setOnClickListener(this);
        // Together with sleepTypeRow above, six views share this fragment as their click listener,
        // so clicks from all of them reach the same handler.
        this.getBinding().deleteButton.setOnClickListener(this);
        this.getBinding().saveButton.setOnClickListener(this);
        this.getBinding().soundRow.setOnClickListener(this);
        this.getBinding().repeatDaysRow.setOnClickListener(this);
        this.getBinding().timeRow.setOnClickListener(this);

        /* start observing events */
        this.collectFlow(
                this.getViewModel().getEvents(),
                new AlarmEventCollector(this, null)
        );
    }

}
