/*
 * Reacts to page changes of the wallpaper pager. Reaching the last page opens the classify panel,
 * and any scroll resets the load state and hides the apply button. Selecting a page updates
 * lastIndex and currentIndex, handles the banner ad cover and the apply banner, then notifies the
 * activity. bannerSpan holds the index of the last selected page whose wallpaper type is not 0.
 * When the user lands one page away from it, the cover on that page's ad holder is shown again.
 */
package com.bp.activity;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.activity.adapter.ResPreAdapter;
import com.bp.util.AppLog;
import com.bp.widget.SnapHelper;

import live.wallpaper.golden.deer.R;

class PagePositionListener implements SnapHelper.PageChangeListener {
    final ActMainActivity activity;

    PagePositionListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastPage() {
        activity.showClassifyPanel(1);
    }

    @Override
    public void onPageScroll() {
        // The apply button hidden here is shown again by onPageSelect, but only for type 0 pages.
        activity.resetLoadState();
        activity.findViewById(R.id.re_aplay).setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onPageSelect(int position) {
        //当前无壁纸数据，返回
        if (activity.wallpapers.size() == 0) {
            return;
        }
        int networkState = activity.getNetworkState();
        // The dialog shows when exactly three pages remain and the network state is 0; with 10
        // wallpapers, that is position 7.
        if (position == activity.wallpapers.size() - 3 && networkState == 0) {
            activity.showMobileNetworkDialog();
        }
        // The modulo keeps the index inside the list even if the pager reports larger positions;
        // position 12 with 10 wallpapers gives 2.
        int current = position % activity.wallpapers.size();
        activity.lastIndex = activity.currentIndex;
        activity.currentIndex = current;
        // onLoadComplete runs only when the index actually changed, so selecting the same index
        // again skips it.
        if (activity.lastIndex != activity.currentIndex) {
            activity.onLoadComplete();
        }
        // Only a neighbour of bannerSpan, for example index 4 or 6 when bannerSpan is 5, shows
        // that holder's cover; the holder is null if that page isn't laid out.
        if (Math.abs(activity.bannerSpan - activity.currentIndex) == 1) {
            AppLog.info("rvbanner cover native ad");
            RecyclerView.ViewHolder holder = activity.bannerRecycler.findViewHolderForAdapterPosition(activity.bannerSpan);
            if (holder instanceof ResPreAdapter.GoogleAdHolder) {
                ((ResPreAdapter.GoogleAdHolder) holder).coverView.setVisibility(View.VISIBLE);
            }
        }
        // Type 0 pages fade the apply button in over one second and pick the banner icon and text
        // from wallpaperType.
        if (activity.wallpapers.get(activity.currentIndex).type == 0) {
            activity.findViewById(R.id.re_aplay).setVisibility(View.VISIBLE);
            activity.alphaAnim.setDuration(1000);
            activity.findViewById(R.id.re_aplay).startAnimation(activity.alphaAnim);
            if (activity.wallpapers.get(activity.currentIndex).wallpaperType == 0) {
                activity.bannerImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.bpic_app_picicon));
                activity.lockText.setText("the wallpaper");
            } else {
                activity.bannerImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.bpic_app_move_picicon));
                activity.lockText.setText("the live  wallpaper");
            }
            activity.bannerImage.setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.re_aplay).setVisibility(View.GONE);
            activity.bannerImage.setVisibility(View.GONE);
            // Non-type-0 pages become the new bannerSpan and have their ad cover hidden.
            activity.bannerSpan = activity.currentIndex;
            RecyclerView.ViewHolder holder = activity.bannerRecycler.findViewHolderForAdapterPosition(activity.bannerSpan);
            if (holder instanceof ResPreAdapter.GoogleAdHolder) {
                ((ResPreAdapter.GoogleAdHolder) holder).coverView.setVisibility(View.GONE);
            }
        }
        // Runs for every non-empty list, whichever branch was taken.
        activity.onWallpaperSelected();
    }
}
