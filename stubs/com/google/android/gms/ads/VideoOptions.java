// Stand-in for the Google Mobile Ads SDK: only what the app calls.
package com.google.android.gms.ads;

public class VideoOptions {

	public static class Builder {

		public Builder setStartMuted(boolean startMuted) {
			return this;
		}

		public VideoOptions build() {
			return new VideoOptions();
		}
	}
}
