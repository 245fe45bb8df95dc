/*
 * Owns the app's SQLite database file: the public KEY_ and TABLE_ constants name the tables and
 * columns that adapters and Utils use to read cursors, and the CREATE strings define six tables.
 * SQLiteOpenHelper calls onCreate when the file is first opened and onUpgrade when
 * DATABASE_VERSION exceeds the stored version. The upgrade drops all six tables, recreates them
 * empty and sets the KEY_INIT preference to false. initialize seeds TERRAINS with two venues when
 * that table is empty.
 */
package ma.tyltnlwm.can.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * The database helper takes care of creating, updating and deleting our
 * db.
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = "DatabaseHelper";

	/**
	 * Every table declares this as its autoincrement primary key, and CursorAdapter requires a
	 * column named _id in the cursors it binds.
	 */
	public static final String KEY_ROWID = "_id";

	// MATCHS
	public static final String TABLE_MATCHS = "MATCHS";
	public static final String KEY_ID_MATCHS = "ID_MATCHS";
	public static final String KEY_LOGO1 = "LOGO1";
	public static final String KEY_LOGO2 = "LOGO2";
	public static final String KEY_NOM_EQUIPE1 = "NOM_EQUIPE1";
	public static final String KEY_NOM_EQUIPE2 = "NOM_EQUIPE2";
	/**
	 * Scores, including the extra-time and penalty columns, are stored as VARCHAR in MATCHS, so
	 * readers such as Utils.colorWinner parse them from strings.
	 */
	public static final String KEY_SCORE1 = "SCORE1";
	public static final String KEY_SCORE2 = "SCORE2";
	public static final String KEY_SCORE_PENA1 = "SCORE_PENA1";
	public static final String KEY_SCORE_PENA2 = "SCORE_PENA2";
	public static final String KEY_DATE_MATCH = "DATE_MATCH";
	public static final String KEY_HEURE_MATCH = "HEURE_MATCH";
	public static final String KEY_BUTTEURS1 = "BUTTEURS1";
	public static final String KEY_BUTTEURS2 = "BUTTEURS2";
	public static final String KEY_CARTON_J1 = "CARTON_J1";
	public static final String KEY_CARTON_J2 = "CARTON_J2";
	public static final String KEY_CARTON_R1 = "CARTON_R1";
	public static final String KEY_CARTON_R2 = "CARTON_R2";
	public static final String KEY_PHASE = "PHASE";
	public static final String KEY_DETAIL_PHASE = "DETAIL_PHASE";
	public static final String KEY_TERRAIN = "TERRAIN";
	public static final String KEY_SCORE_PROL2 = "SCORE_PROL2";
	public static final String KEY_SCORE_PROL1 = "SCORE_PROL1";
	public static final String KEY_GROUPE = "GROUPE";
	public static final String KEY_RND = "RND";
	public static final String KEY_ARBITRE = "ARBITRE";
	public static final String KEY_REMPLACENT1_IN = "RM1IN";
	public static final String KEY_REMPLACENT2_IN = "RM2IN";
	public static final String KEY_REMPLACENT1_OUT = "RM1OUT";
	public static final String KEY_REMPLACENT2_OUT = "RM2OUT";
	public static final String KEY_STATUT = "STATUT";
	public static final String KEY_DATE_MAJ = "DATE_MAJ";
	public static final String KEY_PROLONGATION = "PROLONGATION";
	public static final String KEY_PENALTIE = "PENALTIE";

	// TERRAINS
	public static final String TABLE_TERRAINS = "TERRAINS";
	public static final String KEY_ID_TERRAIN = "ID_TERRAIN";
	public static final String KEY_NOM_TERRAIN = "NOM_TERRAIN";
	/**
	 * Shared by TERRAINS, PALMARES, GROUPE and BUTTEUR; the scorer adapter lowercases it to look
	 * up a drawable.
	 */
	public static final String KEY_LOGO = "LOGO";
	public static final String KEY_DESCRIPTIONS = "DESCRIPTIONS";
	public static final String KEY_VILLE = "VILLE";
	public static final String KEY_CAPACITE = "CAPACITE";

	// PALMARES
	public static final String TABLE_PALMARES = "PALMARES";
	public static final String KEY_IDT = "IDT";
	/**
	 * NOM appears in every table except MATCHS, TERRAINS included.
	 */
	public static final String KEY_NOM = "NOM";
	public static final String KEY_NBRE = "NBRE";

	// GROUPE
	public static final String TABLE_GROUPE = "GROUPE";
	public static final String KEY_DIFF = "DIFF";
	public static final String KEY_DRAWS = "DRAWS";
	public static final String KEY_IDT_GROUPE = "IDT_GROUPE";
	public static final String KEY_IDT_EQUIPE = "IDT_EQUIPE";
	public static final String KEY_NOM_EQUIPE = "NOM_EQUIPE";
	public static final String KEY_QUALIFIE = "QUALIFIE";
	public static final String KEY_LOSS = "LOSS";
	public static final String KEY_ID_GROUPE = "ID_GROUPE";
	public static final String KEY_PTS = "PTS";
	public static final String KEY_WINS = "WINS";
	public final static String TABLE_QUALIFIER = "QUALIFIER";

	// JOUEURS
	public final static String TABLE_JOUEURS = "JOUEURS";
	public final static String KEY_ID_JOUEUR = "ID_JOUEUR";
	public final static String KEY_IDT_JOUEUR = "IDT_JOUEUR";
	public final static String KEY_POSITION = "POSITION";
	public final static String KEY_NUM = "NUM";

	// BUTTEURS
	public final static String TABLE_BUTTEUR = "BUTTEUR";
	/**
	 * Goal count in BUTTEUR, declared INTEGER, unlike the text scores of MATCHS.
	 */
	public final static String KEY_SCORE = "SCORE";

	public final static String KEY_ID_PHASE = "ID_PHASE";
	public final static String KEY_ID_EQUIPE = "ID_EQUIPE";
	public final static String KEY_IDT_MATCH = "IDT_MATCH";
	public final static String KEY_IDT_PHASE = "IDT_PHASE";
	public final static String KEY_ID_DETAIL_MATCH = "ID_DETAIL_MATCH";
	public final static String KEY_EN_COURS = "EN_COURS";
	public final static String KEY_FIN = "FIN";
	public final static String KEY_ENCOURS = "ENCOURS";
	public final static String KEY_IDT_TYPE_EVENT = "IDT_TYPE_EVENT";
	public final static String KEY_IsPROL = "IsPROL";
	public final static String KEY_IsPENAL = "IsPENAL";

	/**
	 * File name of the database in the app's database directory; a different name makes the helper
	 * create a new, empty database.
	 */
	private static final String DATABASE_NAME = "DBCANMR";

	/**
	 * Kept for reading the default shared preferences in onUpgrade.
	 */
	private Context context;

	/**
	 * TERRAINS: the seed in initialize fills only LOGO, NOM and DESCRIPTIONS, leaving ID_TERRAIN,
	 * VILLE and CAPACITE null.
	 */
	private static final String DATABASE_CREATE1 = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_TERRAINS
			+ " (" + KEY_ROWID
			+ " integer primary key autoincrement," + KEY_ID_TERRAIN
			+ " INTEGER," + KEY_NOM + " VARCHAR," + KEY_LOGO + " VARCHAR,"
			+ KEY_DESCRIPTIONS + " VARCHAR," + KEY_VILLE + " VARCHAR,"
			+ KEY_CAPACITE + " INTEGER" + ");";

	private static final String DATABASE_CREATE2 = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_PALMARES
			+ " (" + KEY_ROWID
			+ " integer primary key autoincrement," + KEY_IDT + " INTEGER,"
			+ KEY_NOM + " VARCHAR, " + KEY_LOGO + " VARCHAR, " + KEY_NBRE
			+ " INTEGER" + ");";
	/**
	 * GROUPE: WINS, DRAWS and LOSS are text, while DIFF, PTS and QUALIFIE are integers.
	 */
	private static final String DATABASE_CREATE3 = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_GROUPE
			+ " (" + KEY_ROWID
			+ " integer primary key autoincrement," + KEY_ID_GROUPE
			+ " INTEGER," + KEY_LOGO + " VARCHAR," + KEY_IDT_EQUIPE
			+ " INTEGER," + KEY_NOM_EQUIPE + " VARCHAR," + KEY_NOM
			+ " VARCHAR," + KEY_WINS + " VARCHAR," + KEY_DRAWS + " VARCHAR,"
			+ KEY_LOSS + " VARCHAR," + KEY_DIFF + " INTEGER," + KEY_PTS
			+ " INTEGER," + KEY_QUALIFIE + " INTEGER" + ");";
	/**
	 * JOUEURS: rows keyed by IDT with NOM, POSITION, NUM and NOM_EQUIPE.
	 */
	private static final String DATABASE_CREATE4 = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_JOUEURS
			+ " (" + KEY_ROWID
			+ " integer primary key autoincrement," + KEY_IDT + " INTEGER,"
			+ KEY_NOM + " VARCHAR, " + KEY_POSITION + " VARCHAR, " + KEY_NUM
			+ " INTEGER," + KEY_NOM_EQUIPE + " VARCHAR" + ");";

	/**
	 * BUTTEUR: its LOGO, NOM and SCORE columns match the ones CursorButteurAdapter reads.
	 */
	private static final String DATABASE_CREATE8 = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_BUTTEUR + " (" + KEY_ROWID
			+ " integer primary key autoincrement," + KEY_POSITION + " VARCHAR,"
			+ KEY_LOGO + " VARCHAR, " + KEY_NOM + " VARCHAR, "
			+ KEY_NOM_EQUIPE + " VARCHAR," + KEY_SCORE + " INTEGER" + ");";

	/**
	 * MATCHS: every column besides _id is VARCHAR, so dates, times and scores all come back as
	 * strings.
	 */
	private static final String DATABASE_CREATE9 = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_MATCHS
			+ " ("
			+ KEY_ROWID
			+ " integer primary key autoincrement, "
			+ KEY_ID_MATCHS
			+ " VARCHAR, "
			+ KEY_LOGO1
			+ " VARCHAR, "
			+ KEY_LOGO2
			+ " VARCHAR, "
			+ KEY_NOM_EQUIPE1
			+ " VARCHAR,"
			+ KEY_NOM_EQUIPE2
			+ " VARCHAR,"
			+ KEY_SCORE1
			+ " VARCHAR,"
			+ KEY_SCORE2
			+ " VARCHAR,"
			+ KEY_SCORE_PENA1
			+ " VARCHAR,"
			+ KEY_SCORE_PENA2
			+ " VARCHAR,"
			+ KEY_DATE_MATCH
			+ " VARCHAR,"
			+ KEY_HEURE_MATCH
			+ " VARCHAR,"
			+ KEY_BUTTEURS1
			+ " VARCHAR,"
			+ KEY_BUTTEURS2
			+ " VARCHAR,"
			+ KEY_CARTON_J1
			+ " VARCHAR,"
			+ KEY_CARTON_J2
			+ " VARCHAR,"
			+ KEY_CARTON_R1
			+ " VARCHAR,"
			+ KEY_CARTON_R2
			+ " VARCHAR,"
			+ KEY_PHASE
			+ " VARCHAR,"
			+ KEY_DETAIL_PHASE
			+ " VARCHAR,"
			+ KEY_TERRAIN
			+ " VARCHAR,"
			+ KEY_SCORE_PROL2
			+ " VARCHAR,"
			+ KEY_SCORE_PROL1
			+ " VARCHAR,"
			+ KEY_GROUPE
			+ " VARCHAR,"
			+ KEY_RND
			+ " VARCHAR,"
			+ KEY_ARBITRE
			+ " VARCHAR,"
			+ KEY_REMPLACENT1_IN
			+ " VARCHAR,"
			+ KEY_REMPLACENT2_IN
			+ " VARCHAR,"
			+ KEY_REMPLACENT1_OUT
			+ " VARCHAR,"
			+ KEY_REMPLACENT2_OUT
			+ " VARCHAR,"
			+ KEY_STATUT
			+ " VARCHAR"
			+ ");";

	/**
	 * Raising this number makes onUpgrade run on existing installs, wiping every table.
	 */
	private static final int DATABASE_VERSION = 2;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Order does not matter here, since no table references another, and IF NOT EXISTS keeps a
		// repeat call harmless.
		db.execSQL(DATABASE_CREATE1);
		db.execSQL(DATABASE_CREATE2);
		db.execSQL(DATABASE_CREATE3);
		db.execSQL(DATABASE_CREATE4);
		db.execSQL(DATABASE_CREATE8);
		db.execSQL(DATABASE_CREATE9);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion and newVersion are only logged; the same full drop runs for any version
		// change.
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PALMARES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_GROUPE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOUEURS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TERRAINS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BUTTEUR);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MATCHS);
		// onCreate must run after the drops, or the database would be left without tables.
		onCreate(db);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		// commit writes the false KEY_INIT value synchronously, so it is stored before onUpgrade
		// returns and the database is handed back.
		edit.putBoolean("KEY_INIT", false);
		edit.commit();
	}

	private void initialize(SQLiteDatabase db) {
		ContentValues _new;
		Cursor mCursor;
		// Only emptiness is tested, so the projected columns do not matter; moveToFirst on an
		// empty cursor leaves it after the last row, which selects the seeding branch.
		mCursor = db.query(TABLE_TERRAINS, new String[] { KEY_NOM,
				KEY_DESCRIPTIONS },
				null /* all rows */, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		// Seeding runs only on an empty TERRAINS table, so repeated calls do not duplicate the two
		// rows.
		if (mCursor != null && mCursor.isAfterLast()) {
			_new = new ContentValues();
			_new.put(KEY_LOGO, "mohamed5.jpg");
			_new.put(KEY_NOM, "Nom : SATDE MOULAY ABDALLLAH DE RABAT");
			_new.put(KEY_DESCRIPTIONS, "CAPACITE : 45.000");
			db.insert(TABLE_TERRAINS, null, _new);

			_new = new ContentValues();
			_new.put(KEY_LOGO, "mohamed5.jpg");
			_new.put(KEY_NOM, "Nom : SATDE MOHAMMED V DE CASABLANCA");
			_new.put(KEY_DESCRIPTIONS, "CAPACITE : 55.000");
			db.insert(TABLE_TERRAINS, null, _new);
		}
		// The cursor is closed on both paths, since its rows are no longer needed once the
		// emptiness check is done.
		if (mCursor != null) {
			mCursor.close();
		}
	}

}
