/*
 * Builds the left page's clean card and lets the pager refresh it. Clean and boost taps store the
 * chosen action in the home screen's pendingAction before the animation starts, so the animation's
 * dismiss listener knows which one to run. The card also rebuilds a row of icons from the apps
 * saved for type 0, each tagged with its package so a tap can launch it.
 */
package com.bp.launcher.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.wallpaper.golden.deer.R;

/** The left page (layout page_left): the clean card; the page has no content card. */
class LeftPageController {
    private final CleanCard cleanCard;

    LeftPageController(View leftPage, HomeActivity home) {
        cleanCard = new CleanCard(leftPage, home);
    }

    void refresh() {
        cleanCard.refreshApps();
    }

    CleanCard getCleanCard() {
        return cleanCard;
    }

    ContentCard getContentCard() {
        return null;
    }

    interface ContentCard {
        void selectPosition(int position);
    }

    /** Clean and boost actions, their last result, and a row of the apps chosen in AppListActivity. */
    static final class CleanCard implements View.OnClickListener {
        static final int APP_TYPE = 0;
        private final HomeActivity home;
        private final TextView result;
        private final LinearLayout apps;

        CleanCard(View page, HomeActivity home) {
            this.home = home;
            result = page.findViewById(R.id.tv_clean_result);
            apps = page.findViewById(R.id.ll_apps);
            page.findViewById(R.id.btn_clean).setOnClickListener(this);
            page.findViewById(R.id.btn_boost).setOnClickListener(this);
            page.findViewById(R.id.btn_apps).setOnClickListener(this);
            refreshApps();
        }

        void refreshApps() {
            // The row is rebuilt from scratch each time, so icons for apps removed from the choice
            // disappear.
            apps.removeAllViews();
            PackageManager pm = home.getPackageManager();
            int size = home.getResources().getDimensionPixelSize(R.dimen.card_app_icon);
            for (String pkg : AppListActivity.getChosenApps(home, APP_TYPE)) {
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
                List<ResolveInfo> found = pm.queryIntentActivities(main, 0);
                // A package with no launcher activity, such as one since uninstalled, is skipped.
                if (!found.isEmpty()) {
                    ImageView icon = new ImageView(home);
                    icon.setImageDrawable(found.get(0).loadIcon(pm));
                    // The tag is how onClick tells an app icon from the card's buttons and finds
                    // the package to launch.
                    icon.setTag(pkg);
                    icon.setOnClickListener(this);
                    apps.addView(icon, size, size);
                }
            }
        }

        void showCleanResult(long size) {
            // Formatter turns the byte count into a short readable size for the result text.
            result.setText(home.getString(R.string.clean_result, Formatter.formatFileSize(home, size)));
        }

        void showBoostResult(long size) {
            result.setText(home.getString(R.string.boost_result, Formatter.formatFileSize(home, size)));
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_clean || id == R.id.btn_boost) {
                // Set before the animation starts, since the dismiss listener reads it only once
                // the animation dialog closes.
                home.pendingAction = id == R.id.btn_boost ? AnimDismissListener.ACTION_BOOST : AnimDismissListener.ACTION_CLEAN;
                home.startCleanAnimation(true, false);
            } else if (id == R.id.btn_apps) {
                home.startAppList(APP_TYPE);
            } else {
                // Any other view is an app icon; the launch intent is null once the app is gone,
                // and the tap then does nothing.
                Intent launch = home.getPackageManager().getLaunchIntentForPackage((String) v.getTag());
                if (launch != null) {
                    home.startActivity(launch);
                }
            }
        }
    }
}
