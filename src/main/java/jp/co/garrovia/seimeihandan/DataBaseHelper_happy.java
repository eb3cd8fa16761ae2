package jp.co.garrovia.seimeihandan;

import android.content.Context;

/**
 * Bundled read-only database built from assets/happy.sql (see DataBaseHelper).
 */
public class DataBaseHelper_happy extends DataBaseHelper {

    public DataBaseHelper_happy(Context context) {
        super(context, "happy");
    }
}
