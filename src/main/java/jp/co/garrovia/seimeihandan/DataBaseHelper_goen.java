package jp.co.garrovia.seimeihandan;

import android.content.Context;

/**
 * Bundled read-only database built from assets/goen.sql (see DataBaseHelper).
 */
public class DataBaseHelper_goen extends DataBaseHelper {

    public DataBaseHelper_goen(Context context) {
        super(context, "goen");
    }
}
