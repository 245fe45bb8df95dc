package ma.tyltnlwm.can;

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

import ma.tyltnlwm.can.db.DatabaseHelper;
import ma.tyltnlwm.cupafrica2017.R;

/**
 * A list of rows read through loader 0 above a banner ad, as PalmaresFragment shows one: the
 * interstitial once per the PUB_SHOW preference, notifyFrag reloads. Subclasses give the layout,
 * its list, the adapter and the query.
 */
public abstract class CursorListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Obeserver {
    protected static final String ARG_SECTION_NUMBER = "section_number";

    /** Set by each newInstance and onAttach, as in the other fragments. */
    protected static Context mContext;
    private final InterstitialAd interstitial;
    private DatabaseHelper db=null;
    private CursorAdapter adapter=null;
    private AdView adView;

    protected CursorListFragment(InterstitialAd interstitial){
        this.interstitial = interstitial;
    }

    protected static <T extends CursorListFragment> T withSection(T fragment, int sectionNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    protected abstract int layout();

    protected abstract int list();

    protected abstract CursorAdapter adapter(Context context);

    protected abstract String query();

    protected String[] queryArgs() {
        return null;
    }

    /** The section whose title the action bar shows. */
    protected int section() {
        return getArguments().getInt(ARG_SECTION_NUMBER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(inflater.getContext());
        if(sp.getBoolean("PUB_SHOW", Boolean.TRUE) && interstitial!=null && interstitial.isLoaded()){
            interstitial.show();
            sp.edit().putBoolean("PUB_SHOW", Boolean.FALSE).commit();
        }
        View rootView = inflater.inflate(layout(), container, false);
        db= new DatabaseHelper(mContext);
        adapter=adapter(inflater.getContext());
        ((ListView) rootView.findViewById(list())).setAdapter(adapter);
        getLoaderManager().initLoader(0, null, this);

        adView = new AdView(inflater.getContext());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.banner);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment that the system recreates gets no newInstance call.
        mContext=activity.getApplicationContext();
        ((MainActivity) activity).onSectionAttached(section());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        db.close();
        adView.destroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new SQLiteCursorLoader(mContext, db, query(), queryArgs());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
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
        db.close();
        adView.pause();
    }

    @Override
    public void notifyFrag() {
        getLoaderManager().restartLoader(0, null, this);
    }
}
