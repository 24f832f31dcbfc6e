/*
 * Shows the list of recommended apps passed in through the fragment arguments and opens an app's
 * link when one is clicked. onViewCreated sets up a vertical RecyclerView with dividers and a
 * FeatureAdapter, fills the adapter from the appsInfo argument, and then installs a kind 0
 * RecommendActionHandler, which logs the click and starts a VIEW intent for the chosen AppInfo.
 */
package app.recommend;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.features.FeatureAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import recycler.RecyclerAdapterBase;
import app.screen.Destination;
import app.screen.DestinationKey;
import app.screen.NavigationFragment;

public final class RecommendationFragment extends NavigationFragment {

    @Override // app.screen.NavigationFragment
    public final DestinationKey getDestinationKey() {
        // Destination key used by NavigationFragment to identify this screen.
        return new Destination("RecommendationView", null, null, 6);
    }

    @Override // app.screen.NavigationFragment
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131427467, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerAdapterBase featureAdapter = new FeatureAdapter(1);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131231172);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(featureAdapter);
        // requireArguments throws if the fragment has no arguments, and an appsInfo entry that is
        // absent or not a List throws IllegalArgumentException, so callers must always supply it.
        Object appsInfo = requireArguments().get("appsInfo");
        List list = appsInfo instanceof List ? (List) appsInfo : null;
        if (list == null) {
            throw new IllegalArgumentException("Bundle.getValue(appsInfo) returned null");
        }
        featureAdapter.setItems(list);
        // The listener is set after the items, and its target is this fragment, which case 0 needs
        // in order to start the activity.
        featureAdapter.itemClickListener = new RecommendActionHandler(0, this);
    }
}
