/*
 * Binds a Hilt fragment component to SoundSelectionDialogFragment and fills its soundManager and
 * dataFormatter fields. Both onAttach overloads build the context wrapper once, then call inject,
 * which the injected flag limits to one run. inject gets the component from generatedComponent,
 * whose FragmentComponentManager is created lazily under componentLock. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory route context, inflation and view
 * models through that component.
 */
package app.dialogs;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dialog.BaseDialogFragment;

import app.injection.ActivityComponentImpl;
import app.injection.SingletonComponentImpl;
import app.audio.SoundManager;

import dagger.hilt.internal.Preconditions;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class ComponentSoundDialogBase extends BaseDialogFragment implements GeneratedComponentManager {
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set before any field is filled, so later onAttach calls leave the injected values untouched.
    */
   public boolean injected = false;

   public ContextWrapper componentContext;
   public boolean isRtl;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper currentContext = this.componentContext;
      // Fails with IllegalStateException if an earlier wrapper belongs to another activity than
      // the one attaching.
      Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      this.inject();
   }

   @Override
   public final void onAttach(Context host) {
      super.onAttach(host);
      this.ensureComponentContext();
      this.inject();
   }

   public final void ensureComponentContext() {
      if (this.componentContext == null) {
         // Read from the superclass since this.getContext() would re-enter this method.
         Context baseContext = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
         this.isRtl = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Lazily creates the component manager (double-checked locking)
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            // Second null check inside the lock keeps racing threads from building two managers.
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      Context baseContext = super.getContext();
      // Before the first wrapper exists isRtl is false and this returns null; afterwards a true
      // isRtl returns the cached wrapper even with no base context.
      if (baseContext == null && !this.isRtl) {
         return null;
      }
      this.ensureComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Fills the fragment's dependencies from the singleton component, once
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         SoundSelectionDialogFragment_GeneratedInjector injector = (SoundSelectionDialogFragment_GeneratedInjector)this.generatedComponent();
         SoundSelectionDialogFragment fragment = (SoundSelectionDialogFragment)this;
         // The component object is treated as ActivityComponentImpl to reach its singleton
         // component; soundManager comes from a provider, dataFormatter from a method call.
         SingletonComponentImpl singletonComponent = ((ActivityComponentImpl)injector).singletonComponent;
         fragment.soundManager = (SoundManager)singletonComponent.soundManagerProvider.get();
         fragment.dataFormatter = singletonComponent.dataFormatter();
      }
   }
}
