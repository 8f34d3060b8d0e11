// Stand-in for the Google Mobile Ads SDK: only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
