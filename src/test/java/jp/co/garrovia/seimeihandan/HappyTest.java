/*
 * Drives the marriage diagnosis tabs end to end under Robolectric: start picks a tab, submit types
 * a name and presses the result button, and items and tapItem read and click the shown ListView.
 * Each helper goes through MainActivityTest.shown, so committed fragment changes have taken effect
 * before any view is looked up. The tests cover the fortune lists, the explanation dialog, the
 * grey unhappy panels, the ten-name history and the empty-name alert. PrefTest reuses these static
 * helpers.
 */
package jp.co.garrovia.seimeihandan;

import static jp.co.garrovia.seimeihandan.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HappyTest {

    /**
     * Selecting the tab empties the back stack and shows that tab's input page: index 0 happy, 1
     * unhappy, 2 surname origin.
     */
    static MainActivity start(int tab) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ActionBar bar = activity.getActionBar();
        bar.selectTab(bar.getTabAt(tab));
        shown(activity);
        return activity;
    }

    /**
     * The id is looked up only inside the fragment now shown, so ids shared by several pages
     * resolve to the top page.
     */
    static View view(MainActivity activity, int id) {
        return shown(activity).getView().findViewById(id);
    }

    /** Types text into the shown screen's field and presses its result button. */
    static Fragment submit(MainActivity activity, String text) {
        ((EditText) view(activity, R.id.TextEdit1)).setText(text);
        // The returned fragment tells callers whether the screen moved on (for example to
        // Happy_2page) or stayed on the input page.
        view(activity, R.id.resultButton).performClick();
        return shown(activity);
    }

    static List<String> items(ListView list) {
        List<String> items = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item == null) {
                continue; // the footer under the list
            }
            // Four-text rows print through Arrays.toString, for example "[小林, 中村, 木村, 吉田]"; other
            // rows use toString, which for Genrelist is its text.
            items.add(item instanceof Genrelist4 ? Arrays.toString(rowTexts((Genrelist4) item)) : item.toString());
        }
        return items;
    }

    private static String[] rowTexts(Genrelist4 row) {
        return new String[]{row.getTextData(0), row.getTextData(1), row.getTextData(2), row.getTextData(3)};
    }

    static void tapItem(MainActivity activity, int position) {
        ListView list = (ListView) view(activity, R.id.listview);
        // A null view clicks by position alone; the id comes from the list so the listener sees
        // the same id a real tap would give.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    static String latestDialogMessage() {
        // Only the most recently shown AlertDialog is read, so an earlier dialog in the same test
        // is not checked.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void happyNameListsGoodFortunesThenTheirSurnamesAndBackKeepsTheList() {
        MainActivity activity = start(0);
        Fragment page2 = submit(activity, "花子");
        assertEquals(Happy_2page.class, page2.getClass());
        assertEquals(Arrays.asList("頭領運", "隆昌運"), items((ListView) view(activity, R.id.listview)));

        tapItem(activity, 0);
        assertEquals(Happy_3page.class, shown(activity).getClass());
        assertEquals("＜頭領運＞になる苗字", ((TextView) view(activity, R.id.text2)).getText().toString());
        // Six surnames fill two four-column rows, and the missing cells of the second row hold
        // full-width spaces.
        assertEquals(Arrays.asList("[小林, 中村, 木村, 吉田]", "[池田, 金子, 　, 　]"),
                items((ListView) view(activity, R.id.listview)));
        view(activity, R.id.button).performClick();
        // The button on the third page opens a dialog explaining the chosen fortune.
        assertEquals("人の上に立つ力に恵まれ、周りから頼られて大きな成功をつかむ運です。", latestDialogMessage());

        activity.onBackPressed();
        // Back must bring back the very same Happy_2page instance, with its list intact, not a
        // rebuilt page.
        assertSame(page2, shown(activity));
        assertEquals(Arrays.asList("頭領運", "隆昌運"), items((ListView) view(activity, R.id.listview)));
    }

    @Test
    public void unhappyNameListsBadFortunesOnGreyPanels() {
        MainActivity activity = start(1);
        submit(activity, "陽子");
        // 0xFFDCDCDC is an opaque light grey, set on the edit panel in unhappy mode.
        assertEquals(0xFFDCDCDC, ((ColorDrawable) view(activity, R.id.edit).getBackground()).getColor());
        assertEquals(Arrays.asList("中折運", "批判運"), items((ListView) view(activity, R.id.listview)));

        tapItem(activity, 0);
        assertEquals("【陽子】さんは、この苗字に改姓すると不幸になります",
                ((TextView) view(activity, R.id.text1)).getText().toString());
        assertEquals(Arrays.asList("[中山, 井上, 木下, 中川]"), items((ListView) view(activity, R.id.listview)));
    }

    @Test
    public void historyKeepsTenNewestNamesOnceAndFillsTheField() {
        MainActivity activity = start(0);
        // Back after each submit returns to the input page so the next name can be typed there.
        for (int i = 1; i <= 12; i++) {
            submit(activity, "名" + i);
            activity.onBackPressed();
        }
        // Resubmitting a name already in the history adds no second entry and leaves its place
        // unchanged, as the list below shows, yet it becomes the name prefilled on a fresh start.
        submit(activity, "名5");
        activity.onBackPressed();

        View rireki = view(activity, R.id.rireki);
        // rireki toggles the history panel ll_lv: the first click shows it, the next hides it.
        rireki.performClick();
        assertEquals(View.VISIBLE, view(activity, R.id.ll_lv).getVisibility());
        assertEquals(Arrays.asList("名12", "名11", "名10", "名9", "名8", "名7", "名6", "名5", "名4", "名3"),
                items((ListView) view(activity, R.id.listview)));
        rireki.performClick();
        assertEquals(View.GONE, view(activity, R.id.ll_lv).getVisibility());

        rireki.performClick();
        // Position 1 is the second newest name, 名11; picking it fills the field and closes the
        // panel.
        tapItem(activity, 1);
        assertEquals("名11", ((EditText) view(activity, R.id.TextEdit1)).getText().toString());
        assertEquals(View.GONE, view(activity, R.id.ll_lv).getVisibility());

        // A fresh activity prefills the last submitted name, 名5, not the newest history entry 名12.
        assertEquals("名5", ((EditText) view(start(0), R.id.TextEdit1)).getText().toString());
    }

    @Test
    public void emptyNameShowsTheAlertAndStays() {
        MainActivity activity = start(0);
        // An empty name keeps Happy on screen and raises the alert instead of moving on.
        assertEquals(Happy.class, submit(activity, "").getClass());
        assertEquals("名前を入力してください。", latestDialogMessage());
    }
}
