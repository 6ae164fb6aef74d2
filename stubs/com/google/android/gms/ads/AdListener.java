// Stand-in for the ad service's SDK: no ad is loaded, so no callback is made.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
