// Stand-in for Google Mobile Ads' banner AdView: a plain grey placeholder; a load reports loaded (or failed when a test says so).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private AdSize size = AdSize.BANNER;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    // Measures as its AdSize, like the real banner.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(size.widthDp * density), widthMeasureSpec),
                resolveSize(Math.round(size.heightDp * density), heightMeasureSpec));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        boolean fails = MobileAds.nextLoadFails();
        MobileAds.post(() -> {
            if (fails) {
                listener.onAdFailedToLoad(3);
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
