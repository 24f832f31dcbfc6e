package app.saved;

import android.view.View;

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment;

import java.util.List;

import base.UnitValue;
import ui.binding.ItemListBinding;
import checks.NullChecks;
import collect.EmptyItems;
import functions.SuspendFunction2;
import lambdas.SuspendBlock;
import recycler.RecyclerAdapterBase;
import resume.Resumable;
import state.CallState;
import util.CoroutineUtils;

/**
 * Receives each emitted alarm list, pushes it into the adapter and updates the empty view.
 */
public final class AlarmListLoader extends SuspendBlock implements SuspendFunction2 {
    public Object alarms;
    public final SavedFragment fragment;

    public AlarmListLoader(SavedFragment savedFragment, Resumable continuation) {
        super(2, continuation);
        this.fragment = savedFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        // Each emission gets a fresh instance holding that list. It runs to completion
        // synchronously because there is no suspension point.
        AlarmListLoader alarmListLoader = (AlarmListLoader) create((Resumable) obj2, list);
        UnitValue unitValue = UnitValue.INSTANCE;
        alarmListLoader.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
        AlarmListLoader alarmListLoader = new AlarmListLoader(this.fragment, continuation);
        alarmListLoader.alarms = obj;
        return alarmListLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CallState callState = CallState.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(obj);
        List list = (List) this.alarms;
        SavedFragment savedFragment = this.fragment;
        RecyclerAdapterBase recyclerAdapterBase = savedFragment.alarmRecycleViewAdapter;
        if (recyclerAdapterBase == null) {
            // The adapter must be injected before the first list arrives.
            NullChecks.throwUninitialized("alarmRecycleViewAdapter");
            throw null;
        }
        // A null list is submitted as an empty one.
        recyclerAdapterBase.submitItems(list == null ? EmptyItems.INSTANCE : list);
        ItemListBinding itemListBinding = savedFragment.binding;
        if (itemListBinding == null) {
            // The view binding must still exist, so a list arriving after the view is gone throws.
            throw new IllegalArgumentException("Required value was null.");
        }
        View view = itemListBinding.emptyView;
        NullChecks.checkExpression("emptyView", view);
        // The empty view is shown only for a non-null empty list. A null list hides it.
        view.setVisibility((list != null && list.isEmpty()) ? 0 : 8);
        return UnitValue.INSTANCE;
    }
}
