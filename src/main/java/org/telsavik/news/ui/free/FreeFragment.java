/*
 * Shows three tabbed pages, each a PostRecyclerFragment built for one source type and titled from
 * a string resource. onCreateView inflates the layout, attaches a PagerAdapter backed by the child
 * fragment manager to the pager, and then links the tab strip to the pager. The tab strip takes
 * its labels from getPageTitle. getItem and getPageTitle must agree on the order of positions 0 to
 * 2, and NUM_ITEMS must match the cases they handle.
 */
package org.telsavik.news.ui.free;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.telsavik.news.Application;
import org.telsavik.news.R;
import org.telsavik.news.ui.postrecycler.PostRecyclerFragment;

public class FreeFragment extends Fragment {
    private static final String TAG = "FreeFragment";
    private ViewPager vpPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free, container, false);

        vpPager = view.findViewById(R.id.free_pager);
        // The child manager scopes the page fragments to this fragment rather than to the
        // activity, so they go away along with it.
        PagerAdapter adapterViewPager = new PagerAdapter(getChildFragmentManager());
        vpPager.setAdapter(adapterViewPager);

        TabLayout tabLayout = view.findViewById(R.id.free_tablayout);
        // This runs after setAdapter because the tabs are built from the adapter's getCount and
        // getPageTitle.
        tabLayout.setupWithViewPager(vpPager);


        return view;
    }

    public static class PagerAdapter extends FragmentPagerAdapter {
        /**
         * The pager asks for positions 0 to NUM_ITEMS - 1. Only 0, 1 and 2 have cases in getItem
         * and getPageTitle.
         */
        private static int NUM_ITEMS = 3;

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps the fragments it has created, so this runs once per
            // position. Each page gets its position, a source type constant and the same title
            // that getPageTitle returns.
            switch (position) {
                case 0:
                    return PostRecyclerFragment.newInstance(0, Application.TYPE_FREE_TODAY, Application.getContext().getString(R.string.page_today));
                case 1:
                    return PostRecyclerFragment.newInstance(1, Application.TYPE_FREE_TOMORROW, Application.getContext().getString(R.string.page_tomorrow));
                case 2:
                    return PostRecyclerFragment.newInstance(2, Application.TYPE_FREE_AFTERTOMORROW, Application.getContext().getString(R.string.page_aftertomorrow));
                default:
                    return null;
            }
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the same string resource that getItem passes to that page. Any other
            // position yields null.
            switch (position) {
                case 0:
                    return Application.getContext().getString(R.string.page_today);
                case 1:
                    return Application.getContext().getString(R.string.page_tomorrow);
                case 2:
                    return Application.getContext().getString(R.string.page_aftertomorrow);
            }
            return null;
        }

    }

}
