package app.dialogs;

import coroutines.CoroutineUtils;

import managers.HiltComponentManager;
import managers.HiltContextWrapper;

import components.GeneratedComponentManager;

import dialog.BaseDialogFragment;

import preconditions.Preconditions;

import ui.HostActivity;

import viewmodels.ViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class ComponentMultiChoiceDialogBase extends BaseDialogFragment implements GeneratedComponentManager {
   /**
    * Volatile so a thread that skips the lock sees a fully constructed manager.
    */
   public volatile HiltComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public HiltContextWrapper componentContext;
   public boolean isRtl;

   @Override
   public final void onAttach(Activity activity) {
      this.mCalled = true;
      HiltContextWrapper currentContext = this.componentContext;
      // Repeat attaches are accepted only for the same activity, so a retained fragment fails
      // fast.
      Preconditions.checkState(currentContext == null || HiltComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      // Guarded by injected, so only the first attach runs this step.
      if (!this.injected) {
         this.injected = true;
         MultiChoiceDialogFragment_GeneratedInjector injector = (MultiChoiceDialogFragment_GeneratedInjector)this.generatedComponent();
         MultiChoiceDialogFragment fragment = (MultiChoiceDialogFragment)this;
         // Nothing to inject; only the component is checked for null
         injector.getClass();
      }
   }

   @Override
   public final void onAttach(HostActivity host) {
      super.onAttach(host);
      this.ensureComponentContext();
      if (!this.injected) {
         this.injected = true;
         MultiChoiceDialogFragment_GeneratedInjector injector = (MultiChoiceDialogFragment_GeneratedInjector)this.generatedComponent();
         MultiChoiceDialogFragment fragment = (MultiChoiceDialogFragment)this;
         injector.getClass();
      }
   }

   /**
    * Only the first call sets the wrapper and isRtl; later host changes do not update them.
    */
   public final void ensureComponentContext() {
      if (this.componentContext == null) {
         Context baseContext = super.getContext();
         this.componentContext = new HiltContextWrapper(baseContext, this);
         this.isRtl = CoroutineUtils.isRtl(super.getContext());
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views receive the wrapper context rather than the host's.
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

      // All callers receive the component held by the single lazily created manager.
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
}
