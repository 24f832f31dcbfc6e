package app.feedback;

import kotlin.collections.CollectionsKt;

import kotlin.collections.EmptyList;

import kotlin.collections.MapsKt;

import com.quanoria.android.apps.sleep.calculator.R;

import app.lifecycle.AppLifecycleManager;

import recommendations.BillingClientWrapper;

import app.utils.AppUtils;

import app.descriptor.ActionHandler;

import app.device.TrackerProvider;

import app.ui.sheet.SheetDialogFragment;

import android.content.Context;

import android.os.Bundle;

import android.view.LayoutInflater;

import android.view.View;

import android.view.ViewGroup;

import android.widget.TextView;

import java.util.ArrayList;

import java.util.Collection;

import java.util.List;

/**
 * A sheet dialog that shows a feedback title and description built from the app name, plus a send
 * button. A send click logs an event and builds a numbered report: purchases come first, then nine
 * device-info resource strings. It hands that report to AppUtils.loadUserDataInScope. The
 * repository field is created when the fragment is constructed, so AppLifecycleManager.instance
 * must already be set at that point. Otherwise the FeedbackRepository constructor throws.
 */
public final class FeedbackSheetDialog extends SheetDialogFragment {
    /**
     * Built at construction; throws IllegalArgumentException if the lifecycle singleton is not yet
     * set.
     */
    public final FeedbackRepository repository = new FeedbackRepository();
    public final String screenName = "FeedbackSheet";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.feedback_sheet, viewGroup, false);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AppLifecycleManager appLifecycleManager = AppLifecycleManager.instance;
        if (appLifecycleManager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // Registers the view's lifecycle owner rather than the fragment's, so tracking follows the
        // view, which can be destroyed and recreated while the fragment lives.
        appLifecycleManager.lifecycleTracker.track(getViewLifecycleOwner());
        AppLifecycleManager appLifecycleManager2 = AppLifecycleManager.instance;
        if (appLifecycleManager2 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // The title format takes the name once and the description format takes it twice.
        String appName = appLifecycleManager2.appName;
        ((TextView) view.findViewById(R.id.title)).setText(view.getContext().getString(R.string.feedback_sheet_title, appName));
        ((TextView) view.findViewById(R.id.description)).setText(view.getContext().getString(R.string.feedback_sheet_description, appName, appName));
        ((TextView) view.findViewById(R.id.send)).setOnClickListener(this);
    }

    /** Closes the sheet (after the feedback mail was opened). */
    public final void dismissSheet() {
        dismiss();
    }

    @Override // app.ui.sheet.SheetDialogFragment
    public final String getSheetTag() {
        return this.screenName;
    }

    @Override // app.ui.sheet.SheetDialogFragment
    public final void onSheetButtonClick(int i) {
        // Clicks on any other id are ignored.
        if (i == R.id.send) {
            TrackerProvider.tracker.logAction("FeedbackSendClick", MapsKt.emptyMap());
            FeedbackRepository feedbackRepository = this.repository;
            feedbackRepository.getClass();
            AppLifecycleManager appLifecycleManager = AppLifecycleManager.instance;
            if (appLifecycleManager != null) {
                Context context = appLifecycleManager.context;
                // Nine device and app info strings, in this order, form the tail of the report.
                List listOf = CollectionsKt.listOf((Object[]) new String[]{context.getString(R.string.app_report_info_android_sdk), context.getString(R.string.app_report_info_package_name), context.getString(R.string.app_report_info_app_version_name), context.getString(R.string.app_report_info_os_version), context.getString(R.string.app_report_info_device), context.getString(R.string.app_report_info_screen_resolution), context.getString(R.string.app_report_info_disk_free_space), context.getString(R.string.app_report_info_app_installation_source), context.getString(R.string.app_report_info_app_installed_at)});
                BillingClientWrapper billingClientWrapper = BillingClientWrapper.instance;
                // With no billing wrapper the purchase part is empty and the report holds only the
                // nine info lines.
                List list = EmptyList.INSTANCE;
                if (billingClientWrapper != null) {
                    list = (List) billingClientWrapper.purchases;
                }
                ArrayList listBuilder = AppUtils.createListBuilder();
                // Purchases are added before the info strings, so numbering starts with them.
                listBuilder.addAll((Collection) list);
                listBuilder.addAll((Collection) listOf);
                List buildImmutableList = AppUtils.buildImmutableList(listBuilder);
                // The initial capacity is the list size, or 10 if the argument were not a
                // collection.
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(buildImmutableList, 10));
                int index = 0;
                for (Object item : buildImmutableList) {
                    // Incrementing before use makes numbering start at 1. For example, with two
                    // purchases the items read "1. p1", "2. p2", then "3. " plus the SDK string,
                    // and so on up to "11. ".
                    index++;
                    // Each element is cast to String, so every purchase entry must be a String or
                    // this throws ClassCastException.
                    arrayList.add(index + ". " + ((String) item));
                }
                // Items are separated by three newlines with no prefix or suffix; a limit of -1
                // means no truncation, so "..." is never appended.
                String report = CollectionsKt.joinToString(arrayList, "\n\n\n", "", "", -1, "...", null);
                // Two trailing newlines are added after the last item before the text is passed on
                // together with ActionHandler(13, this).
                AppUtils.loadUserDataInScope(this, report + "\n\n", new ActionHandler(13, this));
                return;
            }
            // Reached only when the lifecycle singleton is null at click time.
            throw new IllegalArgumentException("Required value was null.");
        }
    }
}
