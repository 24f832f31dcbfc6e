/*
 * Binds the features screen's layout, which has no binding expressions: the constructor finds the
 * feature list and attaches the binding to the root, and setVariable only stores the view model.
 * Nothing is ever pending, so invalidateAll and executeBindings have no work.
 */
package app.featurebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.features.FeaturesViewModel;

import com.quanoria.android.apps.sleep.calculator.R;

/** The list's rows come from the fragment's adapter; the view model is held for the fragment. */
public final class FeaturesFragmentBindingImpl extends FeaturesFragmentBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.feature_list, 1);
    }

    public FeaturesFragmentBindingImpl(DataBindingComponent component, View root) {
        // Slot 1 of the two-slot array is the view with id feature_list.
        this(component, root, mapBindings(component, root, 2, null, viewsWithIds));
    }

    private FeaturesFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RecyclerView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the view model; it is stored without a rebind because no view reads it.
        if (variableId != 2) {
            return false;
        }
        viewModel = (FeaturesViewModel) variable;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
