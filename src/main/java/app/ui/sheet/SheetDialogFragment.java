package app.ui.sheet;

import Q3.j_2;
import Q3.k_2;

import app.device.Tracker;
import app.device.TrackerProvider;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import X5.g_2;

/**
 * Base for bottom-sheet dialogs. Each subclass names itself through getSheetTag and handles button
 * clicks by view id through onSheetButtonClick.
 */
public abstract class SheetDialogFragment
        extends k_2
        implements View.OnClickListener{

    @Override
    public final void G(Bundle savedInstanceState) {

        super.G(savedInstanceState);

        TrackerProvider.Companion.getClass();
        // Tracking runs on every G call under the subclass tag, so each sheet must return a tag.
        Tracker.INSTANCE.track(getSheetTag(), this);
    }

    @Override
    public void S(View view, Bundle savedInstanceState) {

        g_2.f("view", view);

        Dialog dialog = D0;
        j_2 sheetDialog = null;
        // Only a j_2 dialog is expanded. Any other dialog type is left as it was created.
        if (dialog instanceof j_2) {
            sheetDialog = (j_2) dialog;
        }

        if (sheetDialog != null) {

            // y can be null before h() runs, and is checked again afterwards.
            if (sheetDialog.y == null) {
                sheetDialog.h();
            }

            BottomSheetBehavior sheetBehavior = sheetDialog.y;
            if (sheetBehavior != null){
                // 3 is the expanded state
                sheetBehavior.I(3);
            }

        }
    }

    public abstract String getSheetTag();

    public void onSheetButtonClick(int id){}

    @Override
    public final void onClick(View view) {
        // A null view is dropped instead of being passed on as an id.
        if (view == null) return;
        onSheetButtonClick(view.getId());
    }

}
