/*
 * Binds one recommended app row: title, subtitle, rating text and an icon loaded with Picasso. The
 * constructor looks up the five child views once and keeps them in final fields, so bind only sets
 * content; getClickableViews exposes just the action button.
 */
package app.recommend;

import app.more.AppInfo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import recycler.RecyclerHolderBase;

public final class RecommendationViewHolder extends RecyclerHolderBase {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final Button actionButton;
    public final TextView rating;

    public RecommendationViewHolder(View view) {
        super(view);
        // Each lookup is checked at once, so a layout missing any of these ids fails when the
        // holder is created rather than later in bind.
        View iconView = view.findViewById(2131230992);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        this.icon = (ImageView) iconView;
        View subtitleView = view.findViewById(2131231093);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "findViewById(...)");
        this.subtitle = (TextView) subtitleView;
        View titleView = view.findViewById(2131230902);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.title = (TextView) titleView;
        View buttonView = view.findViewById(2131231124);
        Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(...)");
        this.actionButton = (Button) buttonView;
        View ratingView = view.findViewById(2131231169);
        Intrinsics.checkNotNullExpressionValue(ratingView, "findViewById(...)");
        this.rating = (TextView) ratingView;
    }

    @Override // recycler.RecyclerHolderBase
    public final View[] getClickableViews() {
        // Only the action button is reported as clickable; taps elsewhere in the row are not
        // included.
        return new View[]{this.actionButton};
    }

    @Override // recycler.RecyclerHolderBase
    public final void bind(int position, Object item) {
        AppInfo data = (AppInfo) item;
        Intrinsics.checkNotNullParameter(data, "data");
        // The title shows the app's description and the subtitle shows its name.
        this.title.setText(data.description);
        this.subtitle.setText(data.name);
        TextView textView = this.rating;
        Double rating = data.rating;
        String string;
        // A null rating is replaced by a fixed string resource; otherwise the Double's own
        // toString is shown, so 4.5 displays as 4.5.
        if (rating == null || (string = rating.toString()) == null) {
            string = itemView.getContext().getString(2131886696);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        }
        textView.setText(string);
        Picasso picasso = Picasso.get();
        // The icon address is the parsed imageUrl's string form with an https scheme prefix added
        // in front.
        String appIconUrl = "https://" + Uri.parse(data.imageUrl);
        picasso.getClass();
        RequestCreator requestCreator;
        if (appIconUrl == null) {
            requestCreator = picasso.load((Uri) null);
        } else {
            if (appIconUrl.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            Uri uri = Uri.parse(appIconUrl);
            requestCreator = picasso.load(uri);
        }
        // The placeholder is shown until the image loads, and fit scales the image to the
        // ImageView's measured size, waiting for layout when the view is not yet measured.
        requestCreator.placeholder(2131165383);
        requestCreator.fit();
        requestCreator.into(this.icon);
    }
}
