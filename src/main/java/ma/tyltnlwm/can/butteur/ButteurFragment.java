package ma.tyltnlwm.can.butteur;

import android.content.Context;
import android.widget.CursorAdapter;

import com.google.android.gms.ads.InterstitialAd;

import ma.tyltnlwm.can.CursorListFragment;
import ma.tyltnlwm.cupafrica2017.R;

/**
 * Top scorers from the BUTTEUR table, most goals first.
 */
public class ButteurFragment extends CursorListFragment {

    public static ButteurFragment newInstance(int sectionNumber, Context context, InterstitialAd interstitial) {
        mContext=context;
        return withSection(new ButteurFragment(interstitial), sectionNumber);
    }

    public ButteurFragment(){
        super(null);
    }

    public ButteurFragment(InterstitialAd interstitial){
        super(interstitial);
    }

    @Override
    protected int layout() {
        return R.layout.fragment_palmares;
    }

    @Override
    protected int list() {
        return R.id.listEquipes;
    }

    @Override
    protected CursorAdapter adapter(Context context) {
        return new CursorButteurAdapter(context, null, true);
    }

    @Override
    protected String query() {
        // The adapter ranks by row position, so the most goals come first.
        return "SELECT * FROM BUTTEUR ORDER BY SCORE DESC";
    }
}
