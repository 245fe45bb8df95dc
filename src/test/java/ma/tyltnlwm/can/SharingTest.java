/*
 * Robolectric tests, run with native graphics at a fixed screen size, drive MainActivity's sharing
 * paths: the toolbar share action and the Facebook and Twitter icons on a match row. Each test
 * first prepares what the path needs (a resolvable send target, an installed Facebook package, an
 * offline state, or a local HTTP server for Twitter's REST calls), then calls imported() and
 * start(), clicks, and checks what comes out: a started intent, a log line, an alert's message or
 * the bytes the server wrote. The Twitter test needs the restBaseURL property set before the app
 * runs and cleared afterwards.
 */
package ma.tyltnlwm.can;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.ShareActionProvider;
import android.view.SubMenu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ma.tyltnlwm.cupafrica2017.R;

/** Sharing the app, and a match on Facebook or on Twitter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SharingTest extends AppRun {

	@Test
	public void theShareItemHandsOnTheAppLink() throws Exception {
		// Registers one activity for a text/plain ACTION_SEND, so the share provider has an app to
		// list at index 0.
		ResolveInfo messages = new ResolveInfo();
		messages.activityInfo = new ActivityInfo();
		messages.activityInfo.packageName = "org.example.messages";
		messages.activityInfo.name = "org.example.messages.Send";
		messages.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		messages.activityInfo.applicationInfo.packageName = "org.example.messages";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messages);
		imported();
		start(MainActivity.class);

		ActionMenuView bar = (ActionMenuView) find(controller.get().getWindow().getDecorView(), ActionMenuView.class);
		ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(bar.getMenu().findItem(R.id.menu_item_share));
		// The provider's own popup is never opened: its entries are built into a throwaway
		// submenu, and the first one is invoked directly, which starts the send intent.
		SubMenu apps = new PopupMenu(controller.get(), bar).getMenu().addSubMenu("share");
		provider.onPrepareSubMenu(apps);
		apps.performIdentifierAction(apps.getItem(0).getItemId(), 0);

		Intent shared = shadowOf(app).getNextStartedActivity();
		assertEquals("org.example.messages", shared.getComponent().getPackageName());
		String text = shared.getStringExtra(Intent.EXTRA_TEXT);
		// The text must carry the app's package id, and the '%' check catches a format specifier
		// or percent escape left unexpanded.
		assertTrue(text.contains("ma.tyltnlwm.cupafrica2017"));
		assertFalse(text.contains("%"));
	}

	@Test
	public void withFacebookInstalledTheMatchRowIsShared() throws Exception {
		install("com.facebook.katana");
		imported();
		start(MainActivity.class);
		View row = ((ListView) controller.get().findViewById(R.id.listMatch)).getChildAt(0);
		row.findViewById(R.id.facebook).performClick();

		// The dialog logs the photo's size under the tag "ShareDialog", so matching the row's
		// width and height shows the whole row was captured.
		assertEquals("Facebook share (stand-in): photo " + row.getWidth() + "x" + row.getHeight(),
				ShadowLog.getLogsForTag("ShareDialog").get(0).msg);
		// Whatever the capture did to the icon, it must be visible again after the click.
		assertEquals(View.VISIBLE, row.findViewById(R.id.facebook).getVisibility());
	}

	@Test
	public void withoutFacebookOrOfflineTheIconsSaySo() throws Exception {
		imported();
		start(MainActivity.class);
		View row = ((ListView) controller.get().findViewById(R.id.listMatch)).getChildAt(0);
		row.findViewById(R.id.facebook).performClick();
		assertEquals(app.getString(R.string.installfacebook), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Facebook is still missing here, yet the message is now about the internet, so the
		// connection check wins over the install check.
		online(false);
		row.findViewById(R.id.facebook).performClick();
		assertEquals(app.getString(R.string.alert_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Both dialogs have the same message, so without this reset the next assertion could read
		// the leftover Facebook dialog.
		ShadowAlertDialog.reset();
		row.findViewById(R.id.twitter).performClick();
		assertEquals(app.getString(R.string.alert_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theTwitterIconPostsTheRowPictureWithTheTypedText() throws Exception {
		startServer();
		// Points twitter4j's REST calls at the local server; the property must be set before the
		// app starts.
		System.setProperty("twitter4j.restBaseURL", "http://localhost:" + server.getAddress().getPort() + "/twitter/1.1/");
		try {
			imported();
			start(MainActivity.class);
			// All matches over today's: the rows of both lists are tagged by position.
			choose(1);
			// The row comes from the fragment on top of MainActivity.fragmentStack, where
			// choose(1) left the chosen list.
			View row = ((ListView) MainActivity.fragmentStack.peek().getView().findViewById(R.id.listMatch)).getChildAt(0);
			row.findViewById(R.id.twitter).performClick();
			// The icons are hidden before rebuilding the expected PNG, so it matches the app's
			// capture of the row without them.
			row.findViewById(R.id.twitter).setVisibility(View.GONE);
			row.findViewById(R.id.facebook).setVisibility(View.GONE);
			ByteArrayOutputStream expected = new ByteArrayOutputStream();
			Utils.takeScreenShot(row).compress(Bitmap.CompressFormat.PNG, 100, expected);
			settle();
			assertEquals(ma.tyltnlwm.twitter.MainActivity.class, controller.get().getClass());
			byte[] picture = controller.get().getIntent().getBundleExtra("twitter_image").getByteArray("twitter_image");
			assertArrayEquals(expected.toByteArray(), picture);

			// One second of slack, since file modification times can be coarser than
			// System.currentTimeMillis().
			long before = System.currentTimeMillis() - 1000;
			((TextView) controller.get().findViewById(R.id.twitterText)).setText("Burkina Faso v Ghana");
			controller.get().findViewById(R.id.twitterSend).performClick();
			settle();

			assertEquals("Tweet sent", ShadowToast.getTextOfLatestToast());
			File received = null;
			// The server writes the posted media to a temp file whose name starts with "tweet";
			// any such file modified since 'before' is taken.
			for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
				if (f.getName().startsWith("tweet") && f.lastModified() >= before) {
					received = f;
				}
			}
			assertArrayEquals(picture, Files.readAllBytes(received.toPath()));
		} finally {
			System.clearProperty("twitter4j.restBaseURL");
		}
	}
}
