/*
 * Shows a multi-choice list whose checked rows are kept in the fragment's arguments.
 * buildDialogParams supplies the title and the OK and cancel texts. createDialogBuilder turns the
 * "items" list and the "selectedItems" index set into labels and a checked array. onClick rewrites
 * "selectedItems" after every toggle, so a later createDialogBuilder call, for instance when the
 * dialog is rebuilt, shows the latest choices.
 */
package app.dialogs;

import app.utils.AppUtils;
import com.quanoria.android.apps.sleep.calculator.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dialog.DialogConfig;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import android.content.Context;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class MultiChoiceDialogFragment extends ComponentMultiChoiceDialogBase implements DialogInterface.OnMultiChoiceClickListener {
   @Override
   public final DialogConfig buildDialogParams() {
      Object titleValue = this.requireArguments().get("title");
      if (!(titleValue instanceof String)) titleValue = null;
      String title = (String)titleValue;
      if (title == null) throw new IllegalArgumentException("Bundle.getValue(title) returned null");

      String okText = AppUtils.getFragmentString(R.string.ok, this);
      String cancelText = AppUtils.getFragmentString(R.string.cancel, this);
      return new DialogConfig(title, (String)null, okText, cancelText, null, (List)null, (Integer)null, 485);
   }

   @Override
   public final MaterialAlertDialogBuilder createDialogBuilder(Context host) {
      Object itemsValue = this.requireArguments().get("items");
      if (!(itemsValue instanceof List)) itemsValue = null;
      List items = (List)itemsValue;
      if (items == null) throw new IllegalArgumentException("Bundle.getValue(items) returned null");

      Object selectedValue = this.requireArguments().get("selectedItems");
      if (!(selectedValue instanceof Set)) selectedValue = null;
      Set selectedItems = (Set)selectedValue;
      if (selectedItems == null) throw new IllegalArgumentException("Bundle.getValue(selectedItems) returned null");

      // One Boolean per position 0..size-1: items [A, B, C] with selectedItems {0, 2} give [true,
      // false, true]; indices in the set beyond the list are ignored.
      Collection itemCollection = (Collection)items;
      IntRange indices = CollectionsKt.getIndices(itemCollection);
      // IntRange is not a Collection, so the initial capacity falls back to 10; the list grows
      // past it as needed.
      Collection checkedStates = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
      IntIterator indexIterator = indices.iterator();

      while(indexIterator.hasNext()) {
         int index = indexIterator.nextInt();
         // contains is given a boxed Integer, so the set must hold Integer indices to match.
         Boolean isSelected = selectedItems.contains(index);
         checkedStates.add(isSelected);
      }

      boolean[] checked = CollectionsKt.toBooleanArray(checkedStates);
      MaterialAlertDialogBuilder builder = super.createDialogBuilder(host);
      // Every item must be a String, or toArray throws ArrayStoreException.
      String[] labels = (String[])itemCollection.toArray(new String[0]);
      builder.setMultiChoiceItems((CharSequence[])labels, checked, this);
      return builder;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
      Object currentValue = requireArguments().get("selectedItems");
      Set selectedItems = currentValue instanceof Set ? (Set) currentValue : null;
      if (selectedItems == null) {
         throw new IllegalArgumentException("Bundle.getValue(selectedItems) returned null");
      }

      // Changes a copy, then writes it back under the same key: selectedItems {0} plus a check on
      // row 2 becomes {0, 2}, and unchecking row 0 then leaves {2}.
      Set updatedItems = CollectionsKt.toMutableSet(selectedItems);
      if (isChecked) {
         updatedItems.add(which);
      } else {
         updatedItems.remove(which);
      }

      requireArguments().putAll(AppUtils.bundleOf(new Pair("selectedItems", updatedItems)));
   }
}
