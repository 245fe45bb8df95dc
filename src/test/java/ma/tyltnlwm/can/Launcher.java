package ma.tyltnlwm.can;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ma.tyltnlwm.cupafrica2017.R;
import server.DataServer;

/**
 * The README's start command, not a test: plays the system's part under Robolectric. It starts
 * the data server stand-in of stubs/server, creates
 * the launcher activity and each activity that the app starts, lets background work and the main
 * looper run, and for every screen writes target/screens/NN.png and prints the texts it shows.
 * Twitter's API is the same stand-in's (twitter4j.restBaseURL). The apps on the device are
 * listed in the system property "installed", separated by ','; "offline" starts without network.
 * The user's actions come in the system property "steps", separated by ';':
 * tap ID [N] | pick SPINNER POS | type ID TEXT | drawer INDEX | row LIST N | menu ID | back | ok |
 * offline | online | away | killed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Launcher extends AppRun {

	private int screen;
	private String lastToast;
	private Dialog lastDialog;

	@Test
	public void launch() throws Exception {
		// The data server stand-in, on the port of authServer unless -DserverPort says another;
		// on another port the app is pointed at it through the preference newLink.
		String authServer = app.getString(R.string.authServer);
		int port = Integer.parseInt(System.getProperty("serverPort", authServer.split(":")[1]));
		if (!authServer.endsWith(":" + port)) {
			prefs().edit().putString("newLink", "localhost:" + port).commit();
		}
		if (System.getProperty("twitter4j.restBaseURL") == null) {
			System.setProperty("twitter4j.restBaseURL", "http://localhost:" + port + "/twitter/1.1/");
		}
		for (String app : System.getProperty("installed", "").split(",")) {
			if (!app.trim().isEmpty()) {
				install(app.trim());
			}
		}
		try {
			server = DataServer.start(port, Paths.get("stubs/server/can2017.json"));
		} catch (BindException e) {
			System.out.println("Port " + port + " is taken: the app uses the server there.");
		}
		online(!Boolean.getBoolean("offline"));
		start(MainActivity.class);
		show("start");
		String steps = System.getProperty("steps", "");
		for (String step : steps.split(";")) {
			if (!step.trim().isEmpty()) {
				act(step.trim().split("\\s+", 3));
				settle();
				show(step.trim());
			}
		}
	}

	private void act(String[] w) throws Exception {
		Activity a = controller.get();
		switch (w[0]) {
		case "tap":
			views(a.getWindow().getDecorView(), id(w[1])).get(w.length > 2 ? Integer.parseInt(w[2]) : 0).performClick();
			break;
		case "pick":
			((Spinner) a.findViewById(id(w[1]))).setSelection(Integer.parseInt(w[2]));
			break;
		case "type":
			((TextView) a.findViewById(id(w[1]))).setText(w.length > 2 ? w[2] : "");
			break;
		case "drawer":
			((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(a.findViewById(R.id.navigation_drawer));
			settle();
			choose(Integer.parseInt(w[1]));
			break;
		case "row":
			ListView list = (ListView) views(a.getWindow().getDecorView(), id(w[1])).get(0);
			int n = Integer.parseInt(w[2]);
			list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
			break;
		case "menu":
			shadowOf(a).clickMenuItem(id(w[1]));
			break;
		case "back":
			a.onBackPressed();
			break;
		case "ok":
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			break;
		case "offline":
		case "online":
			online(w[0].equals("online"));
			break;
		case "away":
			away();
			break;
		case "killed":
			processEnded();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + w[0]);
		}
	}

	private void show(String step) throws Exception {
		Activity a = controller.get();
		View root = a.getWindow().getDecorView();
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, String.format(Locale.ROOT, "%02d.png", screen++));
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CharSequence title = a instanceof AppCompatActivity ? ((AppCompatActivity) a).getSupportActionBar().getTitle() : a.getTitle();
		System.out.println("==== " + step + " -> " + a.getClass().getName() + " \"" + title + "\" (" + png + ")");
		List<String> texts = new ArrayList<String>();
		texts(root, texts);
		for (String text : texts) {
			System.out.println("  " + text);
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("  [toast] " + toast);
		}
		lastToast = toast;
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog != lastDialog) {
			List<String> dialogTexts = new ArrayList<String>();
			texts(dialog.getWindow().getDecorView(), dialogTexts);
			System.out.println("  [dialog] " + dialogTexts);
			lastDialog = dialog;
		}
	}

	private void texts(View v, List<String> out) {
		if (!v.isShown() || (v.getId() == R.id.navigation_drawer && !((DrawerLayout) v.getParent()).isDrawerOpen(v))) {
			return;
		}
		if (v instanceof Spinner) {
			out.add("[" + name(v) + "] " + ((Spinner) v).getSelectedItem());
		} else if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
			out.add((v.getId() > 0 ? "[" + name(v) + "] " : "") + ((TextView) v).getText().toString().trim());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static List<View> views(View v, int id) {
		List<View> found = new ArrayList<View>();
		if (v.isShown() && v.getId() == id) {
			found.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) v).getChildAt(i), id));
			}
		}
		return found;
	}

	private int id(String name) {
		return app.getResources().getIdentifier(name, "id", app.getPackageName());
	}

	private String name(View v) {
		try {
			return app.getResources().getResourceEntryName(v.getId());
		} catch (Exception e) {
			return "?";
		}
	}
}
