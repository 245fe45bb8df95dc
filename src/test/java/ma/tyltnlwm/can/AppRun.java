package ma.tyltnlwm.can;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ThreadPoolExecutor;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import ma.foot.can.dto.ImportingDataDto;
import ma.tyltnlwm.can.db.DBAdapter;
import ma.tyltnlwm.can.db.DatabaseHelper;
import ma.tyltnlwm.cupafrica2017.R;
import server.DataServer;

/**
 * Plays the system's part for the launcher and the tests: runs activities, background work and
 * the main looper, and serves the data server stand-in.
 */
public abstract class AppRun {

	protected final Application app = RuntimeEnvironment.getApplication();
	protected ActivityController<? extends Activity> controller;
	/** The activities under the current one, as the system keeps them for Back. */
	private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
	protected HttpServer server;
	protected Path document;

	/**
	 * Serves a copy of the tournament document on a free port, and points the app at it through
	 * newLink, written in capitals so that the import's own newLink can be told apart.
	 */
	protected void startServer() throws Exception {
		document = Files.createTempFile("can2017", ".json");
		Files.copy(Paths.get("stubs/server/can2017.json"), document, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		server = DataServer.start(0, document);
		prefs().edit().putString("newLink", "LOCALHOST:" + server.getAddress().getPort()).commit();
	}

	/** The tournament document of the data server stand-in, as the import reads it. */
	protected static ImportingDataDto tournament(String from, String to) throws Exception {
		String json = new String(Files.readAllBytes(Paths.get("stubs/server/can2017.json")), StandardCharsets.UTF_8);
		return new ObjectMapper().readValue(json.replace(from, to), ImportingDataDto.class);
	}

	/**
	 * The state after a first run in English at GMT and its import: settings chosen, the
	 * tournament in the tables, this run's update done.
	 */
	protected void imported() throws Exception {
		DBAdapter db = new DBAdapter(app);
		db.insertData(tournament("", ""));
		db.close();
		prefs().edit().putString("KEY_LANGUAGES", "Engli").putInt("KEY_LANGUAGES_POS", 1).putString("KEY_FUSEAUX", "GMT")
				.putBoolean("KEY_INIT", true).putBoolean("KEY_UPDATE_INIT", true).commit();
	}

	/** Replaces text in the served document, as the data's maker edits it. */
	protected void edit(String from, String to) throws Exception {
		String doc = new String(Files.readAllBytes(document), StandardCharsets.UTF_8);
		if (!doc.contains(from)) {
			throw new AssertionError("not in the document: " + from);
		}
		Files.write(document, doc.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	protected SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}

	protected Activity start(Class<? extends Activity> activity) throws Exception {
		controller = Robolectric.buildActivity(activity).setup();
		settle();
		return controller.get();
	}

	/** The user leaves the app and comes back to it: the activity is stopped, then started again. */
	protected void away() throws Exception {
		controller.pause().stop().restart().resume();
		settle();
	}

	/**
	 * The system ends the app's process while the user is away, and the user comes back: the
	 * activity is made again from its saved state, in a process where the screens' static fields
	 * were never set.
	 */
	protected void processEnded() throws Exception {
		Bundle saved = new Bundle();
		controller.pause().stop().saveInstanceState(saved).destroy();
		for (Class<?> c : new Class<?>[] { MainActivity.class, CursorListFragment.class, ma.tyltnlwm.can.match.MatchFragment.class,
				ma.tyltnlwm.can.team.TeamFragment.class, ma.tyltnlwm.can.players.PlayerFragment.class,
				ma.tyltnlwm.can.players.DetailPlayerFragment.class, ma.tyltnlwm.can.palmares.PalmaresFragment.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		controller = Robolectric.buildActivity(controller.get().getClass(), controller.getIntent()).setup(saved);
		settle();
	}

	/** Installs an app on the device, as the system does. */
	protected void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	protected void online(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Lets background work and the main looper run, and draws frames, until all is quiet; an
	 * activity that the app starts is created and becomes the current one, and when the current
	 * one finishes, the one under it comes back.
	 */
	protected void settle() throws Exception {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int quiet = 0, i = 0; quiet < 6 && i < 400; i++) {
			boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// A frame, as the system draws one: it moves animations on, such as the drawer's.
			View root = controller.get().getWindow().getDecorView();
			if (root.getWidth() > 0) {
				root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
			}
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				below.push(controller.pause().stop());
				controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
				idle = false;
			} else if (controller.get().isFinishing() && !below.isEmpty()) {
				controller.pause().stop().destroy();
				controller = below.pop().restart().resume();
				idle = false;
			}
			quiet = idle ? quiet + 1 : 0;
			Thread.sleep(50);
		}
	}

	/** The drawer's list of the main screen. */
	protected ListView drawer() {
		return (ListView) ((AppCompatActivity) controller.get()).getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer).getView();
	}

	/** Chooses the drawer's entry at that index, as a tap on it does. */
	protected void choose(int index) throws Exception {
		drawer().performItemClick(null, index, index);
		settle();
	}

	/** The first view of that type in a view's tree. */
	protected static View find(View v, Class<?> type) {
		if (type.isInstance(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Each of the six tables holds one row for each of the document's entries. */
	protected void assertTheTournamentIsInTheTables() {
		String counts = "";
		for (String table : new String[] { "MATCHS", "GROUPE", "BUTTEUR", "JOUEURS", "TERRAINS", "PALMARES" }) {
			counts += query("SELECT count(*) FROM " + table) + " ";
		}
		org.junit.Assert.assertEquals("32 16 46 23 4 14 ", counts);
	}

	/** The first value of a query on the app's database. */
	protected String query(String sql, String... args) {
		DatabaseHelper helper = new DatabaseHelper(app);
		try (Cursor c = helper.getReadableDatabase().rawQuery(sql, args)) {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			helper.close();
		}
	}
}
