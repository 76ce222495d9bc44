package com.bp.model;

public class ClassifyModel {
    public String pkgName;
    public String title;
    public String iconPath;
    public boolean isAd;
    public transient com.google.android.gms.ads.formats.h_2 nativeAd;
}
