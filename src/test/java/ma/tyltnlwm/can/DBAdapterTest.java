/*
 * Exercises the database adapter directly, without any activity. It covers how a match's event
 * strings are split into columns, how a repeated tournament import replaces rows, and which
 * five-language labels the lookups return. Results are read back through query(), which opens its
 * own helper on the same database.
 */
package ma.tyltnlwm.can;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ma.foot.can.dto.MatchDto;
import ma.tyltnlwm.can.db.DBAdapter;

/** The rules that the import writes the tables by. */
@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest extends AppRun {

	@Test
	public void eachEventCodeGoesToItsColumnWithItsMarker() {
		MatchDto match = new MatchDto();
		match.setIdt("99");
		match.setEquipe1("Gabon");
		match.setEquipe2("Mali");
		match.setTerrain("Oyem");
		match.setGroupe("1");
		// Entries are CODE:TEXT separated by '|'. Expected: B is plain, P gets '#', PR gets '@'
		// with its space dropped, O gets '$', J and R go to card columns, and RM splits at '-'
		// into an in part and an out part without the apostrophe. The empty entry leaves no trace.
		match.getEvents1().append("B:10' Goal|P:20' Penalty|PR: Shootout|O:30' Own|J:40' Yellow|R:50' Red|RM:60' In-Out||RM:70' In2-Out2");
		match.getEvents2().append("B:5' Other|RM:80' A-B");
		DBAdapter db = new DBAdapter(app);
		db.insertDataMatch(match);
		db.close();

		assertEquals("10' Goal|#20' Penalty|@Shootout|$30' Own", query("SELECT BUTTEURS1 FROM MATCHS"));
		assertEquals("40' Yellow", query("SELECT CARTON_J1 FROM MATCHS"));
		assertEquals("50' Red", query("SELECT CARTON_R1 FROM MATCHS"));
		assertEquals("60' In|70' In2", query("SELECT RM1IN FROM MATCHS"));
		assertEquals("60 Out|70 Out2", query("SELECT RM1OUT FROM MATCHS"));
		assertEquals("5' Other", query("SELECT BUTTEURS2 FROM MATCHS"));
		assertEquals("80 B", query("SELECT RM2OUT FROM MATCHS"));
	}

	@Test
	public void aSecondImportReplacesRowsInsteadOfAddingThem() throws Exception {
		DBAdapter db = new DBAdapter(app);
		db.insertData(tournament("", ""));
		// Only the count changes, 7 to 8 on the row with LOGO egypt; equal table counts plus the 8
		// show rows were replaced.
		db.insertData(tournament("\"nbre\": \"7\"", "\"nbre\": \"8\""));
		db.close();

		assertTheTournamentIsInTheTables();
		assertEquals("8", query("SELECT NBRE FROM PALMARES WHERE LOGO='egypt'"));
	}

	@Test
	public void labelsHoldTheFiveLanguagesInOrder() {
		DBAdapter db = new DBAdapter(app);
		assertEquals("الكونغو الديموقراطية-Congo DR-RD Congo-RD Congo-DR Congo", db.getCorrectLanguage("Congo DR"));
		assertEquals("الكونغو-Congo-Congo-Congo-Congo", db.getCorrectLanguage("Congo"));
		assertEquals("Chad-Chad-Chad-Chad-Chad", db.getCorrectLanguage("Chad"));
		assertEquals("ضربات الجزاء-Penalties-Pénalties-Penaltis-pênalti", db.getCorrectStatut("9"));
		// An unknown code gives five empty labels joined by '-', which is four dashes.
		assertEquals("----", db.getCorrectStatut("11"));
		assertEquals("المجموعة C-Group C-Groupe C-Grupo C-Grupo C", db.getCorrectGroupe("3"));
		assertEquals("مدافع-Defender-Défenseur-Defensor-Zagueiro", db.getPlayerPosition("Left Defender"));
		assertEquals("ملعب Oyem-Stadium Oyem-Stade Oyem-Estadio Oyem-Estadio Oyem", db.getTerrain("Stade d'Oyem"));
		db.close();
	}
}
