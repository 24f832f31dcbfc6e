package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

/**
 * Base of the dialogs. The dialog is built from a DialogConfig (buildConfig, or the "dialogData"
 * argument by default). Closing it posts one fragment result under the dialog's tag to the
 * manager it was shown in: the result bundle (the arguments by default) plus the DialogAction
 * under "baseDialogAction".
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    public static final String ACTION_KEY = "baseDialogAction";

    private DialogConfig config;
    private boolean resultSent;
    private boolean showPending;

    public DialogConfig buildConfig() {
        return buildDialogParams();
    }

    public DialogConfig buildDialogParams() {
        DialogConfig dialogData = requireArguments().getParcelable("dialogData");
        if (dialogData == null) {
            throw new IllegalArgumentException("Bundle.getValue(dialogData) returned null");
        }
        return dialogData;
    }

    public View onCreateView(FragmentActivity activity) {
        return createContentView(activity);
    }

    /**
     * Inflates the config's layout, if any, as the dialog's content.
     */
    public View createContentView(Context host) {
        Integer layoutId = getConfig().layoutId;
        return layoutId == null ? null : LayoutInflater.from(host).inflate(layoutId, null, false);
    }

    public MaterialAlertDialogBuilder createDialogBuilder(Context host) {
        DialogConfig dialogConfig = getConfig();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(host);
        if (dialogConfig.title != null) {
            builder.setTitle(dialogConfig.title);
        }
        if (dialogConfig.message != null) {
            builder.setMessage(dialogConfig.message);
        }
        List<?> items = dialogConfig.items;
        if (items != null) {
            CharSequence[] labels = new CharSequence[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
            builder.setItems(labels, (dialog, which) -> sendResult(new DialogValueAction(which)));
        }
        View content = onCreateView(requireActivity());
        if (content != null) {
            builder.setView(content);
        }
        if (dialogConfig.positiveButton != null) {
            builder.setPositiveButton(dialogConfig.positiveButton, (dialog, which) -> sendResult(PositiveAction.INSTANCE));
        }
        if (dialogConfig.negativeButton != null) {
            builder.setNegativeButton(dialogConfig.negativeButton, (dialog, which) -> sendResult(NegativeAction.INSTANCE));
        }
        if (dialogConfig.neutralButton != null) {
            builder.setNeutralButton(dialogConfig.neutralButton, (dialog, which) -> sendResult(NeutralAction.INSTANCE));
        }
        return builder;
    }

    public Dialog createDialog(Context host) {
        return createDialogBuilder(host).create();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        config = buildConfig();
        resultSent = false;
        setCancelable(config.cancelable);
        return createDialog(requireContext());
    }

    public Bundle onButtonClick(DialogAction action) {
        return buildResult(action);
    }

    /**
     * The values a result carries besides its action; by default the arguments, which the
     * choice dialogs keep up to date.
     */
    public Bundle buildResult(DialogAction action) {
        Bundle arguments = getArguments();
        return arguments == null ? new Bundle() : arguments;
    }

    public String getDialogKey() {
        return String.valueOf(getTag());
    }

    /**
     * Sends the result once per showing; later calls (the dismiss that follows a click) do nothing.
     */
    public final void sendResult(DialogAction action) {
        if (resultSent || !isAdded()) {
            return;
        }
        resultSent = true;
        Bundle result = new Bundle(onButtonClick(action));
        result.putSerializable(ACTION_KEY, action);
        getParentFragmentManager().setFragmentResult(getDialogKey(), result);
    }

    /**
     * Closed without a button: a NegativeAction result, except when the dialog only goes away with
     * its host being recreated.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!isStateSaved()) {
            sendResult(NegativeAction.INSTANCE);
        }
        super.onDismiss(dialog);
    }

    /**
     * Adds this dialog to manager under tag once owner is at least started; does nothing when it is
     * already added or another dialog is shown under tag. A null owner shows at once.
     */
    public final void show(FragmentManager manager, LifecycleOwner owner, String tag) {
        if (isAdded() || showPending) {
            return;
        }
        Fragment existing = manager.findFragmentByTag(tag);
        if (existing != null && existing != this) {
            return;
        }
        if (owner == null || (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && !manager.isStateSaved())) {
            showPending = true;
            show(manager, tag);
            return;
        }
        showPending = true;
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    source.getLifecycle().removeObserver(this);
                    showPending = false;
                    show(manager, source, tag);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    showPending = false;
                }
            }
        });
    }

    /** The same as show(manager, owner, tag). */
    public final void showOnce(FragmentManager manager, LifecycleOwner owner, String tag) {
        show(manager, owner, tag);
    }

    public final void setArgs(Bundle args) {
        setArguments(args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showPending = false;
    }

    private DialogConfig getConfig() {
        if (config == null) {
            config = buildConfig();
        }
        return config;
    }
}
