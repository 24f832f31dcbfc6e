/*
 * Shows a dialog with a single text field and returns the trimmed entry. buildConfig sets the
 * title and button texts, and onCreateView fills the field from the arguments once the base view
 * exists. onButtonClick reads the field back from the shown dialog and packs it, together with the
 * caller's "additionalArgs", into the result Bundle. onCreateView and onButtonClick look up the
 * field by the same id, so both must change together if the view changes.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.StringsKt;
import kotlin.Pair;
import androidx.fragment.app.FragmentActivity;
import app.utils.AppUtils;

public final class TextInputDialog extends BaseDialogFragment {
    @Override
    public final DialogConfig buildConfig() {
        // "title" is required; a missing or non-String value throws IllegalArgumentException.
        Object titleArg = this.requireArguments().get("title");
        String title = titleArg instanceof String ? (String) titleArg : null;
        if(title == null) {
            throw new IllegalArgumentException("Bundle.getValue(title) returned null");
        }
        // "positiveButtonText" is optional: a missing or non-String value falls back to the string
        // looked up by AppUtils.getFragmentString.
        Object positiveTextArg = this.requireArguments().get("positiveButtonText");
        String positiveText = positiveTextArg instanceof String ? (String) positiveTextArg : null;
        if(positiveText == null) {
            positiveText = AppUtils.getFragmentString(2131886926, this);
        }
        return new DialogConfig(
                title,
                null,
                positiveText,
                AppUtils.getFragmentString(2131886265, this),
                null,
                null,
                2131427361,
                0x165
        );
    }

    @Override
    public final View onCreateView(FragmentActivity activity) {
        View view = super.onCreateView(activity);
        // When the base class returns no view, nothing is filled and null is passed on.
        if(view != null) {
            TextInputEditText editText = (TextInputEditText)view.findViewById(2131230930);
            // "text" may be absent, and then the field gets null text. "inputType" must be an
            // Integer and "hint" a String, otherwise IllegalArgumentException is thrown while the
            // view is created.
            Object textArg = this.requireArguments().get("text");
            editText.setText((String)(textArg instanceof String ? ((String)textArg) : null), TextView.BufferType.NORMAL);
            Object inputTypeArg = this.requireArguments().get("inputType");
            Integer inputType = inputTypeArg instanceof Integer ? ((Integer)inputTypeArg) : null;
            if(inputType == null) {
                throw new IllegalArgumentException("Bundle.getValue(inputType) returned null");
            }
            editText.setInputType(inputType.intValue());
            TextInputLayout textInputLayout = (TextInputLayout)view.findViewById(2131230931);
            Object hintArg = this.requireArguments().get("hint");
            String hint = hintArg instanceof String ? (String) hintArg : null;
            if(hint == null) {
                throw new IllegalArgumentException("Bundle.getValue(hint) returned null");
            }
            textInputLayout.setHint(((CharSequence)hint));
            return view;
        }
        return null;
    }

    @Override
    public final Bundle onButtonClick(DialogAction action) {
        String text;
        // Text is read from the dialog's EditText at click time. With no dialog, no such view or
        // no editable text, "text" is null. For example, "  abc " gives "abc" and "   " gives
        // null.
        Dialog dialog = this.getDialog();
        Object additionalArgs = null;
        Editable editable = null;
        if(dialog != null) {
            EditText et = (EditText)dialog.findViewById(2131230930);
            if(et != null) {
                editable = et.getEditableText();
            }
            if(editable == null) {
                text = null;
            }
            else {
                text = editable.toString();
                if(text == null) {
                    text = null;
                }
                else {
                    // blank input is reported as no text
                    String trimmed = StringsKt.trim(text).toString();
                    if(trimmed == null || StringsKt.isBlank(trimmed)) {
                        trimmed = null;
                    }
                    text = trimmed;
                }
            }
        }
        else {
            text = null;
        }
        // The action is not recorded, so every action yields the same two keys. "additionalArgs"
        // may be any non-null value and is passed back unchanged; if it is missing,
        // IllegalArgumentException is thrown even though the text was already read.
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("text", text);
        Object obj = this.requireArguments().get("additionalArgs");
        if(obj != null) {
            additionalArgs = obj;
        }
        if(additionalArgs == null) {
            throw new IllegalArgumentException("Bundle.getValue(additionalArgs) returned null");
        }
        pairs[1] = new Pair("additionalArgs", additionalArgs);
        return AppUtils.bundleOf(pairs);
    }
}
