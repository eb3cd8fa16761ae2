/*
 * Checks the three tabs MainActivity sets up and which page each shows, and provides shown, which
 * the other tests use to reach the current page.
 */
package jp.co.garrovia.seimeihandan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Fragment commits run later on the main looper, so idling it first is what lets
     * findFragmentById see the newest page instead of the previous one.
     */
    static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void startsOnHappyTabAndEachTabShowsItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ActionBar bar = activity.getActionBar();
        assertEquals(3, bar.getTabCount());
        assertEquals("結婚で幸せになる苗字", bar.getTabAt(0).getText());

        // Setup alone has already selected the first tab and created its Happy page with a real
        // view holding the result button.
        Fragment first = shown(activity);
        assertEquals(Happy.class, first.getClass());
        assertEquals("happy", first.getArguments().getString("mode"));
        assertNotNull(first.getView().findViewById(R.id.resultButton));

        bar.selectTab(bar.getTabAt(1));
        Fragment second = shown(activity);
        assertEquals(Happy.class, second.getClass());
        assertEquals("unhappy", second.getArguments().getString("mode"));

        // The third tab passes no mode, so only the page class is checked.
        bar.selectTab(bar.getTabAt(2));
        assertEquals(Pref.class, shown(activity).getClass());
    }
}
