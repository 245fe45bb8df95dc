package ma.tyltnlwm.can.match;

import android.content.Context;
import android.widget.CursorAdapter;

import ma.tyltnlwm.can.CursorListFragment;
import ma.tyltnlwm.cupafrica2017.R;

/**
 * One match in full, the MATCHS row of the given id.
 */
public class MatchDetailFragment extends CursorListFragment {
    private static final String ARG_ID_MATCH = "id_match";

    public static MatchDetailFragment newInstance(int sectionNumber, Context context, String idMatch) {
        mContext=context;
        MatchDetailFragment fragment = withSection(new MatchDetailFragment(), sectionNumber);
        fragment.getArguments().putString(ARG_ID_MATCH, idMatch);
        return fragment;
    }

    public MatchDetailFragment(){
        super(null);
    }

    @Override
    protected int layout() {
        return R.layout.fragment_live;
    }

    @Override
    protected int list() {
        return R.id.listMatch;
    }

    @Override
    protected CursorAdapter adapter(Context context) {
        return new CursorMatchDetailAdapter(context, null, true);
    }

    @Override
    protected String query() {
        return "SELECT * FROM MATCHS WHERE ID_MATCHS=?";
    }

    @Override
    protected String[] queryArgs() {
        return new String[]{getArguments().getString(ARG_ID_MATCH)};
    }

    /** Titled like the list it was opened from, as MatchFragment reports it. */
    @Override
    protected int section() {
        int i = super.section();
        return i >= 3 ? 2 : i;
    }
}
