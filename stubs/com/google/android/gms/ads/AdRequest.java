// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the request that the builder
// makes; it is never sent.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/**
		 * Ignores deviceId; the real builder records it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
