/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad request that no ad ever
 * answers.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
