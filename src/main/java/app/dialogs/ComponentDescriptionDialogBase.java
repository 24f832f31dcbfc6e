/*
 * Binds a Hilt fragment component to DescriptionDialogFragment, the subclass this base casts
 * itself to. Each onAttach overload builds the context wrapper once through
 * ensureComponentContext. Then, guarded by injected, it fetches the component from
 * generatedComponent, which creates its FragmentComponentManager lazily under componentLock.
 * getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory route context, inflation
 * and view models through that component.
 */
package app.dialogs;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dialog.BaseDialogFragment;

import dagger.hilt.internal.Preconditions;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class ComponentDescriptionDialogBase extends BaseDialogFragment implements GeneratedComponentManager {
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set before the component is fetched, so a repeated onAttach, from either overload, does the
    * work only once.
    */
   public boolean injected = false;

   public ContextWrapper componentContext;
   /**
    * Holds Hilt's flag for whether the fragment getContext fix is disabled; getContext reads it
    * only when the base context is null.
    */
   public boolean isRtl;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper currentContext = this.componentContext;
      // Throws IllegalStateException when an existing wrapper unwraps to a different activity than
      // the one now attaching.
      Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      if (!this.injected) {
         this.injected = true;
         DescriptionDialogFragment_GeneratedInjector injector = (DescriptionDialogFragment_GeneratedInjector)this.generatedComponent();
         DescriptionDialogFragment fragment = (DescriptionDialogFragment)this;
         // Nothing to inject; only the component is checked for null
         injector.getClass();
      }
   }

   @Override
   public final void onAttach(Context host) {
      super.onAttach(host);
      this.ensureComponentContext();
      if (!this.injected) {
         this.injected = true;
         DescriptionDialogFragment_GeneratedInjector injector = (DescriptionDialogFragment_GeneratedInjector)this.generatedComponent();
         DescriptionDialogFragment fragment = (DescriptionDialogFragment)this;
         injector.getClass();
      }
   }

   public final void ensureComponentContext() {
      if (this.componentContext == null) {
         // Taken from the superclass because this.getContext() would call back into this method
         // and recurse.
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
            // Rechecked under the lock so two threads that both saw null do not each create a
            // manager.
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
      // isRtl stays false until the first wrapper is built, so before attach this returns null;
      // once the flag is true, the cached wrapper is returned even without a base context.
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
}
