/*
 * Keeps a page indicator in step with the app drawer's pager and shows it only while the drawer is
 * open.
 */
package com.bp.launcher.activity.helper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.widget.AppDrawerController;
import com.bp.launcher.widget.PagerIndicator;

/** Shows the drawer's pages on an indicator while the drawer is open. */
public class IndicatorController extends ViewPager.SimpleOnPageChangeListener {
    private final PagerIndicator indicator;
    private ViewPager pager;

    public IndicatorController(HomeActivity home, PagerIndicator indicator) {
        this.indicator = indicator;
    }

    /**
     * Hands this controller to the drawer, which binds it to its pager in init; this must happen
     * before the drawer's init.
     */
    public void attach(AppDrawerController drawer) {
        drawer.setIndicatorController(this);
    }

    public void bind(ViewPager pager) {
        this.pager = pager;
        // Removing first keeps a second bind from registering this listener twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        // Syncs the indicator at once, because no page change fires when binding.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // The adapter's count is read on each change, so a rebuilt drawer shows its new page
        // count.
        indicator.setPages(pager.getAdapter().getCount(), position);
    }

    public void setShown(boolean shown) {
        indicator.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
