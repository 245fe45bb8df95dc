package ma.tyltnlwm.can.match;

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

/**
 * One match in full, the MATCHS row of the given id, with a banner ad. notifyFrag reloads it.
 */
public class MatchDetailFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Obeserver {
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_ID_MATCH = "id_match";

    private AdView adView;
    private DatabaseHelper db=null;
    private CursorAdapter adapter=null;
    private static Context mContext;

    public static MatchDetailFragment newInstance(int sectionNumber, Context context, String idMatch) {
        mContext=context;
        MatchDetailFragment fragment = new MatchDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(ARG_ID_MATCH, idMatch);
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live, container, false);
        db= new DatabaseHelper(mContext);
        adapter=new CursorMatchDetailAdapter(inflater.getContext(), null, true);
        ListView listMatchView = (ListView) rootView.findViewById(R.id.listMatch);
        listMatchView.setAdapter(adapter);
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
        // Titled like the list it was opened from, as MatchFragment reports it.
        int i = getArguments().getInt(ARG_SECTION_NUMBER);
        ((MainActivity) activity).onSectionAttached(i >= 3 ? 2 : i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        db.close();
        adView.destroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new SQLiteCursorLoader(mContext, db, "SELECT * FROM MATCHS WHERE ID_MATCHS=?", new String[]{getArguments().getString(ARG_ID_MATCH)});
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
