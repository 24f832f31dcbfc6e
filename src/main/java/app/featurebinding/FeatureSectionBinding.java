/*
 * Binds a FeatureSection to the list's header row: setVariable stores the section, marks bit 0
 * dirty and requests a rebind, and executeBindings copies its title and subtitle into the two text
 * views. The flags are read and cleared under the binding's lock, so a change made during a pass
 * marks the next one.
 */
package app.featurebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.featuremodel.FeatureSection;

import com.quanoria.android.apps.sleep.calculator.R;

/** Binding of the features list's header layout (feature_section): title and subtitle. */
public final class FeatureSectionBinding extends ViewDataBinding {
    public static final int initMarker = 0;
    /**
     * Maps the header's view ids to slots 1 and 2 of the array that mapBindings fills, which
     * therefore has size 3.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.section_title, 1);
        viewsWithIds.put(R.id.section_subtitle, 2);
    }

    public final TextView title;
    public final TextView subtitle;
    public FeatureSection section;
    // bit 0: section, bit 1: all
    public long dirtyFlags = -1L;

    public FeatureSectionBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, viewsWithIds));
    }

    private FeatureSectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observed fields: nothing here is watched for changes, matching onFieldChange
        // returning false.
        super(component, root, 0);
        title = (TextView) bindings[1];
        subtitle = (TextView) bindings[2];
        root.setTag(null);
        setRootTag(root);
        // Sets the "all" flag (2) so the first pass runs; before a section is set, that pass
        // returns early.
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
        if (variableId != 1) {
            return false;
        }
        section = (FeatureSection) variable;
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
        // Any set bit rebinds both texts. With no section the flags are still cleared, and the
        // views keep what they show.
        if (flags == 0 || section == null) {
            return;
        }
        title.setText(section.getTitle());
        subtitle.setText(section.getSubtitle());
    }
}
