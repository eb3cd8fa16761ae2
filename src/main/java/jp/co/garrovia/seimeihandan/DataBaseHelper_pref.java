package jp.co.garrovia.seimeihandan;

import android.content.Context;

/**
 * Bundled read-only database built from assets/pref.sql (see DataBaseHelper).
 */
public class DataBaseHelper_pref extends DataBaseHelper {

    public DataBaseHelper_pref(Context context) {
        super(context, "pref");
    }
}
