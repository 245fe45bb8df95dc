/*
 * Stand-in for the Facebook SDK, which no registry here serves. Sign-in and sharing are
 * Facebook's services: this only lets the app's code run.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	private FacebookSdk() {
	}

	public static void sdkInitialize(Context context) {
	}
}
