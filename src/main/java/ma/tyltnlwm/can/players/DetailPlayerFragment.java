/*
 * Lists the players of one team, matched by name. newInstance stores the section number and team
 * name as arguments, and onAttach reports the section number to MainActivity. onCreateView builds
 * the database helper and the adapter, then starts loader 0, which runs onCreateLoader's query.
 * onLoadFinished and onLoaderReset swap the adapter's cursor, and notifyFrag reruns the query by
 * restarting the loader. A banner ad is created in onCreateView and paused, resumed and destroyed
 * alongside the fragment.
 */
package ma.tyltnlwm.can.players;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.commonsware.cwac.loaderex.acl.SQLiteCursorLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ma.tyltnlwm.can.MainActivity;
import ma.tyltnlwm.can.Obeserver;
import ma.tyltnlwm.can.db.DatabaseHelper;
import ma.tyltnlwm.cupafrica2017.R;

public class DetailPlayerFragment extends Fragment implements  LoaderManager.LoaderCallbacks<Cursor>, Obeserver {
	/**
	 * Created in onCreateView and closed in both onStop and onDestroy; the loader queries through
	 * it.
	 */
	private DatabaseHelper db = null;
	private CursorAdapter adapter = null;
	private SQLiteCursorLoader loader = null;
	private static final  String ARG_SECTION_NUMBER = "section_number" ;
	private static final  String ARG_TEAM = "team" ;
	private static Context mContext;
	private AdView adView;

	public DetailPlayerFragment() {
	}

	/**
	 * Returns a new instance of this fragment for the given section
	 * number.
	 */
	public static DetailPlayerFragment newInstance(int sectionNumber,Context context,String team  ) {
		// mContext is static, so the latest newInstance or onAttach call sets the context that every
		// instance uses for its database and loader.
		mContext = context ;
		DetailPlayerFragment fragment = new DetailPlayerFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		args.putString(ARG_TEAM, team);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_team_player, container, false);
		// Built before initLoader, because onCreateLoader passes db to the loader it creates.
		db = new DatabaseHelper(mContext);

		// The adapter starts with no cursor and shows no rows until onLoadFinished hands it the
		// query result.
		adapter = new CursordetailPlayerAdapter(inflater.getContext(), null, true);
		ListView listPlayersView = (ListView) rootView.findViewById(R.id.listTeams);
		listPlayersView.setAdapter(adapter);
		// initLoader reuses an existing loader 0 if one is present; only otherwise does it call
		// onCreateLoader.
		getLoaderManager().initLoader(0, null, this);

		AdRequest.Builder request = new AdRequest.Builder();
		AdRequest ad = request.build();
		adView = new AdView(inflater.getContext()); 
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);

		LinearLayout ll = (LinearLayout)rootView.findViewById(R.id.banner);
		ll.addView(adView);

		adView.loadAd(ad);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A fragment that the system recreates gets no newInstance call.
		mContext = activity.getApplicationContext();
		((MainActivity) activity).onSectionAttached( getArguments().getInt(ARG_SECTION_NUMBER));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The same db is also closed in onStop, and only onCreateView replaces it with a new
		// helper.
		db.close();
		adView.destroy();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		String team = null ;
		// If the argument is missing, team stays null and the pattern becomes "%null%". A name
		// like "  Team " is trimmed to "Team", giving "%Team%", which matches any NOM_EQUIPE
		// containing it, whatever language segment it sits in. Rows with negative NUM are left
		// out, and the rest are sorted by IDT.
		if(getArguments().containsKey(ARG_TEAM)){
			team = getArguments().getString(ARG_TEAM).trim();
		}
		loader = new SQLiteCursorLoader(mContext, db, "SELECT * FROM JOUEURS WHERE NOM_EQUIPE like ? and num >= 0 ORDER BY IDT ASC", new String[] { "%"+team+"%" });
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		this.loader = (SQLiteCursorLoader) loader;
		adapter.changeCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// changeCursor closes the cursor it replaces, so the adapter lets go of the old result
		// here.
		adapter.changeCursor(null);

	}
	@Override
	public void onPause() {
		// The banner is paused before super.onPause and resumed after super.onResume.
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onStop() {
		super.onStop();
		db.close();
		adView.pause();
	}

	@Override
	public void notifyFrag() {
		// restartLoader discards loader 0 and calls onCreateLoader again, so the query reruns with
		// the current arguments.
		getLoaderManager().restartLoader(0, null, this);
	}

}
