/*
 * Builds the DialogConfig for a dialog showing the "description" argument, with a button text read
 * from string resources.
 */
package app.dialogs;

import app.utils.AppUtils;

import dialog.DialogConfig;

public final class DescriptionDialogFragment extends ComponentDescriptionDialogBase {

    @Override
    public final DialogConfig buildDialogParams() {
        Object descriptionValue = this.requireArguments().get("description");
        // A missing or non-String "description" becomes null and fails below with
        // IllegalArgumentException instead of a ClassCastException.
        String description = (String)(!(descriptionValue instanceof String) ? null : descriptionValue);
        if (description == null) throw new IllegalArgumentException("Bundle.getValue(description) returned null");

        String buttonText = AppUtils.getFragmentString(2131886397, this);
        
        return new DialogConfig(description, (String)null,  (String)null,  buttonText,  null, null, (Integer)null , 493);
    }
}
