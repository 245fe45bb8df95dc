/*
 * Binds scorer rows that carry LOGO, NOM and SCORE columns to the butteurs_item_row layout:
 * newView inflates an empty row, and bindView fills its logo, rank, name and goal count from the
 * cursor's current row.
 */
package ma.tyltnlwm.can.butteur;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ma.tyltnlwm.can.db.DatabaseHelper;
import ma.tyltnlwm.cupafrica2017.R;

public class CursorButteurAdapter extends CursorAdapter {
	private LayoutInflater mInflater;

	public CursorButteurAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return mInflater.inflate(R.layout.butteurs_item_row, parent, false);
	}

	@SuppressLint("all")
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageView image1 = (ImageView) view.findViewById(R.id.image1);
		TextView position   = (TextView) view.findViewById(R.id.position);
		TextView nom   = (TextView) view.findViewById(R.id.nameJoueurs);
		TextView score = (TextView) view.findViewById(R.id.Buts);
		// The lowercased LOGO value must equal a drawable resource name in this package, because
		// getIdentifier returns 0 when none matches.
		int resourceImg1 = context
				.getResources()
				.getIdentifier(
						cursor.getString(cursor
								.getColumnIndex(DatabaseHelper.KEY_LOGO))
								.toLowerCase(),
						"drawable", context.getPackageName());
		Drawable drawable1 = context.getResources().getDrawable(resourceImg1);
		image1.setImageDrawable(drawable1);
		
		// Rank is the cursor position plus one, so it follows the query's sort order and the first
		// row shows 1.
		position.setText(String.valueOf(cursor.getPosition()+1));
		nom.setText(" "+cursor.getString(cursor
				.getColumnIndex(DatabaseHelper.KEY_NOM)));
		score.setText(cursor.getString(cursor
				.getColumnIndex(DatabaseHelper.KEY_SCORE)));
	}
}
