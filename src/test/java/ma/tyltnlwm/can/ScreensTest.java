/*
 * Walks the screens reached from the navigation drawer on a phone-sized configuration, with the
 * tournament already written to the tables by imported(). Each screen is a fragment pushed on
 * MainActivity.fragmentStack. The private helpers read the top fragment, its first ListView and
 * that list's child rows, and the title comes from the support action bar. Every navigation step
 * is followed by settle(), so the new fragment is in place before it is read.
 */
package ma.tyltnlwm.can;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ma.tyltnlwm.can.butteur.ButteurFragment;
import ma.tyltnlwm.can.group.GroupsFragment;
import ma.tyltnlwm.can.match.MatchDetailFragment;
import ma.tyltnlwm.can.match.MatchFragment;
import ma.tyltnlwm.can.palmares.PalmaresFragment;
import ma.tyltnlwm.can.players.DetailPlayerFragment;
import ma.tyltnlwm.can.players.PlayerFragment;
import ma.tyltnlwm.can.team.TeamFragment;
import ma.tyltnlwm.can.terrain.TerrainFragment;
import ma.tyltnlwm.cupafrica2017.R;

/** The screens of the drawer, the match detail and the navigation between them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScreensTest extends AppRun {

	@Test
	public void theDrawerOpensEveryScreenWithItsTitle() throws Exception {
		imported();
		start(MainActivity.class);
		Class<?>[] screens = { MatchFragment.class, MatchFragment.class, GroupsFragment.class, TeamFragment.class,
				ButteurFragment.class, TerrainFragment.class, PlayerFragment.class, PalmaresFragment.class,
				MatchFragment.class, MatchFragment.class, MatchFragment.class,
				MatchFragment.class, MatchFragment.class, MatchFragment.class, MatchFragment.class };
		String[] titles = { "Today's matches", "All matches", "Groups", "Qualified teams", "Top scorers", "Stadiums",
				"Players", "Past winners", "All matches", "All matches", "All matches", "All matches", "All matches",
				"All matches", "All matches" };
		// The three arrays are read by position: index 9, labelled "Round 2", opens "All matches"
		// with 8 rows, and index 12, "Semifinals", with 2.
		int[] rows = { 1, 32, 16, 8, 46, 4, 16, 14, 8, 8, 8, 4, 2, 1, 1 };
		ListView drawer = drawer();
		assertEquals(15, drawer.getCount());
		assertEquals("Round 2", drawer.getItemAtPosition(9));
		assertEquals("Semifinals", drawer.getItemAtPosition(12));

		for (int i = 0; i < screens.length; i++) {
			choose(i);
			assertEquals(screens[i], top().getClass());
			assertEquals(titles[i], title());
			assertEquals(rows[i], list().getCount());
		}
	}

	@Test
	public void aTeamOfTheGroupTablesOpensItsMatchesWithoutLinks() throws Exception {
		imported();
		start(MainActivity.class);
		choose(2);
		// text() searches only the list's current child views. The Cameroon row's rank1 view opens
		// that team's six matches, whose team names carry no click listener.
		text(R.id.rank1, "Cameroon").performClick();
		settle();

		assertEquals(MatchFragment.class, top().getClass());
		assertEquals(6, list().getCount());
		assertFalse(row(0).findViewById(R.id.team1).hasOnClickListeners());
	}

	@Test
	public void aMatchRowOpensItsDetail() throws Exception {
		imported();
		start(MainActivity.class);
		// Index 11 lists 4 matches; the second is a quarterfinal settled on penalties, so extra
		// time reads 0 - 0 and the shootout 4 - 5.
		choose(11);
		row(1).findViewById(R.id.LLMatch).performClick();
		settle();

		assertEquals(MatchDetailFragment.class, top().getClass());
		assertEquals("Quarterfinals", shown(R.id.nomPhase));
		assertEquals("Franceville Stadium", shown(R.id.nomTerrain));
		assertEquals("Joshua Bondo", shown(R.id.nomArbitre));
		assertEquals("0 - 0", shown(R.id.scoreNormal));
		assertEquals("0 - 0", shown(R.id.scoreProl));
		assertEquals("4 - 5", shown(R.id.scorePena));
		assertEquals(5, events(R.id.listBT2).getCount());

		// The third match of index 9 has no extra time, so scoreProl is GONE. Its event lists show
		// the stored forms: an own goal prefixed "(OG)-" and a substitution's out entry without
		// the apostrophe.
		controller.get().onBackPressed();
		choose(9);
		row(2).findViewById(R.id.LLMatch).performClick();
		settle();
		assertEquals("Algeria", shown(R.id.team1));
		assertEquals(View.GONE, top().getView().findViewById(R.id.scoreProl).getVisibility());
		assertEquals("90' Hanni", events(R.id.listBT1).getItemAtPosition(0));
		assertEquals("(OG)-50' Mandi", events(R.id.listBT2).getItemAtPosition(0));
		assertEquals("66' Sliti", events(R.id.listBT2).getItemAtPosition(1));
		assertEquals("30' Bentaleb", events(R.id.listCT1).getItemAtPosition(0));
		assertEquals("60' Soudani", events(R.id.listRM1).getItemAtPosition(0));
		assertEquals("60 Bounedjah", events(R.id.listRM1).getItemAtPosition(1));
	}

	@Test
	public void theListScreensShowTheirRows() throws Exception {
		imported();
		start(MainActivity.class);
		choose(3);
		assertEquals("Burkina Faso", shown(R.id.nameTeam));
		choose(4);
		// Rank, name and goals of the first top-scorer row.
		assertEquals("1 Nakoulma 3", shown(R.id.position) + " " + shown(R.id.nameJoueurs) + " " + shown(R.id.Buts));
		choose(5);
		assertEquals("Capacity : 40000 Libreville", shown(R.id.capacite) + " " + shown(R.id.ville));
		choose(7);
		assertEquals("1 Egypt 7", shown(R.id.position) + " " + shown(R.id.nameJoueurs) + " " + shown(R.id.Buts));
		choose(6);
		// row(2) passes the row's own view with the click, as a tap on it would.
		list().performItemClick(row(2), 2, 2);
		settle();

		assertEquals(DetailPlayerFragment.class, top().getClass());
		assertEquals(11, list().getCount());
		assertEquals("Hugo Broos Coach", shown(R.id.playerNumName) + " " + shown(R.id.playPosition));
		assertEquals("16 - Fabrice Ondoa", ((TextView) row(1).findViewById(R.id.playerNumName)).getText());
	}

	@Test
	public void theScreensComeBackAfterTheSystemEndsTheProcess() throws Exception {
		// Six screens are opened in turn, a player detail among them, before processEnded() clears
		// the screens' static fields and recreates the activity from its saved Bundle.
		startServer();
		imported();
		start(MainActivity.class);
		choose(3);
		choose(6);
		list().performItemClick(row(2), 2, 2);
		settle();
		choose(7);
		choose(2);
		processEnded();

		// Each restored fragment except the drawer is listed with its row count. The expected
		// order is the order in which the screens were opened, and the title is the last one's,
		// Groups.
		String restored = "";
		for (Fragment f : ((AppCompatActivity) controller.get()).getSupportFragmentManager().getFragments()) {
			if (f != null && !(f instanceof NavigationDrawerFragment)) {
				restored += f.getClass().getSimpleName() + " " + ((ListView) find(f.getView(), ListView.class)).getCount() + ", ";
			}
		}
		assertEquals("MatchFragment 1, TeamFragment 8, PlayerFragment 16, DetailPlayerFragment 11, PalmaresFragment 14, GroupsFragment 16, ", restored);
		assertEquals("Groups", title());
	}

	@Test
	public void backSettingsAndAnotherLanguage() throws Exception {
		imported();
		start(MainActivity.class);
		choose(2);
		text(R.id.rank1, "Gabon").performClick();
		settle();
		assertEquals("All matches", title());
		controller.get().onBackPressed();
		settle();
		assertEquals(GroupsFragment.class, top().getClass());
		assertEquals("Groups", title());

		// The cancel button leaves KEY_LANGUAGES at Engli. Confirming position 2 instead relabels
		// the top screen's first match row in French.
		shadowOf(controller.get()).clickMenuItem(R.id.action_settings);
		settle();
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.cancel).getVisibility());
		controller.get().findViewById(R.id.cancel).performClick();
		settle();
		assertEquals("Engli", prefs().getString("KEY_LANGUAGES", null));

		shadowOf(controller.get()).clickMenuItem(R.id.action_settings);
		settle();
		((Spinner) controller.get().findViewById(R.id.langueList)).setSelection(2);
		controller.get().findViewById(R.id.valider).performClick();
		settle();
		assertEquals("3ème Place", shown(R.id.phaseMatch));
		assertEquals("2mi temps", shown(R.id.statutMatch));
	}

	private Fragment top() {
		return MainActivity.fragmentStack.peek();
	}

	private String title() {
		return ((AppCompatActivity) controller.get()).getSupportActionBar().getTitle().toString();
	}

	private ListView list() {
		return (ListView) find(top().getView(), ListView.class);
	}

	private View row(int n) {
		// Converts an adapter position to a child index; a row outside the laid-out range gives
		// null.
		return list().getChildAt(n - list().getFirstVisiblePosition());
	}

	/** The text of the first view with that id on the top screen, without its padding. */
	private String shown(int id) {
		return ((TextView) top().getView().findViewById(id)).getText().toString().trim();
	}

	private ListView events(int id) {
		return (ListView) top().getView().findViewById(id);
	}

	private TextView text(int id, String text) {
		ListView list = list();
		// Only laid-out rows are searched and the text must match exactly; otherwise the test
		// fails naming the text.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(id);
			if (t.getText().toString().equals(text)) {
				return t;
			}
		}
		throw new AssertionError("no " + text);
	}
}
