package com.bp.util;

public class EventTracker {
    public static void logEvent(String category, String action, String label, long value) {
        AppLog.info("event " + category + " / " + action + " / " + label + " / " + value);
    }
}
