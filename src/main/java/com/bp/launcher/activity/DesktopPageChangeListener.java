/*
 * Records each selected desktop page in the home screen and calls onPageReset when page 0 is
 * reached. It redraws the page indicator only while the icon manager shows it.
 */
package com.bp.launcher.activity;

import androidx.viewpager.widget.ViewPager;

import com.bp.core.common.IconManager;

class DesktopPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final HomeActivity home;
    private final IconManager iconManager;

    DesktopPageChangeListener(HomeActivity home, IconManager iconManager) {
        this.home = home;
        this.iconManager = iconManager;
    }

    @Override
    public void onPageSelected(int position) {
        home.savedPageIndex = position;
        if (position == 0) {
            home.onPageReset();
        }
        if (iconManager.isIndicatorShown()) {
            home.getPageIndicator().invalidate();
        }
    }
}
