/*
 * Static helpers for the app's screens: a network check, conversion between date strings, Date and
 * Calendar, match-state tests that compare the current time with a kickoff string, winner coloring
 * for two team/score TextView pairs from a match cursor, view screenshots saved as PNG, and a
 * lazily built twitter4j configuration. The match-state tests parse kickoff through
 * stringToCalendar with FULL_DATE_FORMAT, which calls stringToDate, so a kickoff in any other
 * shape makes each of them return false.
 */
package ma.tyltnlwm.can;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ma.tyltnlwm.can.db.DatabaseHelper;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

import twitter4j.conf.ConfigurationBuilder;

public class Utils {

	/**
	 * False both when there is no active network and when the active one is not connected.
	 */
	public static boolean isConnected(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null)
			return activeNetwork.isConnected();
		return false;
	}

	/**
	 * Kickoff strings such as 2017-01-14 20:00 must match this pattern for the match-state tests,
	 * while COMPACT_DATE_FORMAT keeps only the day.
	 */
	public static String FULL_DATE_FORMAT = "yyyy-MM-dd HH:mm";
	public static String COMPACT_DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * Parse a string to date using format.
	 * 
	 * @param sDate
	 * @param format
	 * @return date or null if format <code>sDate</code> don't match format
	 */
	@SuppressLint("all")
	public static Date stringToDate(String sDate, String format) {
		DateFormat formatter = new SimpleDateFormat(format);
		// Non-lenient parsing rejects impossible values, so 2017-02-30 yields null rather than
		// rolling over to 2 March.
		formatter.setLenient(false);
		Date date = null;
		try {
			date = formatter.parse(sDate);
		} catch (Exception ex) {
			// on error return null
		}
		return date;
	}

	/**
	 * Format a date to string
	 * 
	 * @param date
	 * @param format
	 * @return string represented the formatted date
	 */
	public static String dateToString(Date date, String format) {
		String s = null;
		try {
			s = DateFormatUtils.format(date, format);
		} catch (Exception ex) {
			// on error return null
		}
		return s;
	}

	/**
	 * Parse a string to calendar
	 * 
	 * @param sDate
	 * @param format
	 * @return calendar or null if string per format is not a valid date
	 */
	public static Calendar stringToCalendar(String sDate, String format) {
		Calendar calendar;
		try {
			if (StringUtils.isEmpty(sDate)) {
				calendar = null;
			} else {
				calendar = Calendar.getInstance();
				// When the string does not parse, stringToDate returns null and setTime(null)
				// throws, which the catch below turns into a null result.
				calendar.setTime(stringToDate(sDate, format));
			}
		} catch (Exception ex) {
			calendar = null;
		}
		return calendar;
	}

	/**
	 * Format a calendar to string
	 * 
	 * @param date
	 * @param format
	 * @return <code>""</code> for a null calendar or else string represented
	 *         the formatted calendar
	 */
	public static String calendarToString(Calendar date, String format) {
		return date == null ? "" : dateToString(date.getTime(), format);
	}

	public static String getWeek(int weekno) {
		// The array is indexed by Calendar day constants, so weekno should be Calendar.SUNDAY to
		// Calendar.SATURDAY (1 to 7), and names use the default locale.
		return new DateFormatSymbols().getWeekdays()[weekno];
	}

	/**
	 * True while now lies strictly between kickoff and kickoff plus 2 h 15 min: for kickoff
	 * 2017-01-14 20:00, that means after 20:00 and before 22:15.
	 */
	public static boolean matchEncours(String dateMatch) {
		boolean result = false;
		Calendar cal = stringToCalendar(dateMatch, Utils.FULL_DATE_FORMAT);
		if (cal != null) {
			if (Calendar.getInstance().after(cal)) {
				// now not before the match
				// encours if now before add(date match,2h and
				// 15m)
				cal.add(Calendar.HOUR_OF_DAY, 2);
				cal.add(Calendar.MINUTE, 15);
				if (Calendar.getInstance().before(cal)) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * True when kickoff falls within the next hour: now must be before kickoff and now plus one
	 * hour after it. Now 19:10 with kickoff 20:00 gives 20:10, which is after 20:00, so the result
	 * is true.
	 */
	public static boolean matchSoon(String dateMatch) {
		boolean result = false;
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = stringToCalendar(dateMatch, Utils.FULL_DATE_FORMAT);
		if (c2 != null) {
			if (c1.before(c2)) {
				// c1 moves only after the before-test, so that test sees the real current time.
				c1.add(Calendar.HOUR_OF_DAY, 1);
				if (c1.after(c2)) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * True once now is strictly after kickoff plus 2 h 15 min, the end of the matchEncours window;
	 * at that exact instant both methods return false.
	 */
	public static boolean matchEnded(String dateMatch) {
		boolean result = false;
		Calendar cal = stringToCalendar(dateMatch, Utils.FULL_DATE_FORMAT);
		if (cal != null) {
			// dateMatch+2h 15m < now
			cal.add(Calendar.HOUR_OF_DAY, 2);
			cal.add(Calendar.MINUTE, 15);
			if (Calendar.getInstance().after(cal)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Colors the winner's team and score views red and the other side grey #333333, or both grey
	 * on a draw; the cursor must sit on a MATCHS row. Penalties decide when both extra-time and
	 * both penalty values are non-negative, extra time decides when only both extra-time values
	 * are, and regular time decides otherwise. Example: 1-1, extra time 2-2, penalties 4-3 makes
	 * t1 and r1 red.
	 */
	public static void colorWinner(Cursor c, TextView t1, TextView r1,
			TextView t2, TextView r2) {
		if (Double.valueOf(c.getString(c
				.getColumnIndex(DatabaseHelper.KEY_SCORE_PROL1))) >= 0
				&& Double.valueOf(c.getString(c
						.getColumnIndex(DatabaseHelper.KEY_SCORE_PROL2))) >= 0) {
			if (Double.valueOf(c.getString(c
					.getColumnIndex(DatabaseHelper.KEY_SCORE_PENA1))) >= 0
					&& Double.valueOf(c.getString(c
							.getColumnIndex(DatabaseHelper.KEY_SCORE_PENA2))) >= 0) {

				// Only a strictly higher team-1 penalty count wins for team 1; equal counts color
				// team 2 red.
				if (Integer
						.valueOf(c.getString(c
								.getColumnIndex(DatabaseHelper.KEY_SCORE_PENA1)))
						.intValue() > Integer
						.valueOf(
								c.getString(c
										.getColumnIndex(DatabaseHelper.KEY_SCORE_PENA2)))
						.intValue()) {
					r1.setTextColor(Color.RED);
					t1.setTextColor(Color.RED);
					r2.setTextColor(Color.parseColor("#333333"));
					t2.setTextColor(Color.parseColor("#333333"));

				} else {
					r2.setTextColor(Color.RED);
					t2.setTextColor(Color.RED);
					r1.setTextColor(Color.parseColor("#333333"));
					t1.setTextColor(Color.parseColor("#333333"));
				}
			} else if (Integer
					.valueOf(c
							.getString(c
									.getColumnIndex(DatabaseHelper.KEY_SCORE_PROL1)))
					.intValue() > Integer
					.valueOf(
							c.getString(c
									.getColumnIndex(DatabaseHelper.KEY_SCORE_PROL2)))
					.intValue()) {
				r1.setTextColor(Color.RED);
				t1.setTextColor(Color.RED);
				r2.setTextColor(Color.parseColor("#333333"));
				t2.setTextColor(Color.parseColor("#333333"));

			} else if (Integer
					.valueOf(c
							.getString(c
									.getColumnIndex(DatabaseHelper.KEY_SCORE_PROL1)))
					.intValue() < Integer
					.valueOf(
							c.getString(c
									.getColumnIndex(DatabaseHelper.KEY_SCORE_PROL2)))
					.intValue()) {
				r2.setTextColor(Color.RED);
				t2.setTextColor(Color.RED);
				r1.setTextColor(Color.parseColor("#333333"));
				t1.setTextColor(Color.parseColor("#333333"));

			} else {
				r2.setTextColor(Color.parseColor("#333333"));
				t2.setTextColor(Color.parseColor("#333333"));
				r1.setTextColor(Color.parseColor("#333333"));
				t1.setTextColor(Color.parseColor("#333333"));
			}
		} else if (Integer.valueOf(
				c.getString(c.getColumnIndex(DatabaseHelper.KEY_SCORE1)))
				.intValue() > Integer.valueOf(
				c.getString(c.getColumnIndex(DatabaseHelper.KEY_SCORE2)))
				.intValue()) {
			r1.setTextColor(Color.RED);
			t1.setTextColor(Color.RED);
			r2.setTextColor(Color.parseColor("#333333"));
			t2.setTextColor(Color.parseColor("#333333"));
		} else if (Integer.valueOf(
				c.getString(c.getColumnIndex(DatabaseHelper.KEY_SCORE1)))
				.intValue() < Integer.valueOf(
				c.getString(c.getColumnIndex(DatabaseHelper.KEY_SCORE2)))
				.intValue()) {
			r2.setTextColor(Color.RED);
			t2.setTextColor(Color.RED);
			r1.setTextColor(Color.parseColor("#333333"));
			t1.setTextColor(Color.parseColor("#333333"));
		} else {
			r2.setTextColor(Color.parseColor("#333333"));
			t2.setTextColor(Color.parseColor("#333333"));
			r1.setTextColor(Color.parseColor("#333333"));
			t1.setTextColor(Color.parseColor("#333333"));
		}
	}

	public static Bitmap takeScreenShot(View v) {// Ta fonction me permet de
													// prendre l'écran
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap b = v.getDrawingCache();
		Rect frame = new Rect();
		v.getWindowVisibleDisplayFrame(frame);
		int w = v.getWidth();
		int h = v.getHeight();
		// bmp is a copy of the view's full width and height, taken before destroyDrawingCache
		// releases the cache bitmap b.
		Bitmap bmp = Bitmap.createBitmap(b, 0, 0, w, h);
		v.destroyDrawingCache();
		return bmp;
	}

	/**
	 * Save bitmap image to file
	 * 
	 * @param bitmap
	 * @param strFileName
	 */
	public static void savePic(Bitmap bitmap, String strFileName) {
		try {
			FileOutputStream fos = new FileOutputStream(strFileName);
			if (null != fos) {
				// PNG is lossless, so the quality argument 90 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
			}
		} catch (FileNotFoundException e) {
			// Errors are only printed, so callers get no sign that the file was not written.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static ConfigurationBuilder cb;

	/**
	 * Builds the configuration on the first call and caches it in the public field cb; every later
	 * call returns that same builder, with debug on and the OAuth credentials set.
	 */
	public static ConfigurationBuilder getTwitterConfig() {
		if (cb == null) {
			cb = new ConfigurationBuilder();
			cb.setDebugEnabled(true)
					.setOAuthConsumerKey("YOUR_CONSUMER_KEY")
					.setOAuthConsumerSecret(
							"YOUR_CONSUMER_SECRET")
					.setOAuthAccessToken(
							"YOUR_ACCESS_TOKEN")
					.setOAuthAccessTokenSecret(
							"YOUR_ACCESS_TOKEN_SECRET");
		}
		return cb;
	}

}
