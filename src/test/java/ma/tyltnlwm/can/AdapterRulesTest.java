package ma.tyltnlwm.can;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ma.foot.can.dto.MatchDto;
import ma.tyltnlwm.can.db.DBAdapter;
import ma.tyltnlwm.can.db.DatabaseHelper;
import ma.tyltnlwm.can.group.CursorGroupAdapter;
import ma.tyltnlwm.can.match.CursorMatchDetailAdapter;
import ma.tyltnlwm.can.match.CursorMatchLiveAdapter;
import ma.tyltnlwm.cupafrica2017.R;

/** The rules the match rows, the winner colours, the time zone and the group tables rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest extends AppRun {

	private static final int GREY = Color.parseColor("#333333");
	private DatabaseHelper helper;

	@Test
	public void matchRowsShowTheStatusAndTheScoreItAllows() {
		CursorMatchLiveAdapter adapter = new CursorMatchLiveAdapter(app, null, false, null, null, 1, null);
		View row = bind(adapter, null, match("1", "10", "2017-01-14", "16:00", "2", "1", "-1", "-1", "-1", "-1"));
		assertEquals("Finished|2|1|GONE", state(row));
		bind(adapter, row, match("2", "7", "2017-01-14", "16:00", "0", "0", "-1", "-1", "-1", "-1"));
		assertEquals("Second half|0|0|GONE", state(row));
		bind(adapter, row, match("3", "10", "2017-01-28", "19:00", "1", "1", "2", "1", "-1", "-1"));
		assertEquals("Finished|2|1|GONE", state(row));
		bind(adapter, row, match("4", "10", "2017-01-28", "19:00", "0", "0", "0", "0", "4", "5"));
		assertEquals("Finished|0|0|( 4 - 5 )", state(row));
		bind(adapter, row, match("5", "2", "2017-02-05", "19:00", "0", "0", "-1", "-1", "-1", "-1"));
		assertEquals("Planned| | |GONE", state(row));
		// A row without a status takes it from its date.
		bind(adapter, row, noStatus(match("6", "2", "2017-01-15", "19:00", "3", "0", "-1", "-1", "-1", "-1")));
		assertEquals("Finished|3|0|GONE", state(row));
		bind(adapter, row, noStatus(match("7", "2", "2099-01-15", "19:00", "0", "0", "-1", "-1", "-1", "-1")));
		assertEquals("Planned| | |GONE", state(row));
	}

	@Test
	public void theDetailShowsExtraTimeAndPenaltiesOnlyWhenPlayed() {
		CursorMatchDetailAdapter adapter = new CursorMatchDetailAdapter(app, null, false);
		View detail = bind(adapter, null, match("1", "10", "2017-02-01", "19:00", "1", "1", "1", "1", "3", "4"));
		assertEquals("1|1|1 - 1|1 - 1|3 - 4", detail(detail));
		bind(adapter, detail, match("2", "10", "2017-02-01", "19:00", "1", "1", "2", "1", "-1", "-1"));
		assertEquals("2|1|1 - 1|2 - 1|GONE", detail(detail));
		bind(adapter, detail, match("3", "10", "2017-01-14", "16:00", "2", "0", "-1", "-1", "-1", "-1"));
		assertEquals("2|0|GONE|GONE|GONE", detail(detail));
		bind(adapter, detail, match("4", "2", "2017-02-05", "19:00", "0", "0", "-1", "-1", "-1", "-1"));
		assertEquals(" | |GONE|GONE|GONE", detail(detail));
	}

	@Test
	public void theWinnerIsTakenFromPenaltiesThenExtraTimeThenTheScore() {
		TextView t1 = new TextView(app), r1 = new TextView(app), t2 = new TextView(app), r2 = new TextView(app);
		Utils.colorWinner(match("1", "10", "2017-01-14", "16:00", "2", "1", "-1", "-1", "-1", "-1"), t1, r1, t2, r2);
		assertEquals(Color.RED + " " + GREY, r1.getCurrentTextColor() + " " + t2.getCurrentTextColor());
		Utils.colorWinner(match("2", "10", "2017-01-14", "16:00", "1", "1", "1", "2", "-1", "-1"), t1, r1, t2, r2);
		assertEquals(GREY + " " + Color.RED, t1.getCurrentTextColor() + " " + r2.getCurrentTextColor());
		Utils.colorWinner(match("3", "10", "2017-01-14", "16:00", "2", "1", "1", "1", "5", "4"), t1, r1, t2, r2);
		assertEquals(Color.RED + " " + GREY, t1.getCurrentTextColor() + " " + r2.getCurrentTextColor());
		Utils.colorWinner(match("4", "10", "2017-01-14", "16:00", "1", "1", "-1", "-1", "-1", "-1"), t1, r1, t2, r2);
		assertEquals(GREY + " " + GREY, t1.getCurrentTextColor() + " " + t2.getCurrentTextColor());
	}

	@Test
	public void theTimeZoneMovesMatchesAcrossMidnight() throws Exception {
		CursorMatchLiveAdapter adapter = new CursorMatchLiveAdapter(app, null, false, null, null, 1, null);
		prefs().edit().putString("KEY_FUSEAUX_DIFF", "2").commit();
		View row = bind(adapter, null, match("1", "10", "2017-02-04", "23:00", "0", "0", "-1", "-1", "-1", "-1"));
		assertTrue(((TextView) row.findViewById(R.id.dateMatch)).getText().toString().endsWith("2017-02-05 01:00"));
		prefs().edit().putString("KEY_FUSEAUX_DIFF", "-5").commit();
		bind(adapter, row, match("2", "10", "2017-02-05", "02:00", "0", "0", "-1", "-1", "-1", "-1"));
		assertTrue(((TextView) row.findViewById(R.id.dateMatch)).getText().toString().endsWith("2017-02-04 21:00"));

		// Today's list at GMT +1: a match at 23:30 yesterday is today's, one at 23:30 today is not.
		Calendar day = Calendar.getInstance();
		match("3", "2", Utils.calendarToString(day, Utils.COMPACT_DATE_FORMAT), "23:30", "0", "0", "-1", "-1", "-1", "-1");
		day.add(Calendar.DAY_OF_MONTH, -1);
		match("4", "2", Utils.calendarToString(day, Utils.COMPACT_DATE_FORMAT), "23:30", "0", "0", "-1", "-1", "-1", "-1");
		prefs().edit().putString("KEY_LANGUAGES", "Engli").putString("KEY_FUSEAUX", "GMT +1").putString("KEY_FUSEAUX_DIFF", "1")
				.putBoolean("KEY_INIT", true).putBoolean("KEY_UPDATE_INIT", true).commit();
		start(MainActivity.class);
		ListView today = (ListView) controller.get().findViewById(R.id.listMatch);
		assertEquals(1, today.getCount());
		assertEquals("4", ((TextView) today.getChildAt(0).findViewById(R.id.idMatch)).getText());
	}

	@Test
	public void eachGroupIsHeadedOnItsFirstRow() throws Exception {
		imported();
		CursorGroupAdapter adapter = new CursorGroupAdapter(app, null, false, null, null);
		Cursor groups = db().rawQuery("SELECT * FROM GROUPE ORDER BY ID_GROUPE ASC, PTS DESC, DIFF DESC", null);
		StringBuilder headed = new StringBuilder();
		View row = null;
		for (int i = 0; i < 8; i++) {
			row = bind(adapter, row, groups, i);
			if (row.findViewById(R.id.titleGr).getVisibility() == View.VISIBLE) {
				headed.append(i).append(' ').append(((TextView) row.findViewById(R.id.textView0)).getText()).append(' ');
			}
		}
		assertEquals("0 Group A 4 Group B ", headed.toString());
	}

	/** Imports one match through the app's own rules and returns its row. */
	private Cursor match(String id, String statut, String date, String time, String... scores) {
		MatchDto match = new MatchDto();
		match.setIdt(id);
		match.setEquipe1("Gabon");
		match.setEquipe2("Mali");
		match.setLogo1("gabon");
		match.setLogo2("mali");
		match.setScore1(scores[0]);
		match.setScore2(scores[1]);
		match.setScorePro1(scores[2]);
		match.setScorePro2(scores[3]);
		match.setScorePena1(scores[4]);
		match.setScorePena2(scores[5]);
		match.setDateMatch(date);
		match.setHeureMatch(time);
		match.setTerrain("Stade d'Oyem");
		match.setGroupe("1");
		match.setStatut(statut);
		match.setRnd("1");
		match.setIdtPhase("1");
		DBAdapter adapter = new DBAdapter(app);
		adapter.insertDataMatch(match);
		adapter.close();
		return row(id);
	}

	private Cursor noStatus(Cursor match) {
		String id = match.getString(match.getColumnIndex("ID_MATCHS"));
		db().execSQL("UPDATE MATCHS SET STATUT=NULL WHERE ID_MATCHS=?", new Object[] { id });
		return row(id);
	}

	private Cursor row(String id) {
		Cursor c = db().rawQuery("SELECT * FROM MATCHS WHERE ID_MATCHS=?", new String[] { id });
		c.moveToFirst();
		return c;
	}

	private android.database.sqlite.SQLiteDatabase db() {
		if (helper == null) {
			helper = new DatabaseHelper(app);
		}
		return helper.getWritableDatabase();
	}

	private View bind(CursorAdapter adapter, View view, Cursor cursor) {
		return bind(adapter, view, cursor, 0);
	}

	/** Binds a row as a list does, into a recycled view when there is one. */
	private View bind(CursorAdapter adapter, View view, Cursor cursor, int position) {
		cursor.moveToPosition(position);
		View v = view != null ? view : adapter.newView(app, cursor, null);
		adapter.bindView(v, app, cursor);
		return v;
	}

	private static String state(View row) {
		View pena = row.findViewById(R.id.scorePena);
		return text(row, R.id.statutMatch) + "|" + text(row, R.id.score1) + "|" + text(row, R.id.score2) + "|"
				+ (pena.getVisibility() == View.VISIBLE ? text(row, R.id.scorePena) : "GONE");
	}

	private static String detail(View detail) {
		return text(detail, R.id.score1) + "|" + text(detail, R.id.score2) + "|" + shown(detail, R.id.scoreNormal) + "|"
				+ shown(detail, R.id.scoreProl) + "|" + shown(detail, R.id.scorePena);
	}

	private static String shown(View v, int id) {
		return v.findViewById(id).getVisibility() == View.VISIBLE ? text(v, id) : "GONE";
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
