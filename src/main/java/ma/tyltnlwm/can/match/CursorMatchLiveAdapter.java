/*
 * Binds each cursor row of match data to a match_item_row view, filling team names and logos,
 * scores, the penalty score, phase and round, stadium, a kickoff time shifted by a user offset,
 * and a status label. Localized text columns hold dash-separated variants, and the language index
 * from default SharedPreferences picks one. Tapping a team name, unless the adapter's section is
 * 9, or tapping the row, adds a fragment to R.id.container and pushes it onto
 * MainActivity.fragmentStack, hiding the previous top. The two share icons need a connection,
 * otherwise they show an alert. Each captures the row as a Bitmap, then either shows it in the
 * Facebook ShareDialog or sends it as PNG bytes to another activity.
 */
package ma.tyltnlwm.can.match;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Stack;

import ma.tyltnlwm.can.MainActivity;
import ma.tyltnlwm.can.Utils;
import ma.tyltnlwm.cupafrica2017.R;

/**
 * One instance serves one list section. Every row shares the fragment manager, the preferences and
 * the share dialog given to the constructor.
 */
public class CursorMatchLiveAdapter extends CursorAdapter {

    private LayoutInflater mInflater;
    FragmentManager mFragmentManager;
    /**
     * Fixed per adapter. When it is 9, team names are not linked, and the value is also passed on
     * to MatchDetailFragment for row taps.
     */
    private int SECTION_NUMBER;
    /**
     * Keys read: KEY_LANGUAGES_POS is an int, default 1, used as the split index. KEY_FUSEAUX_DIFF
     * is an integer string in hours, default "0". KEY_FACEBOOK_APPS is a boolean, default true.
     */
    private SharedPreferences settingsKeyValues;
    /**
     * A single field for all rows, replaced on each Facebook tap and dismissed in the same
     * handler.
     */
    private ProgressDialog pDialog;
    ShareDialog shareDialog;
    private String ARG_TEAM_NAME = "team_name";


    /**
     * Preferences are read through the inflater's context. The listeners use the static
     * MainActivity.fragmentStack rather than the stack passed here.
     */
    public CursorMatchLiveAdapter(Context context, Cursor c, boolean flags, FragmentManager fragmentManager, Stack<Fragment> fragmentStack, int section_number, ShareDialog shareDial) {
        super(context, c, flags);
        mInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mFragmentManager = fragmentManager;
        SECTION_NUMBER = section_number;
        settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(mInflater.getContext());
        shareDialog = shareDial;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself. The parent supplies only
        // the layout params.
        return mInflater.inflate(R.layout.match_item_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {


        final TextView dateMatch = (TextView) view.findViewById(R.id.dateMatch);
        final TextView statutMatch = (TextView) view.findViewById(R.id.statutMatch);
        final TextView team1 = (TextView) view.findViewById(R.id.team1);
        // In a section-9 list the team names stay plain, so a team list opened from a name does
        // not offer further team links.
        if (SECTION_NUMBER != 9) {
            team1.setPaintFlags(team1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            team1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView s = (TextView) v;

                    // Uses the text shown in the view, which is the localized team name set later
                    // in this bind, and opens that team's list with section 9.
                    Fragment fragment = MatchFragment.newInstance(9, v.getContext(), MainActivity.fragmentStack, s.getText().toString());

                    if (fragment != null) {
                        FragmentTransaction ft = mFragmentManager.beginTransaction();
                        ft.add(R.id.container, fragment);
                        // The current top fragment is paused and hidden rather than removed, so it
                        // stays in the manager and can be shown again. The new fragment is added,
                        // pushed and only then committed.
                        if (MainActivity.fragmentStack != null && MainActivity.fragmentStack.size() > 0) {
                            MainActivity.fragmentStack.lastElement().onPause();
                            ft.hide(MainActivity.fragmentStack.lastElement());
                        }
                        MainActivity.fragmentStack.push(fragment);
                        ft.commit();
                    }
                }
            });
        }

        final TextView team2 = (TextView) view.findViewById(R.id.team2);
        // Same link behaviour as team1, using the second team's shown name.
        if (SECTION_NUMBER != 9) {
            team2.setPaintFlags(team2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            team2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView s = (TextView) v;

                    Fragment fragment = MatchFragment.newInstance(9, v.getContext(), MainActivity.fragmentStack, s.getText().toString());

                    if (fragment != null) {
                        FragmentTransaction ft = mFragmentManager.beginTransaction();
                        ft.add(R.id.container, fragment);
                        if (MainActivity.fragmentStack != null && MainActivity.fragmentStack.size() > 0) {
                            MainActivity.fragmentStack.lastElement().onPause();
                            ft.hide(MainActivity.fragmentStack.lastElement());
                        }
                        MainActivity.fragmentStack.push(fragment);
                        ft.commit();
                    }
                }
            });
        }

        final ImageView image1 = (ImageView) view.findViewById(R.id.image1);
        final ImageView image2 = (ImageView) view.findViewById(R.id.image2);
        final ImageView twitter = (ImageView) view.findViewById(R.id.twitter);
        final TextView phaseMatch = (TextView) view.findViewById(R.id.phaseMatch);
        final ImageView facebook = (ImageView) view.findViewById(R.id.facebook);
        final TextView score1 = (TextView) view.findViewById(R.id.score1);
        final TextView score2 = (TextView) view.findViewById(R.id.score2);
        final TextView idMatch = (TextView) view.findViewById(R.id.idMatch);
        final TextView terrainN = (TextView) view.findViewById(R.id.terrainN);
        final TextView rnd = (TextView) view.findViewById(R.id.rnd);
        final TextView scorePena = (TextView) view.findViewById(R.id.scorePena);
        final LinearLayout ligne = (LinearLayout) view.findViewById(R.id.LLMatch);
        ligne.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                // Looked up inside the tapped row, so it holds that row's ID_MATCHS value, which
                // is set at the end of bindView.
                TextView idMatch = (TextView) v.findViewById(R.id.idMatch);
                Fragment fragment = MatchDetailFragment.newInstance(SECTION_NUMBER, v.getContext(), idMatch.getText().toString());
                if (fragment != null) {
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    ft.add(R.id.container, fragment);
                    if (MainActivity.fragmentStack != null &&
                            MainActivity.fragmentStack.size() > 0) {
                        MainActivity.fragmentStack.lastElement().onPause();
                        ft.hide(MainActivity.fragmentStack.lastElement());
                    }
                    MainActivity.fragmentStack.push(fragment);
                    ft.commit();
                } else {
                    Log.e("MainActivity", "Error in creating fragment");
                }
            }
        });


        final Drawable dFacebook = context.getResources().getDrawable(R.drawable.facebook);
        facebook.setImageDrawable(dFacebook);
        // The row is tagged with its position so the share buttons can find it for the screenshot
        facebook.setContentDescription(String.valueOf(cursor.getPosition()));
        ligne.setTag(String.valueOf(cursor.getPosition()));
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing runs only when connected. Otherwise the alert_internet message is shown.
                if (Utils.isConnected(v.getContext())) {
                    // The preference defaults to true, so sharing goes ahead when the key was
                    // never saved. Only an explicit false shows the installfacebook alert.
                    if (!settingsKeyValues.getBoolean("KEY_FACEBOOK_APPS", Boolean.TRUE)) {
                        try {
                            AlertDialog alertDialog = new AlertDialog.Builder(v.getContext()).create();
                            alertDialog.setTitle(v.getContext().getResources().getString(R.string.alert_info));
                            alertDialog.setMessage(v.getContext().getResources().getString(R.string.installfacebook));
                            alertDialog.setIcon(R.drawable.alerticone);
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The button only closes the dialog, which the AlertDialog
                                    // does on its own after any button click.
                                    return;
                                }
                            });
                            alertDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Shown and dismissed within this one click handler on the UI thread,
                        // around the capture and the share call.
                        pDialog = new ProgressDialog(v.getContext());
                        pDialog.setMessage("Posting to Facebook...");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(false);
                        pDialog.show();
                        // v is the facebook icon itself, and View.findViewById returns the view
                        // when its own id matches, so selected is v.
                        ImageView selected = (ImageView) v.findViewById(R.id.facebook);
                        // The row holding the icon: hidden lists below this one have rows with
                        // the same tags, and the window would give the first of them.
                        View t = (View) v.getParent().getParent();
                        // Matches by equal text. The icon's content description and the row tag
                        // hold the same position string, for example "3" for cursor position 3.
                        View newView = t.findViewWithTag(selected.getContentDescription());

                        // Hide the share buttons while capturing the row
                        newView.findViewById(R.id.twitter).setVisibility(View.GONE);
                        newView.findViewById(R.id.facebook).setVisibility(View.GONE);
                        Bitmap image = Utils.takeScreenShot(newView);
                        SharePhoto photo = new SharePhoto.Builder()
                                .setBitmap(image)
                                .build();
                        SharePhotoContent content = new SharePhotoContent.Builder()
                                .addPhoto(photo)
                                .build();
                        // The dialog is dismissed after the share dialog is shown. The icons are
                        // then made visible again so the row on screen keeps its buttons.
                        shareDialog.show(content);
                        pDialog.dismiss();

                        newView.findViewById(R.id.twitter).setVisibility(View.VISIBLE);
                        newView.findViewById(R.id.facebook).setVisibility(View.VISIBLE);

                    }
                } else {
                    try {
                        AlertDialog alertDialog = new AlertDialog.Builder(v.getContext()).create();
                        alertDialog.setTitle(v.getContext().getResources().getString(R.string.alert_info));
                        alertDialog.setMessage(v.getContext().getResources().getString(R.string.alert_internet));
                        alertDialog.setIcon(R.drawable.alerticone);
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        });
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        final Drawable dTwitter = context.getResources().getDrawable(R.drawable.twitter);
        twitter.setImageDrawable(dTwitter);
        twitter.setContentDescription(String.valueOf(cursor.getPosition()));
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isConnected(v.getContext())) {
                    // As for Facebook, selected is the tapped icon and its content description
                    // holds the row position.
                    ImageView selected = (ImageView) v.findViewById(R.id.twitter);
                    // The row holding the icon, as for Facebook.
                    View t = (View) v.getParent().getParent();

                    View newView = t.findViewWithTag(selected.getContentDescription());

                    newView.findViewById(R.id.twitter).setVisibility(View.GONE);
                    newView.findViewById(R.id.facebook).setVisibility(View.GONE);
                    Bitmap image = Utils.takeScreenShot(newView);
                    // For PNG the quality value 100 has no effect, because the format is lossless.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    image.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    // The icons are restored right after the bytes are taken, before the activity
                    // starts.
                    newView.findViewById(R.id.facebook).setVisibility(View.VISIBLE);
                    newView.findViewById(R.id.twitter).setVisibility(View.VISIBLE);
                    // The bytes go inside a Bundle that is itself the extra, and both use the key
                    // "twitter_image". The receiver must read getBundleExtra and then
                    // getByteArray.
                    Bundle b = new Bundle();
                    b.putByteArray("twitter_image", byteArray);
                    Intent myIntent = new Intent(v.getContext(), ma.tyltnlwm.twitter.MainActivity.class);
                    myIntent.putExtra("twitter_image", b);
                    v.getContext().startActivity(myIntent);

                } else {
                    try {
                        AlertDialog alertDialog = new AlertDialog.Builder(v.getContext()).create();
                        alertDialog.setTitle(v.getContext().getResources().getString(R.string.alert_info));
                        alertDialog.setMessage(v.getContext().getResources().getString(R.string.alert_internet));
                        alertDialog.setIcon(R.drawable.alerticone);
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        });


                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Shown only when SCORE_PENA1 is non-null, non-empty and parses to a value of 0 or more.
        // For example "4" with SCORE_PENA2 "3" shows "( 4 - 3 )", and "-1" hides the view. A
        // non-numeric value makes Double.valueOf throw. A match with no score shown hides this
        // view again further down.
        if (cursor.getString(cursor.getColumnIndex("SCORE_PENA1")) != null && !cursor.getString(cursor.getColumnIndex("SCORE_PENA1")).isEmpty() && Double.valueOf(cursor.getString(cursor.getColumnIndex("SCORE_PENA1"))) >= 0) {
            scorePena.setVisibility(View.VISIBLE);
            scorePena.setText("( "+cursor.getString(cursor.getColumnIndex("SCORE_PENA1"))+" - "+cursor.getString(cursor.getColumnIndex("SCORE_PENA2"))+" )");

        } else {
            scorePena.setVisibility(View.GONE);
        }

        // Localized values are dash-separated; the language position selects one
        terrainN.setText(cursor.getString(cursor.getColumnIndex("TERRAIN")).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
        // A value with fewer parts than the index throws ArrayIndexOutOfBoundsException. For
        // example, "A-B" gives "B" at index 1 and throws at index 2.
        String libellePhase = cursor.getString(cursor.getColumnIndex("DETAIL_PHASE")).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)];
        String groupePhase = cursor.getString(cursor.getColumnIndex("GROUPE")).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)];
        String key_phase = cursor.getString(cursor.getColumnIndex("PHASE"));

        // Only PHASE "1" adds the group to the phase label and shows the round line, which is
        // menu_phase followed by RND. Any other phase shows the label alone and hides the round.
        if (key_phase != null && "1".equals(key_phase)) {
            phaseMatch.setText(libellePhase + " - " + groupePhase);
            String journe = context.getResources().getString(R.string.menu_phase);
            rnd.setText(journe
                    + cursor.getString(cursor
                    .getColumnIndex("RND")));
            rnd.setVisibility(View.VISIBLE);
        } else {
            phaseMatch.setText(libellePhase);
            rnd.setVisibility(View.GONE);
        }

        // DATE_MATCH and HEURE_MATCH are joined with a space so that the string parses with
        // FULL_DATE_FORMAT.
        String dateMatchStr = cursor.getString(cursor.getColumnIndex("DATE_MATCH")) + " " + cursor.getString(cursor.getColumnIndex("HEURE_MATCH"));

        Calendar dateMatchCal = Utils.stringToCalendar(dateMatchStr, Utils.FULL_DATE_FORMAT);
        // Calendar.add carries across days. For example, with an offset of "4", 22:00 on one day
        // becomes 02:00 on the next, and both the day compared below and the weekday shown change.
        // A non-integer offset makes Integer.valueOf throw.
        dateMatchCal.add(Calendar.HOUR_OF_DAY, Integer.valueOf(settingsKeyValues.getString("KEY_FUSEAUX_DIFF", "0")));
        // Reformatted so that matchEncours, matchEnded and matchSoon receive the shifted time.
        dateMatchStr = Utils.calendarToString(dateMatchCal, Utils.FULL_DATE_FORMAT);
        // Compared below with today in the same COMPACT_DATE_FORMAT.
        String jourMatchStr = Utils.calendarToString(dateMatchCal, Utils.COMPACT_DATE_FORMAT);

        String statut = cursor.getString(cursor.getColumnIndex("STATUT"));

        // The weekday comes from the shifted calendar, so it follows the offset.
        dateMatch.setText(Utils.getWeek(dateMatchCal.get(Calendar.DAY_OF_WEEK)) + " " + Utils.calendarToString(dateMatchCal, Utils.FULL_DATE_FORMAT));
        boolean score = false;
        // Branch order matters. Any status that is neither "finished" nor containing "plan" or
        // "soon" takes the second branch and shows a score.
        if (statut != null && statut.toLowerCase().contains("finished")) {
            // The state_FIN resource is itself dash-separated and is indexed like the cursor
            // columns.
            statutMatch.setText(context.getResources().getString(R.string.state_FIN).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
            score = true;
        } else if (statut != null && !statut.toLowerCase().contains("plan") && !statut.toLowerCase().contains("soon")) {
            statutMatch.setText(statut.split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
            score = true;
        } else if (statut != null && (statut.toLowerCase().contains("soon") ||statut.toLowerCase().contains("plan") )) {
            statutMatch.setText(statut.split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
            score = false;
        } else if (Utils.dateToString(new Date(), Utils.COMPACT_DATE_FORMAT).equals(jourMatchStr)) {
            // On match day, the checks run in this order: in progress shows a score, ended shows a
            // score, soon shows no score, and the rest show the "today" label without a score.
            if (Utils.matchEncours(dateMatchStr)) {
                if (statut != null && statut.contains("-"))
                    statutMatch.setText(statut.split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
                else
                    statutMatch.setText(context.getResources().getString(R.string.state_encours).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
                score = true;
            } else {
                if (Utils.matchEnded(dateMatchStr)) {
                    statutMatch.setText(context.getResources().getString(R.string.state_FIN).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
                    score = true;
                } else {
                    if (Utils.matchSoon(dateMatchStr)) {
                        statutMatch.setText(context.getResources().getString(R.string.state_soon).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
                    } else {
                        statutMatch.setText(context.getResources().getString(R.string.state_aujourd).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
                    }
                }

            }
        } else {
            // On any other day, an ended match shows the finished label and score. Otherwise the
            // planned label is shown and score stays false.
            if (Utils.matchEnded(dateMatchStr)) {
                statutMatch.setText(context.getResources().getString(R.string.state_FIN).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
                score = true;
            } else {
                statutMatch.setText(context.getResources().getString(R.string.state_prevu).split("-")[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)]);
            }
        }


        // The limit of -1 keeps trailing empty parts. For example, "X-" at index 1 gives "", where
        // split("-") would return a single element and throw.
        String libelleTeam1 = cursor.getString(cursor.getColumnIndex("NOM_EQUIPE1")).split("-", -1)[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)];
        String libelleTeam2 = cursor.getString(cursor.getColumnIndex("NOM_EQUIPE2")).split("-", -1)[settingsKeyValues.getInt("KEY_LANGUAGES_POS", 1)];

        team1.setText(libelleTeam1);
        team2.setText(libelleTeam2);
        // Every bind resets the four colours to the same grey before Utils.colorWinner is called
        // for scored matches, so a reused row starts from the same state.
        score1.setTextColor(Color.parseColor("#333333"));
        team1.setTextColor(Color.parseColor("#333333"));
        score2.setTextColor(Color.parseColor("#333333"));
        team2.setTextColor(Color.parseColor("#333333"));

        if (score) {

            // SCORE_PROL1 and SCORE_PROL2 replace SCORE1 and SCORE2 when SCORE_PROL1 is non-null,
            // non-empty and 0 or more. For example, SCORE1 "1" with SCORE_PROL1 "2" shows 2.
            if (cursor.getString(cursor.getColumnIndex("SCORE_PROL1")) != null && !cursor.getString(cursor.getColumnIndex("SCORE_PROL1")).isEmpty() && Double.valueOf(cursor.getString(cursor.getColumnIndex("SCORE_PROL1"))) >= 0){
                score1.setText(cursor.getString(cursor.getColumnIndex("SCORE_PROL1")));
                score2.setText(cursor.getString(cursor.getColumnIndex("SCORE_PROL2")));
            }else{
                score1.setText(cursor.getString(cursor.getColumnIndex("SCORE1")));
                score2.setText(cursor.getString(cursor.getColumnIndex("SCORE2")));
            }
            Utils.colorWinner(cursor, team1, score1, team2, score2);

        } else {
            score1.setText(" ");
            score2.setText(" ");

            // Overrides the penalty visibility set earlier in bindView, so a match without a shown
            // score never shows a penalty score.
            scorePena.setVisibility(View.GONE);
        }
        idMatch.setText(cursor.getString(cursor.getColumnIndex("ID_MATCHS")));
        // The LOGO1 value, lowercased, is looked up as a drawable name in this package. An unknown
        // name gives identifier 0, and getDrawable(0) throws Resources.NotFoundException.
        int imageResource = context.getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("LOGO1")).toLowerCase(), "drawable", context.getPackageName());
        Drawable res = context.getResources().getDrawable(imageResource);
        image1.setImageDrawable(res);

        imageResource = context.getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("LOGO2")).toLowerCase(), "drawable", context.getPackageName());
        res = context.getResources().getDrawable(imageResource);
        image2.setImageDrawable(res);


    }
}
