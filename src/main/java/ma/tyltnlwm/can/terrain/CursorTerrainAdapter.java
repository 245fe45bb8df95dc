/*
 * Binds cursor rows with NOM, CAPACITE, VILLE and LOGO columns into the item_row_terrain layout.
 * NOM and the capacite string resource hold hyphen-separated variants, and the part at index
 * KEY_LANGUAGES_POS (default 1) is shown. LOGO, lowercased, names a drawable resource.
 */
package ma.tyltnlwm.can.terrain;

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

public class CursorTerrainAdapter extends CursorAdapter {
	private LayoutInflater mInflater;
	private SharedPreferences settingsKeyValues;
	public CursorTerrainAdapter(Context context, Cursor c, boolean auto) {
		super(context, c, auto);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		settingsKeyValues=PreferenceManager.getDefaultSharedPreferences(mInflater.getContext());
	}
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return mInflater.inflate(R.layout.item_row_terrain, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageView image = (ImageView) view.findViewById(R.id.imageTerrain);
		TextView terrainName = (TextView)view.findViewById(R.id.TerrainName);
		// split("-") drops trailing empty parts. For example, "A-B" at position 1 gives "B", while
		// an index past the last part throws ArrayIndexOutOfBoundsException.
		terrainName.setText(cursor.getString(cursor.getColumnIndex("NOM")).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
		TextView capacite = (TextView)view.findViewById(R.id.capacite);
		// Shows the chosen label part, then " : ", then the integer capacity, for example "label :
		// 45000".
		capacite.setText(context.getResources().getString(R.string.capacite).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]+" : "+cursor.getInt(cursor.getColumnIndex("CAPACITE")));
		TextView ville = (TextView)view.findViewById(R.id.ville);
		ville.setText(cursor.getString(cursor.getColumnIndex("VILLE")));
		// getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
		// Resources.NotFoundException.
		int imageResource = context.getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("LOGO")).toLowerCase(), "drawable", context.getPackageName());
		Drawable res = context.getResources().getDrawable(imageResource);
		image.setImageDrawable(res);
    }
}
