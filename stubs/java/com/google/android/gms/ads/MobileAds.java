// Stand-in for Google Mobile Ads' MobileAds (no ad service, no network); also holds the ads stand-in's test-facing switches.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static int loadFailures;
    private static int showFailures;
    private static boolean rewardEarned = true;

    public static void initialize(Context context, String appId) {
    }

    /** Tests only: the next {@code count} ad loads fail with error 3 (no fill). */
    public static void failNextLoads(int count) {
        loadFailures = count;
    }

    /** Tests only: the next {@code count} rewarded shows fail. */
    public static void failNextShows(int count) {
        showFailures = count;
    }

    /** Tests only: whether rewarded shows earn their reward (true unless set). */
    public static void setRewardEarned(boolean earned) {
        rewardEarned = earned;
    }

    /** Stand-in internal: decides the next load's outcome. */
    public static boolean nextLoadFails() {
        return loadFailures > 0 && --loadFailures >= 0;
    }

    public static boolean nextShowFails() {
        return showFailures > 0 && --showFailures >= 0;
    }

    public static boolean rewardEarned() {
        return rewardEarned;
    }

    /** Stand-in internal: ad events arrive asynchronously on the main looper. */
    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
