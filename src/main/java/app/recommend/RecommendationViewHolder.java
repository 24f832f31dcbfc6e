package app.recommend;

import P.l_2;

import app.more.AppInfo;

import cache.LruCache;

import runtime.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import downloader.OkHttp3Downloader;

import picasso.Dispatcher;
import picasso.Picasso;
import picasso.PicassoExecutorService;
import picasso.RequestCreator;
import picasso.Stats;

import recycler.RecyclerHolderBase;

/**
 * Binds one AppInfo row. Only the action button reports clicks.
 */
public final class RecommendationViewHolder extends RecyclerHolderBase {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final Button actionButton;
    public final TextView rating;

    public RecommendationViewHolder(View view) {
        super(view);
        View iconView = view.findViewById(2131230992);
        Intrinsics.e("findViewById(...)", iconView);
        this.icon = (ImageView) iconView;
        View subtitleView = view.findViewById(2131231093);
        Intrinsics.e("findViewById(...)", subtitleView);
        this.subtitle = (TextView) subtitleView;
        View titleView = view.findViewById(2131230902);
        Intrinsics.e("findViewById(...)", titleView);
        this.title = (TextView) titleView;
        View buttonView = view.findViewById(2131231124);
        Intrinsics.e("findViewById(...)", buttonView);
        this.actionButton = (Button) buttonView;
        View ratingView = view.findViewById(2131231169);
        Intrinsics.e("findViewById(...)", ratingView);
        this.rating = (TextView) ratingView;
    }

    @Override // recycler.RecyclerHolderBase
    public final View[] getClickableViews() {
        return new View[]{this.actionButton};
    }

    @Override // recycler.RecyclerHolderBase
    public final void bind(int position, Object item) {
        AppInfo data = (AppInfo) item;
        Intrinsics.f("data", data);
        this.title.setText(data.description);
        this.subtitle.setText(data.name);
        TextView textView = this.rating;
        Double rating = data.rating;
        String string;
        // A missing rating shows a fallback string instead of the text "null".
        if (rating == null || (string = rating.toString()) == null) {
            string = itemView.getContext().getString(2131886696);
            Intrinsics.e("getString(...)", string);
        }
        textView.setText(string);
        // Lazily builds the shared Picasso instance
        if (Picasso.singleton == null) {
            synchronized (Picasso.class) {
                if (Picasso.singleton == null) {
                    Context providerContext = PicassoProvider.context;
                    if (providerContext == null) {
                        throw new IllegalStateException("context == null");
                    }
                    Context applicationContext = providerContext.getApplicationContext();
                    OkHttp3Downloader downloader = new OkHttp3Downloader(applicationContext);
                    LruCache cache = new LruCache(applicationContext);
                    // A fixed pool of three threads with no idle timeout; the priority queue lets
                    // higher-priority requests run first.
                    PicassoExecutorService service = new PicassoExecutorService(3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(), new l_2(1));
                    Stats stats = new Stats(cache);
                    Dispatcher dispatcher = new Dispatcher(applicationContext, service, Picasso.HANDLER, downloader, cache, stats);
                    Picasso.singleton = new Picasso(applicationContext, dispatcher, cache, stats);
                }
            }
        }
        Picasso picasso = Picasso.singleton;
        String appIconUrl = "https://" + Uri.parse(data.imageUrl);
        picasso.getClass();
        RequestCreator requestCreator;
        if (appIconUrl == null) {
            requestCreator = new RequestCreator(picasso, null);
        } else {
            // A blank path throws rather than loading nothing.
            if (appIconUrl.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            Uri uri = Uri.parse(appIconUrl);
            requestCreator = new RequestCreator(picasso, uri);
        }
        requestCreator.d = 2131165383;
        requestCreator.c = true;
        requestCreator.into(this.icon);
    }
}
