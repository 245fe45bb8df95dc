/*
 * Binds each row of a PALMARES cursor to a butteurs_item_row view, showing a drawable named by the
 * LOGO column, a rank starting at 1, the name in the chosen language and the NBRE count. newView
 * only inflates the row, and bindView fills it, so a recycled view is filled again in place.
 */
package ma.tyltnlwm.can.palmares;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ma.tyltnlwm.cupafrica2017.R;

public class CursorPalmaresAdapter extends CursorAdapter {
    private LayoutInflater mInflater;
    private SharedPreferences settingsKeyValues;

    public CursorPalmaresAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settingsKeyValues= PreferenceManager
                .getDefaultSharedPreferences(mInflater.getContext());
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(R.layout.butteurs_item_row, parent, false);

    }

    @Override
    @SuppressLint("all")
    public void bindView(View view, Context context, Cursor cursor) {
        ImageView image =(ImageView)view.findViewById(R.id.image1);

        TextView position=(TextView) view.findViewById(R.id.position);
        TextView nameJoueurs=(TextView) view.findViewById(R.id.nameJoueurs);
        TextView Buts=(TextView) view.findViewById(R.id.Buts);

        // The lowercased LOGO value is looked up as a drawable name in this package; getIdentifier
        // returns 0 when nothing matches, and getDrawable then throws Resources.NotFoundException.
        int imageResource = context.getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("LOGO")).toLowerCase(), "drawable", context.getPackageName());
        Drawable res = context.getResources().getDrawable(imageResource);
        image.setImageDrawable(res);

        // The rank is the cursor position plus one, so it follows the query's order: row 0 shows
        // 1.
        position.setText(String.valueOf(cursor.getPosition()+1));
        // The name holds one translation per language, separated by '-'
        String libelleTeam=cursor.getString(cursor.getColumnIndex("NOM")).split("-", -1)[settingsKeyValues.getInt("KEY_LANGUAGES_POS",1)];
        // libelleTeam is the part of NOM, split on '-', at index KEY_LANGUAGES_POS (default 1), so
        // "A-B" with index 1 gives "B"; an index past the last part throws
        // ArrayIndexOutOfBoundsException.
        nameJoueurs.setText(" "+libelleTeam);
        Buts.setText(cursor.getString(cursor.getColumnIndex("NBRE")));
    }
}
