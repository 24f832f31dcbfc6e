/*
 * Coroutine body that receives a list of alarm items and applies it to the saved screen. The list
 * is handed to the fragment's recycler adapter, and the empty-state view is shown only for a
 * non-null empty list. invoke makes a fresh instance through create, which stores the list in
 * alarms, and runs invokeSuspend at once. The body never suspends.
 */
package app.saved;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import android.view.View;

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment;

import java.util.List;

import ui.binding.ItemListBinding;
import recycler.RecyclerAdapterBase;

public final class AlarmListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object alarms;
    public final SavedFragment fragment;

    public AlarmListLoader(SavedFragment savedFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = savedFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        // Each call gets its own instance, so the list stored in alarms is not shared between
        // runs.
        AlarmListLoader alarmListLoader = (AlarmListLoader) create(list, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        alarmListLoader.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AlarmListLoader alarmListLoader = new AlarmListLoader(this.fragment, continuation);
        alarmListLoader.alarms = obj;
        return alarmListLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons callState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure; on the normal path it is Unit.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.alarms;
        SavedFragment savedFragment = this.fragment;
        RecyclerAdapterBase recyclerAdapterBase = savedFragment.alarmRecycleViewAdapter;
        if (recyclerAdapterBase == null) {
            // If the adapter has not been assigned yet, this throws instead of dropping the items.
            Intrinsics.throwUninitializedPropertyAccessException("alarmRecycleViewAdapter");
            throw null;
        }
        // A null list is shown as no rows but, unlike an empty list, leaves the empty-state view
        // hidden.
        recyclerAdapterBase.setItems(list == null ? EmptyList.INSTANCE : list);
        ItemListBinding itemListBinding = savedFragment.binding;
        if (itemListBinding == null) {
            // Without a binding the view cannot be updated, so this fails with
            // IllegalArgumentException.
            throw new IllegalArgumentException("Required value was null.");
        }
        View view = itemListBinding.emptyView;
        Intrinsics.checkNotNullExpressionValue(view, "emptyView");
        // 0 is View.VISIBLE and 8 is View.GONE; an empty list shows the placeholder, and a list of
        // three alarms hides it.
        view.setVisibility((list != null && list.isEmpty()) ? 0 : 8);
        return Unit.INSTANCE;
    }
}
