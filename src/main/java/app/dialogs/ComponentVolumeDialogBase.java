/*
 * Binds a Hilt fragment component to VolumeDialogFragment and fills its soundManager,
 * audioSettings and preferences fields. Both onAttach overloads build the context wrapper once,
 * then call inject, which the injected flag limits to one run. inject obtains the component from
 * generatedComponent, whose FragmentComponentManager is created lazily under componentLock.
 * getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory route context, inflation
 * and view models through that component.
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

import modules.AppModule;

import dagger.hilt.internal.Preconditions;

import settings.AudioSettings;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class ComponentVolumeDialogBase extends BaseDialogFragment implements GeneratedComponentManager {
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set before any field is filled, so a later onAttach through either overload does not inject
    * again.
    */
   public boolean injected = false;

   public ContextWrapper componentContext;
   /**
    * Holds Hilt's flag for whether the fragment getContext fix is disabled; read by getContext
    * only when the base context is null.
    */
   public boolean isRtl;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper currentContext = this.componentContext;
      // Throws IllegalStateException if an existing wrapper belongs to another activity than the
      // one attaching.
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
         // Read from the superclass because this.getContext() would re-enter this method.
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
            // Second null check inside the lock so racing threads do not build two managers.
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
      // isRtl is false until the first wrapper exists, so before attach this returns null; with
      // the flag true the cached wrapper is returned even without a base context.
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
         VolumeDialogFragment_GeneratedInjector injector = (VolumeDialogFragment_GeneratedInjector)this.generatedComponent();
         VolumeDialogFragment fragment = (VolumeDialogFragment)this;
         // The component is cast to ActivityComponentImpl to reach its singleton component;
         // soundManager and audioSettings come from its providers, while preferences comes from a
         // static AppModule call that does not use the component.
         SingletonComponentImpl singletonComponent = ((ActivityComponentImpl)injector).singletonComponent;
         fragment.soundManager = (SoundManager)singletonComponent.soundManagerProvider.get();
         fragment.audioSettings = (AudioSettings)singletonComponent.audioSettingsProvider.get();
         fragment.preferences = AppModule.providePreferences();
      }
   }
}
