/*
 * Hosts a single post list for source type 8 in the mirror container, and only when
 * Application.nonRussian is false. Otherwise the inflated layout stays empty.
 */
package org.telsavik.news.ui.mirror;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.telsavik.news.Application;
import org.telsavik.news.R;
import org.telsavik.news.ui.postrecycler.PostRecyclerFragment;

public class MirrorFragment extends Fragment {
    private static final String TAG = "MirrorFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (!Application.nonRussian){
            // commit only schedules the transaction, so the container inflated below exists by the
            // time it runs.
            getChildFragmentManager().beginTransaction().replace(R.id.mirror_container, PostRecyclerFragment.newInstance(8, 8, "prem")).commit();
        }
        return inflater.inflate(R.layout.fragment_mirror, container, false);
    }
}
