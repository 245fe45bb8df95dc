package ma.tyltnlwm.can.team;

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

/**
 * Binds each cursor row to a qualifier_item_row; the cursor must have LOGO and NOM_EQUIPE columns.
 */
public class CursorTeamAdapter extends CursorAdapter {
	private LayoutInflater mInflater;
	private SharedPreferences settingsKeyValues;
	public CursorTeamAdapter(Context context, Cursor c, boolean auto) {
		super(context, c, auto);
				// L'objet décrit un paramètre de disposition pour une LayoutInfilate XML peut être transformé en une vue 
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Preferences are fetched once here, but the language position is read on every bind, so a
		// new choice shows on the next rebind.
		settingsKeyValues=PreferenceManager.getDefaultSharedPreferences(mInflater.getContext());
	}
	//Spécifie la disposition à utiliser pour positionner l'élément
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return mInflater.inflate(R.layout.qualifier_item_row, parent, false);
	}
	//Remplissez un emplacement existant pour l'élément aux données désignées par le curseur.
	@SuppressLint("all")
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageView image = (ImageView) view.findViewById(R.id.image1);
		
		TextView nameTeams = (TextView) view.findViewById(R.id.nameTeam);
		TextView view1 = (TextView) view.findViewById(R.id.Buts);
		
		// Drawable names are lowercase, so LOGO "ABC" resolves to drawable "abc". An unknown name
		// gives id 0, and getDrawable then throws.
		int imageResource = context.getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("LOGO")).toLowerCase(), "drawable", context.getPackageName());
		Drawable res = context.getResources().getDrawable(imageResource);
		image.setImageDrawable(res);
		// Le libellé est choisi selon la langue enregistrée dans les préférences
		String libelleTeam=cursor.getString(cursor.getColumnIndex("NOM_EQUIPE")).split("-", -1)[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)];
		
		// NOM_EQUIPE holds one label per language separated by "-". The default position 1 picks
		// the second part.
		nameTeams.setText("  " + libelleTeam);
		
    }

}
