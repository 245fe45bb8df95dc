/*
 * Stores imported tournament data in a local SQLite database and turns raw codes and names into
 * labels for display. The constructor opens a writable database through the helper and then runs
 * the helper's onCreate on it. insertData walks each list in an import bundle; for each item it
 * deletes the row with the same key and inserts a fresh one, so re-importing an item replaces it.
 * Each insert method copies fields into ContentValues, parsing numeric strings and replacing team,
 * stadium, group, phase, status and position values with five-part "-"-joined labels from the
 * lookup methods. insertDataMatch also parses two "|"-separated event strings into scorer, card
 * and substitution columns.
 */
package ma.tyltnlwm.can.db;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import ma.foot.can.dto.ButeurDto;
import ma.foot.can.dto.GroupeDto;
import ma.foot.can.dto.ImportingDataDto;
import ma.foot.can.dto.JoueurDto;
import ma.foot.can.dto.MatchDto;
import ma.foot.can.dto.PalmaresDto;
import ma.foot.can.dto.TerrainDto;

/**
 * The lookup methods call toLowerCase() without a Locale, which is the lint warning this
 * annotation silences.
 */
@SuppressLint("DefaultLocale")
public class DBAdapter extends Activity {

	private static final String TAG = "DBAdapter";

	/**
	 * Set by open() and used by every insert and delete; it stays null until open() has run.
	 */
	private SQLiteDatabase db;
	private final Context context;
	/**
	 * Created once per adapter; close() goes through it, which also closes the database it handed
	 * out.
	 */
	private DatabaseHelper DBHelper;

	// ---opens the database---
	public DBAdapter(Context ctx) {
		// The helper needs the context, so it must exist before open() asks it for a database.
		this.context = ctx;
		this.DBHelper = new DatabaseHelper(this.context);
		// open() has to run before onCreate, because onCreate is given the db field and that field
		// is null until open() sets it.
		open();
		// This runs on every construction, not only when the database file is first created, each
		// time on the database just opened.
		DBHelper.onCreate(db);
	}

	/**
	 * Each call replaces db with the helper's writable database; an SQLException raised by the
	 * helper passes straight to the caller.
	 */
	public DBAdapter open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		// The db field keeps its reference after this, so open() must be called again before any
		// further insert or delete.
		this.DBHelper.close();
	}

	/**
	 * 
	 * METHODE TO INITIALIZE THE DATABASE
	 * 
	 */

	public void insertData(ImportingDataDto datas) {
		// A null bundle or a null refresh date skips the whole import. Each section below runs
		// only for a non-null, non-empty list, so an absent list leaves its table as it was.
		if (datas != null && datas.getDateRefresh() != null) {
			if (datas.getButeurs() != null && datas.getButeurs().size() > 0) {
				for (ButeurDto butteur : datas.getButeurs()) {
					// Delete-then-insert on the NOM key. sqlEscapeString wraps the value in single
					// quotes and doubles inner quotes, so O'Neil becomes 'O''Neil'. String.valueOf
					// turns a null name into the text "null". If two items in one list share a
					// key, the second delete removes the first insert, so the last one wins.
					deleteData("BUTTEUR", "NOM" + "="
							+ DatabaseUtils.sqlEscapeString(String.valueOf(butteur.getNomJo())));
					insertDataButteur(butteur);
				}
			}
			if (datas.getGroupes() != null && datas.getGroupes().size() > 0) {
				for (GroupeDto groupe : datas.getGroupes()) {
					// The key is the team id, not the group id, so each team has at most one group
					// row after an import.
					deleteData("GROUPE", "IDT_EQUIPE" + "="
							+ DatabaseUtils.sqlEscapeString(String.valueOf(groupe.getIdtEquipe())));
					insertDataGroups(groupe);
				}
			}
			if (datas.getMatchs() != null && datas.getMatchs().size() > 0) {
				for (MatchDto match : datas.getMatchs()) {
					// Matches are keyed by their id; a re-imported match replaces its row along
					// with all the event columns parsed in insertDataMatch.
					deleteData("MATCHS", "ID_MATCHS" + "="
							+ DatabaseUtils.sqlEscapeString(String.valueOf(match.getIdt())));
					insertDataMatch(match);
				}
			}
			if (datas.getPalmares() != null && datas.getPalmares().size() > 0) {
				for (PalmaresDto palmares : datas.getPalmares()) {
					deleteData("PALMARES", "IDT" + "="
							+ DatabaseUtils.sqlEscapeString(String.valueOf(palmares.getIdt())));
					insertDataPalmares(palmares);
				}
			}
			if (datas.getTerrains() != null && datas.getTerrains().size() > 0) {
				for (TerrainDto terrain : datas.getTerrains()) {
					deleteData("TERRAINS", "ID_TERRAIN" + "="
							+ DatabaseUtils.sqlEscapeString(String.valueOf(terrain.getIdt())));
					insertDataTerrain(terrain);
				}
			}
			if (datas.getJoueurs() != null && datas.getJoueurs().size() > 0) {
				for (JoueurDto joueur : datas.getJoueurs()) {
					// Players are keyed by IDT, so a player sent again with a new team or number
					// replaces the old row.
					deleteData("JOUEURS", "IDT" + "="
							+ DatabaseUtils.sqlEscapeString(String.valueOf(joueur.getIdt())));
					insertDataJoueur(joueur);
				}
			}
		}
	}

	/***
	 * INSERTING ALL ROW OF BUTTEURS
	 * 
	 * @param butteur
	 **/
	public long insertDataButteur(ButeurDto butteur) {

		// Returns the row id from SQLiteDatabase.insert, or -1 when the insert fails.
		ContentValues initialValues = new ContentValues();
		initialValues.put("POSITION", butteur.getPosition());
		initialValues.put("LOGO", butteur.getLogo());
		initialValues.put("NOM", butteur.getNomJo());
		initialValues.put("NOM_EQUIPE", getCorrectLanguage(butteur.getNomEq()));
		// parseInt does not trim, so " 3" or a null score throws NumberFormatException and stops
		// the rest of the import.
		initialValues.put("SCORE", Integer.parseInt(butteur.getScore()));
		return db.insert("BUTTEUR", null, initialValues);
	}

	/***
	 * INSERTING ALL ROW OF JOUEURS
	 * 
	 * @param joueur
	 **/
	public long insertDataJoueur(JoueurDto joueur) {

		ContentValues initialValues = new ContentValues();
		// The raw position text becomes a five-language label; getPlayerPosition lowercases its
		// input, so a null position throws NullPointerException.
		initialValues.put("POSITION", getPlayerPosition(joueur.getPosition()));
		initialValues.put("IDT", joueur.getIdt());
		initialValues.put("NOM", joueur.getNom());
		initialValues.put("NOM_EQUIPE", getCorrectLanguage(joueur.getEquipe()));
		initialValues.put("NUM", joueur.getNum());
		return db.insert("JOUEURS", null, initialValues);
	}

	/***
	 * INSERTING ALL ROW OF GROUPS
	 * 
	 * @param groupe
	 **/
	public long insertDataGroups(GroupeDto groupe) {

		ContentValues initialValues = new ContentValues();
		// The id is trimmed before parsing, e.g. "2 " gives 2. The same trimmed id feeds the NOM
		// label below, so 2 becomes the "Group B" label.
		initialValues.put("ID_GROUPE", Integer.valueOf(groupe.getIdt().trim()));
		initialValues.put("LOGO", groupe.getLogo());
		initialValues.put("IDT_EQUIPE",
				Integer.valueOf(groupe.getIdtEquipe().trim()));
		initialValues.put("NOM_EQUIPE", getCorrectLanguage(groupe.getNomEq()));
		initialValues.put("NOM", getCorrectGroupe(groupe.getIdt().trim()));
		initialValues.put("WINS", groupe.getWins());
		initialValues.put("DRAWS", groupe.getDraws());
		initialValues.put("LOSS", groupe.getLoss());
		// Signed values parse as well, e.g. "-3" gives -3; a blank or non-numeric field throws
		// NumberFormatException.
		initialValues.put("DIFF", Integer.valueOf(groupe.getDiff().trim()));
		initialValues.put("PTS", Integer.valueOf(groupe.getScore().trim()));
		initialValues.put("QUALIFIE",
				Integer.valueOf(groupe.getQualifie().trim()));
		return db.insert("GROUPE", null, initialValues);
	}

	/***
	 * INSERTING ALL ROW OF TERRAINS
	 * 
	 * @param terrain
	 **/
	public long insertDataTerrain(TerrainDto terrain) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("ID_TERRAIN", terrain.getIdt());
		initialValues.put("LOGO", terrain.getLogo());
		// getTerrain lowercases the name, so a null stadium name throws NullPointerException; an
		// unknown name gets the generic stadium label.
		initialValues.put("NOM", getTerrain(terrain.getNom()));
		initialValues.put("DESCRIPTIONS", terrain.getDescriptions());
		initialValues.put("VILLE", terrain.getVille());
		initialValues.put("CAPACITE", terrain.getCapacite());
		return db.insert("TERRAINS", null, initialValues);
	}

	/***
	 * INSERTING ALL ROW OF PALMARES
	 * 
	 * @param palmares
	 **/
	public long insertDataPalmares(PalmaresDto palmares) {

		ContentValues initialValues = new ContentValues();
		// Unlike the group fields these are not trimmed, so surrounding spaces make
		// Integer.valueOf throw.
		initialValues.put("IDT", Integer.valueOf(palmares.getIdt()));
		initialValues.put("LOGO", palmares.getLogo());
		initialValues.put("NOM", getCorrectLanguage(palmares.getPays()));
		initialValues.put("NBRE", Integer.valueOf(palmares.getNbre()));
		return db.insert("PALMARES", null, initialValues);
	}

	/***
	 * INSERTING ALL ROW OF MATCHS
	 * 
	 * @param match
	 **/
	public long insertDataMatch(MatchDto match) {

		ContentValues initialValues = new ContentValues();
		// Most match fields are stored as given. Team names, stadium, group, phase and status go
		// through the lookups, and PHASE keeps the raw code next to its label in DETAIL_PHASE.
		initialValues.put("ID_MATCHS", match.getIdt());
		initialValues.put("LOGO1", match.getLogo1());
		initialValues.put("LOGO2", match.getLogo2());
		initialValues.put("NOM_EQUIPE1", getCorrectLanguage(match.getEquipe1()));
		initialValues.put("NOM_EQUIPE2", getCorrectLanguage(match.getEquipe2()));
		initialValues.put("SCORE1", match.getScore1());
		initialValues.put("SCORE2", match.getScore2());
		initialValues.put("SCORE_PENA1", match.getScorePena1());
		initialValues.put("SCORE_PENA2", match.getScorePena2());
		initialValues.put("DATE_MATCH", match.getDateMatch());
		initialValues.put("HEURE_MATCH", match.getHeureMatch());
		initialValues.put("RND", match.getRnd());
		initialValues.put("TERRAIN", getTerrain(match.getTerrain()));
		// getCorrectGroupe parses the group untrimmed, so a blank, spaced or null group throws
		// NumberFormatException.
		initialValues.put("GROUPE", getCorrectGroupe(match.getGroupe()));
		initialValues.put("PHASE", match.getIdtPhase());
		initialValues.put("DETAIL_PHASE",
				getCorrectPhase(match.getIdtPhase()));
		initialValues.put("SCORE_PROL2", match.getScorePro2());
		initialValues.put("SCORE_PROL1", match.getScorePro1());
		initialValues.put("ARBITRE", match.getArbitre());
		initialValues.put("STATUT", getCorrectStatut(match.getStatut()));
		/** GETTING THE EVENTS OF THE MATCH **/
		if (!"".equals(match.getEvents1()) && match.getEvents1() != null
				&& match.getEvents1().toString().split("\\|").length > 0) {
			// Each event is tested against every kind on its own; only the first character, and
			// sometimes the second, decides which column it joins.
			for (String event : match.getEvents1().toString().split("\\|")) {
				if (!"".equals(event)) {
					/** BUTTEURS **/
					if ("B".equals(String.valueOf(event.charAt(0)))) {
						// The first character picks the target column and the payload starts at
						// index 2 (3 for "PR" and "RM"). Every non-empty event therefore needs at
						// least two characters (three for "PR" and "RM"), or charAt/substring
						// throws. Repeated entries are joined with "|", so two "B" events give
						// "x|y".
						if (initialValues.containsKey("BUTTEURS1")) {
							initialValues.put("BUTTEURS1", initialValues
									.getAsString("BUTTEURS1")
									+ "|" + event.substring(2).trim());
						} else {
							initialValues.put("BUTTEURS1", event
									.substring(2).trim());
						}
					}

					/** BUTTEURS EN PENALTY **/
					if ("P".equals(String.valueOf(event.charAt(0)))
							&& "R".equals(String.valueOf(event.charAt(1)))) {
						if (initialValues.containsKey("BUTTEURS1")) {
							initialValues.put("BUTTEURS1", initialValues
									.getAsString("BUTTEURS1")
									+ "|@" + event.substring(3).trim());
						} else {
							initialValues.put("BUTTEURS1", "@"
									+ event.substring(3).trim());
						}
					} else if ("P".equals(String.valueOf(event.charAt(0)))) {
						if (initialValues.containsKey("BUTTEURS1")) {
							initialValues.put("BUTTEURS1", initialValues
									.getAsString("BUTTEURS1")
									+ "|#" + event.substring(2).trim());
						} else {
							initialValues.put("BUTTEURS1", "#"
									+ event.substring(2).trim());
						}
					}
					/** BUTTEURS CONTRE SON CAMP **/
					if ("O".equals(String.valueOf(event.charAt(0)))) {
						if (initialValues.containsKey("BUTTEURS1")) {
							initialValues.put("BUTTEURS1", initialValues
									.getAsString("BUTTEURS1")
									+ "|$" + event.substring(2).trim());
						} else {
							initialValues.put("BUTTEURS1", "$"
									+ event.substring(2).trim());
						}
					}
					/** CARTON JAUNES **/
					if ("J".equals(String.valueOf(event.charAt(0)))) {
						// Yellow cards build their own "|"-joined list, e.g. "J 10 Ali" then "J 55
						// Sam" gives "10 Ali|55 Sam".
						if (initialValues.containsKey("CARTON_J1")) {
							initialValues.put("CARTON_J1", initialValues
									.getAsString("CARTON_J1")
									+ "|" + event.substring(2).trim());
						} else {
							initialValues.put("CARTON_J1", event.substring(2)
									.trim());
						}
					}

					/** REMPLACEMENTS **/
					if ("R".equals(String.valueOf(event.charAt(0)))
							&& "M".equals(String.valueOf(event.charAt(1)))) {

						// The minute is the payload up to its first apostrophe. For "RM 67'
						// Ali-Sam" the payload is "67' Ali-Sam", minute is "67", RM1IN gets "67'
						// Ali" and RM1OUT gets "67 Sam". A payload without "-" makes split("-")[1]
						// throw ArrayIndexOutOfBoundsException, and text after a second "-" is
						// dropped.
						String minute = event.substring(3).trim().split("\\'")[0];
						// RM1IN and RM1OUT are always appended together, so the k-th entry of one
						// pairs with the k-th entry of the other.
						if (initialValues.containsKey("RM1IN")) {
							initialValues.put("RM1IN", initialValues
									.getAsString("RM1IN")
									+ "|"
									+ event.substring(3).trim().split("-")[0]);

							initialValues.put("RM1OUT", initialValues
									.getAsString("RM1OUT")
									+ "|"
									+ minute
									+ " "
									+ event.substring(3).trim().split("-")[1]);
						} else {
							initialValues.put("RM1IN", event.substring(3)
									.trim().split("-")[0]);
							initialValues.put("RM1OUT", minute + " "
									+ event.substring(3).trim().split("-")[1]);
						}
					} else if ("R".equals(String.valueOf(event.charAt(0)))) {
						// Any other "R" event is a red card, stored in CARTON_R1 with its payload
						// from index 2.
						if (initialValues.containsKey("CARTON_R1")) {
							initialValues.put("CARTON_R1", initialValues
									.getAsString("CARTON_R1")
									+ "|" + event.substring(2).trim());
						} else {
							initialValues.put("CARTON_R1", event.substring(2)
									.trim());
						}
					}
				}

			}
		}

		// The second team's events use the same grammar and markers, written to the columns ending
		// in 2.
		if (!"".equals(match.getEvents2()) && match.getEvents2() != null
				&& match.getEvents2().toString().split("\\|").length > 0) {
			for (String event : match.getEvents2().toString().split("\\|")) {
				if (!"".equals(event)) {
					/** BUTTEURS **/
					if ("B".equals(String.valueOf(event.charAt(0)))) {
						if (initialValues.containsKey("BUTTEURS2")) {
							initialValues.put("BUTTEURS2", initialValues
									.getAsString("BUTTEURS2")
									+ "|" + event.substring(2).trim());
						} else {
							initialValues.put("BUTTEURS2", event
									.substring(2).trim());
						}
					}

					/** BUTTEURS EN PENALTY **/
					if ("P".equals(String.valueOf(event.charAt(0)))
							&& "R".equals(String.valueOf(event.charAt(1)))) {
						if (initialValues.containsKey("BUTTEURS2")) {
							initialValues.put("BUTTEURS2", initialValues
									.getAsString("BUTTEURS2")
									+ "|@" + event.substring(3).trim());
						} else {
							initialValues.put("BUTTEURS2", "@"
									+ event.substring(3).trim());
						}
					} else if ("P".equals(String.valueOf(event.charAt(0)))) {
						if (initialValues.containsKey("BUTTEURS2")) {
							initialValues.put("BUTTEURS2", initialValues
									.getAsString("BUTTEURS2")
									+ "|#" + event.substring(2).trim());
						} else {
							initialValues.put("BUTTEURS2", "#"
									+ event.substring(2).trim());
						}
					}
					/** BUTTEURS CONTRE SON CAMP **/
					if ("O".equals(String.valueOf(event.charAt(0)))) {
						if (initialValues.containsKey("BUTTEURS2")) {
							initialValues.put("BUTTEURS2", initialValues
									.getAsString("BUTTEURS2")
									+ "|$" + event.substring(2).trim());
						} else {
							initialValues.put("BUTTEURS2", "$"
									+ event.substring(2).trim());
						}
					}
					/** CARTON JAUNES **/
					if ("J".equals(String.valueOf(event.charAt(0)))) {
						if (initialValues.containsKey("CARTON_J2")) {
							initialValues.put("CARTON_J2", initialValues
									.getAsString("CARTON_J2")
									+ "|" + event.substring(2).trim());
						} else {
							initialValues.put("CARTON_J2", event.substring(2)
									.trim());
						}
					}

					/** REMPLACEMENTS **/
					if ("R".equals(String.valueOf(event.charAt(0)))
							&& "M".equals(String.valueOf(event.charAt(1)))) {
						// Same minute and "-" split as for the first team; a payload without "-"
						// throws here too.
						String minute = event.substring(3).trim().split("\\'")[0];
						if (initialValues.containsKey("RM2IN")) {
							initialValues.put("RM2IN", initialValues
									.getAsString("RM2IN")
									+ "|"
									+ event.substring(3).trim().split("-")[0]);

							initialValues.put("RM2OUT", initialValues
									.getAsString("RM2OUT")
									+ "|"
									+ minute
									+ " "
									+ event.substring(3).trim().split("-")[1]);
						} else {
							initialValues.put("RM2IN", event.substring(3)
									.trim().split("-")[0]);
							initialValues.put("RM2OUT", minute + " "
									+ event.substring(3).trim().split("-")[1]);
						}
					} else if ("R".equals(String.valueOf(event.charAt(0)))) {
						if (initialValues.containsKey("CARTON_R2")) {
							initialValues.put("CARTON_R2", initialValues
									.getAsString("CARTON_R2")
									+ "|" + event.substring(2).trim());
						} else {
							initialValues.put("CARTON_R2", event.substring(2)
									.trim());
						}
					}
				}

			}
		}

		// A column for an event kind that never appeared is left out of the values, so the insert
		// leaves it to the table's default.
		return db.insert("MATCHS", null, initialValues);
	}

	/***
	 * DELETING SPECIFIC DATA FROM SPECIFIC TABLE
	 * 
	 * @param String
	 *            Table
	 * @param String
	 *            criteria
	 **/
	public void deleteData(String Table, String criteria) {
		// criteria is raw SQL with no bound arguments, so callers must escape any values
		// themselves, as insertData does. A null criteria makes SQLiteDatabase.delete remove every
		// row of the table.
		db.delete(Table, criteria, null);
	}

	/***
	 * REFERENCING THE PHASE OF THE MATCHS
	 * 
	 * @param String
	 *            phase
	 **/
	public String getCorrectPhase(String phase) {
		// Codes "1" to "5" are matched as exact strings; anything else, including null or " 1",
		// gives "----". Each label lists Arabic, English, French, Spanish and Portuguese, joined
		// by "-".
		return "1".equals(phase) ? "المجموعات-Groups-Groupes-Grupos-Grupos"
				: "2".equals(phase) ? "ربع النهائي-Quarterfinals-Quarts de finale-Cuartos de final-Quartas de final"
						: ("3".equals(phase) ? "نصف النهائي-Semifinals-Demifinales-Semifinales-Semifinais"
								: ("4".equals(phase) ? "المركز الثالث-Third place-3ème Place-Tercer lugar-O terceiro lugar"
										: ("5".equals(phase) ? "النهائي-Final-Finale-Final-Final"
												: "----")));
	}

	/***
	 * REFERENCING THE STATUT OF MATCHES
	 * 
	 * @param String
	 *            statut
	 **/
	public String getCorrectStatut(String statut) {
		// Matching is exact, so "10" finds the finished label but "01" or "10 " gives "----"; null
		// also gives "----".
		return "1".equals(statut) ? "جارية-Playing-En cours-En curso-Em andamento"
				: "2".equals(statut) ? "متوقعة-Planned-Prévu-Planificado-Planejado"
						: ("3".equals(statut) ? "اليوم-Today-Aujourd'hui-Hoy-Hoje"
								: ("4".equals(statut) ? "قريبا-Soon-Bientôt-Pronto-Em breve"
										: ("5".equals(statut) ? "الشوط الأول-First half-1mi temps-tiempo 1-1 metade"
												: ("6".equals(statut) ? "بين الأشواط -Halftime-mi temps-Intermedio-O meio tempo"
														: ("7".equals(statut) ? "الشوط الثاني -Second half-2mi temps-tiempo 2-2 metadeا"
																: ("8".equals(statut) ? "الأشواط الاضافية -Extratime-Prolongation-Prolongación-prorrogação"
																		: ("9".equals(statut) ? "ضربات الجزاء-Penalties-Pénalties-Penaltis-pênalti"
																				: ("10".equals(statut) ? "منتهية-Finished-Terminé-Terminado-Terminado"
																						: "----"))))))));
	}

	/***
	 * REFERENCING A GROUPE NAME
	 * 
	 * @param String
	 *            idGroupe
	 **/
	public String getCorrectGroupe(String idGroupe) {
		String groupe = "";
		// Integer.valueOf does not trim, and a null or non-numeric id throws
		// NumberFormatException. Ids 1 to 13 map to groups A to M, and any other number, such as 0
		// or 14, gives "----".
		switch (Integer.valueOf(idGroupe)) {
		case 1:
			groupe = "المجموعة A-Group A-Groupe A-Grupo A-Grupo A";
			break;
		case 2:
			groupe = "المجموعة B-Group B-Groupe B-Grupo B-Grupo B";
			break;
		case 3:
			groupe = "المجموعة C-Group C-Groupe C-Grupo C-Grupo C";
			break;
		case 4:
			groupe = "المجموعة D-Group D-Groupe D-Grupo D-Grupo D";
			break;
		case 5:
			groupe = "المجموعة E-Group E-Groupe E-Grupo E-Grupo E";
			break;
		case 6:
			groupe = "المجموعة F-Group F-Groupe F-Grupo F-Grupo F";
			break;
		case 7:
			groupe = "المجموعة G-Group G-Groupe G-Grupo G-Grupo G";
			break;
		case 8:
			groupe = "المجموعة H-Group H-Groupe H-Grupo H-Grupo H";
			break;
		case 9:
			groupe = "المجموعة I-Group I-Groupe I-Grupo I-Grupo I";
			break;
		case 10:
			groupe = "المجموعة J-Group J-Groupe J-Grupo J-Grupo J";
			break;
		case 11:
			groupe = "المجموعة K-Group K-Groupe K-Grupo K-Grupo K";
			break;
		case 12:
			groupe = "المجموعة L-Group L-Groupe L-Grupo L-Grupo L";
			break;
		case 13:
			groupe = "المجموعة M-Group M-Groupe M-Grupo M-Grupo M";
			break;

		default:
			groupe = "----";
			break;
		}
		return groupe;
	}

	/***
	 * REFERENCING A PLAYER POSITION
	 * 
	 * @param String
	 *            position
	 **/
	public String getPlayerPosition(String position) {
		// The first match in this order wins, so "Left Defender" gives Defender because "defend"
		// is tested before "left". Text matching none of the fragments gives "----", and a null
		// position throws NullPointerException.
		return (position.toLowerCase().contains(
				"goal") ? "حارس المرمى-Goal Keeper-Gardien-Portero-Goleiro"
				: (position.toLowerCase().contains("defend") ? "مدافع-Defender-Défenseur-Defensor-Zagueiro"
						: (position.toLowerCase().contains("midfi") ? "خط الوسط-Midfielder-Milieu-Mediocampista-Meiocampista"
								: (position.toLowerCase().contains("forw") ? "مهاجم-Forward-Attaquant-Ofensivo-Atacante"
										: (position.toLowerCase().contains(
												"coach") ? "مدرب-Coach-Entraineur-Entrenador-Treinador"
												: (position.toLowerCase()
														.contains("left") ? "الجناح الايسر-Left winger-Ailier gauche-Lateral izquierdo-Ponta esquerda"
														: (position.toLowerCase()
																.contains("right") ? "الجناح الأيمن-Right winger-Ailier droit-Derechista-Ponta direita"
																: "----")))))));

	}

	/***
	 * REFERENCING ALL TERRAINS
	 * 
	 * @param String
	 *            terrain
	 **/
	public String getTerrain(String terrain) {
		// Substring tests run in order on the lowercased name, e.g. "Stade de Franceville" gives
		// the Franceville label. Anything unmatched gets the generic five-language stadium label,
		// and a null name throws NullPointerException.
		return (terrain.toLowerCase().contains(
				"france") ? "ملعب فرانسيفيل-Franceville Stadium-Stade de Franceville-Estadio Franceville-Estadio Franceville"
				: (terrain.toLowerCase().contains("angon") ? "ملعب Angondjé-Stadium Angondjé-Stade Angondjé-Estadio Angondjé-Estadio Angondjé"
						: (terrain.toLowerCase().contains("oye") ? "ملعب Oyem-Stadium Oyem-Stade Oyem-Estadio Oyem-Estadio Oyem"
								: (terrain.toLowerCase().contains("genti") ? "ملعب بورت جنتيل-Stadium PortGentil-Stade PortGentil-Estadio PortGentil-Estadio PortGentil"
										: "ملعب-Stadium-Stade-Estadio-Estadio"))));

	}

	/***
	 * REFERENCING A TEAM WITH the CORRECT ARABIC and ENGLISH LANGUAGE NAMES
	 * 
	 * @param String
	 *            team
	 **/
	@SuppressLint("DefaultLocale")
	public String getCorrectLanguage(String team) {
		// Checks run in order and the first substring match wins, so "congo dr" must stay ahead of
		// "congo" for "Congo DR" to keep its own label. Every result has five "-"-separated parts:
		// Arabic, English, French, Spanish, Portuguese. An unmatched name is repeated in all five,
		// e.g. "Chad" gives "Chad-Chad-Chad-Chad-Chad". A missing name gives "----".
		return team == null ? "----" : (team.toLowerCase().contains("tunisi") ? "تونس-Tunisia-Tunisie-Túnez-Tunísia"
				: (team.toLowerCase().contains("togo") ? "توجو-Togo-Togo-Togo-Togo"
						: (team.toLowerCase().contains("congo dr") ? "الكونغو الديموقراطية-Congo DR-RD Congo-RD Congo-DR Congo"
								: (team.toLowerCase().contains("mali") ? "مالي-Mali-Mali-Mali-Mali"
										: (team.toLowerCase().contains("burkina") ? "بوركينا فاسو-Burkina Faso-Burkina Faso-Burkina Faso-Burkina Faso"
												: (team.toLowerCase().contains("ugand") ? "أوغندا-Uganda-Ouganda-Uganda-Uganda"
														: (team.toLowerCase().contains("alge") ? "الجزائر-Algeria-Algérie-Argelia-Argélia"
																: (team.toLowerCase().contains("gabon") ? "الجابون-Gabon-Gabon-Gabón-Gabão"
																		: (team.toLowerCase().contains("ivoire") ? "ساحل العاج-Cote Ivoire-Côte Ivoire-Costa Marfil-Costa Marfim"
																				: (team.toLowerCase().contains("ghana") ? "غانا-Ghana-Ghana-Ghana-Gana"
																						: (team.toLowerCase().contains("egypt") ? "مصر-Egypt-Egypte-Egipto-Egito"
																								: (team.toLowerCase().contains("morocc") ? "المغرب-Morocco-Maroc-Marruecos-Marrocos"
																										: (team.toLowerCase().contains("bissau") ? "غينيا بيساو-Guinea Bissau-Guinée Bissau-Guinea Bissau-Guiné Bissau"
																												: (team.toLowerCase().contains("camero") ? "الكاميرون-Cameroon-Cameroun-Camerún-Camarões"
																														: (team.toLowerCase().contains("zimbab") ? "زيمبابوي-Zimbabwe-Zimbabwe-Zimbabue-Zimbábue"
																																: (team.toLowerCase().contains("senega") ? "السنغال-Senegal-Sénégal-Senegal-Senegal"
																																		: (team.toLowerCase().contains("zambia") ? "زامبيا-Zambia-Zambie-Zambia-Zambia"
																																				: (team.toLowerCase().contains("congo") ? "الكونغو-Congo-Congo-Congo-Congo"
																																						: (team.toLowerCase().contains("sudan") ? "السودان-Sudan-Soudan-Sudan-Sudan"
																																								: (team.toLowerCase().contains("ethiop") ? "إثيوبيا-Ethiopia-Ethiopie-Ethiopia-Ethiopia"
																																										: (team.toLowerCase().contains("south") ? "جنوب أفريقيا-South Africa-Afrique du Sud-South Africa-South Africa"
																																												: (team
																																														+ "-"
																																														+ team
																																														+ "-"
																																														+ team
																																														+ "-"
																																														+ team
																																														+ "-"
																																														+ team
																																														))))))))))))))))))))));

	}
}
