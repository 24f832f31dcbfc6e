/*
 * Base for bottom sheet dialogs that reports each creation to a tracker, opens the sheet fully
 * once its view exists, and turns view clicks into id callbacks.
 */
package app.ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.device.Tracker;
import app.device.TrackerProvider;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public abstract class SheetDialogFragment
        extends BottomSheetDialogFragment
        implements View.OnClickListener{

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        TrackerProvider.Companion.getClass();
        // getSheetTag is called during onCreate, so it must not depend on the view. Each creation,
        // recreation included, is reported again.
        TrackerProvider.tracker.trackScreen(getSheetTag(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");

        Dialog dialog = getDialog();
        BottomSheetDialog sheetDialog = null;
        // Only a BottomSheetDialog is expanded. Any other dialog type is left as it was created.
        if (dialog instanceof BottomSheetDialog) {
            sheetDialog = (BottomSheetDialog) dialog;
        }

        if (sheetDialog != null) {

            BottomSheetBehavior sheetBehavior = sheetDialog.getBehavior();
            if (sheetBehavior != null){
                // 3 is the expanded state
                sheetBehavior.setState(3);
            }

        }
    }

    /**
     * Name reported to the tracker for this sheet.
     */
    public abstract String getSheetTag();

    public void onSheetButtonClick(int id){}

    @Override
    public final void onClick(View view) {
        // A null view is ignored. Otherwise its id goes to onSheetButtonClick, which does nothing
        // unless overridden.
        if (view == null) return;
        onSheetButtonClick(view.getId());
    }

}
