/*
 * Each page is the given view itself, added to and removed from the container by position, and
 * that view also serves as its own key. The list is held by reference, so the owner changes it in
 * place before notifying the adapter.
 */
package com.bp.launcher.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** Shows a list of page views; a change of the list rebuilds all pages. */
class PageAdapter extends PagerAdapter {
    private final List<? extends View> pages;

    PageAdapter(List<? extends View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on each change notice, so
        // removed or moved pages never linger.
        return POSITION_NONE;
    }
}
