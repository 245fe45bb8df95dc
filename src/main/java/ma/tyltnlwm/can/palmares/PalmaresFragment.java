/*
 * Lists the PALMARES table through a CursorPalmaresAdapter, with the highest NBRE first.
 * onCreateView may show the interstitial once under the PUB_SHOW preference, attaches an adapter
 * with no cursor and starts loader 0. onCreateLoader runs the fixed query, and onLoadFinished
 * passes the cursor to the adapter. notifyFrag restarts the loader to run the query again, and the
 * static mContext, set by newInstance and onAttach, is used to open the database.
 */
package ma.tyltnlwm.can.palmares;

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

public class PalmaresFragment extends Fragment  implements LoaderManager.LoaderCallbacks<Cursor>, Obeserver {
    private static final String ARG_SECTION_NUMBER = "section_number";

    private AdView adView;
    private InterstitialAd interstitial;
    private DatabaseHelper db=null;
    private CursorAdapter adapter=null;
    private SQLiteCursorLoader loader=null;
    /**
     * Static, so the last newInstance or onAttach call sets it for all instances.
     */
    private static Context mContext;
    /**
     * Only the section number goes into the arguments, and onAttach reports it to MainActivity.
     */
    public static PalmaresFragment newInstance(int sectionNumber, Context context, InterstitialAd interstitial) {
        mContext=context;
        PalmaresFragment fragment = new PalmaresFragment(interstitial);
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when the system recreates the fragment; such an instance shows no interstitial.
     */
    public PalmaresFragment(){
        this.interstitial = null;
    }

    public PalmaresFragment(InterstitialAd interstitial){
        this.interstitial = interstitial;
    }

    /**
     * There is no MainActivity.showAd fallback here, so the interstitial can appear only while
     * PUB_SHOW is true.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(inflater.getContext());
        SharedPreferences.Editor edit = sp.edit();
        // Show the interstitial once per the PUB_SHOW preference
        if(sp!= null) {
            // getBoolean's primitive result is compared with the unboxed Boolean.TRUE, so the test
            // passes when the stored flag is true or absent. If the ad has not loaded, PUB_SHOW
            // stays true and a later view tries again.
            if(PreferenceManager.getDefaultSharedPreferences(inflater.getContext()).getBoolean("PUB_SHOW", Boolean.TRUE)==Boolean.TRUE) {
                if(interstitial!=null && interstitial.isLoaded()){
                    interstitial.show();
                    edit.putBoolean("PUB_SHOW", Boolean.FALSE);
                    edit.commit();
                }
            }
        }
        View rootView = inflater.inflate(R.layout.fragment_palmares, container, false);
        // Built on the static mContext; the loader from onCreateLoader reads through this helper.
        db= new DatabaseHelper(mContext);
        // No cursor yet, so rows appear once onLoadFinished supplies one.
        adapter=new CursorPalmaresAdapter(inflater.getContext(), null, true);
        ListView listEquipesView = (ListView) rootView.findViewById(R.id.listEquipes);
        listEquipesView.setAdapter(adapter);
        // If loader 0 already exists, as after the view is recreated, it is reused and
        // onCreateLoader is not called again.
        getLoaderManager().initLoader(0, null, PalmaresFragment.this);

        AdRequest.Builder request=new AdRequest.Builder();
        AdRequest adRequest=request.build();
        // Create an ad.
        adView = new AdView(inflater.getContext());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.banner);
        layout.addView(adView);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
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
    public void onDestroy() {
        super.onDestroy();
        // Also closed in onStop.
        db.close();
        adView.destroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The ORDER BY sets the ranking, and the adapter numbers rows in exactly this order,
            // so rows with equal NBRE keep whatever order SQLite returns.
            loader=new SQLiteCursorLoader(mContext, db,"SELECT * FROM PALMARES ORDER BY NBRE DESC",null);
        return(loader);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        this.loader=(SQLiteCursorLoader)loader;
        // changeCursor closes the previous cursor after swapping in the new one.
        adapter.changeCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the adapter's cursor before the loader's data goes away.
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
        // Closes the database as onDestroy does; the banner is only paused, for onResume.
        db.close();
        adView.pause();
    }

    @Override
    public void notifyFrag() {
        // Obeserver callback; discards loader 0 and creates a new one, so changes to PALMARES show
        // up in the list.
        getLoaderManager().restartLoader(0, null, this);
    }
}
