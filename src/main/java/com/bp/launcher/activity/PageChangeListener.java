/*
 * Shows the notify entry only on the desktop page. Selecting that page calls onDesktopShown, while
 * selecting any other page refreshes the left page controller's card.
 */
package com.bp.launcher.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import live.wallpaper.golden.deer.R;

/** The home pager: 0 is the left page, 1 the desktop. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final HomeActivity home;

    PageChangeListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onPageSelected(int position) {
        home.findViewById(R.id.iv_notify_enter).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        if (position == 1) {
            home.onDesktopShown();
        } else {
            home.getPageController().refresh();
        }
    }
}
