/*
 * One Comparator covering several unrelated orderings, chosen by the mode given to the
 * constructor. Alarms are ordered by time, views by depth or top edge, subscription offers by
 * billing period, and prefetch tasks by several fields. There are also plain Long and String
 * orders, pairs by their second's priority or their first string, and widget entries by order.
 * Each mode casts both arguments to its own type, so an instance must only sort the kind of
 * element its mode expects.
 */
package app.saved;

import alarm.model.Alarm;

import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.WeakHashMap;

import base.ValuePair;
import billing.SubscriptionOffer;
import billingapi.PriceStage;
import checks.NullChecks;
import collect.ListUtilsKt;
import layout.WidgetEntry;
import order.Ordering;
import period.BillingPeriod;
import period.BillingPeriodParser;
import prefetch.PrefetchTask;
import app.lifecycle.CallPriority;
import views.ViewDepth;
import views.ViewRegistry;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Alarm alarm = (Alarm) obj;
                Alarm otherAlarm = (Alarm) obj2;
                // Mode 0 orders alarms by their time through the null-aware comparison.
                return Ordering.compareNullable(alarm.time, otherAlarm.time);
            case 1:
                View view = (View) obj;
                View otherView = (View) obj2;
                WeakHashMap registry = ViewRegistry.views;
                float depth = ViewDepth.depthOf(view);
                float otherDepth = ViewDepth.depthOf(otherView);
                // A larger depth sorts first, so views go from highest to lowest depth, and equal
                // depths return 0.
                if (depth > otherDepth) {
                    return -1;
                }
                return depth < otherDepth ? 1 : 0;
            case 2:
                SubscriptionOffer offer = (SubscriptionOffer) obj;
                BillingPeriodParser parser = BillingPeriod.Companion;
                ArrayList phases = offer.offerDetails.pricingPhases.pricingPhaseList;
                NullChecks.checkExpression("getPricingPhaseList(...)", phases);
                // Only the last pricing phase of each offer is used, and its billing-period string
                // is parsed into a sort key for the comparison.
                PriceStage stage = (PriceStage) ListUtilsKt.lastElement(phases);
                String period = stage.billingPeriod;
                NullChecks.checkExpression("getBillingPeriod(...)", period);
                parser.getClass();
                Integer sortKey = Ordering.toSortKey(BillingPeriodParser.parse(period));
                SubscriptionOffer otherOffer = (SubscriptionOffer) obj2;
                ArrayList otherPhases = otherOffer.offerDetails.pricingPhases.pricingPhaseList;
                NullChecks.checkExpression("getPricingPhaseList(...)", otherPhases);
                PriceStage otherStage = (PriceStage) ListUtilsKt.lastElement(otherPhases);
                String otherPeriod = otherStage.billingPeriod;
                NullChecks.checkExpression("getBillingPeriod(...)", otherPeriod);
                return Ordering.compareNullable(sortKey, Ordering.toSortKey(BillingPeriodParser.parse(otherPeriod)));
            case 3:
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask otherTask = (PrefetchTask) obj2;
                // Tasks with a view sort before tasks without one. When both or neither have a
                // view, immediate tasks come first, then higher viewVelocity, then smaller
                // distanceToItem.
                if ((task.view == null) != (otherTask.view == null)) {
                    if (task.view == null) {
                        return 1;
                    }
                } else if (task.immediate != otherTask.immediate) {
                    return task.immediate ? -1 : 1;
                } else {
                    // For example, velocities 5 for this task and 2 for the other give 2 - 5 = -3,
                    // which places the faster task first.
                    int i = otherTask.viewVelocity - task.viewVelocity;
                    if (i != 0) {
                        return i;
                    }
                    int i2 = task.distanceToItem - otherTask.distanceToItem;
                    return i2;
                }
                return -1;
            case 4:
                Long left = (Long) obj;
                Long right = (Long) obj2;
                // Ascending numeric order, compared without subtracting the two longs.
                return Long.compare(left.longValue(), right.longValue());
            case 5:
                String leftText = (String) obj;
                String rightText = (String) obj2;
                return leftText.compareTo(rightText);
            case 6:
                // The arguments are passed in reverse compared with mode 8, so pairs sort in the
                // opposite of compareNullable's order by their second's priority.
                return Ordering.compareNullable(((CallPriority) ((ValuePair) obj2).second).priority, ((CallPriority) ((ValuePair) obj).second).priority);
            case 7:
                View upperView = (View) obj;
                View lowerView = (View) obj2;
                // Ascending by top edge, so upper views come first; for example, tops 40 and 120
                // give -80.
                return upperView.getTop() - lowerView.getTop();
            case 8:
                return Ordering.compareNullable((String) ((ValuePair) obj).first, (String) ((ValuePair) obj2).first);
            default:
                WidgetEntry leftEntry = (WidgetEntry) obj;
                WidgetEntry rightEntry = (WidgetEntry) obj2;
                // Any mode not listed above lands here and orders widget entries by ascending
                // order value.
                return leftEntry.order - rightEntry.order;
        }
    }
}
