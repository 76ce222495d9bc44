package com.bp.launcher.widget;

import com.bp.launcher.activity.HomeActivity;

import live.wallpaper.golden.deer.R;

/** Shown once on the first launch: how to reach the launcher's parts. */
public class FirstLaunchGuide extends PromptPopup {

    public FirstLaunchGuide(HomeActivity home) {
        super(home, R.string.first_launch_guide);
    }
}
