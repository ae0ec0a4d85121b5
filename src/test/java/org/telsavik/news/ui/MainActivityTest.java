/*
 * Robolectric tests that start the stub posts server before each test, build MainActivity through
 * its full lifecycle and drive it through the bottom navigation. They check tab titles, row
 * titles, labels and images, the dialog shown on a click, and the empty list when the server is
 * down. The rows helper bridges the real background load and Robolectric's paused main looper by
 * polling the adapter and idling the looper. It then forces a layout so the RecyclerView creates
 * its rows. The last test binds adapter rows directly to show that a rebound row keeps nothing
 * from the previous post.
 */
package org.telsavik.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.telsavik.news.R;
import org.telsavik.news.data.model.Post;
import org.telsavik.news.ui.postrecycler.adapter.RecyclerViewAdapter;
import stubs.PostServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before the activity, so the Free screen's first load, which begins during setup,
        // finds the server listening.
        server = PostServer.start(8080);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void startsOnFreeAndNavigates() {
        TabLayout tabs = activity.findViewById(R.id.free_tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Today", tabs.getTabAt(0).getText());
        assertEquals("Tomorrow", tabs.getTabAt(1).getText());
        assertEquals("After tomorrow", tabs.getTabAt(2).getText());

        select(R.id.navigation_premium);
        // The free tab layout is gone because replace detached FreeFragment.
        assertNull(activity.findViewById(R.id.free_tablayout));
        assertEquals(Arrays.asList("Weekend tips", "Transfer window"), titles(rows(activity.findViewById(R.id.container))));

        // Not a Russian device: the mirror screen stays empty.
        select(R.id.navigation_mirror);
        assertNull(activity.findViewById(R.id.premium_container));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.mirror_container)).getChildCount());
    }

    @Test
    public void freePagesListTheirOwnTypeBySport() {
        List<View> today = rows(activity.findViewById(R.id.container));
        assertEquals(Arrays.asList("Derby tonight", "Open final"), titles(today));
        assertEquals("Football", text(today.get(0), R.id.razdel));
        // image returns the resource id Robolectric recorded for the row's drawable, so this
        // checks which picture the adapter chose for the sport.
        assertEquals(R.drawable.soc, image(today.get(0)));
        // The server gives this sport in capitals.
        assertEquals("Tennis", text(today.get(1), R.id.razdel));
        assertEquals(R.drawable.tent, image(today.get(1)));

        ViewPager pager = activity.findViewById(R.id.free_pager);
        pager.setCurrentItem(2);
        // Idling lets the pager attach the newly shown page before rows polls its list.
        shadowOf(Looper.getMainLooper()).idle();
        // Page views join the pager in the order the pages are first shown.
        assertEquals(Arrays.asList("Ice classic", "Title bout"), titles(rows(pager.getChildAt(1))));
        assertEquals(Arrays.asList("Cup semi-final", "Beach season"), titles(rows(pager.getChildAt(2))));
    }

    /**
     * The ru qualifier sets the device language before Application.onCreate runs, so nonRussian is
     * false and the mirror screen lists its rows.
     */
    @Test
    @Config(qualifiers = "ru")
    public void mirrorListsTitleRowsOnRussianDevice() {
        select(R.id.navigation_mirror);
        List<View> rows = rows(activity.findViewById(R.id.container));
        assertEquals(Arrays.asList("Saturn", "Mostbet", "1 Win"), titles(rows));
        // GONE shows that the adapter hides the sport label for this list type.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.razdel).getVisibility());
        assertEquals(R.drawable.youpi, image(rows.get(0)));
        assertEquals(R.drawable.most, image(rows.get(1)));
        assertEquals(R.drawable.bb1, image(rows.get(2)));
    }

    @Test
    public void listStaysEmptyWhenServerIsDown() {
        // Stopped before navigating, so the new Premium fragment's load fails; rows then polls all
        // 100 times, about five seconds, before returning none.
        server.stop(0);
        select(R.id.navigation_premium);
        assertEquals(0, rows(activity.findViewById(R.id.container)).size());
    }

    @Test
    public void rowClickShowsPost() {
        // Index 1 is the second Today row on the first Free page, Open final.
        rows(activity.findViewById(R.id.container)).get(1).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Open final", dialog.getTitle());
        assertEquals("Two former champions play for the title.", dialog.getMessage());
    }

    @Test
    public void reboundRowDropsOldLabelAndImage() {
        // The first post sets a label and an image; the second, golf, should get neither, so
        // anything left over from the first bind would show.
        List<Post> posts = Arrays.asList(new Post("Saturn", "a", "football"), new Post("Other", "b", "golf"));
        for (int sourcetype : new int[]{1, 8}) {
            // A null listener is enough because nothing is clicked; the loop repeats the check for
            // two different source types.
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(null, posts, sourcetype);
            RecyclerViewAdapter.CustomViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, 0);
            adapter.onBindViewHolder(holder, 1);
            assertEquals("", text(holder.itemView, R.id.razdel));
            assertNull(((ImageView) holder.itemView.findViewById(R.id.cardbg)).getDrawable());
        }
    }

    private void select(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        // Fragment transactions and LiveData dispatches wait on the paused main looper until idle
        // runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the first list under root to load, lays it out, and returns its rows. */
    private static List<View> rows(View root) {
        RecyclerView list = root.findViewById(R.id.post_list);
        // Polls up to 100 times, 50 ms apart, so a list that never fills costs about five seconds
        // and then yields no rows rather than failing.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without an explicit measure and layout, the RecyclerView has no child views to return;
        // 480 by 1600 pixels leaves room for the few rows the tests expect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<View> rows = new ArrayList<>();
        // Only laid-out children are collected, so rows below 1600 pixels would be missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int image(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.cardbg)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> titles(List<View> rows) {
        List<String> titles = new ArrayList<>();
        for (View row : rows) {
            titles.add(text(row, R.id.title));
        }
        return titles;
    }
}
