/*
 * Function object whose type selects one of two jobs, with owner cast to match. Type 0 maps a list
 * of cycle instants from the view model into InfoState rows. Each row holds a 1-based id, the
 * formatted time of day, and a label with the hours and minutes between that instant and the
 * current sleep mode's date. Any other type treats the input as a LocalTime and passes it to the
 * fragment's view model as the selected date.
 */
package app.front;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationUnit;
import app.sleep.settings.SleepDurations;
import kotlinx.datetime.DateTimePeriod;
import kotlinx.datetime.DateTimePeriodKt;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalTime;
import strings.StringResources;


import format.DataFormatter;



import android.content.Context;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontViewModelImpl;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;










import state.InfoState;

import alarm.model.SleepEvent;

public final class FrontTransform
        implements Function1 {

    public FrontTransform(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    public final int type;

    public final Object owner;

    @Override
    public final Object invoke(Object result) {

        Object owner = this.owner;

        switch (type) {
            case 0: {
                List it = (List) result;

                FrontViewModelImpl viewModel = (FrontViewModelImpl) owner;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");

                Iterable iterable = (Iterable) it;
                // The list is presized to the input size, or to 10 when the input is not a
                // Collection.
                int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
                int i = 0;

                for (Object next : iterable) {
                    int index = i + 1;
                    // i only goes negative after int overflow, which is reported instead of
                    // producing a wrong id.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Instant date = (Instant) next;

                    // The reference date is read from the view model again for every item.
                    SleepEvent sleepMode = (SleepEvent) viewModel.sleepEvent.getValue();
                    Instant referenceDateTime = sleepMode.getDate();

                    StringResources repository = viewModel.alarmRepository;
                    repository.getClass();
                    Intrinsics.checkNotNullParameter(date, "date");
                    Intrinsics.checkNotNullParameter(referenceDateTime, "referenceDate");

                    String cycleId = String.valueOf(index);

                    LocalTime cycleTimeOfDay = SleepDurations.timeOfDay(date);

                    DataFormatter dataFormatter = (DataFormatter) repository.formatter;
                    String cycleTime = DataFormatter.formatTime(cycleTimeOfDay);
                    long difference = SleepDurations.absolute(SleepDurations.between(date, referenceDateTime));

                    long hours = SleepDurations.toLong(difference, DurationUnit.HOURS);
                    Context context = dataFormatter.context;
                    // More than 4 whole hours picks the first string; exactly 4 or less picks the
                    // second. For example, 4 h 30 min counts as 4 hours and gets the second
                    // string.
                    String str = hours > 4L ? context.getString(2131887147) : context.getString(2131886843);
                    Intrinsics.checkNotNull(str);

                    // Halving drops the unit bit. For an encoded 11, value is 5 and the low bit is
                    // set, so it becomes 5,000,000.
                    long value = difference >> 1;

                    // low bit set: value is in milliseconds, scaled to nanoseconds with clamping
                    if (((int) difference & 1) != 0) {
                        // Clamping keeps the multiplication by 1,000,000 from overflowing a long.
                        if (value > 9223372036854L) {
                            value = Long.MAX_VALUE;
                        } else if (value < -9223372036854L) {
                            value = Long.MIN_VALUE;
                        } else {
                            value *= (long) 1000000;
                        }
                    }

                    // A zero duration gets a DatePeriod(0, 0) instead of a DateTimePeriodImpl holding 0.
                    DateTimePeriod period = DateTimePeriodKt.DateTimePeriod(0, 0, 0, 0, 0, 0, value);

                    // getHours() is printed before "h" and getMinutes() before "m", each padded to two digits. For
                    // example, 7 and 5 print as 07h05m.
                    String format = String.format(str.concat(" %02dh%02dm"),
                            Arrays.copyOf(new Object[]{Integer.valueOf(period.getHours()), Integer.valueOf(period.getMinutes())}, 2));

                    // Each row pairs the formatted texts with the raw instant.
                    arrayList.add(new InfoState(cycleId, cycleTime, format, date));
                    i = index;
                }

                return arrayList;
            }

            default: {
                // Default branch: owner must be a FrontFragment and the input a LocalTime, or the
                // casts throw.
                LocalTime it = (LocalTime) result;

                FrontFragment this$0 = (FrontFragment) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");

                this$0.getViewModel().setSelectedDate(it);

                return Unit.INSTANCE;
            }
        }
    }
}
