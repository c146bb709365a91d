// Stand-in for the ad service's interstitial: it logs each request and serves no ad, so its listener
// is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest adRequest) {
		Log.i("Ads", "interstitial " + adUnitId + " " + adRequest + ": no ad served");
	}

	public void show() {
	}
}
