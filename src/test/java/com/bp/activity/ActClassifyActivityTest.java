/*
 * Checks the category screen against the local API server that the rule starts for each test. The
 * list loads three entries, tapping one opens its store page with a referrer tag, and both the
 * back key and the back view finish the activity.
 */
package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import live.wallpaper.golden.deer.R;

@RunWith(RobolectricTestRunner.class)
public class ActClassifyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void listsTheType3CategoriesOpensOneInTheStoreAndBackFinishes() throws Exception {
        ActClassifyActivity activity = Robolectric.buildActivity(ActClassifyActivity.class).setup().get();
        // The list fills asynchronously, so this polls up to 100 times, each time advancing the
        // looper 200 ms and sleeping 50 ms of real time, until row 0 has a view holder.
        for (int i = 0; i < 100 && activity.recycleview.findViewHolderForAdapterPosition(0) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertEquals(3, activity.classifyAdapter.getItemCount());
        assertEquals("Green Meadow", activity.list.get(2).title);
        View first = activity.recycleview.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ocean Wave", ((TextView) first.findViewById(R.id.tv_classify_title)).getText().toString());
        first.performClick();
        // Compares the whole store URL, including the package id and the referrer source tag for
        // this screen.
        assertEquals("https://play.google.com/store/apps/details?id=live.wallpaper.ocean.wave&referrer=utm_source=lwp_magicbox_more",
                shadowOf(app).getNextStartedActivity().getDataString());

        // Calls onKeyDown directly rather than dispatching a key event, so only the activity's own
        // back handling is exercised.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void classifyBackFinishes() {
        ActClassifyActivity activity = Robolectric.buildActivity(ActClassifyActivity.class).setup().get();
        // The on-screen back view must finish the activity just as the back key does, without
        // waiting for the list to load.
        activity.findViewById(R.id.classify_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
