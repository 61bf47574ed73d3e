/*
 * Shows the intro walkthrough in a ViewPager backed by CustomPagerAdapter. Its listener moves the
 * pager to page index 1, 2 or 3 after a 100 ms delay posted on the pager.
 */
package app.weldenex.ui.activities.introducation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import app.weldenex.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Pages within three positions of the current one stay instantiated, so instantiateItem
        // does not rebuild them when paging back.
        viewPager.setOffscreenPageLimit(3); // Hold everything in the background
        viewPager.setAdapter(new CustomPagerAdapter(this, new CustomPagerAdapter.Listener() {
            @Override
            public void goSecond() {
                // Posting runs the page change on the pager's thread 100 ms later, after the
                // ripple's onComplete has returned.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Index 1 is the second ModelObject page. goThrid and goLast use 2 and 3
                        // in the same way.
                        viewPager.setCurrentItem(1);
                    }
                }, 100);
            }

            @Override
            public void goThrid() {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(2);
                    }
                }, 100);
            }

            @Override
            public void goLast() {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(3);
                    }
                }, 100);
            }

        }));
    }

}
