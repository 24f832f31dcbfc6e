/*
 * Shows a dialog whose only content is the "text" argument placed in a TextView. It closes itself
 * on resume unless its dialog key is in the shared shownKeys set, so the key must be added before
 * the dialog resumes. Because the set is static and starts empty, a dialog recreated in a fresh
 * process is dismissed.
 */
package dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashSet;

import androidx.fragment.app.FragmentActivity;

public final class TextMessageDialog extends BaseDialogFragment {
    // dialogs whose key is missing here are dismissed on resume
    public static final LinkedHashSet shownKeys;

    static {
        shownKeys = new LinkedHashSet();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(!TextMessageDialog.shownKeys.contains(this.getDialogKey())) {
            this.dismiss();
        }
    }

    @Override
    public final DialogConfig buildConfig() {
        // No title, message or button strings are given, so all visible content comes from
        // onCreateView.
        return new DialogConfig(null, null, null, null, null, null, 2131427363, 382);
    }

    @Override
    public final View onCreateView(FragmentActivity activity) {
        String message;
        View view = super.onCreateView(activity);
        if(view != null) {
            TextView textView = (TextView)view.findViewById(2131231020);
            if(textView != null) {
                // Missing arguments or a missing "text" key leave the TextView with null text
                // rather than throwing.
                Bundle bundle = this.getArguments();
                if(bundle == null) {
                    message = null;
                }
                else {
                    message = bundle.getString("text");
                }
                textView.setText(((CharSequence)message));
            }
            return view;
        }
        return null;
    }
}
