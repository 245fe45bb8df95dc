package ma.tyltnlwm.can.group;

import android.content.Context;
import android.widget.CursorAdapter;

import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.InterstitialAd;

import ma.tyltnlwm.can.CursorListFragment;
import ma.tyltnlwm.cupafrica2017.R;

/**
 * Group tables from the GROUPE table, four rows a group in standing order.
 */
public class GroupsFragment extends CursorListFragment {

    public static GroupsFragment newInstance(int sectionNumber, Context context, InterstitialAd interstitial) {
        mContext=context;
        return withSection(new GroupsFragment(interstitial), sectionNumber);
    }

    public GroupsFragment(){
        super(null);
    }

    public GroupsFragment(InterstitialAd interstitial){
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
        FacebookSdk.sdkInitialize(context);
        return new CursorGroupAdapter(context, null, true, getFragmentManager(), new ShareDialog(this));
    }

    @Override
    protected String query() {
        // The adapter heads every fourth row, so each group's four teams follow one another.
        return "SELECT * FROM GROUPE ORDER BY ID_GROUPE ASC, PTS DESC, DIFF DESC";
    }
}
