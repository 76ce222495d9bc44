/*
 * Static helpers for the launcher: alpha fades for views, dp conversion, short toasts, launch
 * intents and launch animations for apps, and the offset of one view from another.
 */
package com.bp.core.common;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bp.launcher.model.App;

public class LauncherUtils {
    public static void animateShow(long ms, View view) {
        // Cancelling first stops a running hide; its end action only runs when a fade finishes
        // normally, so without the cancel it could hide the view again after this show.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(ms);
    }

    public static void animateHide(long ms, View view) {
        // The view turns invisible only when the fade ends, and it keeps its space in the layout,
        // unlike animateGone.
        view.animate().alpha(0f).setDuration(ms).withEndAction(() -> view.setVisibility(View.INVISIBLE));
    }

    public static void animateGone(long ms, View... views) {
        for (View view : views) {
            view.animate().alpha(0f).setDuration(ms).withEndAction(() -> view.setVisibility(View.GONE));
        }
    }

    public static float dpToPx(float dp) {
        // Uses the system display density, so 8 dp gives 24 px at a density of 3.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static void toast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static Intent getLaunchIntent(App app) {
        // NEW_TASK puts the launched app in its own task, apart from the launcher's.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app._packageName, app._className)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /** The launched app grows out of the tapped view; null without one. */
    public static Bundle makeLaunchOptions(View view) {
        return view == null ? null
                : ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
    }

    /** The view's top-left corner in root's coordinates. */
    public static int[] offset(View view, View root) {
        int[] at = new int[2];
        int[] base = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(base);
        return new int[]{at[0] - base[0], at[1] - base[1]};
    }
}
