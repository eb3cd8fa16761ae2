/*
 * Sets up MainActivity and idles the main looper so the first tab's fragment is in place before
 * anything is read. It then prints one line per action bar tab, marking the selected tab with "*
 * ", and walks the views under the content area depth first, one line per visible view.
 */
package jp.co.garrovia.seimeihandan;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app as its users do (MainActivity, under Robolectric) and prints what
 * its first screen holds. The README's start command runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ActionBar bar = activity.getActionBar();
        for (int i = 0; i < bar.getTabCount(); i++) {
            // The two-space mark for other tabs keeps every title in the same column.
            String mark = i == bar.getSelectedNavigationIndex() ? "* " : "  ";
            System.out.println(mark + "tab: " + bar.getTabAt(i).getText());
        }
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // The id is printed by its resource entry name, such as "#resultButton"; a view
            // without an id shows only its class.
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and EditTexts are TextViews too, so they print their quoted text, and the
            // hint is added only when one is set.
            line += " \"" + text.getText() + "\"" + (text.getHint() == null ? "" : " hint \"" + text.getHint() + "\"");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            // Children print in layout order, two spaces deeper per level.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
