package com.bp.core.lifecycle;

import android.os.SystemClock;

import com.bp.launcher.activity.HomeActivity;
import com.bp.util.EventTracker;

/** Reports how long the launcher stays in front, once its first-launch guide is done. */
public class LifecycleHelper {
    public boolean active = true;
    private long resumedAt;

    public LifecycleHelper(HomeActivity home) {
    }

    public void resume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void pause() {
        if (active && resumedAt > 0) {
            EventTracker.logEvent("launcher", "session", "", SystemClock.elapsedRealtime() - resumedAt);
        }
        resumedAt = 0;
    }

    public void destroy() {
        pause();
    }
}
