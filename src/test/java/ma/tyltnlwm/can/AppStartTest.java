/*
 * Checks the very first launch, when nothing is stored: the main screen asks for the settings
 * screen, which offers five languages and 25 time zones with English and GMT already selected.
 */
package ma.tyltnlwm.can;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ma.tyltnlwm.cupafrica2017.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void firstRunOpensTheSettingsWithLanguagesAndTimeZones() {
		// Nothing is stored in this fresh application, so the main activity is expected to start
		// the settings activity; idling the main looper first runs any work it posted.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

		// The settings activity is built from the same intent the main activity sent, as a real
		// start would be.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
		Spinner languages = (Spinner) settings.findViewById(R.id.langueList);
		assertEquals(5, languages.getCount());
		assertEquals("English", languages.getSelectedItem().toString());
		Spinner zones = (Spinner) settings.findViewById(R.id.fuseauxList);
		assertEquals(25, zones.getCount());
		assertEquals("GMT", zones.getSelectedItem().toString());
	}
}
