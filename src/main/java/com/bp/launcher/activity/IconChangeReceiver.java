package com.bp.launcher.activity;

import com.bp.launcher.receivers.AppUpdateReceiver;

/** An icon pack change reloads the launcher's items like a package change. */
class IconChangeReceiver extends AppUpdateReceiver {

    IconChangeReceiver(HomeActivity home) {
    }
}
