// Stand-in for Google Mobile Ads' native ad (UnifiedNativeAd, minified h_2) and its loaded listener (a_2).
package com.google.android.gms.ads.formats;

public class h_2 {
    public interface a_2 {
        void a(h_2 nativeAd);
    }
}
