/*
 * Interstitial ad callbacks for the Shardhanjali fragment: when an ad loads, the fragment's
 * interstitialAd is shown, and a load error is only logged under the tag "data". The display,
 * dismiss, click and impression callbacks do nothing.
 */
package app.fragment.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.taldatro.umiyadarshan.Fragments.Shardhanjalifragment;

public class ShardhanjaliAdListener implements InterstitialAdListener {
    public final Shardhanjalifragment fragment;

    public ShardhanjaliAdListener(Shardhanjalifragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("data", "Fb failed :: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Checking isAdLoaded first keeps show() from being called on an ad that is not ready.
        if (fragment.interstitialAd.isAdLoaded()) {
            fragment.interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
