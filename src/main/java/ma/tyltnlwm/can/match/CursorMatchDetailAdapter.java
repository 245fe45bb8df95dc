/*
 * Binds one match row from a Cursor into a match_detail layout: newView inflates the layout and
 * bindView fills it in. Localized text is chosen by splitting a '-'-separated string and taking
 * the index stored in the KEY_LANGUAGES_POS preference, which every label shares. bindView shifts
 * the kickoff by the KEY_FUSEAUX_DIFF hour offset and works out a status text and whether scores
 * show. It then fills the goal, card and substitution lists, each backed by a CustonEventAdapter
 * built from parallel icon and text lists. Team logos are looked up by resource name, and list
 * heights are set in tasks posted after binding.
 */
package ma.tyltnlwm.can.match;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ma.tyltnlwm.can.Utils;
import ma.tyltnlwm.cupafrica2017.R;

/**
 * The cursor must expose every column that bindView reads by name. getColumnIndex returns -1 for a
 * missing column, and reading index -1 fails.
 */
public class CursorMatchDetailAdapter extends CursorAdapter {

    /**
     * Created once in the constructor and reused by every newView call.
     */
    private LayoutInflater mInflater;
    /**
     * Default preferences, read on each bind for the language index (KEY_LANGUAGES_POS) and the
     * hour offset (KEY_FUSEAUX_DIFF).
     */
    private SharedPreferences settingsKeyValues;

    /**
     * The preferences are taken from the inflater's context, which is the same context passed in
     * here.
     */
    public CursorMatchDetailAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//You Inflate layout in the adapter
        settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(mInflater.getContext());

    }

    /**
     * CursorAdapter may hand an already-bound view back to bindView. So newView only inflates, and
     * bindView must reset every field and visibility it touches.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        // Passing the parent with attachToRoot false lets the layout's params resolve against the
        // list without adding the row to it yet.
        return mInflater.inflate(R.layout.match_detail, parent, false);//Creating View Layout
    }


    /**
     * Reads the cursor's current row. The views may come from an earlier row, which is why each
     * branch below sets both VISIBLE and GONE explicitly.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        TextView dateMatch = (TextView) view.findViewById(R.id.dateMatch);
        TextView statutMatch = (TextView) view.findViewById(R.id.statutMatch);
        TextView team1 = (TextView) view.findViewById(R.id.team1);
        TextView team2 = (TextView) view.findViewById(R.id.team2);
        TextView score1 = (TextView) view.findViewById(R.id.score1);
        TextView score2 = (TextView) view.findViewById(R.id.score2);

        TableRow detailM = (TableRow) view.findViewById(R.id.detailM);
        ListView listBT1 = (ListView) view.findViewById(R.id.listBT1);
        ListView listBT2 = (ListView) view.findViewById(R.id.listBT2);
        ListView listCT1 = (ListView) view.findViewById(R.id.listCT1);
        ListView listCT2 = (ListView) view.findViewById(R.id.listCT2);
        ListView listRM1 = (ListView) view.findViewById(R.id.listRM1);
        ListView listRM2 = (ListView) view.findViewById(R.id.listRM2);
        ImageView srcTeam1 = (ImageView) view.findViewById(R.id.image1);
        ImageView srcTeam2 = (ImageView) view.findViewById(R.id.image2);
        TextView libellePhase = (TextView) view.findViewById(R.id.libellePhase);
        // The index defaults to 1 when the preference is unset. For example, a resource "A-B"
        // gives "B" at position 1 and "A" at position 0. An index past the last part throws
        // ArrayIndexOutOfBoundsException.
        libellePhase.setText(context.getResources().getString(R.string.phase).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
        TextView nomPhase = (TextView) view.findViewById(R.id.nomPhase);
        // Column values use the same '-' layout as the resources. Each part holds one language's
        // text at the preference index.
        String libelPhase = cursor.getString(cursor.getColumnIndex("DETAIL_PHASE")).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)];
        nomPhase.setText(libelPhase);

        TextView libellescore = (TextView) view.findViewById(R.id.libellescore);
        libellescore.setText(context.getResources().getString(R.string.resultat90).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
        TextView scoreNormal = (TextView) view.findViewById(R.id.scoreNormal);

        TextView libelleProl = (TextView) view.findViewById(R.id.libelleProl);
        libelleProl.setText(context.getResources().getString(R.string.state_extra).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
        TextView scoreProl = (TextView) view.findViewById(R.id.scoreProl);

        TextView libellePena = (TextView) view.findViewById(R.id.libellePena);
        libellePena.setText(context.getResources().getString(R.string.state_penali).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
        TextView scorePena = (TextView) view.findViewById(R.id.scorePena);

        TextView libelleTerrain = (TextView) view.findViewById(R.id.libelleTerrain);
        libelleTerrain.setText(context.getResources().getString(R.string.stadium).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
        TextView nomTerrain = (TextView) view.findViewById(R.id.nomTerrain);
        nomTerrain.setText(cursor.getString(cursor.getColumnIndex("TERRAIN")).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);

        TextView libellearbitre = (TextView) view.findViewById(R.id.libelleArbitre);
        libellearbitre.setText(context.getResources().getString(R.string.arbitre).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
        TextView nomArbitre = (TextView) view.findViewById(R.id.nomArbitre);
        // The referee name is shown as stored, with no language split.
        nomArbitre.setText(cursor.getString(cursor.getColumnIndex("ARBITRE")));

        // Date and time are joined with one space, so FULL_DATE_FORMAT must expect that exact
        // "date time" shape.
        String dateMatchStr = cursor.getString(cursor.getColumnIndex("DATE_MATCH")) + " " + cursor.getString(cursor.getColumnIndex("HEURE_MATCH"));
        Calendar dateMatchCal = Utils.stringToCalendar(dateMatchStr, Utils.FULL_DATE_FORMAT);

        // The preference holds whole hours as text. With "2", a 20:00 kickoff becomes 22:00, and
        // Calendar rolls the day when the sum passes midnight. A non-integer value makes
        // Integer.valueOf throw NumberFormatException, and the default "0" leaves the time
        // unchanged.
        dateMatchCal.add(Calendar.HOUR_OF_DAY, Integer.valueOf(settingsKeyValues.getString("KEY_FUSEAUX_DIFF", "0")));
        // dateMatchStr is replaced by the shifted time, so the matchEncours, matchEnded and
        // matchSoon checks below all compare against the local kickoff, not the stored one.
        dateMatchStr = Utils.calendarToString(dateMatchCal, Utils.FULL_DATE_FORMAT);
        dateMatch.setText(Utils.calendarToString(dateMatchCal, Utils.FULL_DATE_FORMAT));
        String statut = cursor.getString(cursor.getColumnIndex("STATUT"));

        // Day-only form of the shifted kickoff, compared below with today's date in the same
        // format.
        String jourMatchStr = Utils.calendarToString(dateMatchCal, Utils.COMPACT_DATE_FORMAT);
        // Set to true only when the match counts as started or finished. It decides whether the
        // score section below shows real scores or blanks.
        boolean score = false;
        // The order matters: "finished" is tested first. Any other non-null status without "plan"
        // or "soon" is shown as a live status with scores. A status containing "plan" or "soon" is
        // shown without scores. Matching is case-insensitive.
        if (statut != null && statut.toLowerCase().contains("finished")) {
            statutMatch.setText(context.getResources().getString(R.string.state_FIN).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
            score = true;
        } else if (statut != null && !statut.toLowerCase().contains("plan") && !statut.toLowerCase().contains("soon")) {
            statutMatch.setText(statut.split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
            score = true;
        } else if (statut != null && (statut.toLowerCase().contains("soon") || statut.toLowerCase().contains("plan"))) {
            statutMatch.setText(statut.split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
        } else if (Utils.dateToString(new Date(), Utils.COMPACT_DATE_FORMAT).equals(jourMatchStr)) {
            // These three checks go in-progress, then ended, then soon. The first match wins, and
            // "today" is the label when none applies.
            if (Utils.matchEncours(dateMatchStr)) {
                if (statut != null && statut.contains("-")) {
                    statutMatch.setText(statut.split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
                } else {
                    statutMatch.setText(context.getResources().getString(R.string.state_encours).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
                }
                score = true;
            } else if (Utils.matchEnded(dateMatchStr)) {
                statutMatch.setText(context.getResources().getString(R.string.state_FIN).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
                score = true;
            } else if (Utils.matchSoon(dateMatchStr)) {
                statutMatch.setText(context.getResources().getString(R.string.state_soon).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
            } else {
                statutMatch.setText(context.getResources().getString(R.string.state_aujourd).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
            }
        } else if (Utils.matchEnded(dateMatchStr)) {
            statutMatch.setText(context.getResources().getString(R.string.state_FIN).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
            score = true;
        } else {
            statutMatch.setText(context.getResources().getString(R.string.state_prevu).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
        }
        // The limit -1 keeps trailing empty parts. "X-" therefore splits to ["X", ""] and index 1
        // gives an empty name rather than throwing.
        String libelleTeam1 = cursor.getString(cursor.getColumnIndex("NOM_EQUIPE1")).split("-", -1)[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)];
        String libelleTeam2 = cursor.getString(cursor.getColumnIndex("NOM_EQUIPE2")).split("-", -1)[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)];
        team1.setText(libelleTeam1);
        team2.setText(libelleTeam2);

        // score
        if (score) {
            // Extra-time scores are used only when SCORE_PROL1 is non-empty and parses to a number
            // of 0 or more. Double.valueOf throws NumberFormatException on non-numeric text, so
            // the column must be empty or numeric.
            if (cursor.getString(cursor.getColumnIndex("SCORE_PROL1")) != null && !cursor.getString(cursor.getColumnIndex("SCORE_PROL1")).isEmpty()
                    && Double.valueOf(cursor.getString(cursor.getColumnIndex("SCORE_PROL1"))) >= 0) {
                // For example, SCORE1/SCORE2 = 1/1 and SCORE_PROL1/2 = 2/1 put 2 and 1 in the main
                // score views. The detail rows then read "1 - 1" and "2 - 1".
                detailM.setVisibility(View.VISIBLE);
                score1.setText(cursor.getString(cursor.getColumnIndex("SCORE_PROL1")));
                score2.setText(cursor.getString(cursor.getColumnIndex("SCORE_PROL2")));

                libellescore.setVisibility(View.VISIBLE);
                libelleProl.setVisibility(View.VISIBLE);
                scoreNormal.setVisibility(View.VISIBLE);
                scoreProl.setVisibility(View.VISIBLE);
                libellePena.setVisibility(View.VISIBLE);
                scorePena.setVisibility(View.VISIBLE);
                // The penalty row stays visible only when SCORE_PENA1 passes the same non-empty,
                // non-negative numeric test. Otherwise the else branch hides it.
                if (cursor.getString(cursor.getColumnIndex("SCORE_PENA1")) != null && !cursor.getString(cursor.getColumnIndex("SCORE_PENA1")).isEmpty()
                        && Double.valueOf(cursor.getString(cursor.getColumnIndex("SCORE_PENA1"))) >= 0) {
                    scoreNormal.setText(cursor.getString(cursor.getColumnIndex("SCORE1")) + " - " + cursor.getString(cursor.getColumnIndex("SCORE2")));
                    // Copies the extra-time score back from the views just filled, so it always
                    // matches the main score display.
                    scoreProl.setText(score1.getText() + " - " + score2.getText());
                    scorePena.setText(cursor.getString(cursor.getColumnIndex("SCORE_PENA1")) + " - " + cursor.getString(cursor.getColumnIndex("SCORE_PENA2")));
                } else {
                    scoreNormal.setText(cursor.getString(cursor.getColumnIndex("SCORE1")) + " - " + cursor.getString(cursor.getColumnIndex("SCORE2")));
                    scoreProl.setText(score1.getText() + " - " + score2.getText());
                    libellePena.setVisibility(View.GONE);
                    scorePena.setVisibility(View.GONE);
                }
            } else {
                // Without extra time, the main views show the regular score and every detail row
                // is hidden.
                score1.setText(cursor.getString(cursor.getColumnIndex("SCORE1")));
                score2.setText(cursor.getString(cursor.getColumnIndex("SCORE2")));
                libellescore.setVisibility(View.GONE);
                libelleProl.setVisibility(View.GONE);
                scoreNormal.setVisibility(View.GONE);
                scoreProl.setVisibility(View.GONE);
                libellePena.setVisibility(View.GONE);
                scorePena.setVisibility(View.GONE);
            }
        } else {
            // A single space rather than empty text, for matches whose status did not set the
            // score flag.
            score1.setText(" ");
            score2.setText(" ");
            libellescore.setVisibility(View.GONE);
            libelleProl.setVisibility(View.GONE);
            scoreNormal.setVisibility(View.GONE);
            scoreProl.setVisibility(View.GONE);
            libellePena.setVisibility(View.GONE);
            scorePena.setVisibility(View.GONE);

        }

        // Each text list is paired index-by-index with its icon list, so every add to one must be
        // matched by an add to the other.
        List<String> butteurs1 = new ArrayList<String>();
        List<Integer> iButteurs1 = new ArrayList<Integer>();
        List<String> butteurs2 = new ArrayList<String>();
        List<Integer> iButteurs2 = new ArrayList<Integer>();
        // BUTTEURS1 is '|'-separated. A "$" marks an own goal: it goes to team 2's lists with
        // "(OG)-" in its place, so "X$" becomes "X(OG)-". A "#" or "@" is stripped and picks the p
        // or pl icon, and a plain entry gets the g icon.
        if (cursor.getString(cursor.getColumnIndex("BUTTEURS1")) != null && !cursor.getString(cursor.getColumnIndex("BUTTEURS1")).isEmpty()) {
            String[] joueurs = cursor.getString(cursor.getColumnIndex("BUTTEURS1")).split("\\|");
            // String.split never returns null, so this check always passes.
            if (joueurs != null) {
                for (String jo : joueurs) {
                    if (jo.contains("$")) {
                        butteurs2.add(jo.replace("$", "(OG)-"));
                        iButteurs2.add(R.drawable.g);
                    } else if (jo.contains("#")) {
                        butteurs1.add(jo.replace("#", ""));
                        iButteurs1.add(R.drawable.p);
                    } else if (jo.contains("@")) {
                        butteurs1.add(jo.replace("@", ""));
                        iButteurs1.add(R.drawable.pl);
                    } else {
                        butteurs1.add(jo);
                        iButteurs1.add(R.drawable.g);

                    }
                }
            }
        }

        // adapterBT1 receives butteurs1/iButteurs1 here, while the BUTTEURS2 loop below still
        // appends team 2's own goals to those same lists.
        CustonEventAdapter adapterBT1 = new CustonEventAdapter(context, iButteurs1, butteurs1);
        listBT1.setAdapter(adapterBT1);
        // Mirrors the loop above. Team 2's own goals go into team 1's lists, which were already
        // passed to adapterBT1.
        if (cursor.getString(cursor.getColumnIndex("BUTTEURS2")) != null && !cursor.getString(cursor.getColumnIndex("BUTTEURS2")).isEmpty()) {
            String[] joueurs = cursor.getString(cursor.getColumnIndex("BUTTEURS2")).split("\\|");
            if (joueurs != null) {
                for (String jo : joueurs) {
                    if (jo.contains("$")) {
                        butteurs1.add(jo.replace("$", "(OG)-"));
                        iButteurs1.add(R.drawable.g);
                    } else if (jo.contains("#")) {
                        butteurs2.add(jo.replace("#", ""));
                        iButteurs2.add(R.drawable.p);
                    } else if (jo.contains("@")) {
                        butteurs2.add(jo.replace("@", ""));
                        iButteurs2.add(R.drawable.pl);
                    } else {
                        butteurs2.add(jo);
                        iButteurs2.add(R.drawable.g);
                    }
                }
            }
        }
        CustonEventAdapter adapterBT2 = new CustonEventAdapter(context, iButteurs2, butteurs2);
        listBT2.setAdapter(adapterBT2);

        List<String> jJoueurs = new ArrayList<String>();
        List<Integer> iJoueurs = new ArrayList<Integer>();
        List<String> jJoueurs2 = new ArrayList<String>();
        List<Integer> iJoueurs2 = new ArrayList<Integer>();
        // Each CARTON_J1 entry becomes one row with the y icon. An empty or null column leaves the
        // list empty.
        if (cursor.getString(cursor.getColumnIndex("CARTON_J1")) != null && !cursor.getString(cursor.getColumnIndex("CARTON_J1")).isEmpty()) {
            String[] joueurs = cursor.getString(cursor.getColumnIndex("CARTON_J1")).split("\\|");
            if (joueurs != null) {
                for (String jo : joueurs) {
                    jJoueurs.add(jo);
                    iJoueurs.add(R.drawable.y);
                }
            }
        }

        CustonEventAdapter adapterCT1 = new CustonEventAdapter(context, iJoueurs, jJoueurs);

        listCT1.setAdapter(adapterCT1);
        if (cursor.getString(cursor.getColumnIndex("CARTON_J2")) != null && !cursor.getString(cursor.getColumnIndex("CARTON_J2")).isEmpty()) {
            String[] joueurs = cursor.getString(cursor.getColumnIndex("CARTON_J2")).split("\\|");
            if (joueurs != null) {
                for (String jo : joueurs) {
                    jJoueurs2.add(jo);
                    iJoueurs2.add(R.drawable.y);
                }
            }
        }
        CustonEventAdapter adapterCT2 = new CustonEventAdapter(context, iJoueurs2, jJoueurs2);
        listCT2.setAdapter(adapterCT2);

        // CARTON_R1 entries are appended with the r icon to jJoueurs/iJoueurs, the same lists
        // already given to adapterCT1 above.
        if (cursor.getString(cursor.getColumnIndex("CARTON_R1")) != null && !cursor.getString(cursor.getColumnIndex("CARTON_R1")).isEmpty()) {
            String[] joueurs = cursor.getString(cursor.getColumnIndex("CARTON_R1")).split("\\|");
            if (joueurs != null) {
                for (String jo : joueurs) {
                    jJoueurs.add(jo);
                    iJoueurs.add(R.drawable.r);
                }
            }
        }
        // Same for team 2: CARTON_R2 entries go into the lists held by adapterCT2.
        if (cursor.getString(cursor.getColumnIndex("CARTON_R2")) != null && !cursor.getString(cursor.getColumnIndex("CARTON_R2")).isEmpty()) {
            String[] joueurs = cursor.getString(cursor.getColumnIndex("CARTON_R2")).split("\\|");
            if (joueurs != null) {
                for (String jo : joueurs) {
                    jJoueurs2.add(jo);
                    iJoueurs2.add(R.drawable.r);
                }
            }
        }

        // Runs after the score views have their final text for this bind.
        Utils.colorWinner(cursor, team1, score1, team2, score2);

        List<String> jRemplacent1 = new ArrayList<String>();
        List<Integer> iRemplacent1 = new ArrayList<Integer>();
        List<String> jRemplacent2 = new ArrayList<String>();
        List<Integer> iRemplacent2 = new ArrayList<Integer>();

        // Entries pair by position. RM1IN "A|B" with RM1OUT "C|D" gives rows A(in), C(out), B(in),
        // D(out). RM1OUT must be non-null and have at least as many parts as RM1IN, or the loop
        // throws.
        if (cursor.getString(cursor.getColumnIndex("RM1IN")) != null && !cursor.getString(cursor.getColumnIndex("RM1IN")).isEmpty()) {
            String[] joueursIN = cursor.getString(cursor.getColumnIndex("RM1IN")).split("\\|");
            String[] joueursOUT = cursor.getString(cursor.getColumnIndex("RM1OUT")).split("\\|");
            if (joueursIN != null) {
                for (int i = 0; i < joueursIN.length; i++) {
                    jRemplacent1.add(joueursIN[i]);
                    iRemplacent1.add(R.drawable.in);
                    jRemplacent1.add(joueursOUT[i]);
                    iRemplacent1.add(R.drawable.out);
                }
            }
        }

        CustonEventAdapter adapterRM1 = new CustonEventAdapter(context, iRemplacent1, jRemplacent1);

        listRM1.setAdapter(adapterRM1);
        // Same pairing for team 2, with the same precondition on RM2OUT.
        if (cursor.getString(cursor.getColumnIndex("RM2IN")) != null && !cursor.getString(cursor.getColumnIndex("RM2IN")).isEmpty()) {
            String[] joueursIN = cursor.getString(cursor.getColumnIndex("RM2IN")).split("\\|");
            String[] joueursOUT = cursor.getString(cursor.getColumnIndex("RM2OUT")).split("\\|");
            if (joueursIN != null) {
                for (int i = 0; i < joueursIN.length; i++) {
                    jRemplacent2.add(joueursIN[i]);
                    iRemplacent2.add(R.drawable.in);
                    jRemplacent2.add(joueursOUT[i]);
                    iRemplacent2.add(R.drawable.out);
                }
            }
        }

        CustonEventAdapter adapterRM2 = new CustonEventAdapter(context, iRemplacent2, jRemplacent2);

        listRM2.setAdapter(adapterRM2);

        // The LOGO1 value is lowercased to form a drawable resource name. getIdentifier returns 0
        // when no such drawable exists, and getDrawable(0) then throws
        // Resources.NotFoundException.
        int imageResource1 = context.getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("LOGO1")).toLowerCase(), "drawable", context.getPackageName());
        Drawable res1 = context.getResources().getDrawable(imageResource1);
        srcTeam1.setImageDrawable(res1);
        int imageResource2 = context.getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("LOGO2")).toLowerCase(), "drawable", context.getPackageName());
        Drawable res2 = context.getResources().getDrawable(imageResource2);
        srcTeam2.setImageDrawable(res2);


        // Posting with zero delay runs the Utility call later on the UI thread, after this bind
        // returns and each list has its adapter. Each of the six lists gets its own posted task.
        listBT1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.setListViewHeightBasedOnChildren(listBT1);
            }
        }, 0);
        listBT2.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.setListViewHeightBasedOnChildren(listBT2);
            }
        }, 0);
        listCT1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.setListViewHeightBasedOnChildren(listCT1);
            }
        }, 0);
        listCT2.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.setListViewHeightBasedOnChildren(listCT2);
            }
        }, 0);
        listRM1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.setListViewHeightBasedOnChildren(listRM1);
            }
        }, 0);
        // The last of the six posted tasks. All six run in the order they were posted.
        listRM2.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.setListViewHeightBasedOnChildren(listRM2);
            }
        }, 0);

    }


}
