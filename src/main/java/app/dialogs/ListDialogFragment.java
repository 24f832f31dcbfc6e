/*
 * Builds the DialogConfig for a list dialog from the required "title" and "items" arguments plus
 * the OK text.
 */
package app.dialogs;

import app.utils.AppUtils;
import com.quanoria.android.apps.sleep.calculator.R;

import dialog.DialogConfig;

import java.util.List;

public final class ListDialogFragment extends ComponentListDialogBase {
   @Override
   public final DialogConfig buildDialogParams() {
      Object titleValue = this.requireArguments().get("title");
      // A non-String title is treated as missing, so the next check throws
      // IllegalArgumentException.
      if (!(titleValue instanceof String)) titleValue = null;
      String title = (String)titleValue;
      if (title == null) throw new IllegalArgumentException("Bundle.getValue(title) returned null");

      String okText = AppUtils.getFragmentString(R.string.ok, this);
      Object itemsValue = this.requireArguments().get("items");
      // Any non-List value counts as missing and throws below; the list itself is passed on as the
      // sixth config argument.
      if (!(itemsValue instanceof List)) itemsValue = null;
      List items = (List)itemsValue;
      if (items == null) throw new IllegalArgumentException("Bundle.getValue(items) returned null");

      return new DialogConfig(title,
            null, null, okText, null, items, null, 429);
   }
}
