package com.bp.service;

import android.content.Context;

/** The app runs no background service: starting one is nothing to do. */
public final class ServiceStarter {
    public static void start(Context context) {
    }
}
