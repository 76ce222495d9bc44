/*
 * Drives the app end to end and prints what each screen shows, for reading rather than asserting.
 * start sets the API base URL property before any activity runs, and stops the server in finally.
 * run follows a chain of at most four activities, and print walks each screen's view tree depth
 * first.
 */
package com.bp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: runs the app in its host, Robolectric, with the API stand-in on
 * this machine. It launches the manifest's launcher activity twice (first and later open), lets the
 * main looper run, follows each activity that is started and prints each screen's name and visible
 * texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server choose a free port. The property is set before the first activity
        // starts.
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        try {
            // Both opens run inside the same test application, so the second open sees the
            // preferences and files left by the first.
            for (int open = 1; open <= 2; open++) {
                System.out.println("== Open " + open + " of the app");
                run(RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
            }
        } finally {
            server.stop();
        }
    }

    private static void run(Intent intent) throws Exception {
        // Stops after four screens, or when a screen starts no further activity with a component.
        for (int screen = 0; screen < 4 && intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            // Waits up to 20 rounds. Each round advances the main looper's clock by one simulated
            // second and also sleeps 100 ms of real time for other threads, until the activity
            // starts another.
            for (int second = 0; second < 20 && intent == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100);
                intent = shadowOf(activity).getNextStartedActivity();
                // An intent without a component, such as a system request, is printed and dropped
                // so the wait continues.
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("-> asks the system: " + intent.getAction());
                    intent = null;
                }
            }
            System.out.println("== Screen: " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
