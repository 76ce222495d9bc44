/*
 * Checks two AppUtils helpers on fixed inputs: getLockLevel on wallpaper models built by model,
 * and isTimeElapsed on start times measured back from now.
 */
package com.bp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bp.model.WallpaperModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private static WallpaperModel model(int level, int unLock, boolean firstUnLock) {
        WallpaperModel model = new WallpaperModel();
        model.level = level;
        model.unLock = (byte) unLock;
        model.isFirstUnLock = firstUnLock;
        return model;
    }

    @Test
    public void lockLevelIsZeroOnlyWhenFreeOrUnlocked() {
        // As these cases check, the lock level is the model's level unless unLock is 1 or
        // isFirstUnLock is set, and level 0 stays 0.
        assertEquals(0, AppUtils.getLockLevel(model(0, 0, false)));
        assertEquals(2, AppUtils.getLockLevel(model(2, 0, false)));
        assertEquals(1, AppUtils.getLockLevel(model(1, 0, false)));
        assertEquals(0, AppUtils.getLockLevel(model(2, 1, false)));
        assertEquals(0, AppUtils.getLockLevel(model(1, 0, true)));
    }

    @Test
    public void timeElapsesOnlyAfterTheInterval() {
        long fiveMinutes = 5 * 60 * 1000L;
        // A start of 0 is long past, ten minutes ago is past the five-minute interval, and one
        // second ago is still within it.
        assertTrue(AppUtils.isTimeElapsed(0L, fiveMinutes));
        assertTrue(AppUtils.isTimeElapsed(System.currentTimeMillis() - 2 * fiveMinutes, fiveMinutes));
        assertFalse(AppUtils.isTimeElapsed(System.currentTimeMillis() - 1000L, fiveMinutes));
    }
}
