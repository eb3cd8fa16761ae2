/*
 * Calls two calculators directly with the application context, without any screen.
 * Sinreki.Get_sinreki returns a year's start as {year, month, day}, and Kaisetsu.About returns a
 * period text, an explanation and a trial-year note that is null for most codes; every About call
 * here passes 1990 as its first year.
 */
package jp.co.garrovia.seimeihandan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KaisetsuTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sinrekiGivesTheYearsNewCalendarStartOrZeros() {
        // For 1900 the result is zeros, not an exception, so callers get a date-shaped answer
        // either way.
        assertArrayEquals(new int[]{2025, 2, 3}, Sinreki.Get_sinreki(context, 2025));
        assertArrayEquals(new int[]{0, 0, 0}, Sinreki.Get_sinreki(context, 1900));
    }

    @Test
    public void aboutFindsEachPeriodBetweenItsMarksWithoutTrialYear() {
        // Each row is one case; the code string in c[1] is also the assertion message, so a
        // failure names its case.
        String[][] cases = {
                // gender, gyoku, to, period, start of the explanation
                {"m", "J3", "2018", "2017年2月4日から2021年2月2日まで", "縁を引き寄せる力"},
                {"m", "J", "2018", "2017年2月4日から2020年2月3日まで", "良縁に最も"},
                {"f", "JE", "2026", "2026年2月4日から2028年2月3日まで", "良縁に最も"},
                {"m", "H2", "2023", "2022年2月4日から2026年2月3日まで", "情熱的な縁"},
                {"m", "S3", "2028", "2027年2月4日から2031年2月3日まで", "人の紹介から"},
                {"m", "HF", "2020", "2020年2月4日から2021年2月2日まで", "気持ちが揺れ"},
        };
        for (String[] c : cases) {
            String[] data = Kaisetsu.About(context, 1990, Integer.parseInt(c[2]), c[0], c[1]);
            assertEquals(c[1], c[3], data[0]);
            assertTrue(c[1], data[1].startsWith(c[4]));
            // Without a trial year the third element is null.
            assertNull(c[1], data[2]);
        }
    }

    @Test
    public void aboutNamesTheTrialYearForMapValuesSevenAndEleven() {
        // Here the third element holds the trial-year note, a one-year span inside the period in
        // data[0], for example 2023 to 2024 within 2022 to 2025.
        String[] h = Kaisetsu.About(context, 1990, 2023, "m", "HS");
        assertEquals("2022年2月4日から2025年2月2日まで", h[0]);
        assertTrue(h[2], h[2].startsWith("ただし、2023年2月4日から2024年2月4日までの一年間は、試練年となり、悪縁を多く"));

        String[] s = Kaisetsu.About(context, 1990, 2022, "f", "S");
        assertEquals("2021年2月3日から2024年2月3日まで", s[0]);
        assertTrue(s[1].startsWith("縁が大きく入れ替わる"));
        assertTrue(s[2], s[2].startsWith("ただし、2022年2月4日から2023年2月4日までの一年間は、試練年となり、悪縁を引き寄せる"));
    }
}
