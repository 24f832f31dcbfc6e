package app.front;

import J5.w_2;

import format.DataFormatter;

import W5.l_2;

import X5.g_2;

import android.content.Context;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontViewModelImpl;

import com.google.android.gms.internal.measurement.D2_2;

import j$.time.Instant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import k6.C_2;

import g6.a_2;

import g6.c_2;

import repository.AlarmRepository;

import r6.k_2;

import r6.s_2;

import r6.b_2;

import r6.e_2;

import r6.f_2;

import state.InfoState;

import alarm.model.SleepEvent;

/**
 * type 0 turns cycle times into InfoState rows for the view model. Any other type forwards a
 * picked date to the fragment's view model.
 */
public final class FrontTransform
        implements l_2 {

    public FrontTransform(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    public final int type;

    public final Object owner;

    @Override
    public final Object i(Object result) {

        Object owner = this.owner;

        switch (type) {
            case 0: {
                List it = (List) result;

                FrontViewModelImpl viewModel = (FrontViewModelImpl) owner;
                g_2.f("this$0", viewModel);
                g_2.f("it", it);

                Iterable iterable = (Iterable) it;
                int collectionSizeOrDefault = K5.l_2.h1(iterable, 10);
                ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
                int i = 0;

                for (Object next : iterable) {
                    int index = i + 1;
                    // i can only be negative after counting past Integer.MAX_VALUE, and that ends
                    // the loop with an exception.
                    if (i < 0) {
                        K5.k_2.g1();
                        throw null;
                    }
                    k_2 date = (k_2) next;

                    // The reference date is read inside the loop, so each row uses the state value
                    // current at that moment.
                    SleepEvent sleepMode = (SleepEvent) ((C_2) viewModel.sleepCycleState.t).getValue();
                    k_2 referenceDateTime = sleepMode.getDate();

                    AlarmRepository repository = viewModel.alarmRepository;
                    repository.getClass();
                    g_2.f("date", date);
                    g_2.f("referenceDate", referenceDateTime);

                    // Row ids are 1-based positions. The first row gets "1".
                    String cycleId = String.valueOf(index);

                    k_2.Companion.getClass();

                    Instant instant = D2_2.k("instant(...)");
                    s_2 cycleTimeOfDay = s6.C_2.k(date, new k_2(instant));

                    DataFormatter dataFormatter = (DataFormatter) repository.formatter;
                    String cycleTime = DataFormatter.formatTime(cycleTimeOfDay);
                    // The difference runs from the reference date to the row's date.
                    long difference = a_2.e(date.b(referenceDateTime));

                    long hours = a_2.n(difference, c_2.HOURS);
                    Context context = dataFormatter.context;
                    // Only a difference above 4 whole hours picks the first label. Exactly 4 hours
                    // picks the second.
                    String str = hours > 4L ? context.getString(2131887147) : context.getString(2131886843);
                    g_2.c(str);

                    long value = difference >> 1;

                    // low bit set: value is in milliseconds, scaled to nanoseconds with clamping
                    if (((int) difference & 1) != 0) {
                        // 9223372036854 ms times 1000000 is the largest multiple that still fits
                        // in a long. Anything beyond clamps to the matching extreme. Example:
                        // 5400000 ms becomes 5400000000000 ns.
                        if (value > 9223372036854L) {
                            value = Long.MAX_VALUE;
                        } else if (value < -9223372036854L) {
                            value = Long.MIN_VALUE;
                        } else {
                            value *= (long) 1000000;
                        }
                    }

                    // A zero duration gets b_2(0, 0) instead of an f_2 holding 0.
                    e_2 period = value != 0L ? new f_2(0, 0, value) : new b_2(0, 0);

                    // b() is printed before "h" and c() before "m", each padded to two digits. For
                    // example, 7 and 5 print as 07h05m.
                    String format = String.format(str.concat(" %02dh%02dm"),
                            Arrays.copyOf(new Object[]{Integer.valueOf(period.b()), Integer.valueOf(period.c())}, 2));

                    arrayList.add(new InfoState(cycleId, cycleTime, format, date));
                    i = index;
                }

                return arrayList;
            }

            default: {
                s_2 it = (s_2) result;

                FrontFragment this$0 = (FrontFragment) owner;
                g_2.f("this$0", this$0);
                g_2.f("it", it);

                this$0.getViewModel().setSelectedDate(it);

                return w_2.a;
            }
        }
    }
}
