package com.bp.service;

import android.content.Context;

/** The app schedules no background job: starting one is nothing to do. */
public final class JobStarter {
    public static void start(Context context) {
    }
}
