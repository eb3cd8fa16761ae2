/*
 * Adapts a list of Genrelist4 rows to a ListView, filling the four TextViews of each row_four line
 * from that row's four texts in order.
 */
package jp.co.garrovia.seimeihandan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each Genrelist4 as one line of four texts (layout row_four).
 */
public class GenrelistAdapter extends ArrayAdapter<Genrelist4> {

    /**
     * Index i here pairs with getTextData(i), so this order decides which column each text lands
     * in; Genrelist4 holds exactly four texts, so a fifth id would read past its array.
     */
    private static final int[] TEXT_IDS = {R.id.genre1, R.id.genre2, R.id.genre3, R.id.genre4};

    public GenrelistAdapter(Context context, List<Genrelist4> list) {
        super(context, R.layout.row_four, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one and row_four is inflated only
        // otherwise; every TextView is rewritten below, so no old text survives reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_four, parent, false);
        }
        Genrelist4 item = getItem(position);
        for (int i = 0; i < TEXT_IDS.length; i++) {
            ((TextView) convertView.findViewById(TEXT_IDS[i])).setText(item.getTextData(i));
        }
        return convertView;
    }
}
