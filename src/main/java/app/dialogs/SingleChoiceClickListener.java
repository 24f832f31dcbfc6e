/*
 * Handles a tap in the sound list: records the chosen row index in the fragment's
 * "currentSelection" argument, then launches PlaySoundContinuation with that index in the
 * fragment's lifecycle scope.
 */
package app.dialogs;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.utils.AppUtils;

import kotlin.Pair;

public final class SingleChoiceClickListener implements DialogInterface.OnClickListener {
   public final SoundSelectionDialogFragment fragment;

   public SingleChoiceClickListener(SoundSelectionDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
       // The selection is stored before the coroutine starts, so a rebuilt dialog checks the row
       // just tapped; the coroutine is cancelled with the fragment's lifecycle.
       SoundSelectionDialogFragment soundDialog = this.fragment;

       // Update arguments
       soundDialog.requireArguments().putAll(AppUtils.bundleOf(new Pair("currentSelection", which)));

       // Launch coroutine in lifecycleScope
       BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(soundDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
               new PlaySoundContinuation(soundDialog, which, null));
   }
}
