/*
 * Lists the qualified teams from the GROUPE table and shows a banner ad, plus an interstitial ad
 * at most once while the PUB_SHOW preference stays false. onCreateView opens the DatabaseHelper,
 * attaches a CursorTeamAdapter to the list and starts loader 0. onCreateLoader builds a
 * SQLiteCursorLoader on that helper, and onLoadFinished hands each new cursor to the adapter.
 * notifyFrag, the Obeserver callback, restarts the same loader so the list picks up database
 * changes. The banner is kept in a field so the pause, resume, stop and destroy callbacks can
 * drive it.
 */
package ma.tyltnlwm.can.team;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.google.android.gms.ads.InterstitialAd;

import ma.tyltnlwm.can.MainActivity;
import ma.tyltnlwm.can.Obeserver;
import ma.tyltnlwm.can.db.DatabaseHelper;
import ma.tyltnlwm.cupafrica2017.R;

public class TeamFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,Obeserver {

	/**
	 * Bundle key for the section number that newInstance stores and onAttach passes to
	 * MainActivity.onSectionAttached.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";
	/**
	 * Static and set by newInstance and onAttach, so every instance uses the context from the
	 * latest of those calls.
	 */
	private  static Context mContext;
	
	/**
	 * Created again in each onCreateView and handed to the loader; closed in onStop and onDestroy.
	 */
	private DatabaseHelper db = null;
	/**
	 * Receives every cursor the loader delivers, and null on reset.
	 */
	private CursorAdapter adapter = null;
	private SQLiteCursorLoader loader = null;
	
	/**
	 * Set only by the one-argument constructor, so it stays null after the no-argument one.
	 */
	private InterstitialAd interstitial;
	   
	
	// Définition du constructeur par défaut pour cette classe
	public TeamFragment(){}
	public TeamFragment(InterstitialAd interstitials){
		this.interstitial=interstitials;
	}
    
	public static TeamFragment newInstance(int sectionNumber,Context context , InterstitialAd interstitial) {
		mContext=context;	
		TeamFragment fragment = new TeamFragment(interstitial);
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(inflater.getContext());
		SharedPreferences.Editor edit = sp.edit();
		if(sp!=null)
		{
			// PUB_SHOW is read as true when it has never been saved. Committing false after the ad
			// is shown stops any later view from showing it again.
			if(PreferenceManager.getDefaultSharedPreferences(inflater.getContext())
			        .getBoolean("PUB_SHOW",Boolean.TRUE))
			{
			
				// Le fragment recréé par le système n'a pas d'interstitiel
				if(interstitial!=null && interstitial.isLoaded()){
					 interstitial.show();
					edit.putBoolean("PUB_SHOW",Boolean.FALSE);
			        edit.commit();
				}
			}
		}
		
		View rootView = inflater.inflate(R.layout.fragment_qualifier, container, false);
		// This has to come before initLoader. When no loader 0 exists yet, initLoader calls
		// onCreateLoader at once, and that passes this helper to the loader.
		db = new DatabaseHelper(mContext);
		adapter = new CursorTeamAdapter(inflater.getContext(), null, true);		
		ListView listTeamsView = (ListView)rootView.findViewById(R.id.listTeams);
		listTeamsView.setAdapter(adapter);
		// Id 0 is the one notifyFrag restarts. If a loader with this id already exists, its
		// current data is delivered and no new loader is built.
		getLoaderManager().initLoader(0, null, this);
		
		
		//PUB
		AdView mAdView;
		AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest adRequest = builder
			.build();
		// The banner is built in code and added to the banner layout, not declared in XML.
		mAdView = new AdView(inflater.getContext());
		mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		mAdView.setAdSize(AdSize.SMART_BANNER);
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.banner);
		layout.addView(mAdView);
		mAdView.loadAd(adRequest);
		
	    this.adView = mAdView;

	

		return rootView;
	}
	
	@Override
    public void onAttach(Activity activity) {
		
		super.onAttach(activity);
		// A fragment that the system recreates gets no newInstance call.
		mContext=activity.getApplicationContext();
        ((MainActivity) activity).onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
      
    }
	@Override
	public void onDestroy (){
		super.onDestroy();
		db.close();
		adView.destroy();
	}
	@Override
	public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
		 // Keeps only rows whose QUALIFIE is greater than zero, sorted ascending. For example,
		 // QUALIFIE values 2, 0 and 1 give the rows for 1 and then 2.
		 loader = new SQLiteCursorLoader(mContext,db,"SELECT * FROM GROUPE WHERE QUALIFIE>0 ORDER BY QUALIFIE ASC",null);
		return loader;
	}
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cur) {
		 this.loader = (SQLiteCursorLoader) loader;
		 // changeCursor also closes the cursor the adapter held before.
		 adapter.changeCursor(cur);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's cursor so the list stops reading data the loader is releasing.
		adapter.changeCursor(null);
	}
//	Pub 
	private AdView adView;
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
		db.close();
		adView.pause();
	}
	
	/**
	 * Replaces loader 0 with a new one, so the query runs again.
	 */
	@Override
	public void notifyFrag() {
		getLoaderManager().restartLoader(0, null, this);
	}}
