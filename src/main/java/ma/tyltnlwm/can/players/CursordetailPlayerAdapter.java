/*
 * Shows a team's players and staff, one row per cursor row, with an icon, a number-and-name label
 * and a localized position. Three columns drive each row. POSITION decides both the icon and
 * whether a number is shown, and also supplies the position text. NUM and NOM build the label. The
 * language index comes from the default shared preferences, as in CursorPlayerAdapter.
 */
package ma.tyltnlwm.can.players;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ma.tyltnlwm.cupafrica2017.R;

public class CursordetailPlayerAdapter extends CursorAdapter {
	private LayoutInflater mInflater;
	private SharedPreferences settingsKeyValues ;

	public CursordetailPlayerAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(mInflater.getContext());
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return mInflater.inflate(R.layout.item_player_row, parent, false);
	}

	@SuppressLint("all")
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageView image = (ImageView) view.findViewById(R.id.icon);
		TextView numName = (TextView) view.findViewById(R.id.playerNumName);

		TextView  position = (TextView) view.findViewById(R.id.playPosition);
		
		// Matching "oach" without the first letter catches both "Coach" and "coach", since this
		// test is case-sensitive; any such row gets the coach icon instead of the player icon.
		if(cursor.getString(cursor.getColumnIndex("POSITION")).contains("oach")){
			
			
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.entraineur));
		}else{
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.player));

		}
		
		String  playerName ;
		// The number prefix needs two things: a POSITION that, in lower case, has no "coach", and
		// a nonzero NUM. For example, NUM 10 and NOM "X" give "10 - X", while NUM 0 or a coach
		// shows only the name.
		if(!cursor.getString(cursor.getColumnIndex("POSITION")).toLowerCase().contains("coach") && cursor.getInt(cursor.getColumnIndex("NUM")) !=0 )
		{
			 playerName = cursor.getInt(cursor.getColumnIndex("NUM"))+" - "+cursor.getString(cursor.getColumnIndex("NOM"));
			 numName.setText(playerName);
		}else{
			 playerName = cursor.getString(cursor.getColumnIndex("NOM"));
			 numName.setText(playerName);

			
		}

		// The index defaults to 1, the second "-" segment. This split has no limit, so trailing
		// empty segments are dropped before indexing, unlike the split in CursorPlayerAdapter.
		String playPosition = cursor.getString(cursor.getColumnIndex("POSITION")).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS",1)];
		position.setText(playPosition);
		
	}

}
