/*
 * Activity base that gives subclasses a main-thread handler, helpers to start another activity
 * with or without extras, and a back-key handler that finishes by default.
 */
package com.bp.common.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class BaseActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper());

    protected void startPage(Class<?> page) {
        startActivity(new Intent(this, page));
    }

    protected void startPageWithExtras(Class<?> page, Bundle extras) {
        startActivity(new Intent(this, page).putExtras(extras));
    }

    protected void handleBackKey() {
        finish();
    }
}
