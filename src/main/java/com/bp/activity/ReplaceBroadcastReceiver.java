/*
 * Routes broadcasts to the main activity by their integer "code" extra. A code of 100 starts a
 * replace, and 101 ends it with the "data" string extra. Any other code is ignored, including a
 * missing one, which is read as 0.
 */
package com.bp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReplaceBroadcastReceiver extends BroadcastReceiver {
    final ActMainActivity activity;

    ReplaceBroadcastReceiver(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("code", 0);
        if (code == 100) {
            this.activity.onReplaceStart();
        } else if (code == 101) {
            this.activity.onReplaceEnd(intent.getStringExtra("data"));
        }
    }
}
