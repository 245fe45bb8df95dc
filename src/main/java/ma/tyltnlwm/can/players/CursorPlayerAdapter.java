/*
 * Shows a list of teams, one row per cursor row, with a logo image and the team name in the user's
 * language. newView only inflates the row layout. bindView fills it from two columns: LOGO picks
 * the drawable, and NOM_EQUIPE supplies the name. The language index is read from the default
 * shared preferences on every bind, so a changed setting shows up as rows are rebound.
 */
package ma.tyltnlwm.can.players;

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

public class CursorPlayerAdapter extends CursorAdapter {
	private LayoutInflater mInflater;
	private SharedPreferences settingsKeyValues ;

	public CursorPlayerAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(mInflater.getContext());
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return mInflater.inflate(R.layout.team_item_row, parent, false);
	}

	@SuppressLint("all")
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageView image = (ImageView) view.findViewById(R.id.image1);
		TextView nameTeams = (TextView) view.findViewById(R.id.nameTeam);
		// getIdentifier finds a drawable resource whose name is the LOGO value in lower case, so a
		// LOGO of "ABC" needs a drawable named "abc" in this package.
		int imageResource = context
				.getResources()
				.getIdentifier(
						cursor.getString(cursor.getColumnIndex("LOGO")).toLowerCase(),
						"drawable", context.getPackageName());
		Drawable res = context.getResources().getDrawable(
				imageResource);
		image.setImageDrawable(res);
		// Team names are stored as language variants separated by "-"
		String libelleTeam =cursor.getString(cursor
				.getColumnIndex("NOM_EQUIPE")).split("-", -1)[settingsKeyValues.getInt("KEY_LANGUAGES_POS",1)];
		// The name shown is segment KEY_LANGUAGES_POS of NOM_EQUIPE, and 1, the second segment,
		// when the key is unset. A split limit of -1 keeps trailing empty segments, so "A-B-"
		// yields three. PlayerFragment later reads this text, leading spaces included, and
		// DetailPlayerFragment trims it before querying.
		nameTeams.setText("  "+libelleTeam);
		
	}

}
