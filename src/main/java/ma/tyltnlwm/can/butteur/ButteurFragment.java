package ma.tyltnlwm.can.butteur;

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

/**
 * Top scorers from the BUTTEUR table, most goals first, with a banner ad. notifyFrag reloads it.
 */
public class ButteurFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Obeserver {
    private static final String ARG_SECTION_NUMBER = "section_number";

    private AdView adView;
    private InterstitialAd interstitial;
    private DatabaseHelper db=null;
    private CursorAdapter adapter=null;
    private static Context mContext;

    public static ButteurFragment newInstance(int sectionNumber, Context context, InterstitialAd interstitial) {
        mContext=context;
        ButteurFragment fragment = new ButteurFragment(interstitial);
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public ButteurFragment(){
        this.interstitial = null;
    }

    public ButteurFragment(InterstitialAd interstitial){
        this.interstitial = interstitial;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(inflater.getContext());
        // Show the interstitial once per the PUB_SHOW preference
        if(sp.getBoolean("PUB_SHOW", Boolean.TRUE) && interstitial!=null && interstitial.isLoaded()){
            interstitial.show();
            sp.edit().putBoolean("PUB_SHOW", Boolean.FALSE).commit();
        }
        View rootView = inflater.inflate(R.layout.fragment_palmares, container, false);
        db= new DatabaseHelper(mContext);
        adapter=new CursorButteurAdapter(inflater.getContext(), null, true);
        ListView listButteursView = (ListView) rootView.findViewById(R.id.listEquipes);
        listButteursView.setAdapter(adapter);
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
        ((MainActivity) activity).onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        db.close();
        adView.destroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The adapter ranks by row position, so the most goals come first.
        return new SQLiteCursorLoader(mContext, db, "SELECT * FROM BUTTEUR ORDER BY SCORE DESC", null);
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
        adView.destroy();
    }

    @Override
    public void notifyFrag() {
        getLoaderManager().restartLoader(0, null, this);
    }
}
