package callbacks;

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment;
import com.quanoria.android.apps.sleep.calculator.ui.service.AlarmService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 2: the delete-all dialog was confirmed on the saved screen, so every alarm goes. Kind 3: the
 * ringing alarm's notification was tapped, so the alarm stops.
 */
public final class FunctionWrapper implements Function0, ConfirmCallback {
    public final int kind;
    public final Object owner;

    public FunctionWrapper(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2:
                ((SavedFragment) owner).getViewModel().onDeleteAll();
                return Unit.INSTANCE;
            default:
                ((AlarmService) owner).alarmServiceHelper.stopAlarmService();
                return Unit.INSTANCE;
        }
    }
}
