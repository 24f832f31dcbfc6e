/*
 * Shows one single-choice row per SoundType and stops playback when destroyed. soundManager and
 * dataFormatter are filled by ComponentSoundDialogBase on attach. createDialogBuilder labels each
 * SoundType in enum order and checks the row stored in "currentSelection".
 * SingleChoiceClickListener updates that argument on each tap.
 */
package app.dialogs;

import format.DataFormatter;

import app.audio.SoundManager;
import alarm.model.SoundType;

import app.utils.AppUtils;
import com.quanoria.android.apps.sleep.calculator.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dialog.DialogConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;

import android.content.Context;

public final class SoundSelectionDialogFragment extends ComponentSoundDialogBase {
    public SoundManager soundManager;
    public DataFormatter dataFormatter;

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // stop runs after the base teardown; the field was filled during onAttach.
        SoundManager manager = soundManager;
        manager.stop();
    }

    @Override
    public final DialogConfig buildDialogParams() {
        String title = AppUtils.getFragmentString(R.string.alert_sound, this);
        String cancel = AppUtils.getFragmentString(R.string.cancel, this);
        String ok = AppUtils.getFragmentString(R.string.ok, this);

        return new DialogConfig(
                title,
                null,
                ok,
                cancel,
                null,
                null,
                null,
                485
        );
    }

    @Override
    public final MaterialAlertDialogBuilder createDialogBuilder(Context host) {
        // Get sound types & formatted display names
        EnumEntries<SoundType> entries = SoundType.getEntries();
        // entries is a List, so its size sets the label list's capacity exactly.
        List<String> soundNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));

        // Format each SoundType to string
        for (SoundType type : entries) {
            // Labels follow SoundType's declaration order, which keeps row index and enum position
            // aligned.
            String label = DataFormatter.formatSound(type);
            soundNames.add(label);
        }

        String[] items = soundNames.toArray(new String[0]);

        // Retrieve current selection with null safety
        Object selectionObj = requireArguments().get("currentSelection");
        // The stored value is a row index into this enum order: with three sound types, 1 checks
        // the second label; a missing or non-Integer value throws.
        Integer currentSelection = (selectionObj instanceof Integer) ? (Integer) selectionObj : null;
        if (currentSelection == null) {
            throw new IllegalArgumentException("Bundle.getValue(currentSelection) returned null");
        }

        // Create base dialog builder
        MaterialAlertDialogBuilder builder = super.createDialogBuilder(host);
        // Set items and listener
        builder.setSingleChoiceItems(items, currentSelection, new SingleChoiceClickListener(this));

        return builder;
    }
}
