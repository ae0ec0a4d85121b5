/*
 * Inflates the main layout and wires the bottom navigation so that each selection puts a newly
 * built fragment into the container. The premium and mirror items map to their own fragments, and
 * any other item id falls through to FreeFragment. Returning true marks the tapped item as
 * selected.
 */
package org.telsavik.news.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import org.telsavik.news.R;
import org.telsavik.news.ui.free.FreeFragment;
import org.telsavik.news.ui.mirror.MirrorFragment;
import org.telsavik.news.ui.premium.PremiumFragment;

/**
 * The launcher: shows the Free screen first, and the screen picked in the bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_premium:
                        show(new PremiumFragment());
                        return true;
                    case R.id.navigation_mirror:
                        show(new MirrorFragment());
                        return true;
                    default:
                        show(new FreeFragment());
                        return true;
                }
            }
        });
        // On recreation the fragment manager restores the previous screen itself, so showing Free
        // again here would throw away whichever screen the user had open.
        if (savedInstanceState == null) {
            show(new FreeFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment the container holds, so only one screen is attached at
        // a time. commit only schedules the change on the main loop, which is why the tests idle
        // the looper after navigating.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
