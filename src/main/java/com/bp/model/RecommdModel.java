package com.bp.model;

public class RecommdModel {
    public String pkgName;
    public String title;
    public String iconPath;
    public String recomPath;
}
