package app.front;

import W5.r_2;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontViewModelImpl;

import alarm.model.SleepAtTime;
import alarm.model.SleepEvent;
import alarm.model.SleepNow;
import alarm.model.WakeUpAtTime;

import app.utils.AppUtils;

import r6.k_2;

import L5.c_2;

import G4.l_2;

import g6.a_2;

import X5.g_2;

public final class CycleCalculator
        implements r_2 {

    public CycleCalculator(FrontViewModelImpl viewModel) {
        this.viewModel = viewModel;
    }

    public final FrontViewModelImpl viewModel;

    /**
     * Lists cycle times stepping away from the mode's date. It stops once the span reaches 24
     * hours or a time is no later than currentTime.
     */
    public final Object c(Object sleepModeArg, Object currentTimeArg, Object fallAsleepArg, Object bufferArg) {

        SleepEvent sleepMode = (SleepEvent) sleepModeArg;
        k_2 time = (k_2) currentTimeArg;
        a_2 sleepLength = (a_2) fallAsleepArg;
        a_2 sleepOutBuffer = (a_2) bufferArg;

        FrontViewModelImpl viewModel = this.viewModel;

        g_2.f("this$0", viewModel);
        g_2.f("sleepMode", sleepMode);
        g_2.f("currentTime", time);

        long sleepToFallAsleepMs = sleepLength.t;
        long sleepOutBufferMs = sleepOutBuffer.t;

        viewModel.sleepRepository.getClass();

        boolean isSleepNow = sleepMode instanceof SleepNow;

        // cycles run forward from a bedtime and backward from a wake-up time
        int sleepDifOrientation = 1;
        // Any SleepEvent subtype other than these three throws l_2.
        if (!isSleepNow && !(sleepMode instanceof SleepAtTime)) {
            if (!(sleepMode instanceof WakeUpAtTime)) {
                throw new l_2(0);
            }
            sleepDifOrientation = -1;
        }

        // The step between times comes from fallAsleepArg and points in the orientation's
        // direction.
        long sleepInBuffer = a_2.l(sleepDifOrientation, sleepToFallAsleepMs);

        // The first listed time is one step beyond the buffer-shifted start, so the start itself
        // is never listed.
        k_2 sleepInTime = sleepMode.getDate().c(a_2.l(sleepDifOrientation, sleepOutBufferMs));
        k_2 cycleTime = sleepInTime.c(sleepInBuffer);

        c_2 list = AppUtils.createListBuilder();

        while (true) {

            // The span is measured so that it is non-negative in either direction.
            long location = sleepDifOrientation < 0 ?
                    sleepInTime.b(cycleTime) :
                    cycleTime.b(sleepInTime);

            int durationField = a_2.w;

            // Example: a shifted start of 22:15 and a 90 minute step give 23:45, 01:15, 02:45 and
            // so on. The list ends at the first time at or before currentTime, or once the span
            // reaches 24 hours.
            if (a_2.n(location, g6.c_2.HOURS) >= 24L || cycleTime.compareTo(time) <= 0) {
                return AppUtils.buildImmutableList(list);
            }

            list.add(cycleTime);

            cycleTime = cycleTime.c(sleepInBuffer);
        }
    }
}
