/*
 * Shows a plain dialog whose title and message come from the required "title" and "message" String
 * arguments. Only the third config slot gets a looked-up string, the other optional slots stay
 * null, and button handling is left to BaseDialogFragment.
 */
package dialog;

import app.utils.AppUtils;

public final class MessageDialog extends BaseDialogFragment {
    @Override
    public final DialogConfig buildConfig() {
        // A missing or non-String value throws IllegalArgumentException.
        Object titleArg = this.requireArguments().get("title");
        String title = titleArg instanceof String ? (String) titleArg : null;
        if(title == null) {
            throw new IllegalArgumentException("Bundle.getValue(title) returned null");
        }
        Object messageArg = this.requireArguments().get("message");
        String message = messageArg instanceof String ? (String) messageArg : null;
        if(message == null) {
            throw new IllegalArgumentException("Bundle.getValue(message) returned null");
        }
        return new DialogConfig(
                title,
                message,
                AppUtils.getFragmentString(2131886926, this),
                null,
                null,
                null,
                null,
                0x1F1
        );
    }
}
