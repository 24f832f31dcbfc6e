package app.dialogs;

import coroutines.CoroutineUtils;

import managers.HiltComponentManager;
import managers.HiltContextWrapper;

import components.GeneratedComponentManager;

import dialog.BaseDialogFragment;

import app.injection.ActivityComponentImpl;
import app.injection.SingletonComponentImpl;
import app.audio.SoundManager;

import preconditions.Preconditions;

import ui.HostActivity;

import viewmodels.ViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Gives SoundSelectionDialogFragment its component, wrapper context and injected soundManager and
 * dataFormatter.
 */
public abstract class ComponentSoundDialogBase extends BaseDialogFragment implements GeneratedComponentManager {
   public volatile HiltComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public HiltContextWrapper componentContext;
   public boolean isRtl;

   @Override
   public final void onAttach(Activity activity) {
      this.mCalled = true;
      HiltContextWrapper currentContext = this.componentContext;
      // A second attach from a different activity throws rather than reuse the old context.
      Preconditions.checkState(currentContext == null || HiltComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      // Both attach paths call inject(); its flag stops the second call from reassigning fields.
      this.inject();
   }

   @Override
   public final void onAttach(HostActivity host) {
      super.onAttach(host);
      this.ensureComponentContext();
      this.inject();
   }

   public final void ensureComponentContext() {
      if (this.componentContext == null) {
         Context baseContext = super.getContext();
         this.componentContext = new HiltContextWrapper(baseContext, this);
         // isRtl is read from the same first host context the wrapper is built on.
         this.isRtl = CoroutineUtils.isRtl(super.getContext());
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by this fragment get the wrapper context.
      return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Lazily creates the component manager (double-checked locking)
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new HiltComponentManager(this);
            }
         }
      }

      // Always comes from the one manager, so inject() and other callers see the same component.
      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      Context baseContext = super.getContext();
      if (baseContext == null && !this.isRtl) {
         return null;
      }
      this.ensureComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Fills the fragment's dependencies from the singleton component, once
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         SoundSelectionDialogFragment_GeneratedInjector injector = (SoundSelectionDialogFragment_GeneratedInjector)this.generatedComponent();
         SoundSelectionDialogFragment fragment = (SoundSelectionDialogFragment)this;
         // The injector must be an ActivityComponentImpl to reach its singleton component; any
         // other type throws ClassCastException.
         SingletonComponentImpl singletonComponent = ((ActivityComponentImpl)injector).singletonComponent;
         // soundManager must be set before onDestroy runs, because onDestroy calls stop() on it
         // without a null check.
         fragment.soundManager = (SoundManager)singletonComponent.soundManagerProvider.get();
         fragment.dataFormatter = singletonComponent.dataFormatter();
      }
   }
}
