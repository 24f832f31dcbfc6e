/*
 * Turns a sleep mode, the current time, a fall-asleep length and a buffer into the list of cycle
 * instants shown on the front screen. The mode type sets the direction, and both durations are
 * scaled by it. The loop then steps from the shifted start until it covers a 24-hour span or
 * reaches the current time, and returns an immutable list.
 */
package app.front;

import kotlin.jvm.functions.Function4;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontViewModelImpl;

import alarm.model.SleepAtTime;
import alarm.model.SleepEvent;
import alarm.model.SleepNow;
import alarm.model.WakeUpAtTime;

import app.utils.AppUtils;

import kotlinx.datetime.Instant;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.time.DurationUnit;

import kotlin.jvm.internal.Intrinsics;

import app.sleep.settings.SleepDurations;

public final class CycleCalculator
        implements Function4 {

    public CycleCalculator(FrontViewModelImpl viewModel) {
        this.viewModel = viewModel;
    }

    public final FrontViewModelImpl viewModel;

    public final Object invoke(Object sleepModeArg, Object currentTimeArg, Object fallAsleepArg, Object bufferArg) {

        SleepEvent sleepMode = (SleepEvent) sleepModeArg;
        Instant time = (Instant) currentTimeArg;
        long sleepLength = SleepDurations.unbox(fallAsleepArg);
        long sleepOutBuffer = SleepDurations.unbox(bufferArg);

        FrontViewModelImpl viewModel = this.viewModel;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(sleepMode, "sleepMode");
        Intrinsics.checkNotNullParameter(time, "currentTime");

        long sleepToFallAsleepMs = sleepLength;
        long sleepOutBufferMs = sleepOutBuffer;

        // getClass() only forces a null check on the repository; its value is not used.
        viewModel.sleepRepository.getClass();

        boolean isSleepNow = sleepMode instanceof SleepNow;

        // cycles run forward from a bedtime and backward from a wake-up time
        int sleepDifOrientation = 1;
        // Any SleepEvent subtype other than these three throws NoWhenBranchMatchedException.
        if (!isSleepNow && !(sleepMode instanceof SleepAtTime)) {
            if (!(sleepMode instanceof WakeUpAtTime)) {
                throw new NoWhenBranchMatchedException();
            }
            sleepDifOrientation = -1;
        }

        // For WakeUpAtTime the orientation is -1, so the step becomes negative and the times walk
        // backwards. SleepNow and SleepAtTime keep +1.
        long sleepInBuffer = SleepDurations.times(sleepDifOrientation, sleepToFallAsleepMs);

        // The first listed time is one step past the buffer-shifted start, so the start itself is
        // never added.
        Instant sleepInTime = SleepDurations.plus(sleepMode.getDate(), SleepDurations.times(sleepDifOrientation, sleepOutBufferMs));
        Instant cycleTime = SleepDurations.plus(sleepInTime, sleepInBuffer);

        List list = AppUtils.createListBuilder();

        while (true) {

            long location = sleepDifOrientation < 0 ?
                    SleepDurations.between(sleepInTime, cycleTime) :
                    SleepDurations.between(cycleTime, sleepInTime);

            // The loop stops once the span from the shifted start reaches 24 whole hours, or once
            // the candidate is not later than the current time. If the first candidate already
            // fails, the result is empty.
            if (SleepDurations.toLong(location, DurationUnit.HOURS) >= 24L || cycleTime.compareTo(time) <= 0) {
                return AppUtils.buildImmutableList(list);
            }

            list.add(cycleTime);

            cycleTime = SleepDurations.plus(cycleTime, sleepInBuffer);
        }
    }
}
