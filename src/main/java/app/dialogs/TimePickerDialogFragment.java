/*
 * Shows the platform time picker seeded from the "hour" and "minute" arguments. When a time is
 * set, it writes the chosen hour and minute back into the arguments together with an "okClick"
 * flag of true.
 */
package app.dialogs;

import app.utils.AppUtils;

import dialog.DialogConfig;

import kotlin.Pair;

import android.content.Context;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

public final class TimePickerDialogFragment extends ComponentTimePickerDialogBase implements TimePickerDialog.OnTimeSetListener {
   @Override
   public final Dialog createDialog(Context host) {
      Object hourValue = this.requireArguments().get("hour");
      if (!(hourValue instanceof Integer)) hourValue = null;
      Integer value = (Integer)hourValue;
      if (value == null) throw new IllegalArgumentException("Bundle.getValue(hour) returned null");

      int hour = value.intValue();
      // The same local is reused for the minute; each value must be a non-null Integer or
      // IllegalArgumentException is thrown.
      hourValue = this.requireArguments().get("minute");
      if (!(hourValue instanceof Integer)) hourValue = null;
      value = (Integer)hourValue;
      if (value == null) throw new IllegalArgumentException("Bundle.getValue(minute) returned null");

      int minute = value.intValue();
      // Clock style follows the device's 12/24-hour setting; this fragment is the
      // OnTimeSetListener.
      return new TimePickerDialog(host, this, hour, minute, DateFormat.is24HourFormat(host));
   }

   @Override
   public final DialogConfig buildDialogParams() {
      return new DialogConfig(null,
            null, null, null, null, null, null, 511);
   }

   @Override
   public final void onTimeSet(TimePicker view, int hour, int minute) {
      // Hour arrives in 0–23 form, so 7:30 PM is stored as hour 19, minute 30.
      Bundle result = AppUtils.bundleOf(
          new Pair("hour", (Integer)hour),
          new Pair("minute", (Integer)minute),
          new Pair("okClick", true)
      );
      requireArguments().putAll(result);
   }
}
