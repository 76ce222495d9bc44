/*
 * Reuses CleanDismissListener unchanged, so closing the boost result also restores the bar
 * colours.
 */
package com.bp.launcher.activity;

class BoostDismissListener extends CleanDismissListener {

    BoostDismissListener(HomeActivity home) {
        super(home);
    }
}
