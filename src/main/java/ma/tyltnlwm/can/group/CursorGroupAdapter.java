/*
 * Binds one cursor row per team into a group standings row showing the group name, team logo,
 * localized team name and win, draw, loss, difference and points columns. newView inflates the row
 * layout and bindView fills it; because rows are taken in fours per group, only each group's first
 * row shows the group title and table header. Tapping the underlined team name opens a
 * MatchFragment for that team, hiding the top fragment of MainActivity's shared fragment stack and
 * pushing the new one. The language index is read from default shared preferences on every bind.
 */
package ma.tyltnlwm.can.group;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.share.widget.ShareDialog;

import ma.tyltnlwm.can.MainActivity;
import ma.tyltnlwm.can.match.MatchFragment;
import ma.tyltnlwm.cupafrica2017.R;

public class CursorGroupAdapter extends CursorAdapter  {
    private LayoutInflater mInflater;
    /**
     * Used by the team-name click handler to run the transaction that shows the match fragment.
     */
    FragmentManager mFragmentManager;
    ShareDialog shareDialog;

    private SharedPreferences settingsKeyValues;
    private ProgressDialog pDialog;


    public CursorGroupAdapter(Context context, Cursor c, boolean autoRequery, FragmentManager mFragmentManagers, ShareDialog shareDial) {
        super(context, c, autoRequery);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The preferences are taken from the inflater's context, so a language change shows up the
        // next time a row is bound.
        settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(mInflater.getContext());
        this.mFragmentManager = mFragmentManagers;
        this.shareDialog = shareDial;

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ImageView twitterIcon = (ImageView)view.findViewById(R.id.twitter);
        final TextView libelle = (TextView) view.findViewById(R.id.textView0);
        ImageView facebookIcon = (ImageView)view.findViewById(R.id.facebook);
        ImageView image1 = (ImageView) view.findViewById(R.id.image1);
        TextView rank1 = (TextView) view.findViewById(R.id.rank1);
        TextView win1 = (TextView) view.findViewById(R.id.win1);
        TextView draw1 = (TextView) view.findViewById(R.id.draw1);
        TextView loss1 = (TextView) view.findViewById(R.id.loss1);
        TextView diff1 = (TextView) view.findViewById(R.id.diff1);
        TextView pts1 = (TextView) view.findViewById(R.id.pts1);

        TextView header1 = (TextView) view.findViewById(R.id.header1);
        TextView header2 = (TextView) view.findViewById(R.id.header2);
        TextView header3 = (TextView) view.findViewById(R.id.header3);
        TextView header4 = (TextView) view.findViewById(R.id.header4);
        TextView header6 = (TextView) view.findViewById(R.id.header6);

        header1.setText(context.getResources().getString(R.string.group_Rank));
        header2.setText(context.getResources().getString(R.string.group_W));
        header3.setText(context.getResources().getString(R.string.group_D));
        header4.setText(context.getResources().getString(R.string.group_L));
        header6.setText(context.getResources().getString(R.string.group_Pts));

        // Guards the column reads so nothing is read when the cursor sits past its last row.
        if (!cursor.isAfterLast()) {

            // NOM holds one translation per hyphen-separated segment, and the language position
            // picks one; for example "A-B-C" with the default position 1 shows "B".
            String[] tmpLibelle = cursor.getString(cursor.getColumnIndex("NOM")).split("-");
            if (settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1) <= 3)
                libelle.setText(tmpLibelle[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
            else
                libelle.setText(tmpLibelle[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);

            // The LOGO value is lowercased before being looked up by name as a drawable in this
            // package.
            int imageResourceH = context.getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("LOGO")).toLowerCase(), "drawable", context.getPackageName());
            Drawable resH = context.getResources().getDrawable(imageResourceH);
            image1.setImageDrawable(resH);

            // The -1 limit keeps trailing empty segments, so "X--" splits into three entries and
            // position 2 yields an empty name instead of a shorter array.
            String[] tmpH = cursor.getString(cursor.getColumnIndex("NOM_EQUIPE")).split("-", -1);
            if (settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1) <= 3)
                rank1.setText(tmpH[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
            else
                rank1.setText(tmpH[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);

            win1.setText(cursor.getString(cursor.getColumnIndex("WINS")));
            draw1.setText(cursor.getString(cursor.getColumnIndex("DRAWS")));
            loss1.setText(cursor.getString(cursor.getColumnIndex("LOSS")));
            diff1.setText(cursor.getString(cursor.getColumnIndex("DIFF")));
            pts1.setText(cursor.getString(cursor.getColumnIndex("PTS")));
        }
        // only the first row of each group of four shows the group title and table header
        switch(cursor.getPosition()) {
            case 0:
            case 4:
            case 8:
            case 12:
            case 16:
            case 20:
            case 24:
            case 28:
            case 32:
            case 36:
            case 40:
            case 44:
            case 48:
            case 52:
                TableRow tr2 = (TableRow) view.findViewById(R.id.titleGr);
                TableRow tr3 = (TableRow) view.findViewById(R.id.tableHeader);
                tr2.setVisibility(View.VISIBLE);
                tr3.setVisibility(View.VISIBLE);
                break;
            default:
                TableRow tr0 = (TableRow) view.findViewById(R.id.titleGr);
                TableRow tr1 = (TableRow) view.findViewById(R.id.tableHeader);

                tr0.setVisibility(View.GONE);
                tr1.setVisibility(View.GONE);
                break;
        }

        // The underline marks the team name as the clickable link to its matches.
        rank1.setPaintFlags(rank1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        rank1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView s = (TextView) v;
                int pos = 9;
                // The tapped view's current text, which is the localized team name, is handed to
                // the new fragment together with the shared stack.
                Fragment fragment = MatchFragment.newInstance(pos, v.getContext(), MainActivity.fragmentStack, s.getText().toString());
                if (fragment != null){
                    // add the new fragment to the container
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    ft.add(R.id.container, fragment);
                    // hide the fragment currently on top of the stack, if any
                    if (MainActivity.fragmentStack != null && MainActivity.fragmentStack.size() > 0){
                        // The fragment being covered has onPause called directly before it is
                        // hidden in the same transaction.
                        MainActivity.fragmentStack.lastElement().onPause();
                        ft.hide(MainActivity.fragmentStack.lastElement());
                    }
                    // push the new fragment onto the stack
                    MainActivity.fragmentStack.push(fragment);
                    // Add, hide and push all happen before commit, so the stack's top already
                    // matches the fragment that becomes visible.
                    ft.commit();
                }

            }

        });

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list attaches each returned row itself.
        return mInflater.inflate(R.layout.group_item_row, parent, false);
    }

}
