/*
 * Drives the app from its first launch through the settings screen and the import from a local
 * HTTP server serving a temporary copy of the tournament document. It then checks later updates
 * after that copy is edited. settle() runs background tasks and the looper and swaps in each
 * activity the app starts, so each test reads the resulting screen from controller afterwards.
 * Network state is set per test with online(), and the preferences written by settings and import
 * are read directly.
 */
package ma.tyltnlwm.can;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ma.tyltnlwm.cupafrica2017.R;

/** The first run's settings, the import from the data server and its updates. */
@RunWith(RobolectricTestRunner.class)
public class ImportTest extends AppRun {

	@Test
	public void settingsStoreTheChoicesApplyTheLocaleAndStartTheImport() throws Exception {
		startServer();
		online(false);
		start(MainActivity.class);
		assertEquals(SettingActivity.class, controller.get().getClass());
		// The network returns before the confirmation; the offline first run at the end of this
		// class leaves KEY_INIT false instead.
		online(true);
		((Spinner) controller.get().findViewById(R.id.langueList)).setSelection(2);
		((Spinner) controller.get().findViewById(R.id.fuseauxList)).setSelection(15);
		controller.get().findViewById(R.id.valider).performClick();
		settle();

		assertEquals(MainActivity.class, controller.get().getClass());
		// Language position 2 is expected to store "Fran" and switch the default locale to France.
		// Zone position 15 stores "GMT +3", with its offset "3" kept separately in
		// KEY_FUSEAUX_DIFF.
		assertEquals("Fran", prefs().getString("KEY_LANGUAGES", null));
		assertEquals(2, prefs().getInt("KEY_LANGUAGES_POS", -1));
		assertEquals("GMT +3", prefs().getString("KEY_FUSEAUX", null));
		assertEquals("3", prefs().getString("KEY_FUSEAUX_DIFF", null));
		assertEquals(Locale.FRANCE, Locale.getDefault());
		assertTrue(prefs().getBoolean("KEY_INIT", false));
	}

	@Test
	public void importFillsTheSixTablesAndSetsItsPreferences() throws Exception {
		startServer();
		start(MainActivity.class);

		assertTheTournamentIsInTheTables();
		assertTrue(prefs().getBoolean("KEY_INIT", false));
		assertEquals("04-02-2017 19:50", prefs().getString("KEY_MAJ", null));
		// startServer() wrote the link in capitals, so the lower-case value shows the import
		// stored the document's own newLink over it.
		assertEquals("localhost:" + server.getAddress().getPort(), prefs().getString("newLink", null));
	}

	@Test
	public void aMatchWhoseTeamIsNotKnownYetIsImportedWithTheRestAndShown() throws Exception {
		startServer();
		// Blanks team2 of the match whose team1 logo is egypt and team2 is Cameroon; every table
		// must still be filled.
		edit("\"equipe2\": \"Cameroon\",\n   \"logo1\": \"egypt\"", "\"equipe2\": null,\n   \"logo1\": \"egypt\"");
		start(MainActivity.class);
		// The settings screen is still current here, and confirming with its default choices
		// starts the import.
		controller.get().findViewById(R.id.valider).performClick();
		settle();
		assertTheTournamentIsInTheTables();

		// Drawer index 14 lists a single match, so row 0 is the edited one.
		choose(14);
		View row = ((ListView) MainActivity.fragmentStack.peek().getView().findViewById(R.id.listMatch)).getChildAt(0);
		assertEquals("Egypt", ((TextView) row.findViewById(R.id.team1)).getText().toString().trim());
		assertEquals("", ((TextView) row.findViewById(R.id.team2)).getText().toString().trim());
	}

	@Test
	public void startUpAfterTheImportFetchesTheUpdate() throws Exception {
		startServer();
		start(MainActivity.class);
		controller.pause().stop().destroy();
		// dateRefresh moves past the stored KEY_MAJ and match 31 gains a goal, so the second start
		// must read the edited document.
		edit("\"dateRefresh\": \"04-02-2017 19:50\"", "\"dateRefresh\": \"04-02-2017 21:00\"");
		edit("\"score1\": \"0\",\n   \"score2\": \"0\",\n   \"scorePro1\": \"-1\",\n   \"scorePro2\": \"-1\",\n   \"scorePena1\": \"-1\",\n   \"scorePena2\": \"-1\",\n   \"events1\": \"J:33' Dayo\"",
				"\"score1\": \"1\",\n   \"score2\": \"0\",\n   \"scorePro1\": \"-1\",\n   \"scorePro2\": \"-1\",\n   \"scorePena1\": \"-1\",\n   \"scorePena2\": \"-1\",\n   \"events1\": \"J:33' Dayo|B:89' Bance\"");

		start(MainActivity.class);

		assertEquals("1", query("SELECT SCORE1 FROM MATCHS WHERE ID_MATCHS='31'"));
		assertEquals("89' Bance", query("SELECT BUTTEURS1 FROM MATCHS WHERE ID_MATCHS='31'"));
		assertEquals("04-02-2017 21:00", prefs().getString("KEY_MAJ", null));
	}

	@Test
	public void refreshShowsTheSpinnerAndReloadsTheVisibleList() throws Exception {
		chosen();
		startServer();
		start(MainActivity.class);
		ListView today = (ListView) controller.get().findViewById(R.id.listMatch);
		assertEquals(1, today.getCount());
		edit("\"dateRefresh\": \"04-02-2017 19:50\"", "\"dateRefresh\": \"05-02-2017 19:10\"");
		edit("\"statut\": \"2\"", "\"statut\": \"5\"");

		ActionMenuItemView button = (ActionMenuItemView) controller.get().findViewById(R.id.action_refresh);
		MenuItem refresh = button.getItemData();
		// The spinner is checked before settle() lets the update run: the item's action view is
		// set while loading, then cleared along with KEY_LOADING.
		button.performClick();
		assertTrue(refresh.getActionView() != null);
		assertEquals(app.getString(R.string.alert_maj), ShadowToast.getTextOfLatestToast());
		settle();

		assertEquals(null, refresh.getActionView());
		assertFalse(prefs().getBoolean("KEY_LOADING", true));
		assertEquals(2, today.getCount());
	}

	@Test
	public void refreshOfflineShowsTheNoInternetAlert() throws Exception {
		chosen();
		online(false);
		start(MainActivity.class);
		shadowOf(controller.get()).clickMenuItem(R.id.action_refresh);

		assertEquals(app.getString(R.string.alert_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** The language and time zone of an earlier run. */
	private void chosen() {
		prefs().edit().putString("KEY_LANGUAGES", "Engli").putString("KEY_FUSEAUX", "GMT").commit();
	}

	@Test
	public void firstRunOfflineSaysSoInFrenchAndLeadsToTheMainScreen() throws Exception {
		online(false);
		start(MainActivity.class);
		((Spinner) controller.get().findViewById(R.id.langueList)).setSelection(2);
		// The alert is in French because language 2 was picked; its positive button reaches the
		// main screen without an import.
		controller.get().findViewById(R.id.valider).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Internet indisponible"));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(MainActivity.class, controller.get().getClass());
		assertFalse(prefs().getBoolean("KEY_INIT", true));
	}
}
