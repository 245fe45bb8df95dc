/*
 * Lists the teams from GROUPE and opens a DetailPlayerFragment for a tapped team. Loading works as
 * in DetailPlayerFragment: the helper and adapter are built in onCreateView, loader 0 runs
 * onCreateLoader's query, the cursor is swapped on finish and reset, and notifyFrag restarts the
 * load. On top of that, onCreateView may show an interstitial, guarded by a stored flag. It also
 * sets a row click listener that adds the detail fragment, hides the fragment on top of
 * MainActivity.fragmentStack and pushes the new one.
 */
package ma.tyltnlwm.can.players;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.loaderex.acl.SQLiteCursorLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import ma.tyltnlwm.can.MainActivity;
import ma.tyltnlwm.can.Obeserver;
import ma.tyltnlwm.can.db.DatabaseHelper;
import ma.tyltnlwm.cupafrica2017.R;

public class PlayerFragment extends Fragment implements  LoaderManager.LoaderCallbacks<Cursor>, Obeserver {
	private DatabaseHelper db = null;
	private CursorAdapter adapter = null;
	private SQLiteCursorLoader loader = null;
	private static final  String ARG_SECTION_NUMBER = "section_number" ;
	private static Context mContext;
	private AdView adView;
	/**
	 * Set only by the one-argument constructor. A fragment built through the no-argument
	 * constructor keeps it null, so the show check below skips it.
	 */
	private InterstitialAd interstitial;
	public PlayerFragment() {
	}

	public PlayerFragment(InterstitialAd interstitialAd) {
		this.interstitial = interstitialAd ;
	}

	/**
	 * Returns a new instance of this fragment for the given section
	 * number.
	 */
	public static PlayerFragment newInstance(int sectionNumber,Context context,InterstitialAd interstitial ) {
		mContext = context ;
		PlayerFragment fragment = new PlayerFragment(interstitial);
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(inflater.getContext());
		SharedPreferences.Editor edit = sp.edit();
		// Show the interstitial only once
		if(sp != null && PreferenceManager.getDefaultSharedPreferences(inflater.getContext()).getBoolean("PUB_SHOW",Boolean.TRUE) && interstitial != null && interstitial.isLoaded()){
			interstitial.show(); 
			edit.putBoolean("PUB_SHOW", false); 
			edit.commit();
		}
		View rootView = inflater.inflate(R.layout.fragment_team_player, container, false);
		// Created before initLoader, since onCreateLoader passes db to the loader.
		db = new DatabaseHelper(mContext);

		adapter = new CursorPlayerAdapter(inflater.getContext(), null, true);
		ListView listTeamsView = (ListView) rootView.findViewById(R.id.listTeams);
		listTeamsView.setAdapter(adapter);
		getLoaderManager().initLoader(0, null, this);

		listTeamsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The team name is read from the row's displayed text, with the two leading spaces
				// CursorPlayerAdapter adds; DetailPlayerFragment trims them.
				TextView textView = (TextView) view.findViewById(R.id.nameTeam);
				// The detail fragment gets this fragment's section number, so its onAttach reports
				// the same section to MainActivity.
				Fragment fragment = DetailPlayerFragment.newInstance(getArguments().getInt(ARG_SECTION_NUMBER), view.getContext(),textView.getText().toString() );
				if (fragment != null) {
					FragmentTransaction ft = getFragmentManager().beginTransaction() ;
					ft.add(R.id.container, fragment) ;

					// The current top fragment is paused and hidden rather than removed, so it
					// keeps its view and state underneath. Its onPause is called directly, which
					// pauses its banner ad.
					if(MainActivity.fragmentStack != null && MainActivity.fragmentStack.size() > 0 ){
						MainActivity.fragmentStack.lastElement().onPause();
						ft.hide(MainActivity.fragmentStack.lastElement()) ;
					}
					MainActivity.fragmentStack.push(fragment) ;
					// commit schedules the add and hide to run later, not at once.
					ft.commit();
				}
			}
		});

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
		db.close();
		adView.destroy();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Only GROUPE rows with IDT_EQUIPE above 0 are listed, and the query takes no selection
		// arguments.
		loader = new SQLiteCursorLoader(mContext, db, "SELECT * FROM GROUPE WHERE IDT_EQUIPE>0", null);
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

		this.loader = (SQLiteCursorLoader) loader;
		adapter.changeCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		adapter.changeCursor(null);

	}
	@Override
	public void onPause() {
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
		// Closing db here means onCreateView must run again to get a fresh helper for later loads.
		db.close();
		adView.pause();
	}

	@Override
	public void notifyFrag() {
		// Restarting loader 0 discards the current loader and rebuilds it through onCreateLoader,
		// so the team list is queried again.
		getLoaderManager().restartLoader(0, null, this);
	}

}
