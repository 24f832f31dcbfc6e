package app.featurebinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of the feature row layout (feature_item): icon, title and description of one feature. */
public abstract class FeatureItemBinding extends ViewDataBinding {
    public static final int initMarker = 0;

    public final ImageView icon;
    public final TextView title;
    public final TextView description;

    protected FeatureItemBinding(Object component, View root, ImageView icon, TextView title, TextView description) {
        super(component, root, 0);
        this.icon = icon;
        this.title = title;
        this.description = description;
    }
}
