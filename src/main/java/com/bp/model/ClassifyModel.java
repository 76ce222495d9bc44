package com.bp.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ClassifyModel {
    public String pkgName;
    public String title;
    public String iconPath;
    public boolean isAd;
    public transient UnifiedNativeAd nativeAd;
}
