/*
 * Shows the saved-alarms list screen and connects it to its view model. onCreateView inflates the
 * layout, gets a SavedViewModelImpl from a ViewModelProvider scoped to this fragment and stores it
 * on the binding. That binding is the only place the view model is kept, so getViewModel and
 * onInitialize read it from there. onInitialize then attaches the list adapter, its click and
 * toggle handlers and the delete-all dialog listener, and starts collecting the two view-model
 * flows. onCreateView must run before onInitialize or getViewModel, and after onEnter clears the
 * binding both of them throw until the view is created again.
 */
package com.quanoria.android.apps.sleep.calculator.ui.saved;

import ads.AdvertViewer;

import views.RecyclerViewUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.saved.AlarmListAdapter;
import app.saved.InjectableFragment;
import app.saved.AlarmPresenter;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemListBinding;
import ui.binding.ItemListBindingImpl;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import kotlinx.coroutines.BuildersKt;


import ads.PageNavigator;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;

import app.picker.FragmentDialogs;

import app.screen.Destination;


import callbacks.FunctionWrapper;
import callbacks.ResultCallback;

import app.recommend.RecommendActionHandler;

import app.saved.AlarmClickHandler;
import app.saved.SavedClickContinuation;
import app.saved.AlarmListLoader;
import app.saved.AlarmNavigator;

public final class SavedFragment extends InjectableFragment<AlarmPresenter> {
    public ItemListBinding binding;
    public AlarmListAdapter alarmRecycleViewAdapter;
    public PageNavigator pageNavigator;
    public AdvertViewer advertViewer;
    public FragmentDialogs routing;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        ItemListBinding binding = (ItemListBinding) DataBindingUtil.inflate(layoutInflater, 2131427388, viewGroup, false);
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        // The provider uses this fragment's ViewModelStore, so later lookups get the same
        // view-model instance for as long as that store lives, not a new one per view.
        ViewModelProvider resolver = new ViewModelProvider(viewModelStore, factory, creationExtras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(SavedViewModelImpl.class);
        String canonicalName = JvmClassMappingKt.getJavaClass(modelClass).getCanonicalName();
        // A local or anonymous class has a null canonical name, which leaves no stable key to
        // store the view model under.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default prefix plus the canonical name, the same key the one-argument
        // ViewModelProvider.get builds, so a lookup of this class by either form in this store
        // returns the same instance.
        AlarmPresenter alarmPresenter = (AlarmPresenter) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
        // Store the view model on the binding and schedule a rebind.
        ItemListBindingImpl bindingImpl = (ItemListBindingImpl) binding;
        bindingImpl.mVm = alarmPresenter;
        // The dirty flag is OR-ed in while holding the binding's own monitor, so it cannot
        // interleave with other synchronized updates to mDirtyFlags.
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(2);
        bindingImpl.requestRebind();
        // Ties the binding's observation of bound data to the view lifecycle, so updates stop once
        // the view is destroyed even if the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding = binding;
        View view = binding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public Destination getDestinationKey() {
        return new Destination("SavedView", 2131558402, null, 4);
    }

    @Override
    public void onMenuItemSelected(int i) {
        // The click runs as a SavedClickContinuation that carries the selected item id; it runs in
        // the view lifecycle scope, so it is cancelled if the view goes away before it ends.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavedClickContinuation(this, i, null));
    }

    @Override
    public void onInitialize(Bundle bundle) {
        ItemListBinding binding = this.binding;
        // onCreateView must already have set the binding; after onEnter this throws.
        if (binding == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        AlarmListAdapter recycleViewAdapter = this.alarmRecycleViewAdapter;
        // Each missing dependency (adapter or routing) throws UninitializedPropertyAccessException
        // naming that field, and nothing after that point is wired.
        if (recycleViewAdapter != null) {
            RecyclerViewUtils.attachAdapter(recyclerView, recycleViewAdapter);
            AlarmListAdapter adapter = this.alarmRecycleViewAdapter;
            if (adapter != null) {
                // Item clicks and toggles both go through AlarmClickHandler bound to this
                // fragment, told apart only by the selector argument, 0 or 1.
                adapter.itemClickListener = new AlarmClickHandler(this, 0);
                if (adapter != null) {
                    adapter.toggleHandler = new AlarmClickHandler(this, 1);
                    FragmentDialogs routing = this.routing;
                    if (routing != null) {
                        // Listen for the result of the delete-all dialog.
                        FunctionWrapper deleteAllAction = new FunctionWrapper(2, this);
                        RecommendActionHandler actionAdapter = new RecommendActionHandler(4, deleteAllAction);
                        Fragment fragment = routing.fragment;
                        Intrinsics.checkNotNullParameter(fragment, "fragment");
                        RecommendActionHandler resultAdapter = new RecommendActionHandler(6, actionAdapter);
                        RecommendActionHandler resultHandler = new RecommendActionHandler(5, resultAdapter);
                        // The listener is registered on the routing fragment's child fragment
                        // manager and tied to that fragment's lifecycle, so a "DeleteAllDialog"
                        // result is delivered only while that fragment is at least started, and it
                        // is removed when that fragment is destroyed.
                        fragment.getChildFragmentManager().setFragmentResultListener("DeleteAllDialog", fragment, new ResultCallback(15, resultHandler));
                        // getAlarmEvents returns the view model's state flow, which
                        // AlarmListLoader consumes; getSortedAlarms returns its shared event flow,
                        // which AlarmNavigator consumes.
                        collectFlow(getViewModel().getAlarmEvents(), new AlarmListLoader(this, null));
                        collectFlow(getViewModel().getSortedAlarms(), new AlarmNavigator(this, null));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("routing");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("alarmRecycleViewAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("alarmRecycleViewAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alarmRecycleViewAdapter");
        throw null;
    }

    @Override
    public void onEnter() {
        // Dropping the binding also drops the only reference to the view model held here, so
        // getViewModel fails until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public AlarmPresenter getViewModel() {
        ItemListBinding binding = this.binding;
        if (binding != null) {
            // A binding whose view model was never set also throws, so callers never get null
            // back.
            AlarmPresenter alarmPresenter = binding.mVm;
            if (alarmPresenter != null) {
                return alarmPresenter;
            }
            throw new IllegalArgumentException("Required value was null.");
        }
        throw new IllegalArgumentException("Required value was null.");
    }
}
