/*
 * Shows a slider dialog for a volume kept as a fraction in the "volume" argument and shown on the
 * slider scaled by 100. createContentView seeds the slider from that argument and attaches
 * VolumeChangeListener. buildResult returns the value from getVolume, which prefers the live
 * slider over the argument. Each onStart launches SoundVolumeContinuation in the lifecycle scope,
 * and onDestroy stops soundManager.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.slider.Slider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.audio.SoundManager;
import app.utils.AppUtils;
import com.quanoria.android.apps.sleep.calculator.R;

import dialog.DialogAction;
import dialog.DialogConfig;

import kotlin.Pair;

import settings.AudioSettings;

import store.Preferences;

import android.content.Context;

public final class VolumeDialogFragment extends ComponentVolumeDialogBase {
    public SoundManager soundManager;
    public AudioSettings audioSettings;
    public Preferences preferences;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SoundManager manager = soundManager;
        manager.stop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart can run more than once per instance, and each run launches a new coroutine; the
        // lifecycle scope cancels them when the fragment is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SoundVolumeContinuation(this, null));
    }

    @Override
    public final DialogConfig buildDialogParams() {
        String title = AppUtils.getFragmentString(R.string.volume, this);
        String cancel = AppUtils.getFragmentString(2131887091, this);
        String ok = AppUtils.getFragmentString(R.string.ok, this);

        return new DialogConfig(
                title,
                null,
                cancel,
                ok,
                null,
                null,
                Integer.valueOf(R.layout.dialog_volume),
                357
        );
    }

    @Override
    public final View createContentView(Context host) {
        View view = super.createContentView(host);
        // The base may return no view, in which case the slider setup is skipped.
        if (view != null) {
            Slider slider = view.findViewById(R.id.slider);
            Object volumeValue = requireArguments().get("volume");
            if (!(volumeValue instanceof Double)) volumeValue = null;
            Double volume = (Double) volumeValue;
            if (volume == null) {
                throw new IllegalArgumentException("Bundle.getValue(volume) returned null");
            }
            // Scaled by 100 for the slider: a stored 0.35 shows as 35.
            slider.setValue((float) volume.doubleValue() * 100.0F);
            slider.addOnChangeListener(new VolumeChangeListener(this));
        }
        return view;
    }

    @Override
    public final Bundle buildResult(DialogAction action) {
        // The same volume is returned whatever action closed the dialog.
        return AppUtils.bundleOf(new Pair("volume", Double.valueOf(getVolume())));
    }

    public final double getVolume() {
        // While the dialog's window exists the slider is read directly, 35 giving 0.35; dividing
        // the float by 100.0 keeps float rounding, so 33.3 gives about 0.33299999.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Slider slider = window.findViewById(R.id.slider);
                if (slider != null) {
                    return slider.getValue() / 100.0;
                }
            }
        }

        // Without a dialog, window or slider, the value falls back to the "volume" argument, which
        // must be a non-null Double.
        Object volumeValue = requireArguments().get("volume");
        if (!(volumeValue instanceof Double)) volumeValue = null;
        Double volume = (Double) volumeValue;
        if (volume == null) {
            throw new IllegalArgumentException("Bundle.getValue(volume) returned null".toString());
        }

        return volume;
    }
}
