/*
 * Each dialog's answer funnels into invoke(Object), whichever of the three callback shapes the
 * dialog uses: the sound chooser calls invoke(SoundType), a state holder calls setValue, and the
 * others call it directly.
 */
package alarm;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.datetime.LocalTime;

import alarm.model.SleepType;
import alarm.model.SoundType;

import app.alarm.ui.DetailViewModel;

import state.MutableValue;

import com.quanoria.android.apps.sleep.calculator.ui.alarm.AlarmFragment;

/**
 * Hands a dialog's answer to the alarm screen's view model. kind 0: the sleep type, 1: the repeat days (a set
 * of DayOfWeek), 2: the sound, 3: the time.
 */
public final class AlarmResultListener implements Function1<Object, Object>, SoundSelectionCallback, MutableValue {
    public final AlarmFragment fragment;
    public final int kind;

    public AlarmResultListener(AlarmFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // The view model is read from the fragment on each answer, not kept.
        DetailViewModel viewModel = fragment.getViewModel();
        switch (kind) {
            case 0:
                viewModel.setSleepType((SleepType) value);
                break;
            case 1:
                // The cast is unchecked: only the set itself is checked here, not what it holds.
                viewModel.setRepeatDays((Set) value);
                break;
            case 2:
                viewModel.setSound((SoundType) value);
                break;
            // Every kind other than 0, 1 and 2 lands here, so it must carry a LocalTime; any other
            // value throws ClassCastException.
            default:
                viewModel.setTime((LocalTime) value);
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void invoke(SoundType sound) {
        // The cast to Object picks invoke(Object), so this overload does not call itself.
        invoke((Object) sound);
    }

    @Override
    public void setValue(Object value) {
        invoke(value);
    }
}
