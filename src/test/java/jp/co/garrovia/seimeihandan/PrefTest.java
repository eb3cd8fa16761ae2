/*
 * Exercises the surname origin tab with HappyTest's helpers. A known surname leads to Pref_2page
 * with its national rank and two ranked prefecture lists; an unknown or empty one raises an alert
 * and stays on Pref; a history of ten recent surnames can refill the field.
 */
package jp.co.garrovia.seimeihandan;

import static jp.co.garrovia.seimeihandan.HappyTest.items;
import static jp.co.garrovia.seimeihandan.HappyTest.latestDialogMessage;
import static jp.co.garrovia.seimeihandan.HappyTest.start;
import static jp.co.garrovia.seimeihandan.HappyTest.submit;
import static jp.co.garrovia.seimeihandan.HappyTest.tapItem;
import static jp.co.garrovia.seimeihandan.HappyTest.view;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrefTest {

    /**
     * Text of a TextView on the page now shown.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    @Test
    public void knownSurnameShowsRankAndBothPrefectureLists() {
        MainActivity activity = start(2);
        assertEquals(Pref_2page.class, submit(activity, "田中").getClass());
        assertEquals("【田中】さんは、日本で4番目に多い苗字です。", text(activity, R.id.kekkalabel));
        // a1 to a3 hold ranks one to three of the first list; a4 to a9 hold ranks one to six of
        // the second, so a9 is its sixth rank, written in full-width digits.
        assertEquals("１位　大阪府", text(activity, R.id.a1));
        assertEquals("３位　福岡県", text(activity, R.id.a3));
        assertEquals("１位　佐賀県", text(activity, R.id.a4));
        assertEquals("６位　大阪府", text(activity, R.id.a9));
        // The row tr9 holding a9 stays visible when the sixth rank has data.
        assertEquals(View.VISIBLE, view(activity, R.id.tr9).getVisibility());
    }

    @Test
    public void zeroCodesKeepLayoutTextForRanksTwoAndThreeAndHideRanksFourToSix() {
        MainActivity activity = start(2);
        submit(activity, "比嘉");
        assertEquals("１位　沖縄県", text(activity, R.id.a1));
        // With zero codes the layout's own "－" text stays for ranks two and three, while rows tr7
        // to tr9 are hidden instead.
        assertEquals("２位　－", text(activity, R.id.a2));
        assertEquals("３位　－", text(activity, R.id.a6));
        for (int row : new int[]{R.id.tr7, R.id.tr8, R.id.tr9}) {
            assertEquals(View.GONE, view(activity, row).getVisibility());
        }
    }

    @Test
    public void unknownSurnameSaysSoAndStays() {
        MainActivity activity = start(2);
        // A surname without data stays on Pref with an alert rather than showing an empty result.
        assertEquals(Pref.class, submit(activity, "無名").getClass());
        assertEquals("この苗字のデータはありません。", latestDialogMessage());
    }

    @Test
    public void emptySurnameShowsTheAlert() {
        MainActivity activity = start(2);
        assertEquals(Pref.class, submit(activity, "").getClass());
        assertEquals("苗字を入力してください。", latestDialogMessage());
    }

    @Test
    public void historyKeepsTenNewestSurnamesOnceAndFillsTheField() {
        MainActivity activity = start(2);
        // These surnames have no data, so each submit stays on Pref and no Back is needed, yet
        // each is still recorded in the history.
        for (int i = 1; i <= 11; i++) {
            submit(activity, "姓" + i);
        }
        // 姓4 is already recorded, so it is neither added again nor moved.
        submit(activity, "姓4");

        View rireki = view(activity, R.id.rireki);
        rireki.performClick();
        // Eleven surnames with room for ten drop the oldest, 姓1.
        assertEquals(Arrays.asList("姓11", "姓10", "姓9", "姓8", "姓7", "姓6", "姓5", "姓4", "姓3", "姓2"),
                items((ListView) view(activity, R.id.listview)));
        rireki.performClick();
        assertEquals(View.GONE, view(activity, R.id.ll_lv).getVisibility());

        rireki.performClick();
        // Position 2 is the third newest, 姓9.
        tapItem(activity, 2);
        assertEquals("姓9", ((EditText) view(activity, R.id.TextEdit1)).getText().toString());
        assertEquals(View.GONE, view(activity, R.id.ll_lv).getVisibility());

        // A fresh start on tab 2 prefills the last submitted surname, 姓4.
        assertEquals("姓4", ((EditText) view(start(2), R.id.TextEdit1)).getText().toString());
    }
}
