/*
 * Stand-in for the Facebook SDK's app events: nothing is reported anywhere.
 */
package com.facebook.appevents;

import android.app.Activity;

public final class AppEventsLogger {

	private AppEventsLogger() {
	}

	public static void activateApp(Activity activity) {
	}

	public static void deactivateApp(Activity activity) {
	}
}
