package ma.tyltnlwm.can.terrain;

import android.content.Context;
import android.widget.CursorAdapter;

import com.google.android.gms.ads.InterstitialAd;

import ma.tyltnlwm.can.CursorListFragment;
import ma.tyltnlwm.cupafrica2017.R;

/**
 * Stadiums from the TERRAINS table.
 */
public class TerrainFragment extends CursorListFragment {

    public static TerrainFragment newInstance(int sectionNumber, Context context, InterstitialAd interstitial) {
        mContext=context;
        return withSection(new TerrainFragment(interstitial), sectionNumber);
    }

    public TerrainFragment(){
        super(null);
    }

    public TerrainFragment(InterstitialAd interstitial){
        super(interstitial);
    }

    @Override
    protected int layout() {
        return R.layout.fragment_qualifier;
    }

    @Override
    protected int list() {
        return R.id.listTeams;
    }

    @Override
    protected CursorAdapter adapter(Context context) {
        return new CursorTerrainAdapter(context, null, true);
    }

    @Override
    protected String query() {
        return "SELECT * FROM TERRAINS ORDER BY ID_TERRAIN ASC";
    }
}
