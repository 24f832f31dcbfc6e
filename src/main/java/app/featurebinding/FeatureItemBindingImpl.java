/*
 * Binds one FeatureItem to the feature row: setVariable stores the item, marks it dirty and
 * requests a rebind, and executeBindings later copies its feature's icon, title and description
 * into the views. The dirty flags are guarded by the binding's own lock and record whether
 * anything changed since the last pass.
 */
package app.featurebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.featuremodel.FeatureItem;

import com.quanoria.android.apps.sleep.calculator.R;

import offers.Feature;

public final class FeatureItemBindingImpl extends FeatureItemBinding {
    /**
     * Slots in the array that mapBindings fills: 1 to 3 become icon, title and description, which
     * is why the array has size 4.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.feature_icon, 1);
        viewsWithIds.put(R.id.feature_title, 2);
        viewsWithIds.put(R.id.feature_description, 3);
    }

    public FeatureItem item;
    // bit 0: item, bit 1: all
    public long dirtyFlags = -1L;

    public FeatureItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, viewsWithIds));
    }

    private FeatureItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the item, belongs to this layout; returning false tells the caller
        // the variable wasn't taken.
        if (variableId != 1) {
            return false;
        }
        item = (FeatureItem) variable;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Flags are cleared before this check, so a pass with no item writes nothing. Setting the
        // item later sets bit 0 again, and the next pass fills all three views.
        if (flags == 0 || item == null) {
            return;
        }
        Feature feature = item.getFeature();
        icon.setImageResource(feature.getIcon().drawableRes);
        title.setText(feature.getTitle());
        description.setText(feature.getDescription());
    }
}
