/*
 * Shows a single post list for source type 7 by placing a PostRecyclerFragment in the premium
 * container. This runs every time the view is created, and each run replaces any fragment already
 * in that container.
 */
package org.telsavik.news.ui.premium;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.telsavik.news.R;
import org.telsavik.news.ui.postrecycler.PostRecyclerFragment;

public class PremiumFragment extends Fragment {
    private static final String TAG = "PremiumFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getChildFragmentManager().beginTransaction().replace(R.id.premium_container, PostRecyclerFragment.newInstance(7, 7, "prem")).commit();

        return inflater.inflate(R.layout.fragment_premium, container, false);
    }
}
