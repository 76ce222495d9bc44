// Stand-in for Google Mobile Ads' AdSize; `a` is BANNER under its minified name.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize a = new AdSize();
}
