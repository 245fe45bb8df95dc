/*
 * Shows a list of matches from the MATCHS table, chosen by the section number and the optional
 * phase, round or team that a newInstance factory puts in the arguments. onCreateView may show the
 * interstitial under the PUB_SHOW preference or MainActivity.showAd, builds a
 * CursorMatchLiveAdapter with no cursor and starts loader 0. onCreateLoader then builds the SQL
 * for the section, and onLoadFinished hands the resulting cursor to the adapter. notifyFrag
 * restarts the same loader, so the query is rebuilt and run again. The static mContext and
 * settingsKeyValues are shared by every instance; the factories and onAttach set them before
 * onCreateLoader reads them.
 */
package ma.tyltnlwm.can.match;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.commonsware.cwac.loaderex.acl.SQLiteCursorLoader;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;
import java.util.Stack;

import ma.tyltnlwm.can.MainActivity;
import ma.tyltnlwm.can.Obeserver;
import ma.tyltnlwm.can.Utils;
import ma.tyltnlwm.can.db.DatabaseHelper;
import ma.tyltnlwm.cupafrica2017.R;

public class MatchFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Obeserver {

    /**
     * Created in onCreateView and passed to every SQLiteCursorLoader that onCreateLoader builds;
     * closed in both onStop and onDestroy.
     */
    private DatabaseHelper db=null;
    private CursorAdapter adapter=null;
    private SQLiteCursorLoader loader=null;
    /**
     * Every factory sets ARG_SECTION_NUMBER, but only some set the other three keys, so
     * onCreateLoader checks those with containsKey before reading them.
     */
    private static final String ARG_PHASE = "section_phase";
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_TEAM_NAME = "team_name";
    private static final String ARG_ROUND = "section_rnd";
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    private AdView adView;
    private InterstitialAd interstitial;
    /**
     * Static, so one value is shared by all MatchFragment instances, and the last factory call or
     * onAttach sets it.
     */
    private static Context mContext;
    private static SharedPreferences settingsKeyValues;

    /**
     * Section-only variant; onCreateLoader then falls back to phase 2 and round 1.
     */
    public static MatchFragment newInstance(int sectionNumber, Context context, Stack<Fragment> fragmentStack, InterstitialAd interstitial) {
        mContext=context;
        settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(mContext);
        MatchFragment fragment = new MatchFragment(interstitial);
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a phase, which onCreateLoader reads only when the section number is 3.
     */
    public static MatchFragment newInstance(int phase, int sectionNumber, Context context, Stack<Fragment> fragmentStack, InterstitialAd interstitial) {
        mContext=context;
        MatchFragment fragment = new MatchFragment(interstitial);
        settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(mContext);
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putInt(ARG_PHASE, phase);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the round, which onCreateLoader subtracts from the section number: sectionNumber 101
     * with rnd 1 becomes section 100, the round query for RND '1'.
     */
    public static MatchFragment newInstance(int sectionNumber, Context context, Stack<Fragment> fragmentStack, InterstitialAd interstitial, int rnd) {
        mContext=context;
        MatchFragment fragment = new MatchFragment(interstitial);
        settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(mContext);
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putInt(ARG_ROUND, rnd);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the no-argument constructor, so no interstitial is shown; the team name is trimmed
     * before it is used in the LIKE search of section 9.
     */
    public static MatchFragment newInstance(int sectionNumber, Context context, Stack<Fragment> fragmentStack, String Team) {
        mContext=context;
        MatchFragment fragment = new MatchFragment();
        settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(mContext);
        Bundle args = new Bundle();
        args.putString(ARG_TEAM_NAME, Team.trim());
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also used when the system recreates the fragment, which then has no interstitial to show.
     */
    public MatchFragment(){
        this.interstitial = null;
    }

    /**
     * The interstitial is kept only in this field and is lost if the system recreates the
     * fragment.
     */
    public MatchFragment(InterstitialAd interstitial){
        this.interstitial = interstitial;
    }

    // Create the views
    @SuppressLint("ShowToast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Facebook SDK is initialised before the CallbackManager and ShareDialog are created;
        // the dialog goes to the adapter, and its results come back through onActivityResult.
        FacebookSdk.sdkInitialize(inflater.getContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        if (Build.VERSION.SDK_INT > 8) 
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(inflater.getContext());
        SharedPreferences.Editor edit = sp.edit();
        // Show the interstitial once per the PUB_SHOW preference, otherwise when the activity asks for it
        if(sp!= null && PreferenceManager.getDefaultSharedPreferences(inflater.getContext()).getBoolean("PUB_SHOW", Boolean.TRUE)) {
            // If PUB_SHOW is still true but the ad has not loaded, nothing is shown and the flag
            // stays true, so a later view tries again; the showAd branch is not tried in that
            // case.
            if(interstitial!=null && interstitial.isLoaded()){
                interstitial.show();
                edit.putBoolean("PUB_SHOW", Boolean.FALSE);
                edit.commit();
            }
        }else if(MainActivity.showAd && interstitial!=null && interstitial.isLoaded()){
            interstitial.show();
            MainActivity.showAd=Boolean.FALSE;
        }
        final FragmentManager fragmentManager = getFragmentManager();
        // Inflate configurable fragment_live.xml
        View rootView = inflater.inflate(R.layout.fragment_live, container, false);
        // A new helper is made on each view creation, built on the static mContext rather than on
        // the inflater's context.
        db=new DatabaseHelper(mContext);
        // Starts with a null cursor, so rows appear only when onLoadFinished passes one in.
        adapter=new CursorMatchLiveAdapter(inflater.getContext(), null, true,fragmentManager, MainActivity.fragmentStack,getArguments().getInt(ARG_SECTION_NUMBER), shareDialog);
        ListView listMatchView = (ListView) rootView.findViewById(R.id.listMatch);
        listMatchView.setAdapter(adapter);
        // initLoader reuses an existing loader with id 0 when the view is recreated, and calls
        // onCreateLoader only if no such loader exists yet.
        getLoaderManager().initLoader(0, null, MatchFragment.this);
        // Create an ad.
        adView = new AdView(inflater.getContext());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.banner);
        layout.addView(adView);
        // Create an ad request.
        AdRequest.Builder request=new AdRequest.Builder();
        AdRequest adRequest=request.build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        return rootView;
    }

    // Releases the database and the banner ad
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database is also closed in onStop, where the banner is only paused.
        db.close();
        adView.destroy();
    }

    // Navigation for this fragment
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment that the system recreates gets no factory call, so the statics are set here too.
        mContext=activity.getApplicationContext();
        settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(mContext);
        int i=getArguments().getInt(ARG_SECTION_NUMBER);
        try {
            // Sections 3 and above, the phase, team and round lists, are reported to the
            // activity as section 2. Any exception from that first report sends 0 instead.
            if(i>=3){
                ((MainActivity) activity).onSectionAttached(2);
            }else
                {
                ((MainActivity) activity).onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
                }
        }catch(Exception e){
            ((MainActivity) activity).onSectionAttached(0);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Each call rebuilds the query from the arguments, so a restart from notifyFrag loads the
        // same section again.
        int section_number= getArguments().getInt(ARG_SECTION_NUMBER);
        String team=null;
        int rnd=1;
        int phase=2;
        if (getArguments().containsKey(ARG_TEAM_NAME)) {
            team= getArguments().getString(ARG_TEAM_NAME);
        }
        // When a round is present, the section number is offset by it, so the round list is
        // reached as 100 only when sectionNumber equals 100 plus rnd.
        if(getArguments().containsKey(ARG_ROUND)){
            rnd = getArguments().getInt(ARG_ROUND);
            section_number=section_number-rnd;
        }
        // Phase defaults to 2 and affects only section 3.
        if(getArguments().containsKey(ARG_PHASE)){
            phase = getArguments().getInt(ARG_PHASE);
        }
        // Any section number not matched below, such as 0 or 8, falls through to the final branch,
        // which lists only today's matches.
        if(section_number==1){
            // Today's matches in the user's time zone, plus every match not yet planned, soon or finished
            String requete ="";
            // The preference holds the hour offset as a string, and a value that is not an integer
            // makes Integer.valueOf throw NumberFormatException. Zero and positive values get an
            // explicit plus sign while negatives keep their own minus, so 2 gives "+2 hours" and
            // -3 gives "-3 hours" as SQLite modifiers.
            Integer fuseau = Integer.valueOf(settingsKeyValues.getString("KEY_FUSEAUX_DIFF", "0"));
            String fuseauStr=String.valueOf(fuseau);
            if(fuseau>=0){
              fuseauStr="+"+fuseau;
              }
            // The stored date and time are joined, given seconds, shifted by the offset and cut to
            // their first ten characters, so a match stored at 23:00 with offset +2 counts on the
            // next day. The OR also includes every match whose STATUT contains none of the three
            // patterns.
            requete="SELECT * FROM MATCHS WHERE substr(datetime(DATE_MATCH||' '||HEURE_MATCH||':00','"+fuseauStr+" hours'),1,10)=? or (STATUT not like '%-Plan%' and STATUT not like '%-Soo%' and STATUT not like '%-Finish%')  ORDER BY HEURE_MATCH ASC";
            // The compared date is today by the device clock, formatted with
            // Utils.COMPACT_DATE_FORMAT, which must match the form of those first ten characters
            // for any row to be selected.
            loader=new SQLiteCursorLoader(mContext, db,requete,new String[]{Utils.dateToString(new Date(),Utils.COMPACT_DATE_FORMAT)});
        }else if(section_number==2){
            // All matches
            String requete ="SELECT * FROM MATCHS ORDER BY DATE_MATCH ASC,HEURE_MATCH ASC";
            loader=new SQLiteCursorLoader(mContext, db,requete,null);
        }else if(section_number==3) {
            // Matches of the requested phase
            String requete ="SELECT * FROM MATCHS WHERE PHASE='"+phase+"' ORDER BY DATE_MATCH ASC,HEURE_MATCH ASC";
            loader=new SQLiteCursorLoader(mContext, db,requete,null);
        }else if(section_number==4) {
            // Sections 4 to 7 list the fixed phases "2" to "5" as bound parameters, whatever
            // ARG_PHASE holds.
            String requete ="SELECT * FROM MATCHS WHERE PHASE=? ORDER BY DATE_MATCH ASC,HEURE_MATCH ASC";
            loader=new SQLiteCursorLoader(mContext, db,requete,new String[]{"2"});
        }else if(section_number==5) {
            String requete ="SELECT * FROM MATCHS WHERE PHASE=? ORDER BY DATE_MATCH ASC,HEURE_MATCH ASC";
            loader=new SQLiteCursorLoader(mContext, db,requete,new String[]{"3"});
        }else if(section_number==6) {
            String requete ="SELECT * FROM MATCHS WHERE PHASE=? ORDER BY DATE_MATCH ASC,HEURE_MATCH ASC";
            loader=new SQLiteCursorLoader(mContext, db,requete,new String[]{"4"});
        }else if(section_number==7) {
            String requete ="SELECT * FROM MATCHS WHERE PHASE=? ORDER BY DATE_MATCH ASC,HEURE_MATCH ASC";
            loader=new SQLiteCursorLoader(mContext, db,requete,new String[]{"5"});
        }else if(section_number==9) {
            // Matches of the given team
            String requete ="SELECT * FROM MATCHS WHERE NOM_EQUIPE1 LIKE ? OR NOM_EQUIPE2 LIKE ? ORDER BY DATE_MATCH ASC,HEURE_MATCH ASC";
            // The team name is wrapped in % on both sides, so a match is selected when either team
            // column contains the name as a substring.
            loader=new SQLiteCursorLoader(mContext, db,requete,new String[]{"%"+team+"%", "%"+team+"%"});
        }else if(section_number==100) {
            // Matches of the given round
            String requete ="SELECT * FROM MATCHS WHERE RND='"+rnd+"' ORDER BY DATE_MATCH ASC,HEURE_MATCH ASC";
            // rnd is 1 when no round was given.
            loader=new SQLiteCursorLoader(mContext, db,requete,null);
        }else{
            // Today's matches in the user's time zone
            Integer fuseau = Integer.valueOf(settingsKeyValues.getString("KEY_FUSEAUX_DIFF", "0"));
            // Same offset handling as section 1, but without the extra rows selected by status.
            String fuseauStr=String.valueOf(fuseau);
            if(fuseau>=0){
                fuseauStr="+"+fuseau;
            }
            String requete="SELECT * FROM MATCHS WHERE substr(datetime(DATE_MATCH||' '||HEURE_MATCH||':00','"+fuseauStr+" hours'),1,10)=? ORDER BY HEURE_MATCH ASC";
            loader=new SQLiteCursorLoader(mContext, db,requete,new String[]{Utils.dateToString(new Date(),Utils.COMPACT_DATE_FORMAT)});
        }
        return(loader);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Keeps the loader that produced the cursor; changeCursor then swaps the new cursor in and
        // closes the adapter's previous one.
        this.loader=(SQLiteCursorLoader)loader;
        adapter.changeCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor so that it holds no reference to data the loader is about to
        // release.
        adapter.changeCursor(null);
    }

    //Pause
    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    //Resume
    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the helper while the fragment stays in memory; the db field still points to the
        // same helper, which a later restartLoader passes to the new loader.
        db.close();
        adView.pause();
    }

    @Override
    public void notifyFrag() {
        // Called through the Obeserver interface; restartLoader discards the old loader and calls
        // onCreateLoader again, so the list reloads with fresh rows.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Facebook CallbackManager so that the ShareDialog's outcome
        // reaches its callbacks.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
